package com.ralnefen.model;

/**
 * One English/Urdu pair from the database: a word and its meaning, or a sentence with its
 * category, and for conversations the speaker's gender ("M"/"F") and side ("left"/"right").
 * The screens read the same two texts under several names.
 */
public class TensesDetailModel {
    private String english;
    private String urdu;
    private String gender;
    private String side;

    public TensesDetailModel(String english, String urdu, String subCategory) {
        this(english, urdu, subCategory, "", "");
    }

    public TensesDetailModel(String english, String urdu, String subCategory, String gender, String side) {
        this.english = english;
        this.urdu = urdu;
        this.gender = gender;
        this.side = side;
    }

    public String getEnglish() {
        return english;
    }

    public String getEnglishText() {
        return english;
    }

    public String getWord() {
        return english;
    }

    public String getSentence() {
        return english;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getUrduText() {
        return urdu;
    }

    public String getMeaning() {
        return urdu;
    }

    public String getGender() {
        return gender;
    }

    public String getSide() {
        return side;
    }
}
