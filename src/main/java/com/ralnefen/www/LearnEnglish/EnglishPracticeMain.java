/*
 * Serves as a menu screen with two entries, grammar and tenses, each opening its own activity
 * through openActivity. initViews sets up the toolbar with a fixed title and a back arrow, logs a
 * view_item analytics event, and prepares the banner and interstitial ads. It also registers this
 * activity as the click listener for both entries, and onClick dispatches on the clicked view's
 * id. The ad callbacks only reload the interstitial, and onResume hides the banner when there is
 * no network.
 */
package com.ralnefen.www.LearnEnglish;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;

public class EnglishPracticeMain extends BaseActivity implements View.OnClickListener ,InterstitialAdListener{
    private boolean adPending=false;
    private boolean adShown=false;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.llEngGrammar)
    LinearLayout llEngGrammar;
    @BindView(R.id.llEngTenses)
    LinearLayout llEngTenses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_practice_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar!=null)
        {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("مفت انگلش گرائمر سیکھیں");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            // The back arrow goes through onBackPressed, so it behaves like the system back
            // button.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        ads=new GoogleAds(appContext,mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);
        Bundle bundle=new Bundle();
        bundle.putString("item_name","English Practice Main Screen");
        ((Global)getApplication()).analytics.logEvent("view_item",bundle);
        llEngGrammar.setOnClickListener(this);
        llEngTenses.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case and does nothing.
        switch (v.getId())
        {
            case R.id.llEngGrammar:
                openActivity(EnglishGrammer.class);
                break;
            case R.id.llEngTenses:
                openActivity(EnglishTensesMain.class);
                break;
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
        // Closing an interstitial queues the loading of the next one.
        ads.loadInterstitial(false);

    }

    @Override
    public void AdFailed() {
        // Another load is requested only while adShown is false.
        if (!adShown)
            ads.loadInterstitial(false);
        if (adPending)
            adPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume so the banner reappears once the network returns; GONE also
        // removes its layout space.
        if (Constants.isNetworkConnected(appContext))
            mAdView.setVisibility(View.VISIBLE);
        else
            mAdView.setVisibility(View.GONE);
    }
}
