/*
 * Shows one tense in detail: its English and Urdu definition plus three lists of affirmative,
 * negative and interrogative example sentences. All of them are read from DBHelper, using the
 * "cat_name" extra as the category. initData loads everything: the definition goes straight into
 * two TextViews, and each sentence list gets its own WordsAdapter and RecyclerView. Tapping the
 * speaker icon reads the definition aloud and tapping a sentence reads that sentence, both through
 * speak. speak creates the TextToSpeech engine on first use and keeps it in tts until onDestroy
 * shuts it down, and the ad callbacks only reload the interstitial.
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

public class EnglishTensesDetails extends BaseActivity implements View.OnClickListener,
        ConversationListener, InterstitialAdListener {
    /**
     * Reassigned by each list loader, so after initData it refers to the interrogative adapter;
     * each RecyclerView keeps the adapter it was given.
     */
    private WordsAdapter adapter;
    DBHelper dbHelper;
    Intent intent;
    TextToSpeech tts;
    /**
     * Reused by all four loaders, so after initData it holds only the interrogative sentences.
     */
    List<TensesDetailModel> items=new ArrayList<>();
    String categoryName="";
    String definition="",affirmativeText="",
            negativeText="",interrogativeText="";
    String example="",definitionUrdu="";
    String pronunciation="",meaning="";
    String usage="";
    private boolean adPending=false;
    private boolean adShown=false;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvAffirmative)
    RecyclerView rvAffirmative;
    @BindView(R.id.rvInterogative)
    RecyclerView rvInterogative;
    @BindView(R.id.rvNegative)
    RecyclerView rvNegative;
    @BindView(R.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R.id.tvDefinition)
    TextView tvDefinition;
    @BindView(R.id.tvDefinitionUrdu)
    TextView tvDefinitionUrdu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenses_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext=this;
        intent = getIntent();
        // Serves as the category key for every database query below and as the toolbar title.
        categoryName =intent.getStringExtra("cat_name");
        dbHelper=new DBHelper(appContext);
        // Each loader queries the same category with a different section name: "Definition",
        // "Affirmative Sentence", "Negative Sentence" or "Interrogative Sentence".
        loadDefinition();
        loadAffirmative();
        loadNegative();
        loadInterrogative();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar!=null)
        {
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
        Bundle bundle=new Bundle();
        bundle.putString("item_name","English Tenses Detail Screen");
        ((Global)getApplication()).analytics.logEvent("view_item",bundle);
        ads=new GoogleAds(appContext,mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);
        // Only the speaker icon is wired to this activity's onClick; sentence rows report through
        // onItemClick instead.
        ivSpeak.setOnClickListener(this);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (adPending) {
            adPending=false;
        }
        // Closing an interstitial queues the loading of the next one.
        ads.loadInterstitial(false);

    }

    @Override
    public void AdFailed() {
        // Loading is retried only while adShown is false.
        if (!adShown)
            ads.loadInterstitial(false);
        if (adPending)
            adPending = false;

    }

    @Override
    public void onBackPressed() {
        // Stops speech before finishing; the engine itself is released in onDestroy.
        stopSpeaking();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ivSpeak:
                // Reads the English definition that loadDefinition stored.
                speak(definition);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume so the banner follows connectivity; GONE also frees its layout
        // space.
        if (Constants.isNetworkConnected(appContext))
            mAdView.setVisibility(View.VISIBLE);
        else
            mAdView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position, TensesDetailModel model) {
        speak(model.getEnglish());
    }

    /**
     * With no engine yet, initTts creates one, and its init callback calls speak again with the
     * same text. From then on the API level decides which speak overload is used.
     */
    private void speak(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (tts == null) {
                initTts(message);
            } else{
                speakWithUtteranceId(message);
            }
        }else{
            if (tts == null) {
                initTts(message);
            } else{
                speakLegacy(message);
            }
        }
    }

    private void loadDefinition()
    {
        // Expects at least one "Definition" row and uses only the first; an empty result makes
        // get(0) throw IndexOutOfBoundsException.
        items = dbHelper.getCategoryEntries(categoryName,"Definition");
        definition = items.get(0).getEnglish();
        definitionUrdu = items.get(0).getUrdu();
        tvDefinition.setText(definition);
        tvDefinitionUrdu.setText(definitionUrdu);
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(final String message){
        if (tts != null) {
            HashMap<String,String> map = new HashMap<String,String>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH cuts off whatever is still being spoken, so a new tap replaces the
            // previous speech.
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtteranceId(String message){
        if (tts != null) {
            // Derived from this activity's hash code, so all utterances from this screen share one
            // id.
            String myUtteranceID = "" + this.hashCode();
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, null, myUtteranceID);
        }
    }


    // Creates the engine lazily and speaks the pending message once it is ready.
    private void initTts(final String message){
        tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // On success the rate is set to 0.7f, about 70% of normal speed, and the
                        // pending text goes through speak, which now sees a non-null engine.
                        if (status == TextToSpeech.SUCCESS ) {
                            tts.setSpeechRate(0.7f);
                            speak(message);
                        } else {
                            // On failure the engine is shut down and tts is reset to null so the
                            // next tap retries creation, and a toast reports the error.
                            if (tts != null) {
                                tts.shutdown();
                            }
                            tts = null;
                            Constants.showToast(appContext, getString(R.string.tts_error));
                        }
                    }
                });
    }

    public void stopSpeaking() {
        try {
            // Stops only while speech is playing; exceptions are printed and swallowed so leaving
            // the screen does not fail here.
            if(tts != null && tts.isSpeaking()){
                tts.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAffirmative()
    {
        items = dbHelper.getCategoryEntries(categoryName,"Affirmative Sentence");
        // Passes this activity as the listener, so tapping a sentence reaches onItemClick and is
        // spoken.
        adapter=new WordsAdapter(appContext,items,EnglishTensesDetails.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(appContext);
        rvAffirmative.setLayoutManager(mLayoutManager);
        rvAffirmative.setItemAnimator(new DefaultItemAnimator());
        rvAffirmative.setAdapter(adapter);
    }

    private void loadNegative()
    {
        // Same setup as loadAffirmative, applied to the negative section and its own RecyclerView.
        items = dbHelper.getCategoryEntries(categoryName,"Negative Sentence");
        adapter=new WordsAdapter(appContext,items,EnglishTensesDetails.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(appContext);
        rvNegative.setLayoutManager(mLayoutManager);
        rvNegative.setItemAnimator(new DefaultItemAnimator());
        rvNegative.setAdapter(adapter);
    }

    private void loadInterrogative()
    {
        items = dbHelper.getCategoryEntries(categoryName,"Interrogative Sentence");
        adapter=new WordsAdapter(appContext,items,EnglishTensesDetails.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(appContext);
        rvInterogative.setLayoutManager(mLayoutManager);
        rvInterogative.setItemAnimator(new DefaultItemAnimator());
        rvInterogative.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // tts is null if nothing was ever spoken or initialization failed; otherwise the engine is
        // released before the activity goes away.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
