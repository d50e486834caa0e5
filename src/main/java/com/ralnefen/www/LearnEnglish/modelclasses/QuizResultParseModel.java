/*
 * Wrapper for the data list that QuizResultModel converts to and from JSON through Constants when
 * saving results.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

import java.util.ArrayList;

public class QuizResultParseModel {

    ArrayList<QuizResultModel> data;

    public ArrayList<QuizResultModel> getData() {
        return data;
    }

    public void setData(ArrayList<QuizResultModel> data) {
        this.data = data;
    }
}
