package com.ralnefen.www.LearnEnglish.modelclasses;

/**
 * One quiz question with up to four answers, parsed from the quiz JSON. correct is the 1-based
 * number of the right answer; a4 may be empty when a question has three answers.
 */
public class QuizModel {
    private String question;
    private String a1;
    private String a2;
    private String a3;
    private String a4;
    private int correct;

    public String getQuestion() {
        return question;
    }

    public String getA1() {
        return a1;
    }

    public String getA2() {
        return a2;
    }

    public String getA3() {
        return a3;
    }

    public String getA4() {
        return a4;
    }

    public int getCorrect() {
        return correct;
    }
}
