package com.ralnefen.model;

/**
 * One entry of the languages list (filled from JSON).
 */
public class LanguageModel {
}
