/*
 * Menu screen for the English lessons, with three tiles for conversations, phrases and vocabulary.
 * initViews sets up the toolbar, logs a screen-view analytics event, prepares an interstitial ad
 * and makes this activity the click listener for all three tiles. A tile click opens
 * EnglishLessonsDetail with the JSON asset to load and a title; in that screen, the title also
 * decides which activity a chosen item opens. The ad callbacks here only clear a pending flag and
 * preload ads.
 */
package com.ralnefen.www.LearnEnglish;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;

public class EnglishLessonMain extends BaseActivity implements View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.llConversation)
    LinearLayout llConversation;
    @BindView(R.id.llPhrase)
    LinearLayout llPhrase;
    @BindView(R.id.llVocabulary)
    LinearLayout llVocabulary;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    // Interstitial ad tracking
    private boolean pendingAdShow = false;

    private boolean interstitialShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_lesson_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only sets appContext, which the ad helper and the outgoing intents use.
        appContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("English Lessons");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            // The back arrow goes to onBackPressed, the same path as the system back button.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Logs a view_item analytics event labelled with this screen's name.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "English Lessons Screen");
        ((Global) EnglishLessonMain.this.getApplication())
                .analytics.logEvent("view_item", bundle);

        // Initialize GoogleAds helper
        ads = new GoogleAds(appContext, mAdView);
        // Prepares an interstitial and makes this activity the receiver of its ad callbacks.
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        // All three tiles share onClick, which tells them apart by view id.
        llVocabulary.setOnClickListener(this);
        llConversation.setOnClickListener(this);
        llPhrase.setOnClickListener(this);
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
    public void onClick(View v) {
        String title = "";
        Intent intent = new Intent(appContext, EnglishLessonsDetail.class);

        int id = v.getId();
        if (id == R.id.llConversation) {
            intent.putExtra("json_file", "conversations_main.json");
            title = "English Conversations";
        } else if (id == R.id.llPhrase) {
            intent.putExtra("json_file", "phrases_main.json");
            title = "English Phrases";
        } else if (id == R.id.llVocabulary) {
            intent.putExtra("json_file", "vocabulary_main.json");
            title = "English Vocabulary";
        } else {
            return;
        }

        intent.putExtra("title", title);
        startActivity(intent);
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

}
