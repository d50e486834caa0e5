/*
 * Describes one day's quiz result and keeps the whole list in shared preferences as JSON.
 * initializeQuizResult writes 30 unattempted day entries only once, guarded by a stored flag.
 * getSavedData reads the JSON back, and saveResults writes it and sets that flag. Counts and
 * percentage are strings, so callers format them before setting.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

import android.content.Context;
import android.text.TextUtils;

import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class QuizResultModel {
    private String title;
    private String percentage;
    private String correctCount;

    private String totalCount;
    private boolean attempted;


    public boolean isAttempted() {
        return attempted;
    }


    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getPercentage() {
        return percentage;
    }


    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }


    public String getCorrectCount() {
        return correctCount;
    }


    public void setCorrectCount(String correctCount) {
        this.correctCount = correctCount;
    }


    public String getTotalCount() {
        return totalCount;
    }


    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * Example: on a fresh install the flag is false, so entries Result of Day 1 to Result of Day
     * 30 are built, each 0 of 5 and 0%, and then saved; later calls find the flag true and leave
     * saved results untouched.
     */
    public static void initializeQuizResult(Context context) {
        if (!SharedPref.getInstance(context).getBooleanPref("quiz_result_initialized", false)) {
            ArrayList<QuizResultModel> data = new ArrayList<>();
            for(int i=1;i<=30;i++){
                QuizResultModel model = new QuizResultModel();
                model.setTitle("Result of Day " + i);
                model.setCorrectCount("0");
                model.setTotalCount("5");
                model.setPercentage("0%");
                model.setAttempted(false);

                data.add(model);
            }
            saveResults(context, data);
        }
    }


    /**
     * Returns an empty list when nothing has been stored yet; otherwise returns the list parsed
     * from the stored JSON.
     */
    public static ArrayList<QuizResultModel> getSavedData(Context context) {
        ArrayList<QuizResultModel> data = new ArrayList<>();
        String jsonStr = SharedPref.getInstance(context).getStringPref("quiz_result_arr", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            QuizResultParseModel parseModel = Constants.fromJSON(jsonStr, QuizResultParseModel.class);
            data = parseModel.getData();
        }
        return data;
    }

    public static void saveResults(Context context, ArrayList<QuizResultModel> data) {
        QuizResultParseModel parseModel = new QuizResultParseModel();
        parseModel.setData(data);

        String json = Constants.toJSON(parseModel);
        SharedPref.getInstance(context).savePref("quiz_result_arr", json);
        // Because the flag is also set here, any save, not just the first-time setup, stops
        // initializeQuizResult from overwriting results.
        SharedPref.getInstance(context).savePref("quiz_result_initialized", true);
    }
}
