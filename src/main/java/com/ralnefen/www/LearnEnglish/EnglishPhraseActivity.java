/*
 * Shows the phrases of one sub-category, passed in the "subcat" extra, as a list and reads a
 * tapped phrase aloud with Android text-to-speech. initData loads the rows from DBHelper, and
 * initViews then builds the toolbar, the banner and interstitial ads, and the RecyclerView over
 * that list, so the list has to exist first. Row taps arrive through
 * ConversationListener.onItemClick and go to speak, which creates the TextToSpeech engine on first
 * use and reuses it afterwards. The engine stays in the tts field until onDestroy shuts it down,
 * and the ad callbacks only reload the interstitial.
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
import com.ralnefen.adapter.PhrasesAdapter;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.listener.ConversationListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.model.TensesDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnglishPhraseActivity extends BaseActivity implements View.OnClickListener,
        ConversationListener, InterstitialAdListener {
    private PhrasesAdapter adapter;
    DBHelper dbHelper;
    Intent intent;
    TextToSpeech tts;
    /**
     * Replaced in initData by the DBHelper result; the empty list only covers the time before that
     * call.
     */
    List<TensesDetailModel> phrases=new ArrayList<>();
    /**
     * Holds the "subcat" extra, which is used both as the database filter and as the toolbar
     * title; it is null if the extra is absent.
     */
    String subCategory="";

    private boolean adPending=false;
    private boolean adShown=false;
    @BindView(R.id.rvPhrases)
    RecyclerView rvPhrases;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_phrase;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext=this;
        dbHelper=new DBHelper(appContext);
        intent=getIntent();
        subCategory=intent.getStringExtra("subcat");
        // Queries the "Phrases" category filtered by the sub-category; initViews hands the
        // returned list to the adapter.
        phrases=dbHelper.getCategoryEntries("Phrases",subCategory);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar!=null)
        {
            setSupportActionBar(mToolbar);
            // Clears the action-bar title so that the toolbar title set on the next line is the
            // one shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(subCategory);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        Bundle bundle=new Bundle();
        bundle.putString("item_name","Phrases Screen");
        ((Global)getApplication()).analytics.logEvent("view_item",bundle);
        ads=new GoogleAds(appContext,mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);
        // Passes this activity as the listener, so taps on a row come back to onItemClick.
        adapter=new PhrasesAdapter(appContext,phrases,this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(appContext);
        rvPhrases.setLayoutManager(mLayoutManager);
        rvPhrases.setItemAnimator(new DefaultItemAnimator());
        rvPhrases.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the banner follows connectivity changes between visits; GONE,
        // unlike INVISIBLE, also frees the banner's layout space.
        if (Constants.isNetworkConnected(appContext))
            mAdView.setVisibility(View.VISIBLE);
        else
            mAdView.setVisibility(View.GONE);
    }
    /**
     * Both API branches share the first-use path: with no engine yet, initTts creates one, and its
     * init callback calls speak again with the same text, which then finds tts set and speaks. The
     * API level only decides which speak overload is used.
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

    @SuppressWarnings("deprecation")
    private void speakLegacy(final String message){
        if (tts != null) {
            HashMap<String,String> map = new HashMap<String,String>();
            // The legacy speak overload takes its parameters as a string map, and here the
            // utterance id is a fixed value.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH drops anything still queued or playing, so tapping a new phrase cuts off
            // the previous one.
            tts.speak(message, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtteranceId(String message){
        if (tts != null) {
            // Built from this activity's hash code, so every utterance from this screen shares one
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
                        // On success the rate is set to 0.7f, about 70% of normal speed (1.0 is
                        // normal). The pending message then goes through speak, which now takes
                        // the non-null path.
                        if (status == TextToSpeech.SUCCESS ) {
                            tts.setSpeechRate(0.7f);
                            speak(message);
                        } else {
                            // On failure the half-built engine is shut down and tts is reset to
                            // null, so the next tap tries to create a fresh engine instead of
                            // speaking through a broken one.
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
            // Stops only while something is playing; any exception from the engine is printed and
            // swallowed, so leaving the screen cannot fail here.
            if(tts != null && tts.isSpeaking()){
                tts.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (adPending) {
            adPending=false;
        }
        // Loads the next interstitial once one is closed, so another is ready to show.
        ads.loadInterstitial(false);

    }

    @Override
    public void AdFailed() {
        // A failed load triggers another load only while adShown is false.
        if (!adShown)
            ads.loadInterstitial(false);
        if (adPending)
            adPending = false;
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped right after finish; the engine itself is released later, in onDestroy.
        finish();
        stopSpeaking();
    }

    @Override
    public void onItemClick(int position, TensesDetailModel model) {
        // Speaks the English text of the tapped row.
        speak(model.getEnglish());
    }

    @Override
    protected void onDestroy() {
        // tts is null if nothing was ever spoken or if initialization failed; otherwise this
        // releases the engine's connection to the speech service.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
