/*
 * Wrapper holding a list of QuizModel objects in one data field, null until setData is called.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

import java.util.ArrayList;

public class QuizParseModel {

    ArrayList<QuizModel> data;

    public ArrayList<QuizModel> getData() {
        return data;
    }

    public void setData(ArrayList<QuizModel> data) {
        this.data = data;
    }
}
