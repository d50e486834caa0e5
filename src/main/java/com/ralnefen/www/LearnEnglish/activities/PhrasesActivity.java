/*
 * Shows the "Phrases" entries read from DBManager as a vertical list, and opens
 * ItemDetailsActivity with the tapped item's category and sub-category. When the "app_purchased"
 * preference is false, it also loads an adaptive collapsible banner (if Constants.mbanner is set)
 * and prepares an interstitial through GoogleAds. Every adInterval-th tap sends navigation through
 * the interstitial, and adClosed or AdFailed then start the details screen. The Category and
 * subCategory fields carry the tapped item's values from onClick to those ad callbacks. On
 * creation it also asks for the record-audio permission and shows a toast if it is refused.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.LanguagePAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class PhrasesActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {

    Toolbar mToolBar;
    FrameLayout mAdView;
    String subCategory,Category;
    View wievs;
    ArrayList<LanguagePracticeModel> arrayList = new ArrayList<>();
    GoogleAds mGoogleAds;
    /**
     * Starts at 1 and grows by one per tap only for non-purchasing users; with the default
     * interval of 2, taps 1, 3, 5 navigate directly (1 % 2 = 1) and taps 2, 4, 6 show the
     * interstitial (2 % 2 = 0).
     */
    private long addcount=1;
    RecyclerView myrecycler;
    LinearLayout bannerContainer;
    AdView adView;
    Intent intent;
    int count =0;
    /**
     * Set only when a tap shows the interstitial, so the ad callbacks open the details screen for
     * that tap alone; they clear it so the screen opens once.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    LanguagePAdapter mLanguagePAdapter;
    long adInterval;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrases);
        googleMobileAdsConsentManager=GoogleMobileAdsConsentManager.getInstance(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        myrecycler=findViewById(R.id.myrecycler);
         // Number of taps between interstitials, read from the "madcount" preference with 2 as the
         // default.
         adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)){
            if (Constants.mbanner) {
                loadBannerAd();
            }
            // Initialize Google Ad
            mGoogleAds = new GoogleAds(this,this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }

        mToolBar = findViewById(R.id.toolbar);
        if(mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Phrases");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // onClick indexes this same list by adapter position, so the list passed to the adapter
        // and the one read on tap must stay the same.
        arrayList  =DBManager.getInstance(this).getEnglishDataList("Phrases");
        setAdapter(arrayList);
    }

    /**
     * Builds a fresh layout manager and adapter on each call and registers this activity as the
     * click listener, so row taps reach onClick.
     */
    public void setAdapter(ArrayList<LanguagePracticeModel> arrayList){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(layoutManager);
        mLanguagePAdapter=new LanguagePAdapter(PhrasesActivity.this, arrayList);
        myrecycler.setAdapter(mLanguagePAdapter);
        mLanguagePAdapter.setClickListener(this);
    }



    @Override
    public void onClick(View view, int position,String name) {

        subCategory= arrayList.get(position).getSubCategory();
        Category= arrayList.get(position).getCategory_name();
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)){
            // When the ad branch is taken, no activity starts here; navigation waits for adClosed
            // or AdFailed, which read the Category and subCategory stored just above.
            if (addcount % adInterval==0) {

                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                intent = new Intent(this, ItemDetailsActivity.class);
                intent.putExtra("Category", Category);
                intent.putExtra("subCategory", subCategory);
                startActivity(intent);
            }
            addcount+=1;
        }
        else {
            intent = new Intent(this, ItemDetailsActivity.class);
            intent.putExtra("Category", Category);
            intent.putExtra("subCategory", subCategory);
            startActivity(intent);
        }
    }


    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Runs after the interstitial is dismissed; it starts the details screen only if a tap set
        // mOpenActivity.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(this, ItemDetailsActivity.class);
            intent.putExtra("Category", Category);
            intent.putExtra("subCategory", subCategory);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // Same path as adClosed, so the tap still opens the details screen when the interstitial
        // cannot be shown.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(this, ItemDetailsActivity.class);
            intent.putExtra("Category", Category);
            intent.putExtra("subCategory", subCategory);
            startActivity(intent);
        }
    }
    /**
     * Returns an anchored adaptive banner size for the current orientation, with the width
     * converted from pixels to dp. On API 30 and above it uses the container width, falling back
     * to the window bounds while the container is not yet laid out (width 0). Below API 30 it
     * always uses the display width.
     */
    private AdSize getAdSize() {
        // Get current display bounds.
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Get current window bounds.
        Rect bounds = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        // Calculate the dimension corresponding to the device width and density.
        float density = getResources().getDisplayMetrics().density;
        float adWidthPixels = bannerContainer.getWidth();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }
        // The cast truncates; for example, 1080 px at density 2.75 gives 392.7, which becomes 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBannerAd() {
        // Create the adView.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // Network extra asking AdMob for a collapsible banner that is anchored at the bottom.
        extras.putString("collapsible", "bottom");
        // Without ad consent, the AdView is created but never added or loaded; onDestroy still
        // destroys it.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Build the ad request.
            AdRequest request =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();


            bannerContainer.addView(adView);
            // Load the ad request into the adView.
            adView.loadAd(request);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // An empty result array, as when the request is interrupted, is treated like a refusal
            // and shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(PhrasesActivity.this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView stays null when the app is purchased or banners are off, so this guard skips
        // destroy in those cases.
        if (adView != null) adView.destroy();
    }
}
