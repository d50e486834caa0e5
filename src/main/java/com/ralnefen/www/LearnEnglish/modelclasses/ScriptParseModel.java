/*
 * Wrapper holding a list of ScriptRecord objects in a data field, null until setData is called.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

import java.util.ArrayList;

public class ScriptParseModel {

    ArrayList<ScriptRecord> data;

    public ArrayList<ScriptRecord> getData() {
        return data;
    }

    public void setData(ArrayList<ScriptRecord> data) {
        this.data = data;
    }
}
