/*
 * Keeps the quiz-of-the-day state in SharedPref and turns dictionary rows into question and answer
 * text. setQuizOfDay draws a new random row number when none is stored or Constants reports the
 * saved date as passed. getNewQuizOfDay saves the number and date and flips the English/Urdu turn
 * flag. getQuizOfDay and getAnswersList load rows through DBManager. The two processWord methods
 * read opposite fields by the same flag, so the question is in one language and the options in the
 * other.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.database.SQLException;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Random;

public class QuizOfDayHelper {

    /**
     * Created lazily without synchronization and shared by every caller.
     */
    private static QuizOfDayHelper INSTANCE = null;
    private Context mContext;


    public static QuizOfDayHelper getInstance(Context context)
    {
        if (INSTANCE == null) {
            INSTANCE = new QuizOfDayHelper(context);
        }
        return INSTANCE;
    }

    private QuizOfDayHelper(Context context)
    {
        // Keeps only the application context, so no activity passed in is retained.
        mContext = context.getApplicationContext();

    }

    public boolean isEngTurn(){

       // Reads with default false. getNewQuizOfDay reads the same key with default true, so its
       // first call saves false.
       return SharedPref.getInstance(mContext).getBooleanPref("quiz_day_eng_turn",false);

    }


    /**
     * -1 means no quiz number has been saved yet.
     */
    public int getQuizNo(){

      return SharedPref.getInstance(mContext).getIntPref("quiz_day_no",-1);

    }

    public String getDate(){

        return SharedPref.getInstance(mContext).getStringPref("quiz_day_date","");
    }

    /**
     * getQuizOfDay reads the number saved here. A stored number is replaced only when
     * Constants.checkIsAfterDate returns true for the saved date.
     */
    public void setQuizOfDay(){

        int quizNo = getQuizNo();
        if (quizNo<0){

            getNewQuizOfDay();
        }else{
            String date = getDate();

            if (Constants.checkIsAfterDate(date)){
                // date is different
                getNewQuizOfDay();
            }
        }

    }


    public void getNewQuizOfDay() {

        int max = 64700;
        int min = 1;
        Random r = new Random();
        int quizNo;
        // nextInt(64700) gives 0..64699, and adding 1 makes the range 1..64700 inclusive.
        quizNo = r.nextInt((max - min) + 1) + min;
        SharedPref.getInstance(mContext).savePref("quiz_day_no",quizNo);
        String date = Constants.getDateNow();
        SharedPref.getInstance(mContext).savePref("quiz_day_date",date);

        // save English / Urdu Turn
        boolean isEngTurnNow = SharedPref.getInstance(mContext).getBooleanPref("quiz_day_eng_turn",true);
        SharedPref.getInstance(mContext).savePref("quiz_day_eng_turn",!isEngTurnNow);
    }

    public DictionaryRecord getQuizOfDay() {

        DictionaryRecord record = null;
        try {
             // A caught SQLException leaves record null, which the activity treats as an error.
             record = DBManager.getInstance(mContext).getDayWord(getQuizNo());
        } catch (SQLException e) {
            e.printStackTrace();

        }
        return record;


    }

    /**
     * Picks three row ids offset from recordId, choosing the direction that stays inside 1..64700.
     * For example, 500 gives 498, 496 and 506, 64695 gives 64693, 64691 and 64689, and 5 gives 7,
     * 9 and 11. Values that meet none of the strict comparisons fall to +1, +2, +3: 10 gives 11,
     * 12, 13 and 64690 gives 64691, 64692, 64693.
     */
    public ArrayList<DictionaryRecord> getAnswersList(int recordId) {

        ArrayList<Integer> idList = new ArrayList<>();
        ArrayList<DictionaryRecord> list = new ArrayList<>();

        if (recordId-10>0 && recordId+10<64700){

            idList.add(recordId-2);
            idList.add(recordId-4);
            idList.add(recordId+6);

        }else if (recordId-10>0 && recordId+10>64700){

            idList.add(recordId-2);
            idList.add(recordId-4);
            idList.add(recordId-6);
        }else if (recordId-10<0 && recordId+10<64700){

            idList.add(recordId+2);
            idList.add(recordId+4);
            idList.add(recordId+6);
        }else{

            idList.add(recordId+1);
            idList.add(recordId+2);
            idList.add(recordId+3);
        }


        // A lookup that throws is skipped, so the list can be shorter than three.
        for (int rowId: idList) {
            try {
                list.add(DBManager.getInstance(mContext).getDayWord(rowId));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Takes engWord or urduWord by the turn flag and keeps the text before the first U+0640, or
     * else before '-', or else before ','. Only the first separator type found is used. For
     * example, "run-away, flee" becomes "run".
     */
    public String processWordForQuestion(DictionaryRecord record) {

        String word = "";
        if (QuizOfDayHelper.getInstance(mContext).isEngTurn()){
            word = record.engWord;
        }else{
            word =  record.urduWord;
        }

        if (word.contains("\u0640")){
            // A word that starts with the separator yields an empty piece here, since split puts
            // "" first.
            word = word.split("\u0640")[0];
        }else if (word.contains("-")){
            word = word.split("-")[0];
        }else if (word.contains(",")){
            word = word.split(",")[0];
        }

        if (QuizOfDayHelper.getInstance(mContext).isEngTurn()){
            return mContext.getString(R.string.what_mean_en, word.trim());
        }else{
            return mContext.getString(R.string.what_mean_ur, word.trim());
        }



    }

    /**
     * Reads the field opposite to the question's, so each option is in the other language from the
     * question. It then cuts the word at the same separators as the question and trims it.
     */
    public String processWordForAnswer(DictionaryRecord record) {

        String word = "";

        if (!QuizOfDayHelper.getInstance(mContext).isEngTurn()){
            word = record.engWord;
        }else{
            word =  record.urduWord;
        }


        if (word.contains("\u0640")){
            word = word.split("\u0640")[0];
        }else if (word.contains("-")){
            word = word.split("-")[0];
        }else if (word.contains(",")){
            word = word.split(",")[0];
        }

        if (QuizOfDayHelper.getInstance(mContext).isEngTurn()){
            word = word.trim();
        }else{
            word = word.trim();
        }

        return word;
    }



}
