/*
 * Plain holder for one dictionary entry: an id, an Urdu word and an English word, with an isUrdu
 * flag that only the four-argument constructor sets.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

public class DictionaryRecord {
    public int id;
    public int isUrdu;
    public String urduWord;
    public String engWord;

    /**
     * Leaves isUrdu at its default of 0.
     */
    public DictionaryRecord(int id,String urduWord,String engWord)
    {
        this.id=id;
        this.urduWord=urduWord;
        this.engWord=engWord;
    }

    public DictionaryRecord(int id,int isUrdu,String urduWord,String engWord)
    {
        this.id=id;
        this.isUrdu=isUrdu;
        this.urduWord=urduWord;
        this.engWord=engWord;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getUrduWord() {
        return urduWord;
    }
    public void setUrduWord(String urduWord) {
        this.urduWord = urduWord;
    }
    public String getEngWord() {
        return engWord;
    }
    public void setEngWord(String engWord) {
        this.engWord = engWord;
    }
}
