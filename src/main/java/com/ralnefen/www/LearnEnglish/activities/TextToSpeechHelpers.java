package com.ralnefen.www.LearnEnglish.activities;

import java.util.Locale;

/**
 * A second shared text-to-speech engine, for the dictionary and the translator: it switches
 * between languages and sets the speech speed.
 */
public class TextToSpeechHelpers extends TextToSpeechHelper {
    private static TextToSpeechHelpers INSTANCE;

    public static synchronized TextToSpeechHelpers getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TextToSpeechHelpers();
        }
        return INSTANCE;
    }

    public void initializeTts(iTtsListener listener) {
        initialize(listener);
    }

    /**
     * Sets the language; with defaultVoice the engine's own pitch, otherwise a male or female
     * pitch.
     */
    public void setLocale(Locale locale, boolean defaultVoice, boolean maleVoice) {
        setLocale(locale);
        if (defaultVoice) {
            if (mTextToSpeech != null) {
                mTextToSpeech.setPitch(1.0f);
            }
        } else if (maleVoice) {
            setDefaultMaleVoice();
        } else {
            setDefaultFemaleVoice();
        }
    }

    /**
     * 1 is the normal rate.
     */
    public void setSpeechSpeed(float speed) {
        if (mTextToSpeech != null) {
            mTextToSpeech.setSpeechRate(speed);
        }
    }
}
