/*
 * Pairs a script text with a time string and implements Parcelable so records can be put into
 * Android bundles and intents.
 */
package com.ralnefen.www.LearnEnglish.modelclasses;

import android.os.Parcel;
import android.os.Parcelable;

public class ScriptRecord implements Parcelable {

    private String script;
    private String time;
    /**
     * Leaves both fields null until the setters are called.
     */
    public ScriptRecord() {

    }
    public ScriptRecord(String script,String time)
    {
        this.script=script;
        this.time=time;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.script);
        dest.writeString(this.time);
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, script then time;
     * changing one order without the other swaps the values.
     */
    private ScriptRecord(Parcel in) {
        this.script = in.readString();
        this.time = in.readString();
    }

    /**
     * Required by Parcelable; it rebuilds records through the private Parcel constructor.
     */
    public static final Creator<ScriptRecord> CREATOR = new Creator<ScriptRecord>() {
        @Override
        public ScriptRecord createFromParcel(Parcel source) {
            return new ScriptRecord(source);
        }

        @Override
        public ScriptRecord[] newArray(int size) {
            return new ScriptRecord[size];
        }
    };
}
