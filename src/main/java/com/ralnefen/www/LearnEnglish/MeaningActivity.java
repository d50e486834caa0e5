/*
 * Shows a sentence and its translation taken from the launching Intent, lets the user copy either
 * one to the clipboard, and reads either one aloud with text-to-speech. initViews reads the
 * extras, fills the headers and text views, and wires the buttons. Each speak button goes through
 * initTts, whose onInit sets the rate and locale and then passes the text to speakInLocale. On
 * Lollipop and later, speakInLocale uses the speak overload that takes an utterance id; before
 * that, it uses speakText with a params map. Back and onDestroy stop or release the current
 * engine.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;

public class MeaningActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.eng_word)
    TextView engWord_txtv;
    @BindView(R.id.fromlanguage_txt)
    TextView fromHeader;
    @BindView(R.id.tolanguage_txt)
    TextView toHeader;
    @BindView(R.id.urdu_word)
    TextView urduWord_txtv;
    @BindView(R.id.eng_speaking_word)
    ImageButton speakBtn;
    @BindView(R.id.urdu_speaking_word)
    ImageButton urduSpeak_Btn;
    @BindView(R.id.copy_english_word)
    ImageButton copyEngWordBtn;
    @BindView(R.id.copy_urdu_word)
    ImageButton copyUrduWordBtn;
    TextToSpeech tts;
    MediaPlayer mediaPlayer;
    /**
     * Filled from Intent extras in initViews, with an empty string when an extra is absent;
     * fromHeaderText also decides whether the text views get filled.
     */
    String fromHeaderText="",toHeaderText="";
    String fromLocale="",toLocale="";
    private String wordId;
    private String sentence;
    private String translation;


    /**
     * Speech path for releases before Lollipop, using the older speak overload that takes a params
     * map; every utterance gets the same fixed id "MessageId".
     */
    private void speakText(String text) {
        if (tts != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text,TextToSpeech.QUEUE_FLUSH,params);
        }
    }

    /**
     * Each call shuts down the previous engine and builds a new one. Speech starts only in onInit,
     * because the engine can't speak before it is initialized.
     */
    private void initTts(final String text, final Locale locale) {
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A rate of 0.8 is slower than the normal rate of 1.0.
                    tts.setSpeechRate(0.8f);
                    tts.setLanguage(locale);
                    // Stops any clip that is playing, so the clip and the speech don't overlap.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    // tts already holds the engine by now, so speakInLocale speaks at once instead
                    // of building another one.
                    speakInLocale(text, locale, locale.getLanguage());
                } else {
                    // On failure the engine is released and the field set to null, so the next
                    // speak tap starts from a null engine.
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = null;
                    Constants.showToast(appContext, getString(R.string.tts_error));
                }
            }
        });
    }

    private void speakInLocale(String text, Locale locale, String language) {
        // With no engine yet, one is built, and its onInit calls back into this method to speak.
        if (tts == null) {
            initTts(text, locale);
        } else {
            tts.setLanguage(locale);
            // The four-argument speak with an utterance id exists only from API 21 onward, so
            // older devices use speakText.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakWithUtteranceId(text);
            } else {
                speakText(text);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtteranceId(String text) {
        if (tts != null) {
            // The activity's hash code serves as the utterance id, so all utterances from one
            // activity instance share it.
            String utteranceId = this.hashCode() + "";
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meaning;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Translation");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // Logs a view_item analytics event that names this screen, through the Firebase instance
        // held by the Global application.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Meaning Activity");
        ((Global)getApplication()).analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        ImageViewCompat.setImageTintList(this.copyEngWordBtn, ColorStateList.valueOf(Color.WHITE));
        ImageViewCompat.setImageTintList(this.copyUrduWordBtn, ColorStateList.valueOf(Color.WHITE));
        ImageViewCompat.setImageTintList(this.speakBtn, ColorStateList.valueOf(Color.WHITE));
        ImageViewCompat.setImageTintList(this.urduSpeak_Btn, ColorStateList.valueOf(Color.WHITE));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each extra falls back to a default when missing; from_header and to_header default to
        // empty, which leaves both text views unfilled because of the check below.
        Bundle b = getIntent().getExtras();
        sentence = b.getString("sentense","Sentense");
        translation=b.getString("translation","Translation");
        wordId=b.getString("id","0");
        fromHeaderText=b.getString("from_header","");
        toHeaderText=b.getString("to_header","");
        fromLocale = b.getString("from_locale","");
        toLocale = b.getString("to_locale","");
        fromHeader.setText(fromHeaderText);
        toHeader.setText(toHeaderText);
        engWord_txtv.setMovementMethod(new ScrollingMovementMethod());
        urduWord_txtv.setMovementMethod(new ScrollingMovementMethod());
        copyEngWordBtn.setOnClickListener(this);
        copyUrduWordBtn.setOnClickListener(this);
        // The texts are set only for these three header values; any other from_header, including
        // empty, leaves both views with their layout text, and the speak buttons then read that
        // text.
        if (fromHeaderText.equals("English")||fromHeaderText.equals("Arabic")||fromHeaderText.equals("Urdu")){
            urduWord_txtv.setText(translation);
            engWord_txtv.setText(sentence);
        }
        // Both speak buttons call initTts, which replaces this engine.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR sets the primary locale on this first engine.
                if (status != TextToSpeech.ERROR)
                    tts.setLanguage(Constants.primaryLocale);

            }
        });

        speakBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads what the view currently shows, not the sentence field, and speaks it in
                // the primary locale.
                initTts(String.valueOf(engWord_txtv.getText()), Constants.primaryLocale);

            }
        });
        urduSpeak_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second view is spoken in the secondary locale.
                initTts(String.valueOf(urduWord_txtv.getText()), Constants.secondaryLocale);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.clearTranslatorFields=true;
        if (tts != null) {
            // Stops speech that is under way so it doesn't keep playing after the screen closes;
            // onDestroy still shuts the engine down.
            tts.stop();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the two copy buttons register this listener, because the speak buttons have their
        // own anonymous listeners.
        switch (view.getId()) {
            case R.id.copy_english_word:
                Constants.copyText(appContext, "English Word! ", String.valueOf(engWord_txtv.getText()));
                return;
            case R.id.copy_urdu_word:
                Constants.copyText(appContext, "Urdu Word", String.valueOf(urduWord_txtv.getText()));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        // tts can be null here if the last engine failed to initialize and was cleared.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
