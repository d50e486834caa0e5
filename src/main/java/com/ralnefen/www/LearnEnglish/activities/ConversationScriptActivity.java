/*
 * Shows one lesson's conversation script in a list and reads it aloud through the shared
 * TextToSpeechHelper. onCreate loads and URL-decodes the script JSON for the "position" extra,
 * then hands the lines to ScriptConversationDataAdapter. Tapping a line reaches onSelected and
 * speaks just that line. "Listen all" plays the lines in order: each finished utterance calls
 * resetAdapterPosition, which posts sendUpdatesToUI, which advances mPos and speaks the next line.
 * Unless the app is purchased, a native ad fills the template, and every adInterval-th quiz click
 * shows an interstitial; the quiz opens once that ad closes or fails.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.ScriptConversationDataAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.modelclasses.ScriptParseModel;
import com.ralnefen.www.LearnEnglish.modelclasses.ScriptRecord;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

public class ConversationScriptActivity extends AppCompatActivity implements
        ScriptConversationDataAdapter.iSelection, View.OnClickListener, InterstitialAdListener {

    Toolbar mToolBar;
    RecyclerView myrecycler;
    Button btn_quiz;
    LinearLayout mListenAll_ll;
    TextView tv_lessonall,tv_taptopause;
    FrameLayout mAdView;
    ImageView imgv_speaker;
    TextToSpeech textToSpeech;
    ArrayList<ScriptRecord> mDataList = new ArrayList<>();
    Intent intent;
    Handler handler;
    int mScriptPos;
    /**
     * mIsListenAll is true only while the listen-all chain runs, and sendUpdatesToUI stops
     * advancing once it is cleared. mOpenActivity marks a quiz click that is waiting on an
     * interstitial.
     */
    private boolean mIsListenAll = false, mIsSelected = false, mOpenActivity = false, mIsBreakAd = false;
    /**
     * Index of the last line spoken or tapped, with -1 meaning none yet. The first listen-all
     * click therefore increments it to row 0.
     */
    private int mPos = -1;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    long adInterval;
    /**
     * Starts at 1, so with adInterval 2 the first quiz click opens the quiz directly and the second
     * shows an ad.
     */
    private long addcount = 1;

    GoogleAds mGoogleAds;
    ScriptConversationDataAdapter lessonScriptAdapter;

    TemplateView template;
    AdLoader adLoader;
    NativeAd mNativeAd;
    ShimmerFrameLayout shimmer_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_script);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        handler = new Handler();

        // Read once per creation, with 2 as the default when the "madcount" preference is absent.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);

        myrecycler = findViewById(R.id.myrecycler);
        tv_taptopause = findViewById(R.id.tv_taptopause);
        tv_lessonall = findViewById(R.id.tv_lessonall);
        btn_quiz = findViewById(R.id.btn_quiz);
        imgv_speaker = findViewById(R.id.imgv_speaker);

        mListenAll_ll = findViewById(R.id.listen_all_ll);

        shimmer_layout = findViewById(R.id.shimmer_layout);
        template = findViewById(R.id.my_template);

        // On a purchased app no ad objects are built and mGoogleAds stays null, which onResume
        // checks before reloading.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);

            if (Constants.mnative) {
                template.setVisibility(View.GONE);
                shimmer_layout.startShimmer();
                loadNativeAds(this);
            } else {
                shimmer_layout.setVisibility(View.GONE);
                template.setVisibility(View.GONE);
            }
        } else {
            shimmer_layout.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
        }

        intent = getIntent();
        // The same number picks the script asset and the toolbar title, so position 5 loads
        // "script/script_5" and shows "Lesson Day 5".
        mScriptPos = intent.getIntExtra("position", 0);
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Lesson Day " + mScriptPos);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // The helper is a singleton. When it is already initialized only the locale is reset;
        // otherwise it starts with no line queued.
        if (TextToSpeechHelper.getInstance().isTtsInitialized()){
            TextToSpeechHelper.getInstance().setLocale(Locale.US);
        }else {
            initializeTts(0,null);
        }


        btn_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedPref.getInstance(ConversationScriptActivity.this).getBooleanPref("app_purchased", false)) {
                    // every adInterval-th click shows an interstitial first; the quiz opens once it closes or fails
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(ConversationScriptActivity.this, QuizActivity.class);
                        intent.putExtra("position", mScriptPos);
                        startActivity(intent);
                    }
                    // Counted after either branch so the cycle continues: with adInterval 2,
                    // clicks 1 and 3 open the quiz directly, and clicks 2 and 4 show an ad first.
                    addcount++;
                } else {
                    intent = new Intent(ConversationScriptActivity.this, QuizActivity.class);
                    intent.putExtra("position", mScriptPos);
                    startActivity(intent);
                }
            }
        });
        // On any failure here mDataList stays the empty list created at declaration, so the
        // adapter shows no rows and listen-all finds nothing to play.
        try {
            String postfixName = "script/script_" + mScriptPos;
            String json = Constants.getData(ConversationScriptActivity.this, Constants.subjectSES + getResources().getString(R.string.image), postfixName);
            ScriptParseModel modelResult = Constants.fromJSON(URLDecoder.decode(json, "UTF-8"), ScriptParseModel.class);
            mDataList = modelResult.getData();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAdapter(mDataList);
        // The listen-all control appears 2000 ms after creation. It uses its own main-looper
        // handler, so stopSpeech never cancels it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListenAll_ll.setVisibility(View.VISIBLE);
            }
        }, 2000);

        mListenAll_ll.setOnClickListener(ConversationScriptActivity.this);
    }

    /**
     * Alternates male and female voices by line; some scripts start with the female speaker.
     */
    private void setVoice(int pos) {
        // For the listed script numbers the parity flips: row 0 uses the female voice. For script
        // 5, row 0 is male, row 1 female, row 2 male.
        if (mScriptPos == 4 || mScriptPos == 12 || mScriptPos == 16 || mScriptPos == 17 ||
                mScriptPos == 22 || mScriptPos == 24 || mScriptPos == 27 || mScriptPos == 29 || mScriptPos == 30) {
            if (pos % 2 == 0) {
                TextToSpeechHelper.getInstance().setDefaultFemaleVoice();
            } else {
                TextToSpeechHelper.getInstance().setDefaultMaleVoice();
            }
        } else {
            if (pos % 2 == 0) {
                TextToSpeechHelper.getInstance().setDefaultMaleVoice();
            } else {
                TextToSpeechHelper.getInstance().setDefaultFemaleVoice();
            }
        }
    }
    /**
     * Initializes text to speech and, if a line is given, speaks it once ready.
     */
    private void initializeTts(int pos,ScriptRecord data){
        // A line passed in is spoken only after initialization succeeds, with any current speech
        // stopped first. With null nothing is spoken.
        TextToSpeechHelper.getInstance().initialize(new TextToSpeechHelper.iTtsListener() {
            @Override
            public void onInitialized() {
                TextToSpeechHelper.getInstance().setLocale(Locale.US);
                if (data != null) {
                    stopSpeech(false);
                    speakData(pos,data);
                }
            }

            @Override
            public void onInitializationError() {
                // A failed initialization ends listen-all and restores the idle label colors. The
                // runnable posted by resetAdapterPosition then finds mIsListenAll false and does
                // nothing.
                mIsListenAll = false;
                tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
                tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
                resetAdapterPosition();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so the speech callbacks below come back to this activity
        // whenever it returns to the foreground.
        TextToSpeechHelper.getInstance().setTextToSpeechListener(this,iTextToSpeechHelper);

        // Loads a fresh interstitial whenever none is ready, so a later quiz click that reaches an
        // ad turn has one to show.
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
    }

    /**
     * Speaks a script line with the matching voice.
     */
    private void speakData(int pos, ScriptRecord data) {
        // The voice is chosen before the init check, so a line deferred through initializeTts is
        // spoken with the matching voice.
        setVoice(pos);
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()){
            initializeTts(pos,data);
        }else {
            // Scrolls the list to the line before speaking it, so the highlighted row is on
            // screen.
            myrecycler.smoothScrollToPosition(pos);
            TextToSpeechHelper.getInstance().speakData(data.getScript());
        }
    }


    public void setAdapter(ArrayList<ScriptRecord> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(linearLayoutManager);
        // This activity is passed as the selection listener, so row taps arrive in onSelected.
        lessonScriptAdapter = new ScriptConversationDataAdapter(this, this, list, this);
        myrecycler.setAdapter(lessonScriptAdapter);
    }

    /**
     * Nothing is requested unless the consent manager allows it. In that case, or when the load
     * fails, the shimmer placeholder started in onCreate is hidden.
     */
    public void loadNativeAds(Context context) {

        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));

            adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            NativeTemplateStyle nativeTemplateStyle = new NativeTemplateStyle.Builder().build();
                            template.setStyles(nativeTemplateStyle);
                            template.setNativeAd(nativeAd);

                            Log.d("checkads", "onNativeAdLoaded: " + nativeAd);

                            template.setVisibility(View.VISIBLE);
                            shimmer_layout.setVisibility(View.GONE);
                            shimmer_layout.stopShimmer();

                            // The ad it replaces is destroyed; the one shown lives until onDestroy.
                            if (mNativeAd != null) mNativeAd.destroy();
                            mNativeAd = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d("checkAdsFailed", "onAdFailedToLoad: "+adError);
                            shimmer_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click loads a fresh native ad, and onNativeAdLoaded destroys the
                            // one it replaces.
                            loadNativeAds(context);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()

                            .build())
                    .build();

            // Every ad that arrives goes through onNativeAdLoaded, which shows it and destroys the
            // one before.
            adLoader.loadAds(new AdRequest.Builder().build(), 5);
        } else {
            shimmer_layout.setVisibility(View.GONE);
        }
    }

    public void TTS() {
        // Builds a separate TextToSpeech instance at rate 0.7 for the "en" language tag. On
        // success it calls resetAdapterPosition and logs when that language is missing or
        // unsupported.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int ttsLang = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    textToSpeech.setSpeechRate(0.7f);
                    resetAdapterPosition();
                    if (ttsLang == TextToSpeech.LANG_MISSING_DATA
                            || ttsLang == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
            }
        });
    }

    /**
     * Stops the current speech and optionally clears the highlighted line.
     */
    public void stopSpeech(boolean toResetAdapter){
        // A listen-all step that is already queued is cancelled first, so stopping speech cannot
        // be followed by the next line starting.
        handler.removeCallbacks(sendUpdatesToUI);
        TextToSpeechHelper.getInstance().stopSpeech();
        if (toResetAdapter){
            // -1 clears the highlighted row in the adapter.
            lessonScriptAdapter.resetPosition(-1);
        }
    }

    /**
     * Schedules the next step of listen-all shortly after a line ends.
     */
    private void resetAdapterPosition(){
        mIsSelected = false;
        // The runnable is removed before it is posted, so at most one step is pending even if
        // completion and error callbacks both fire.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, 50);
    }

    /**
     * on TextToSpeechHelper onComplete
     */
    TextToSpeechHelper.iTextToSpeechHelper iTextToSpeechHelper = new TextToSpeechHelper.iTextToSpeechHelper() {
        @Override
        public void onSpeechStart(String utteranceId) {

        }

        @Override
        public void onSpeechComplete(String utteranceId) {
            resetAdapterPosition();
        }

        @Override
        public void onSpeechError(String utteranceId) {
            // A speech error ends listen-all and restores the idle label colors. The posted
            // runnable then only clears its own pending copy.
            mIsListenAll = false;
            tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
            tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
            resetAdapterPosition();
        }
    };

    @Override
    public void onSelected(int pos, ScriptRecord data) {
        // The tapped row becomes mPos, so a later listen-all continues after it. Tapping row 3 and
        // then listen-all moves on to row 4.
        mPos = pos;
        mIsSelected = true;

        if (mIsListenAll) {
            mIsListenAll = false;
            tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
            tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
            imgv_speaker.setImageResource(R.drawable.ic_play);
        }
        // Any line still playing is cut off before the tapped one starts.
        stopSpeech(false);
        lessonScriptAdapter.dontUpdateAdsonListening(true);
        speakData(pos,data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops speech, clears the highlight and puts the listen-all controls
        // back to idle.
        stopSpeech(true);
        mIsListenAll = false;
        tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
        tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
        imgv_speaker.setImageResource(R.drawable.ic_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ad currently shown, the one mNativeAd kept.
        if (mNativeAd != null) mNativeAd.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so speech is stopped and the controls reset even though
        // the activity is already finishing.
        stopSpeech(true);
        mIsListenAll = false;
        tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
        tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
        imgv_speaker.setImageResource(R.drawable.ic_play);
        finish();
    }

    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.listen_all_ll)){
            try {
                // A second tap on the same control stops listen-all. The stop branch cancels the
                // queued step and clears the highlight.
                if (mIsListenAll){
                    stopSpeech(false);
                    mIsListenAll = false;
                    lessonScriptAdapter.resetPosition(-1);
                    lessonScriptAdapter.dontUpdateAdsonListening(true);
                    tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
                    tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
                    imgv_speaker.setImageResource(R.drawable.ic_play);
                }else {
                    lessonScriptAdapter.dontUpdateAdsonListening(true);
                    handler.removeCallbacks(sendUpdatesToUI);
                    tv_lessonall.setTextColor(getResources().getColor(R.color.light_grey));
                    tv_taptopause.setTextColor(getResources().getColor(R.color.dark_grey));
                    mIsListenAll = true;
                    imgv_speaker.setImageResource(R.drawable.ic_stop);
                    // When a line is still speaking, such as a tapped row, nothing new starts; its
                    // completion callback advances the chain instead. With 10 lines, mPos 9 wraps
                    // to 0.
                    if (!TextToSpeechHelper.getInstance().isSpeaking()){
                        ++mPos;
                        if (mPos >= mDataList.size()) {
                            mPos = 0;
                        }
                        lessonScriptAdapter.resetPosition(mPos);
                        speakData(mPos,mDataList.get(mPos));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            handler.removeCallbacks(sendUpdatesToUI);
            if (mIsListenAll){
                // Runs 50 ms after each utterance ends. With 10 lines, finishing row 9 raises mPos
                // to 10, which ends listen-all. The next start then wraps past the end back to row
                // 0.
                ++mPos;
                if (mPos < mDataList.size()) {
                    lessonScriptAdapter.resetPosition(mPos);
                    speakData(mPos,mDataList.get(mPos));
                }else {
                    mIsListenAll = false;
                    tv_lessonall.setTextColor(getResources().getColor(R.color.dark_grey));
                    tv_taptopause.setTextColor(getResources().getColor(R.color.light_grey));
                    lessonScriptAdapter.resetPosition(-1);
                    imgv_speaker.setImageResource(R.drawable.ic_play);
                }
            }

        }
    };
    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Only the ad started by a quiz click opens the quiz. The flag is cleared so that later ad
        // closes do nothing.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(this, QuizActivity.class);
            intent.putExtra("position", mScriptPos);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // A failed interstitial still opens the quiz, so a quiz click is never lost when the ad
        // cannot be shown.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(this, QuizActivity.class);
            intent.putExtra("position", mScriptPos);
            startActivity(intent);
        }
    }
}
