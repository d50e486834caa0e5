/*
 * Turns spoken English into text in one TextView and reads text back aloud. A mic tap runs speech
 * recognition in one of two ways: through the in-process SpeechRecognizer and its
 * RecognitionListener, or, on API 22 and below, through the system recognition activity, whose
 * reply arrives in onActivityResult. Both paths show the first hypothesis and pass it to
 * speakData. speakData creates the TextToSpeech engine on first use and, when the en-US voice is
 * unavailable, streams audio from a URL template through a MediaPlayer. Unless the app_purchased
 * preference is set, ads are prepared in onCreate; onDestroy releases the recognizer, engine,
 * player and banner.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import static com.ralnefen.www.LearnEnglish.activities.Constants.copyText;
import static com.ralnefen.www.LearnEnglish.activities.Constants.getClipboardText;
import static com.ralnefen.www.LearnEnglish.activities.Constants.isNetworkConnected;
import static com.ralnefen.www.LearnEnglish.activities.Constants.mbanner;
import static com.ralnefen.www.LearnEnglish.activities.Constants.audioUrlTemplate;
import static com.ralnefen.www.LearnEnglish.activities.Constants.showToast;
import static com.ralnefen.www.LearnEnglish.translateApi.FileIOUtils.getAudioUrlTemplate;

public class SpellCheckerActivity extends AppCompatActivity implements InterstitialAdListener {

    TextView tv_text;
    ImageView iv_paste, iv_copy, iv_speaker, iv_mic, iv_clear;
    public SpeechRecognizer mSpeechRecognizer;
    Intent mSpeechRecognizerIntent;
    /**
     * Request code for the system recognition activity; onActivityResult acts only on replies that
     * carry this code and RESULT_OK.
     */
    public final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * The language listened for and spoken (en-US); startListening sets it again.
     */
    Locale mLocale = new Locale("en", "US");

    /**
     * Latest hypothesis list from either recognition path; index 0 is the text that is shown and
     * spoken, and adClosed and AdFailed read it again.
     */
    ArrayList<String> result;
    /**
     * Text last put into tv_text from a recognition result, shown again by adClosed and AdFailed.
     */
    String note;
    MediaPlayer mMediaPlayer;
    Toolbar mToolBar;

    TextToSpeech textToSpeech;
    int countAds = 0;
    View wievs;
    /**
     * Read from the "madcount" preference in onCreate, defaulting to 2.
     */
    long adInterval;
    boolean isMute = true;
    GoogleAds mGoogleAds;
    /**
     * While true, adClosed and AdFailed redisplay note and speak the first result, then clear the
     * flag so this happens once.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private long addcount = 1;
    LinearLayout bannerContainer;
    AdView adView;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    FrameLayout mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spell_checker);
        // Obtained before any banner load, because loadBannerAd asks it whether ads may be
        // requested.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);
        tv_text = findViewById(R.id.tv_text);
        iv_paste = findViewById(R.id.iv_paste);
        iv_copy = findViewById(R.id.iv_copy);
        iv_speaker = findViewById(R.id.iv_speaker);
        iv_mic = findViewById(R.id.iv_mic);
        iv_clear = findViewById(R.id.iv_clear);
        bannerContainer=findViewById(R.id.bannerContainer);

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            // The action bar title is cleared and the text is set on the toolbar itself, so "Spell
            // Checker" is the only title drawn.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Spell Checker");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        adInterval = SharedPref.getInstance(this)
                .getLongPref("madcount", 2);

        // The preference defaults to false, so on a fresh install the banner (only when mbanner is
        // set) and the interstitial are both prepared; registering this activity as listener
        // routes ad events to adClosed, AdFailed and adLoaded.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            if (mbanner) {
                loadBannerAd();
            }
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd
                    (getString(R.string.admob_interstitial_id));

            mGoogleAds.setInterstitialAdListener(this);
        }
        // Must run before any mic tap, because ListenAudio uses the recognizer and the intent
        // built here.
        initializeSpeechRecognizer();

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_text.setText("");
            }
        });

        iv_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recognition is gated on connectivity. The mic icon switches to the listening
                // drawable here; the recognition listener switches it back to micstt on end of
                // speech, error or results.
                if (isNetworkConnected(SpellCheckerActivity.this)) {
                    Glide.with(SpellCheckerActivity.this).load(R.drawable.spellcheckermic).into(iv_mic);
                    startListening();
                } else {
                    showToast(SpellCheckerActivity.this, "Internet Required");
                }
            }
        });

        iv_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops an utterance in progress before the text is checked, so a tap on blank
                // text still silences the engine.
                if (textToSpeech != null) {
                    if (textToSpeech.isSpeaking()) {
                        textToSpeech.stop();
                    }
                }

                String voice = tv_text.getText().toString();
                // Whitespace-only text counts as empty, so "   " gives the "No Text Found" toast
                // instead of speech.
                if (voice.trim().length() > 0) {
                    // "US" matters only if the online audio path runs, where it fills the language
                    // slot of the URL template.
                    speakData(mLocale, "US", voice);
                } else {
                    Constants.showToast(SpellCheckerActivity.this, "No Text Found");
                }
            }
        });

        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String note_str = tv_text.getText().toString();

                // Only non-blank text is copied; otherwise the user is asked to speak first.
                if (note_str.trim().length() > 0) {
                    copyText(SpellCheckerActivity.this, "text", tv_text.getText().toString());
                }else {
                    showToast(SpellCheckerActivity.this, "Please Speak Something First");
                }
            }
        });

        iv_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before appending makes the paste replace the current text rather than
                // add to it.
                tv_text.setText("");
                tv_text.append(getClipboardText(SpellCheckerActivity.this));
            }
        });

    }

    /**
     * On the first call textToSpeech is null, so this only starts engine creation; initializeTts's
     * onInit then calls back here with the same arguments and takes the else branch. setLanguage
     * returning LANG_MISSING_DATA or LANG_NOT_SUPPORTED sends the text to getAudio with country as
     * the language code (e.g. "US"), but only when online. Any other result stops current speech
     * and speaks through ttsGreater21.
     */
    private void speakData(Locale locale, String country, String voice) {
        if (textToSpeech == null) {
            initializeTts(locale, country, voice);
        } else {
            int langAvailable = textToSpeech.setLanguage(locale);
            if (langAvailable == TextToSpeech.LANG_MISSING_DATA || langAvailable == TextToSpeech.LANG_NOT_SUPPORTED) {
                // No local voice for this language, fall back to the online audio provider
                if (isNetworkConnected(SpellCheckerActivity.this)) {
                    getAudio(voice, country);
                } else {
                    Toast.makeText(SpellCheckerActivity.this, "Internet Required", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
                ttsGreater21(voice);
            }
        }
    }

    /**
     * On SUCCESS the request is replayed through speakData, which now finds the engine set. On
     * failure the field is reset to null, so the next speakData call tries to create a new engine.
     * A null locale initialises the engine without speaking.
     */
    private void initializeTts(Locale locale, String country, String voice) {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, country, voice);
                    }
                } else {
                    textToSpeech = null;
                    Constants.showToast(SpellCheckerActivity.this, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Older speak overload that takes the utterance id through a params map; like ttsGreater21 it
     * uses rate 0.7, below the normal 1.0.
     */
    @SuppressWarnings("deprecation")
    private void ttsUnder20(String textToSpeak) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * Uses the four-argument speak overload from API 21, hence the NewApi suppression. The
     * utterance id is this activity's hash code as a string, and QUEUE_FLUSH drops anything still
     * queued.
     */
    @SuppressLint("NewApi")
    private void ttsGreater21(String textToSpeak) {
        if (textToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Plays the text through an online audio provider. The template is looked up only while the
     * shared static audioUrlTemplate is empty, so later calls reuse the cached value.
     */
    private void getAudio(String text, String lang) {
        try {
            if (audioUrlTemplate.equals("")) {
                audioUrlTemplate = getAudioUrlTemplate(SpellCheckerActivity.this);
            }

            String url_provider = audioUrlTemplate;
            Log.e("url_provider", url_provider);
            // Form encoding turns spaces into '+' and escapes reserved characters, e.g. "hello
            // world" becomes "hello+world" before it replaces "##".
            String encodedWord = URLEncoder.encode(text, "UTF-8");
            // The provider template uses "**" for the language and "##" for the text
            String url = url_provider.replace("**", lang).replace("##", encodedWord);
            Log.e("url", url);
            Log.e("lang", lang);

            // A new player is created on every call, after the previous one is released. Its
            // completion listener releases it too.
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A failure here is swallowed; prepareAsync then runs on a player with no source,
            // throws IllegalStateException, and the outer catch shows the coming_soon toast.
            try {
                mMediaPlayer.setDataSource(url);
            } catch (Exception e) {

            }

            // Preparation runs in the background; playback starts only from onPrepared.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaMPlayer) {
                    // Starts the player held in the field, not the callback argument.
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showToast(SpellCheckerActivity.this, getString(R.string.coming_soon));
                    // Returning true marks the error handled, so the completion listener is not
                    // called and the player stays until the next getAudio or onDestroy releases
                    // it.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The field still refers to this released player; the next getAudio releases
                    // it again, and stopSpeech calls isPlaying on it.
                    mp.release();
                }
            });

        } catch (IOException e1) {
            e1.printStackTrace();
            showToast(SpellCheckerActivity.this, getString(R.string.coming_soon));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(SpellCheckerActivity.this, getString(R.string.coming_soon));
        }
    }

    /**
     * Receives callbacks from the SpeechRecognizer used by ListenAudio. Only end of speech, error
     * and results do work, and each of them restores the idle mic icon.
     */
    class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle bundle) {
            Log.d("onReady", "service");
        }

        @Override
        public void onBeginningOfSpeech() {

            Log.d("onReady", "begining");
        }

        @Override
        public void onRmsChanged(float v) {

        }

        @Override
        public void onBufferReceived(byte[] bytes) {
            Log.d("onBufferReceived", "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Glide.with(SpellCheckerActivity.this).load(R.drawable.micstt).into(iv_mic);
            Log.d("onEndOfSpeech", "endOfSpeech");
        }

        @Override
        public void onError(int i) {
            Log.d("ERROR", "ERROR");
            Glide.with(SpellCheckerActivity.this).load(R.drawable.micstt).into(iv_mic);
        }

        @Override
        public void onResults(Bundle results) {
            Log.d("Results", "onResults");
            Glide.with(SpellCheckerActivity.this).load(R.drawable.micstt).into(iv_mic);
            result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            if (result != null) {
                // Clearing first leaves note empty, so note always becomes the first hypothesis;
                // e.g. ["their", "there"] shows and speaks "their".
                tv_text.setText("");
                note = tv_text.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    note = result.get(0);
                }
                tv_text.setText(note);
                // The recognised text is read back at once in en-US.
                speakData(mLocale, "US", result.get(0));
            }
        }

        @Override
        public void onPartialResults(Bundle bundle) {

        }

        @Override
        public void onEvent(int i, Bundle bundle) {

        }

    }

    /**
     * Stops current speech and resets mLocale to en-US. API 22 and below have no runtime
     * permissions and use the system recognition activity. Newer versions need RECORD_AUDIO;
     * without it this tap only requests the permission and starts no recognition.
     */
    private void startListening() {
        stopSpeech();
        mLocale = new Locale("en", "US");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Glide.with(SpellCheckerActivity.this).load(R.drawable.spellcheckermic).into(iv_mic);

            startVoiceInput(mLocale);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.i("permission", "Permission to record denied");
                makeRequest();
            } else {
                ListenAudio(mLocale);
            }
        }
    }

    private void ListenAudio(Locale mLocale) {
        // Sets the language on the shared intent before each start; Locale("en", "US").toString()
        // gives "en_US".
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale.toString());
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            // When no recognition service is available, a toast is shown and nothing is started.
            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
        } else {
            Toast.makeText(this, "Error Occurred. Please try Again!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops speech again and checks connectivity before launching the system recognition activity.
     */
    private void startVoiceInput(Locale mLocale) {
        stopSpeech();

        if (Constants.isNetworkConnected(this)) {
            promptSpeechInput(mLocale);
        } else {
            Toast.makeText(SpellCheckerActivity.this, "Please connect internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void promptSpeechInput(Locale mLocale) {
        // Replaces the shared intent with a new one that lacks the partial-results and
        // calling_package extras; the reply is handled in onActivityResult under
        // REQ_CODE_SPEECH_INPUT.
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale.toString());
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(mSpeechRecognizerIntent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs once from onCreate. The recognizer is destroyed in onBackPressed and onDestroy.
     */
    private void initializeSpeechRecognizer() {
        // Builds the shared intent without a language; ListenAudio adds it on every start. Partial
        // results are requested, but onPartialResults ignores them.
        SpeechRecognitionListener listener = new SpeechRecognitionListener();
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mSpeechRecognizer.setRecognitionListener(listener);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mSpeechRecognizerIntent.putExtra("calling_package", this.getPackageName());
    }

    /**
     * Asks for RECORD_AUDIO with request code 1, only on API 23 and above and only while it is not
     * granted.
     */
    protected void makeRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
    }


    @Override
    public void 	onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK) {
            if (data != null) {
                result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if (result != null) {
                    tv_text.setText("");
                    note = tv_text.getText().toString().trim();
                    if (TextUtils.isEmpty(note)) {
                        note = result.get(0);
                    }
                    tv_text.setText(note);
                    speakData(mLocale, "US", result.get(0));
                }
            }
        }
    }

    /**
     * Stops the engine and pauses, rather than releases, the player. isPlaying throws
     * IllegalStateException on a player already released by its completion listener; the catch
     * absorbs it.
     */
    public void stopSpeech() {
        try {
            if (textToSpeech != null) {
                if (textToSpeech.isSpeaking()) {
                    textToSpeech.stop();
                }
            }
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            tv_text.setText(note);
            speakData(mLocale, "US", result.get(0));
        }
    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            tv_text.setText(note);
            speakData(mLocale, "US", result.get(0));
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mSpeechRecognizer != null)
            mSpeechRecognizer.destroy();
        stopSpeech();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSpeechRecognizer.destroy();
        if (textToSpeech != null) textToSpeech.shutdown();
        if (mMediaPlayer != null) mMediaPlayer.release();
        if (adView != null) adView.destroy();
    }

    /**
     * Computes an anchored adaptive banner size for the current orientation from a width in dp.
     * Example on API 30 and above with an unmeasured container: a 1080 px window at density 2.625
     * gives 1080 / 2.625 = 411.4, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        WindowMetrics metrics = null;
        DisplayMetrics outMetrics=null;
        Rect bounds=null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            metrics = getWindowManager().getCurrentWindowMetrics();

        } else {
            outMetrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = metrics.getBounds();

        }

        float widthPixels = bannerContainer.getWidth();

        // On R and above the full window width is used only if the container hasn't been laid out;
        // below R the screen width is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
               widthPixels = bounds.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // The cast truncates, so the ad is never wider than the measured width.
        int adWidth = (int) (widthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates the banner, sizes it with getAdSize and asks for a collapsible banner anchored at
     * the bottom. The view is attached and loaded only when the consent manager allows ad
     * requests; otherwise it stays detached, and onDestroy still destroys it.
     */
    private void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        Bundle extras = new Bundle();


        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);

        }
    }
}
