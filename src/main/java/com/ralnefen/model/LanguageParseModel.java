package com.ralnefen.model;

import java.util.ArrayList;

/**
 * The languages JSON: {"languages": [...]}.
 */
public class LanguageParseModel {
    private ArrayList<LanguageModel> languages = new ArrayList<>();

    public ArrayList<LanguageModel> getLanguages() {
        return languages;
    }
}
