package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * One text-to-speech engine shared by the lesson scripts. It speaks one text at a time with a male
 * or a female voice and reports each utterance's start, end and error to its listener on the main
 * thread.
 */
public class TextToSpeechHelper {
    private static TextToSpeechHelper INSTANCE;

    protected TextToSpeech mTextToSpeech;
    private boolean mInitialized = false;
    private iTextToSpeechHelper mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    public interface iTextToSpeechHelper {
        void onSpeechStart(String utteranceId);

        void onSpeechComplete(String utteranceId);

        void onSpeechError(String utteranceId);
    }

    protected TextToSpeechHelper() {
    }

    public static synchronized TextToSpeechHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TextToSpeechHelper();
        }
        return INSTANCE;
    }

    /**
     * Starts a new engine (dropping any previous one) and tells the listener when it is ready.
     */
    public void initialize(iTtsListener listener) {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
        }
        mInitialized = false;
        Context context = Global.globalContext();
        mTextToSpeech = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                mInitialized = true;
                mTextToSpeech.setOnUtteranceProgressListener(mProgressListener);
                listener.onInitialized();
            } else {
                listener.onInitializationError();
            }
        });
    }

    public boolean isTtsInitialized() {
        return mInitialized;
    }

    public void setLocale(Locale locale) {
        if (mTextToSpeech != null) {
            mTextToSpeech.setLanguage(locale);
        }
    }

    /**
     * The engine's default voice at a lower pitch.
     */
    public void setDefaultMaleVoice() {
        if (mTextToSpeech != null) {
            mTextToSpeech.setPitch(0.8f);
        }
    }

    /**
     * The engine's default voice at a higher pitch.
     */
    public void setDefaultFemaleVoice() {
        if (mTextToSpeech != null) {
            mTextToSpeech.setPitch(1.2f);
        }
    }

    /**
     * Replaces whatever is being spoken; the text is its own utterance id.
     */
    public void speakData(String text) {
        if (mInitialized) {
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), text);
        }
    }

    public void stopSpeech() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    public boolean isSpeaking() {
        return mInitialized && mTextToSpeech.isSpeaking();
    }

    /**
     * The listener that receives the utterance callbacks from now on.
     */
    public void setTextToSpeechListener(Context context, iTextToSpeechHelper listener) {
        mListener = listener;
    }

    private final UtteranceProgressListener mProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            mHandler.post(() -> {
                if (mListener != null) mListener.onSpeechStart(utteranceId);
            });
        }

        @Override
        public void onDone(String utteranceId) {
            mHandler.post(() -> {
                if (mListener != null) mListener.onSpeechComplete(utteranceId);
            });
        }

        @Override
        public void onError(String utteranceId) {
            mHandler.post(() -> {
                if (mListener != null) mListener.onSpeechError(utteranceId);
            });
        }
    };
}
