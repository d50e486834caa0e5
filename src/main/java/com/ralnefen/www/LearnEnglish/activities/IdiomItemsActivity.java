/*
 * Lists the idioms of the TYPE passed in the intent and opens IdiomDetailsActivity with the tapped
 * idiom's text. Rows come from DBIdiomsManager and go to an IdiomsAdapter that reports taps back
 * through onClick. For users without a purchase, a GoogleAds helper is set up in onCreate, and a
 * tap may first show an interstitial. In that case the chosen idiom is kept in fields, and
 * adClosed or AdFailed start the details screen once the ad is done. onResume asks for another
 * interstitial when the helper reports none loaded, and the adaptive banner code is the same as in
 * IdiomDetailsActivity.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.IdiomsAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.IdiomModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

/**
 * Lists idioms of the given TYPE; tapping one opens IdiomDetailsActivity. For users who have not
 * purchased, every adInterval-th tap first shows an interstitial.
 */
public class IdiomItemsActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {
    Toolbar mToolBar;
    RecyclerView myrecycler;
    Intent intent;
    AdView adView;
    LinearLayout bannerContainer;
    IdiomsAdapter idiomsAdapter;
    ArrayList<IdiomModel> arrayList = new ArrayList<>();
    FrameLayout mAdView;
    GoogleAds mGoogleAds;
    int count = 0;
    String idiom, meaning, example;
    /**
     * Number of taps between interstitials, read from the "madcount" preference.
     */
    long adInterval;
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false; // Check Break Activity State
    /**
     * Tap counter starting at 1; it grows only on the not-purchased path.
     */
    private long addcount = 1;
    View wievs;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_types);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager
                .getInstance(this);
        myrecycler = findViewById(R.id.myrecycler);
        intent = getIntent();
        String mType = intent.getStringExtra("TYPE");
        // With no stored value the interval is 2, so every second tap shows an interstitial.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)){
            if (Constants.mbanner) {
                loadBannerAd();
            }
            // The helper exists only for non-purchasers; onClick and onResume reach it only behind
            // the same purchase check.
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        // The first argument is the fixed string "topic_0"; mType is passed as given by the
        // caller.
        arrayList = DBIdiomsManager.getInstance(this).getIdiomAllData("topic_"+ 0, mType,null);

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("IDIOM");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The adapter receives arrayList itself, which keeps adapter positions valid as indexes
        // into arrayList in onClick.
        setAdapter(arrayList);

    }

    public void setAdapter(ArrayList<IdiomModel> list) {
        // A fresh layout manager and adapter are built on each call, replacing any earlier
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(layoutManager);
        idiomsAdapter = new IdiomsAdapter(this, list, true);
        myrecycler.setAdapter(idiomsAdapter);
        idiomsAdapter.setClickListener(this);
    }


    @Override
    public void onClick(View view, int position, String ttsOnOff) {
        // Stored in fields instead of locals so adClosed or AdFailed can still open the right
        // idiom after the interstitial.
        idiom = arrayList.get(position).getIdiom();
        meaning = arrayList.get(position).getMeaning_0();
        example = arrayList.get(position).getExample_00();
        // With adInterval 2: tap 1 has addcount 1, 1 % 2 is 1, so details open at once; tap 2 has
        // addcount 2, 2 % 2 is 0, so the ad is shown first; tap 3 opens directly again.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            // every adInterval-th click shows an interstitial first
            if (addcount % adInterval == 0) {
                // Marks that a details screen is pending, so only an ad shown from here leads to
                // navigation when it closes or fails.
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                intent = new Intent(IdiomItemsActivity.this, IdiomDetailsActivity.class);
                intent.putExtra("idiom", idiom);
                intent.putExtra("meaning", meaning);
                intent.putExtra("example", example);
                startActivity(intent);
            }
            // Incremented on both branches, so taps that open directly still count toward the next
            // interstitial.
            addcount++;
        } else {
            // Purchased users always go straight to the details screen, and addcount does not
            // change.
            intent = new Intent(IdiomItemsActivity.this, IdiomDetailsActivity.class);
            intent.putExtra("idiom", idiom);
            intent.putExtra("meaning", meaning);
            intent.putExtra("example", example);
            startActivity(intent);
        }

    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Resetting the flag before navigating keeps a second close or failure callback from
        // opening the details screen twice.
        if(mOpenActivity){
            mOpenActivity = false;
            intent = new Intent(IdiomItemsActivity.this, IdiomDetailsActivity.class);
            intent.putExtra("idiom", idiom);
            intent.putExtra("meaning", meaning);
            intent.putExtra("example", example);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // Mirrors adClosed, so when the helper reports a failure the user still reaches the
        // details screen.
        if(mOpenActivity){
            mOpenActivity = false;
            intent = new Intent(IdiomItemsActivity.this, IdiomDetailsActivity.class);
            intent.putExtra("idiom", idiom);
            intent.putExtra("meaning", meaning);
            intent.putExtra("example", example);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsBreakAd is reset each time the screen comes back to the foreground.
        mIsBreakAd = false;
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            // When isInterstitialAdLoaded reports false, for example after one was shown,
            // callInterstitialAds is called again on each resume.
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }

    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = null;
        WindowMetrics currentWMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            currentWMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = currentWMetrics.getBounds();
        }
        // Before layout this is 0; on Android R and later the window bounds width is used instead.
        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Pixel width divided by density and truncated gives dp, e.g. 720 px at density 2.0 gives
        // 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        // Without consent the AdView is created but never added or loaded; onDestroy still
        // destroys it.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            // Add the bannerView to the layout.
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only destroys a banner that was created; for purchasers or when mbanner is off, adView
        // stays null.
        if (adView != null) adView.destroy();
    }
}
