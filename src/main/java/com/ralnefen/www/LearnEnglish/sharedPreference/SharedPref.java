/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance with typed
 * getters and writers. Each write opens its own editor and applies it. Because apply updates
 * memory at once, a read right after a save in the same process already sees the new value.
 */
package com.ralnefen.www.LearnEnglish.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file, shared by every screen of both versions.
 */
public class SharedPref {
    private static final String PREF_NAME = "learn_english_prefs";
    private static SharedPref INSTANCE;
    private final Context mContext;
    private final SharedPreferences mPrefs;

    private SharedPref(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context, so the static instance does not hold an activity.
     */
    public static synchronized SharedPref getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the cached instance instead of reusing the old
        // one. This happens, for example, when a test runner creates a new Application.
        if (INSTANCE == null || INSTANCE.mContext != appContext) {
            INSTANCE = new SharedPref(appContext);
        }
        return INSTANCE;
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public long getLongPref(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public int getIntPref(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public String getStringPref(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void savePref(String key, String value) {
        // apply writes to disk in the background and returns nothing, so a failed write is never
        // reported to the caller.
        mPrefs.edit().putString(key, value).apply();
    }

    public void savePref(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void savePref(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void savePref(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
