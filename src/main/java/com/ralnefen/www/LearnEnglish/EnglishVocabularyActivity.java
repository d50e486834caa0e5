/*
 * Lists the vocabulary sentences of one subcategory and reads a tapped sentence aloud. initData
 * takes the "subcat" intent extra and loads the matching rows of "vocabulary1" through DBHelper.
 * initViews shows that subcategory as the toolbar title, sets up ads and analytics, and fills the
 * RecyclerView through VocabularyAdapter, which reports taps back to onItemClick. The TextToSpeech
 * engine is created on the first tap, which is spoken from its init callback. Back and onDestroy
 * stop and shut the engine down.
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

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.adapter.VocabularyAdapter;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.listener.ConversationListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.model.TensesDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnglishVocabularyActivity extends BaseActivity implements View.OnClickListener,
        ConversationListener, InterstitialAdListener {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.rvVocabulary)
    RecyclerView rvVocabulary;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The list starts empty and is replaced by the database result in initData. The adapter takes
     * whichever list this field holds when initViews runs.
     */
    List<TensesDetailModel> vocabularyList = new ArrayList<>();
    private VocabularyAdapter adapter;
    DBHelper dbHelper;
    TextToSpeech tts;

    /**
     * getStringExtra returns null when the extra is absent, so this can become null and reach both
     * the database query and the toolbar title.
     */
    String subCategory = "";
    Intent intent;

    private boolean interstitialPending = false;
    private boolean interstitialShown = false;

    @Override
    public void onItemClick(int position, TensesDetailModel detailModel) {
        speak(detailModel.getSentence());
    }

    /**
     * On the first tap tts is null, so initTts keeps the text and speaks it once the engine
     * reports ready. Later taps go straight to the version-specific speak call.
     */
    private void speak(String textToSpeak) {
        if (tts == null) {
            initTts(textToSpeak);
        } else {
            // From API 21 the four-argument speak with an utterance id is used. Older devices use
            // the HashMap form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakModern(textToSpeak);
            } else {
                speakLegacy(textToSpeak);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String textToSpeak) {
        if (tts != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH drops any sentence still playing, so a new tap interrupts the previous
            // one instead of queuing after it.
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String textToSpeak) {
        if (tts != null) {
            // The id comes from this activity's hashCode, so every utterance from one screen
            // instance shares the same id.
            String utteranceId = this.hashCode() + "";
            tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    private void initTts(final String textToSpeak) {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On success the rate is set below the normal 1.0 and speak is re-entered; tts is
                // now non-null, so it takes the direct path. On failure the engine is shut down
                // and reset to null, so the next tap tries initialisation again.
                if (status == TextToSpeech.SUCCESS) {
                    tts.setSpeechRate(0.7f);
                    speak(textToSpeak);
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
    protected int getLayoutId() {
        return R.layout.activity_english_vocabulary;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is pointed at this activity before DBHelper, the adapter and GoogleAds
        // receive it.
        appContext = this;
        dbHelper = new DBHelper(appContext);
        intent = getIntent();
        subCategory = intent.getStringExtra("subcat");
        vocabularyList = dbHelper.getCategoryEntries("vocabulary1", subCategory);
    }

    @Override
    public void adClosed() {
        if (interstitialPending) {
            interstitialPending = false;
        }
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        if (!interstitialShown) {
            ads.loadInterstitial(false);
        }
        if (interstitialPending) {
            interstitialPending = false;
        }
    }

    @Override
    public void adLoaded() {

    }

    public void stopSpeaking() {
        try {
            // Stopping only happens while the engine is speaking. Any exception is printed rather
            // than thrown, so leaving the screen goes on regardless.
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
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
            mToolbar.setTitle(subCategory);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Vocabulary");
        ((Global) getApplication()).analytics.logEvent("view_item", bundle);

        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        // The activity is passed as the adapter's listener, which is how a row tap reaches
        // onItemClick.
        adapter = new VocabularyAdapter(appContext, vocabularyList, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(appContext);
        rvVocabulary.setLayoutManager(layoutManager);
        rvVocabulary.setItemAnimator(new DefaultItemAnimator());
        rvVocabulary.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        // finish only asks for the activity to close, so stopSpeaking still runs and cuts off the
        // sentence being spoken.
        stopSpeaking();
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
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onDestroy() {
        // Shutting the engine down here frees it even when the screen is closed without the back
        // key.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
