/*
 * Data holder for one idiom record with its topic, level, meaning, examples and favorite marker,
 * all kept as strings. The constructor fills seven fields, while _id, topic_1, example_01 and
 * example_02 stay null until their setters are called. Getters and setters read and write the
 * package-private fields directly, with no checks.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

public class IdiomModel {
    String _id;
    String topic_id;
    String level;
    String topic_0;
    String topic_1;
    String idiom;
    String meaning_0;
    String example_00;
    String example_01;
    String example_02;
    /**
     * Stored as text like every other field; the class does not parse or validate it.
     */
    String favorite_id;

    /**
     * Takes only the first topic and the first example, so the other topic and examples must be
     * set afterwards or their getters return null.
     */
    public IdiomModel(String topic_id, String level, String topic_0, String idiom, String meaning_0, String example_00, String favorite_id) {
        this.topic_id = topic_id;
        this.level = level;
        this.topic_0 = topic_0;
        this.idiom = idiom;
        this.meaning_0 = meaning_0;
        this.example_00 = example_00;
        this.favorite_id = favorite_id;
    }

    /**
     * Returns null unless set_id was called, since the constructor never assigns _id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTopic_0() {
        return topic_0;
    }

    public void setTopic_0(String topic_0) {
        this.topic_0 = topic_0;
    }

    public String getTopic_1() {
        return topic_1;
    }

    public void setTopic_1(String topic_1) {
        this.topic_1 = topic_1;
    }

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }

    public String getMeaning_0() {
        return meaning_0;
    }

    public void setMeaning_0(String meaning_0) {
        this.meaning_0 = meaning_0;
    }

    public String getExample_00() {
        return example_00;
    }

    public void setExample_00(String example_00) {
        this.example_00 = example_00;
    }

    public String getExample_01() {
        return example_01;
    }

    public void setExample_01(String example_01) {
        this.example_01 = example_01;
    }

    public String getExample_02() {
        return example_02;
    }

    public void setExample_02(String example_02) {
        this.example_02 = example_02;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
