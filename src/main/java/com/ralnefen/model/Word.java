package com.ralnefen.model;

/**
 * An Urdu/English pair of the lesson lists. In the phrases list an empty Urdu text marks a
 * heading, and two empty texts a separator.
 */
public class Word {
    private String urdu;
    private String english;

    public Word(String urdu, String english) {
        this.urdu = urdu;
        this.english = english;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getEnglish() {
        return english;
    }
}
