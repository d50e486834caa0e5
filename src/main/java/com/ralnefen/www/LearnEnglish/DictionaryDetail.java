/*
 * Shows one dictionary entry passed in through the launching Intent and can read its English word
 * aloud. initData takes the "english_word" and "urdu_word" extras and starts building a
 * TextToSpeech engine. initViews sets up the toolbar, logs a view event, attaches the banner ad,
 * fills the two text views and routes taps on the speaker icon through onClick to speak. The tts
 * field is shared by speak, both speak helpers, the init callback and onDestroy; a failed init
 * sets it back to null, so the next tap builds a new engine.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.helper.GoogleAds;

import java.util.HashMap;

public class DictionaryDetail extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R.id.tvEnglish)
    TextView tvEnglish;
    @BindView(R.id.tvUrdu)
    TextView tvUrdu;
    Intent intent;
    /**
     * Both start empty, but initData replaces them with the extras, which are null when the Intent
     * lacks those keys.
     */
    String englishWord = "", urduWord = "";
    TextToSpeech tts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dictionary_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is set here because GoogleAds, the ad check and the error toasts below all
        // use it.
        appContext = this;
        intent = getIntent();
        englishWord = intent.getStringExtra("english_word");
        urduWord = intent.getStringExtra("urdu_word");
        // tts is assigned as soon as the constructor returns, but the engine is only usable once
        // onInit reports SUCCESS.
        initTts(englishWord);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Dictionary Detail");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        Bundle params = new Bundle();
        params.putString("item_name", "Dictionary Detail");
        Global global = (Global) getApplication();
        // Logs a "view_item" analytics event with item_name "Dictionary Detail" each time the
        // views are set up.
        global.analytics.logEvent("view_item", params);

        ads = new GoogleAds(appContext, mAdView);
        tvEnglish.setText(englishWord);
        tvUrdu.setText(urduWord);
        ivSpeak.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSpeak:
                speak(englishWord);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad setting is checked on every resume, so a change shows up as soon as the screen
        // comes back to the foreground.
        if (!Constants.shouldShowAds(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    private void speak(String text) {
        // A null engine means init failed. This tap starts a new engine and shows the error toast
        // instead of speaking, so nothing is heard until a later tap after a successful init.
        if (tts == null) {
            initTts(text);
            Constants.showToast(appContext, getString(R.string.tts_error));
        } else {
            // API 21 and later use the four-argument speak; older releases use the deprecated map
            // form.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                speakModern(text);
            } else {
                speakLegacy(text);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String text) {
        if(tts != null) {
            HashMap<String, String> map = new HashMap<>();
            // The legacy API takes the utterance id through the params map. QUEUE_FLUSH cuts off
            // any speech still playing or queued.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String text) {
        if(tts != null) {
            // The id comes from the activity's hashCode, so every utterance from this screen
            // shares one id.
            String utteranceId = "" + this.hashCode();
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    private void initTts(String message) {
        tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        // On success the rate becomes 0.7, slower than the normal 1.0. On failure
                        // the engine is shut down, nulled and the error toast shown.
                        if (i == TextToSpeech.SUCCESS) {
                            tts.setSpeechRate(0.7f);

                        } else {
                            if (tts != null) {
                                tts.shutdown();
                            }
                            tts = null;
                            Constants.showToast(appContext, getString(R.string.tts_error));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
