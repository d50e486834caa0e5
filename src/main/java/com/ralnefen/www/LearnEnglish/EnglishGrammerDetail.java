/*
 * Shows one grammar category: it reads the category name from the launching intent, loads that
 * category's definition, example words and example sentences from the database, and reads English
 * text aloud on request. initData fills the data and both lists in a fixed order, then initViews
 * sets up the toolbar, an analytics event, the ads and the speaker button. speak is the single
 * entry to text-to-speech: it creates the engine on first use and sends each later call to the API
 * variant for the running Android version. Leaving the screen stops speech, and onDestroy releases
 * the engine.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.adapter.WordsAdapter;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.listener.ConversationListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.model.TensesDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click handler for the speaker icon, the row listener for both lists and the
 * listener for interstitial ad events.
 */
public class EnglishGrammerDetail extends BaseActivity implements View.OnClickListener, ConversationListener, InterstitialAdListener {

    @BindView(R.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    Intent intent;
    DBHelper dbHelper;

    /**
     * Null until the first speak call, and set back to null after a failed initialization so that
     * the next speak tries again.
     */
    TextToSpeech textToSpeech;
    /**
     * Both list setups assign this field, so after initData it refers to the sentences adapter.
     */
    private WordsAdapter wordsAdapter;

    @BindView(R.id.rvSentences)
    RecyclerView rvSentences;
    @BindView(R.id.rvWords)
    RecyclerView rvWords;
    @BindView(R.id.tvDefinition)
    TextView tvDefinition;
    @BindView(R.id.tvDefinitionUrdu)
    TextView tvDefinitionUrdu;

    /**
     * Set from the cat_name extra; it selects the database rows and titles the toolbar.
     */
    String categoryName = "";
    /**
     * definition holds the English text that the speaker icon reads aloud.
     */
    String definition = "", notes = "", example = "", sentence = "", word = "", definitionUrdu = "", synonym = "", antonym = "", tense = "";
    /**
     * Each loader replaces this with a fresh query result; each adapter is handed the list that is
     * current when the adapter is created.
     */
    List<TensesDetailModel> tensesDetails = new ArrayList<>();

    // Interstitial ad tracking
    private boolean pendingAdShow = false;

    private boolean interstitialShown = false;

    /**
     * With no engine yet, it starts initialization, and onInit calls back into speak once the
     * engine is ready; otherwise it uses the four-argument speak on Lollipop and later and the
     * HashMap form on earlier versions.
     */
    private void speak(String speech) {
        if (textToSpeech == null) {
            initTextToSpeech(speech);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakModern(speech);
            } else {
                speakPreLollipop(speech);
            }
        }
    }

    /**
     * The older API takes the utterance id in a params map under KEY_PARAM_UTTERANCE_ID.
     * QUEUE_FLUSH drops whatever is still being spoken, so a new tap interrupts the previous
     * utterance.
     */
    private void speakPreLollipop(String utterance) {
        if (textToSpeech != null) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(utterance, TextToSpeech.QUEUE_FLUSH, hashMap);
        }
    }

    /**
     * Reads the rows of kind "Function or Job" for the category and shows the first row's English
     * and Urdu text. At least one row must exist, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private void loadDefinition() {
        tensesDetails = dbHelper.getCategoryEntries(categoryName, "Function or Job");

        definition = tensesDetails.get(0).getEnglish();
        definitionUrdu = tensesDetails.get(0).getUrdu();

        tvDefinition.setText(definition);
        tvDefinitionUrdu.setText(definitionUrdu);
    }

    /**
     * The Lollipop API takes the utterance id as a separate argument; the id is the activity's
     * hash code, so every utterance from this screen shares the same id.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String utterance) {
        if (textToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(utterance, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Creates the engine asynchronously and captures the text, so onInit can speak it once the
     * engine reports its status.
     */
    private void initTextToSpeech(final String speech) {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    // Slows speech to 0.7 of the normal rate for this engine instance, then speaks
                    // the waiting text through speak.
                    textToSpeech.setSpeechRate(0.7f);
                    speak(speech);
                } else {
                    // On failure the engine is released and the field is cleared, so the next
                    // speak call starts a fresh initialization; the toast tells the user what
                    // happened.
                    if (textToSpeech != null) {
                        textToSpeech.shutdown();
                    }
                    textToSpeech = null;
                    Constants.showToast(appContext, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Binds the "Example Words" rows to rvWords as a vertical list; row taps come back to this
     * activity through onItemClick.
     */
    private void setupWordsList() {
        tensesDetails = dbHelper.getCategoryEntries(categoryName, "Example Words");
        wordsAdapter = new WordsAdapter(appContext, tensesDetails, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
        rvWords.setLayoutManager(linearLayoutManager);
        rvWords.setItemAnimator(new DefaultItemAnimator());
        rvWords.setAdapter(wordsAdapter);
    }

    /**
     * Sets up the "Example Sentences" rows in rvSentences the same way; both lists share
     * onItemClick, so a tap in either list speaks that row.
     */
    private void setupSentencesList() {
        tensesDetails = dbHelper.getCategoryEntries(categoryName, "Example Sentences");
        wordsAdapter = new WordsAdapter(appContext, tensesDetails, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
        rvSentences.setLayoutManager(linearLayoutManager);
        rvSentences.setItemAnimator(new DefaultItemAnimator());
        rvSentences.setAdapter(wordsAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grammer_detail;
    }

    @Override
    public void onItemClick(int index, TensesDetailModel tensesDetailModel) {
        speak(tensesDetailModel.getEnglish());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is used by the database helper, the adapters and the ads, so it is set first.
        appContext = this;
        dbHelper = new DBHelper(appContext);
        intent = getIntent();
        categoryName = intent.getStringExtra("cat_name");

        loadDefinition();
        setupWordsList();
        setupSentencesList();
    }

    /**
     * Stops any utterance in progress but keeps the engine for reuse; exceptions from the engine
     * are logged and ignored, so closing the screen still goes ahead.
     */
    public void stopSpeaking() {
        try {
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(categoryName);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Logs a view_item analytics event, labelled with this screen's name, through the
        // application's analytics instance.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "English Grammer Detail");
        ((Global) EnglishGrammerDetail.this.getApplication())
                .analytics.logEvent("view_item", bundle);

        // Initialize GoogleAds helper
        ads = new GoogleAds(appContext, mAdView);
        // Prepares an interstitial ad and registers this activity for its adLoaded, adClosed and
        // AdFailed callbacks.
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        ivSpeak.setOnClickListener(this);
    }

    @Override
    public void adLoaded() {
        // Interstitial ad loaded - nothing to do here
    }

    @Override
    public void adClosed() {

        if (pendingAdShow) {

            pendingAdShow = false;

        }

        // Preload next interstitial ad
        ads.loadInterstitial(false);

    }

    @Override
    public void AdFailed() {
        // Try to preload another interstitial ad
        if (!interstitialShown) {
            ads.loadInterstitial(false);
        }

        if (pendingAdShow) {
            pendingAdShow = false;
        }
    }

    @Override
    public void onBackPressed() {
        stopSpeaking();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSpeak) {
            speak(definition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!Constants.isNetworkConnected(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
