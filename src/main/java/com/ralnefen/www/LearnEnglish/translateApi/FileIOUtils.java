package com.ralnefen.www.LearnEnglish.translateApi;

import android.content.Context;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;

/**
 * Reads the settings and files the translator and the online audio need.
 */
public class FileIOUtils {

    /**
     * The translation URL template: "##" is the source language, "**" the target language, and
     * the URL-encoded query is appended.
     */
    public static String getTranslateUrlTemplate(Context context) {
        return context.getString(R.string.translate_url_template);
    }

    /**
     * The online audio URL template: "**" is the language code, "##" the URL-encoded text.
     */
    public static String getAudioUrlTemplate(Context context) {
        return context.getString(R.string.audio_url_template);
    }

    /**
     * The languages list asset as JSON text, or "" if it cannot be read.
     */
    public static String readLanguagesJson(Context context) {
        return Constants.readAssetText(context, "languages.json");
    }
}
