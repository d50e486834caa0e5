/*
 * Shows one of three idiom levels in my_frame, starting with the basic level, and swaps the
 * fragment when a bottom navigation item is chosen. onCreate reads the purchase flag and the ad
 * interval from SharedPref, loads a banner and prepares an interstitial only for users who have
 * not purchased, and asks for the record-audio permission. It then sets up the toolbar, commits
 * the default fragment and attaches the navigation listener, in that order. The selection handler
 * stores the chosen level in mCheckFragment and, when an interstitial is due, sets mOpenActivity
 * so that adClosed or AdFailed performs the pending swap.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.fragments.AdvancedIdiomsFragment;
import com.ralnefen.www.LearnEnglish.fragments.BasicIdiomsFragment;
import com.ralnefen.www.LearnEnglish.fragments.IntermediateIdiomsFragment;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

/**
 * Hosts the three idiom levels in my_frame, switched from the bottom navigation. For users who
 * have not purchased, every adInterval-th tab selection shows an interstitial first, and the fragment
 * swap is deferred to adClosed or AdFailed.
 */
public class IdiomsActivity extends AppCompatActivity implements InterstitialAdListener {
    Intent intent;
    /**
     * True only while a selection waits on an interstitial. adClosed and AdFailed clear it before
     * swapping, so only the first of those callbacks to arrive replaces the fragment.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    int mMenuId;
    /**
     * Level of the latest selection: "Basic", "Intermediate" or "Advance". The ad callbacks switch
     * on these exact strings, so the spelling must match in both places or the pending swap is
     * silently skipped.
     */
    private String mCheckFragment="";
    /**
     * Selection counter. It starts at 1 and is incremented after each check, so with adInterval 2 the
     * selections go 1 (no ad), 2 (ad), 3 (no ad), 4 (ad).
     */
    private long addcount=1;
    long adInterval;
    /**
     * Created only when the app is not purchased. The navigation handler calls it only in its
     * not-purchased branch, which relies on that.
     */
    GoogleAds mGoogleAds;
    Toolbar mToolBar;
    BottomNavigationView bottom_navigation;
    FrameLayout my_frame;
    LinearLayout bannerContainer;
    /**
     * Reassigned for every swap; each transaction is committed immediately and never reused.
     */
    FragmentTransaction transaction;
    BasicIdiomsFragment basicIdiomsFragment;
    View wievs;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    AdView adView;
    FrameLayout mAdView;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idioms);
        // Fetched before loadBannerAd runs, because loadBannerAd asks it whether ads may be
        // requested.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        // Interval between interstitials, 2 unless stored otherwise. It is the divisor in addcount
        // % adInterval, so it must be at least 1.
        adInterval= SharedPref.getInstance(this).getLongPref("madcount",2);
        bottom_navigation=findViewById(R.id.bottom_navigation);
        my_frame=findViewById(R.id.my_frame);
        // Must be looked up before loadBannerAd, since getAdSize reads this container's width.
        bannerContainer=findViewById(R.id.bannerContainer);

        // Read once here for the banner and interstitial setup; the navigation handler reads the
        // flag again on every selection.
        boolean isPurchased = SharedPref.getInstance(this).getBooleanPref("app_purchased", false);
        if (!isPurchased) {
            if (Constants.mbanner) {
                loadBannerAd();
            }
            mGoogleAds=new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            // Makes this activity the receiver of adClosed and AdFailed, which complete any
            // fragment swap deferred by showInterstitialAds.
            mGoogleAds.setInterstitialAdListener(this);
        }

        ///Recored audio permission
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission is requested with request code 5; the activity keeps running whether
            // or not it is granted.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 5);
        }

        mToolBar=findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            // The action bar title is cleared so that only the toolbar's own "IDIOMS" title is
            // shown.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("IDIOMS");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // The basic level is committed before the listener is attached, so the first screen
        // neither counts toward the ad interval nor waits on an ad.
        setDefaultFragment();
        buttomNavigation();
    }

    private void setDefaultFragment() {
        basicIdiomsFragment =new  BasicIdiomsFragment();
        transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.my_frame,basicIdiomsFragment);
        transaction.commit();
    }

    /**
     * Attaches the single selection handler for all three levels. Each case follows the same rule:
     * purchased users swap at once, and other users swap at once unless addcount is a multiple of
     * adInterval, in which case the swap waits for the interstitial.
     */
    public void buttomNavigation(){
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                mMenuId = item.getItemId();

                // Checks the selected item and unchecks every other one, so the highlight moves
                // even when the fragment swap is deferred.
                for (int i = 0; i < bottom_navigation.getMenu().size(); i++) {
                    MenuItem menuItem = bottom_navigation.getMenu().getItem(i);
                    boolean isChecked = menuItem.getItemId() == item.getItemId();
                    menuItem.setChecked(isChecked);
                }
                switch (item.getItemId()) {
                    case R.id.action_basic:

                        mCheckFragment = "Basic";
                        // Re-read on every tap, so a purchase stored during this session takes
                        // effect on the next selection.
                        boolean isPurchased = SharedPref.getInstance(IdiomsActivity.this).getBooleanPref("app_purchased", false);
                        if (!isPurchased) {
                            // With adInterval 3 and addcount 6, 6 % 3 is 0, so the ad is shown and
                            // the fragment is left for adClosed or AdFailed.
                            if (addcount % adInterval ==0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                basicIdiomsFragment=new BasicIdiomsFragment();
                                transaction=getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, basicIdiomsFragment);
                                transaction.commit();
                            }
                            // Counted on every non-purchased selection, whether or not an ad was
                            // shown, so ads fall on a fixed rhythm of taps.
                            addcount++;
                        }else{
                            basicIdiomsFragment=new BasicIdiomsFragment();
                            transaction=getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, basicIdiomsFragment);
                            transaction.commit();
                        }
                        break;

                    case R.id.action_intermediate:

                        mCheckFragment = "Intermediate";
                        boolean isPurchased2 = SharedPref.getInstance(IdiomsActivity.this).getBooleanPref("app_purchased", false);
                        if (!isPurchased2) {
                            if (addcount % adInterval ==0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                IntermediateIdiomsFragment intermediateIdiomsFragment=new IntermediateIdiomsFragment();
                                transaction=getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame,intermediateIdiomsFragment);
                                transaction.commit();
                            }
                            addcount++;
                        }else{
                            IntermediateIdiomsFragment intermediateIdiomsFragment=new IntermediateIdiomsFragment();
                            transaction=getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame,intermediateIdiomsFragment);
                            transaction.commit();
                        }
                        break;

                    case R.id.action_advanced:
                        mCheckFragment = "Advance";
                        boolean isPurchased3 = SharedPref.getInstance(IdiomsActivity.this).getBooleanPref("app_purchased", false);
                        if (!isPurchased3) {
                            if (addcount % adInterval ==0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                AdvancedIdiomsFragment advancedIdiomsFragment = new AdvancedIdiomsFragment();
                                transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, advancedIdiomsFragment);
                                transaction.commit();
                            }
                            addcount++;
                        }else{
                            AdvancedIdiomsFragment advancedIdiomsFragment=new AdvancedIdiomsFragment();
                            transaction=getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame,advancedIdiomsFragment);
                            transaction.commit();
                        }
                        break;



                }
                // Returning true accepts the selection, even while the fragment change is still
                // pending behind an ad.
                return true;
            }
        });
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            switch (mCheckFragment) {
                case "Basic":
                    basicIdiomsFragment=new BasicIdiomsFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, basicIdiomsFragment);
                    transaction.commit();
                    break;

                case "Intermediate":
                    IntermediateIdiomsFragment intermediateIdiomsFragment=new IntermediateIdiomsFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, intermediateIdiomsFragment);
                    transaction.commit();
                    break;

                case "Advance":
                    AdvancedIdiomsFragment advancedIdiomsFragment = new AdvancedIdiomsFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, advancedIdiomsFragment);
                    transaction.commit();
                    break;

            }
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            switch (mCheckFragment) {
                case "Basic":
                    basicIdiomsFragment=new BasicIdiomsFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, basicIdiomsFragment);
                    transaction.commit();
                    break;

                case "Intermediate":
                    IntermediateIdiomsFragment intermediateIdiomsFragment=new IntermediateIdiomsFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, intermediateIdiomsFragment);
                    transaction.commit();
                    break;

                case "Advance":
                    AdvancedIdiomsFragment advancedIdiomsFragment = new AdvancedIdiomsFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, advancedIdiomsFragment);
                    transaction.commit();
                    break;

            }
        }
    }
    /**
     * Computes the banner width in dp. On API 30 and above it uses bannerContainer's width,
     * falling back to the window bounds when the container is not laid out yet; below API 30 it
     * uses the display width. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        int widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthPixels = 0;
        } else {
            widthPixels = displayMetrics.widthPixels;
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float adWidthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full window width.
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = widthPixels;
        }

        // The int cast truncates, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / getResources().getDisplayMetrics().density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The AdView is always created and sized, but it is added to the container and loaded only
     * when consent allows ad requests. The extras bundle asks the AdMob adapter for a collapsible
     * banner anchored at the bottom.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // Add the ad view to the banner container.
            bannerContainer.addView(adView);
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is still null when the app is purchased or banners are turned off, hence the
        // check.
        if (adView != null) adView.destroy();
    }

}
