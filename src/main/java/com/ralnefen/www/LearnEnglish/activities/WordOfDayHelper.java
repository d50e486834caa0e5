/*
 * Keeps a word of the day in SharedPref as a random dictionary row number, the date it was chosen
 * and an alternating English-turn flag, and fetches that row from DBManager. setWordOfDay should
 * run before getWordOfDay, because an unset number reads as -1.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.database.SQLException;

import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.Random;

public class WordOfDayHelper {
    private static WordOfDayHelper INSTANCE;
    private Context mContext;

    public static WordOfDayHelper getInstance(Context context)
    {
        if(INSTANCE == null)
        {
            INSTANCE = new WordOfDayHelper(context);
        }
        return INSTANCE;
    }

    private WordOfDayHelper(Context context)
    {
        // Only the application context is kept, so the singleton does not hold an activity.
        mContext = context.getApplicationContext();
    }

    public boolean isEngTurn()
    {
        return SharedPref.getInstance(mContext).getBooleanPref("word_day_eng_turn",true);
    }

    public int getWordNo()
    {
        return SharedPref.getInstance(mContext).getIntPref("word_day_no",-1);
    }
    public String getDate()
    {
        return SharedPref.getInstance(mContext).getStringPref("word_day_date","");
    }

    public void setWordOfDay()
    {
        // The default of -1 means no word was ever chosen. Otherwise a new word is picked only
        // when Constants.checkIsAfterDate accepts the stored date.
        if(getWordNo() < 0)
        {
            getNewWordOfDay();
        }

        else
        {
            if(Constants.checkIsAfterDate(getDate()))
            {
                getNewWordOfDay();
            }
        }
    }

    public void getNewWordOfDay()
    {
        Random rand = new Random();
        // nextInt(64700) yields 0 to 64699, so the row number runs from 1 to 64700.
        int no=rand.nextInt(64700) + 1;
        SharedPref.getInstance(mContext).savePref("word_day_no",no);
        SharedPref.getInstance(mContext).savePref("word_day_date",Constants.getDateNow());
        // Flips the turn flag. It is read here with default false, so the first pick stores true.
        SharedPref.getInstance(mContext).savePref("word_day_eng_turn",
                !SharedPref.getInstance(mContext).getBooleanPref("word_day_eng_turn",false));
    }

    public DictionaryRecord getWordOfDay()
    {
        // Stays null if the query throws SQLException.
        DictionaryRecord dictRecord = null;
        try {
            dictRecord = DBManager.getInstance(mContext).getDayWord(getWordNo());
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return  dictRecord;
    }
}
