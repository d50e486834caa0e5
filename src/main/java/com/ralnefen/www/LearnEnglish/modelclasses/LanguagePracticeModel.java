/*
 * Data holder for one practice phrase: Urdu text, English text, transliteration, a category name
 * and optionally an id and subcategory. The two constructors cover rows with and without an id and
 * subcategory, and the accessors read and write the fields with no checks.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

public class LanguagePracticeModel {
    String id;
    String category_name;
    String urdu_words;
    String english_words;
    String transliteration;
    /**
     * Set only by the six-argument constructor or by setSubCategory.
     */
    String subCategory;


    /**
     * The parameter order differs from the field order: category_name comes last here but first in
     * the four-argument constructor.
     */
    public LanguagePracticeModel(String id, String urdu_words, String english_words, String transliteration, String subCategory, String category_name) {
        this.id = id;
        this.urdu_words = urdu_words;
        this.english_words = english_words;
        this.transliteration = transliteration;
        this.subCategory = subCategory;
        this.category_name = category_name;
    }

    /**
     * Leaves id and subCategory null, so getId and getSubCategory return null for objects built
     * this way.
     */
    public LanguagePracticeModel(String category_name, String urdu_words, String english_words, String transliteration) {
        this.category_name = category_name;
        this.urdu_words = urdu_words;
        this.english_words = english_words;
        this.transliteration = transliteration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getUrdu_words() {
        return urdu_words;
    }

    public void setUrdu_words(String urdu_words) {
        this.urdu_words = urdu_words;
    }

    public String getEnglish_words() {
        return english_words;
    }

    public void setEnglish_words(String english_words) {
        this.english_words = english_words;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }


    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
