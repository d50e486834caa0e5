package com.ralnefen.model;

/**
 * One entry of a category list read from a JSON asset. Its English text is both the category
 * name and the sub-category the database is queried with.
 */
public class VocabularyCategoryModel {
    private String english;
    private String urdu;

    public VocabularyCategoryModel(String english, String id, String transliteration, String urdu,
                                   String extra1, String extra2) {
        this.english = english;
        this.urdu = urdu;
    }

    public String getEnglish() {
        return english;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getName() {
        return english;
    }

    public String getSubCategory() {
        return english;
    }
}
