/*
 * Shows a tabbed pager of fragments under a toolbar with a back arrow, and ties an interstitial ad
 * to page changes. initViews builds GoogleAds around the bound banner view, starts the
 * interstitial with the unit id from resources, and registers this activity as its listener. After
 * that, each page selection asks for the interstitial, and the close and failure callbacks load
 * the next one. The lifecycle overrides only call through to the base class.
 */
package com.ralnefen.www.LearnEnglish;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.adapter.MiwokFragmentPagerAdapter;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;

public class MainButtonActivity extends BaseActivity implements InterstitialAdListener {

    /**
     * Only AdFailed reads this, and nothing here sets it to true, so every failed load leads to a
     * reload.
     */
    private boolean adEnabled = false;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private boolean adShowing = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_button_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("آئیں انگریزی سیکھیں");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // GoogleAds is built from appContext, which initData sets, and from the bound banner view.
        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        // Registering this activity routes the ad's loaded, closed and failed events to the three
        // callbacks below.
        ads.setAdListener(this);
        MiwokFragmentPagerAdapter adapter = new MiwokFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab count and titles from the pager's adapter, so the
        // adapter has to be set on the line before.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("positionSelected", String.valueOf(position));
                // This runs on every tab tap or swipe that changes the page, so each page change
                // asks for the interstitial.
                ads.showInterstitial(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Loads the next interstitial, so the following page change has one to show.
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        if (!adEnabled) {
            ads.loadInterstitial(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
