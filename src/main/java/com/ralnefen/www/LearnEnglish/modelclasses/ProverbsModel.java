/*
 * Holds one proverb's id, title, description, level and favorite value as strings, plus an
 * optional name and location that only the setters assign. The constructors build either a full
 * record or one carrying just the favorite value.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

public class ProverbsModel {

    /**
     * Despite their constant-like names, these are ordinary mutable instance fields.
     */
    String KEY_ID;
    String KEY_TITLE;
    String KEY_DESC;
    String KEY_LEVEL;
    String KEY_FAVORITE;
    /**
     * No constructor sets this field or KEY_LOCATION, so both stay null until setKEY_ADD_NAME or
     * setKEY_LOCATION is called.
     */
    String KEY_ADD_NAME;
    String KEY_LOCATION;

    public ProverbsModel(String KEY_ID, String KEY_TITLE, String KEY_DESC, String KEY_LEVEL, String KEY_FAVORITE) {
        this.KEY_ID = KEY_ID;
        this.KEY_TITLE = KEY_TITLE;
        this.KEY_DESC = KEY_DESC;
        this.KEY_LEVEL = KEY_LEVEL;
        this.KEY_FAVORITE = KEY_FAVORITE;
    }

    /**
     * Every field except KEY_FAVORITE stays null, so an object built this way has no title,
     * description or level.
     */
    public ProverbsModel(String KEY_FAVORITE){
        this.KEY_FAVORITE = KEY_FAVORITE;
    }

    public String getKEY_ID() {
        return KEY_ID;
    }

    public void setKEY_ID(String KEY_ID) {
        this.KEY_ID = KEY_ID;
    }

    public String getKEY_TITLE() {
        return KEY_TITLE;
    }

    public void setKEY_TITLE(String KEY_TITLE) {
        this.KEY_TITLE = KEY_TITLE;
    }

    public String getKEY_DESC() {
        return KEY_DESC;
    }

    public void setKEY_DESC(String KEY_DESC) {
        this.KEY_DESC = KEY_DESC;
    }

    public String getKEY_LEVEL() {
        return KEY_LEVEL;
    }

    public void setKEY_LEVEL(String KEY_LEVEL) {
        this.KEY_LEVEL = KEY_LEVEL;
    }

    public String getKEY_FAVORITE() {
        return KEY_FAVORITE;
    }

    public void setKEY_FAVORITE(String KEY_FAVORITE) {
        this.KEY_FAVORITE = KEY_FAVORITE;
    }

    public String getKEY_ADD_NAME() {
        return KEY_ADD_NAME;
    }

    public void setKEY_ADD_NAME(String KEY_ADD_NAME) {
        this.KEY_ADD_NAME = KEY_ADD_NAME;
    }

    public String getKEY_LOCATION() {
        return KEY_LOCATION;
    }

    public void setKEY_LOCATION(String KEY_LOCATION) {
        this.KEY_LOCATION = KEY_LOCATION;
    }
}
