/*
 * Represents one translated word pair with flags for direction, favorite and history, each stored
 * as an int of 0 or 1, and writes itself into the tbl_records table through DBManager. saveRecord
 * inserts a new row and returns the value from insert, while updateRecord targets the row whose
 * _id equals wordId. The column names in both methods must match the table's schema.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

import android.content.ContentValues;
import android.content.Context;

import com.ralnefen.www.LearnEnglish.activities.DBManager;

public class TranslatorRecord {

    /**
     * Zero unless set by the six-argument constructor or by setWordId; updateRecord uses it to
     * select the row.
     */
    public long wordId;
    public String urduWord="";
    public String engWord="";
    public int isUrdu;
    public int isFavorite;
    public int isHistory;

    /**
     * Converts each boolean to 1 or 0, but wordId stays 0, so updateRecord would match _id = 0
     * unless setWordId is called first.
     */
    public TranslatorRecord(String urduWord,String engWord,boolean isUrdu,boolean isFavorite,boolean isHistory)
    {
        if(isUrdu)
            this.isUrdu=1;
        else
            this.isUrdu=0;
        if(isHistory)
            this.isHistory=1;
        else
            this.isHistory=0;
        if(isFavorite)
            this.isFavorite=1;
        else
            this.isFavorite=0;
        this.urduWord=urduWord;
        this.engWord=engWord;
    }

    /**
     * Takes the flags already as ints and stores them unchanged, so values other than 0 or 1 pass
     * through.
     */
    public TranslatorRecord(int wordId,int isUrdu, String urduWord, String engWord,int isFavorite,int isHistory) {
        this.wordId=wordId;
        this.isUrdu = isUrdu;
        this.urduWord = urduWord;
        this.engWord = engWord;
        this.isFavorite=isFavorite;
        this.isHistory=isHistory;
    }

    public void setFavorite(boolean isFavorite)
    {
        if(isFavorite)
            this.isFavorite=1;
        else
            this.isFavorite=0;
    }

    /**
     * wordId is not written; the five columns come from the current fields.
     */
    public long saveRecord(Context c) {
        ContentValues values = new ContentValues();
        values.put("urdu_word", urduWord);
        values.put("eng_word", engWord);
        values.put("is_urdu", isUrdu);
        values.put("is_favorite",isFavorite);
        values.put("is_history",isHistory);
        return DBManager.getInstance(c).insert("tbl_records", null, values);
    }
   public int updateRecord(Context c)
    {
        ContentValues values = new ContentValues();
        values.put("urdu_word", urduWord);
        values.put("eng_word", engWord);
        values.put("is_urdu", isUrdu);
        values.put("is_favorite",isFavorite);
        values.put("is_history",isHistory);
        // Example: with wordId 42 the clause stays _id = ? and the argument array holds "42".
        String clause="_id = ?";
        String[] args={String.valueOf(wordId)};
        return DBManager.getInstance(c).updateOrInsert("tbl_records",null,values,clause,args);
    }
    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public String getUrduWord() {
        return urduWord;
    }

    public void setUrduWord(String urduWord) {
        this.urduWord = urduWord;
    }

    public String getEngWord() {
        return engWord;
    }

    public void setEngWord(String engWord) {
        this.engWord = engWord;
    }

    public int getIsUrdu() {
        return isUrdu;
    }

    public void setIsUrdu(int isUrdu) {
        this.isUrdu = isUrdu;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

}
