/*
 * Shows the English tenses menu screen and opens the tense categories screen for a tapped tile.
 * initViews sets up a toolbar with an Urdu title and a back arrow, logs a view event, and prepares
 * an interstitial through GoogleAds with this activity as its listener. A tap passes the tense
 * name as the "tense_type" extra to EnglishTensesCategories. The ad callbacks reload the
 * interstitial after each close or failure. onResume hides the banner while the network is down.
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

public class EnglishTensesMain extends BaseActivity implements View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.llPresentTense)
    LinearLayout llPresentTense;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private boolean interstitialPending = false;
    private boolean interstitialShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenses_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The whole toolbar setup is skipped when the toolbar view is absent, so the screen then
        // has no title or back arrow.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar's own title is cleared so that only the title set on the toolbar
            // below is shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("انگریزی ٹینس");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation arrow behaves exactly like the system back key.
                    onBackPressed();
                }
            });
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_name", "English Tenses");
        ((Global) getApplication()).analytics.logEvent("view_item", bundle);

        // ads must exist before any ad callback arrives, since adClosed and AdFailed use
        // it without a null check.
        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        // Only the present-tense tile is registered with this activity as its click listener here.
        llPresentTense.setOnClickListener(this);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (interstitialPending) {
            interstitialPending = false;
        }
        // Each close triggers a fresh load, so an interstitial can be ready for the next show
        // request.
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        // interstitialShown is never set to true in this class, so this reload always runs here.
        if (!interstitialShown) {
            ads.loadInterstitial(false);
        }
        if (interstitialPending) {
            interstitialPending = false;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(appContext, EnglishTensesCategories.class);
        String tensesTypeString = "";
        // Tapping llPresentTense sends "Present Tense" as tense_type. Any id not listed returns
        // before startActivity, so no screen opens.
        switch (view.getId()) {
            case R.id.llPresentTense:
                tensesTypeString = "Present Tense";
                break;
            case R.id.llPastTense:
                tensesTypeString = "Past Tense";
                break;
            case R.id.llFutureTense:
                tensesTypeString = "Future Tense";
                break;
            default:
                return;
        }
        intent.putExtra("tense_type", tensesTypeString);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Banner visibility is checked again on every resume, so it follows connectivity changes
        // that happened while the screen was hidden.
        if (!Constants.isNetworkConnected(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }
}
