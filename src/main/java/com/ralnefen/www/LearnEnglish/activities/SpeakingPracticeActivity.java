/*
 * Shows a list of thirty speaking lessons and opens ConversationScriptActivity with the chosen
 * 1-based lesson number. Users without the app_purchased flag see a banner and periodic
 * interstitial ads. onCreate loads the ads, asks for microphone access and fills the RecyclerView.
 * Each lesson tap goes through onClick, which either starts the lesson at once or shows an
 * interstitial and defers the start. The deferred start happens in adClosed or AdFailed, which
 * share the position and mOpenActivity fields with onClick.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.ralnefen.www.LearnEnglish.adapter.LessonDataAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class SpeakingPracticeActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {

    Toolbar mToolBar;
    public ArrayList<String> mDataList = new ArrayList<>();
    RecyclerView myrecycler;
    View wievs;
    LessonDataAdapter lessonDataAdapter;
    /**
     * Lesson index from the last tap, kept so the ad callbacks can open the same lesson after the
     * interstitial.
     */
    int position;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    FrameLayout mAdView;
    AdView adView;
    LinearLayout bannerContainer;
    GoogleAds mGoogleAds;

    /**
     * Number of lesson taps per interstitial, read from the madcount preference with a default of
     * 2.
     */
    long adInterval;
    /**
     * Tap counter for unpurchased users. It starts at 1, so with an interval of 2 the first tap
     * opens the lesson directly and the second shows an ad.
     */
    private long addcount = 1;
    int count = 0;
    /**
     * Set only when an interstitial replaces a direct start, so adClosed and AdFailed open a
     * lesson only after ad shows that onClick triggered.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_practice);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        bannerContainer = findViewById(R.id.bannerContainer);

        adInterval = SharedPref.getInstance(this).getLongPref("madcount",2);
        // Ads are set up only for users without the purchase flag. mGoogleAds stays null
        // otherwise, and onClick checks the same flag before using it.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            if (Constants.mbanner) {
                loadBannerAd();
            }
            mGoogleAds = new
                    GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 is the value checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},5);
        }
        mToolBar = findViewById(R.id.toolbar);

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Speaking Practice");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        myrecycler=findViewById(R.id.myrecycler);
        // Labels are 1-based, so list position 0 shows Lesson Day 1.
        for(int i=1;i<=30;i++){
            mDataList.add("Lesson Day "+i);
        }

        setAdapter(mDataList);
    }
    public void setAdapter(ArrayList<String> mDataList)
    {
        LinearLayoutManager mlayoutManager=new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(mlayoutManager);
        lessonDataAdapter =new LessonDataAdapter(SpeakingPracticeActivity.this,mDataList);
        myrecycler.setAdapter(lessonDataAdapter);
        lessonDataAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String simpleTitle) {
        this.position = position;
        count++;
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            // With the default interval of 2, addcount values 1, 2, 3, 4 give remainders 1, 0, 1,
            // 0, so every second tap shows an interstitial instead of opening the lesson.
            if (addcount % adInterval == 0) {
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            }else{
                Intent intent = new Intent(SpeakingPracticeActivity.this, ConversationScriptActivity.class);
                // Adapter positions are 0-based, and adding 1 passes the lesson day number. For
                // example, tapping Lesson Day 3 (position 2) sends 3.
                intent.putExtra("position", position + 1);
                startActivity(intent);
            }
            addcount++;
        }else{
            Intent intent = new Intent(SpeakingPracticeActivity.this, ConversationScriptActivity.class);
            intent.putExtra("position", position + 1);
            startActivity(intent);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            // Cleared before starting, so a later close event does not open the lesson a second
            // time.
            mOpenActivity = false;

            Intent intent = new Intent(SpeakingPracticeActivity.this, ConversationScriptActivity.class);
            intent.putExtra("position", position + 1);

            startActivity(intent);

        }

    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            // A failed ad still opens the lesson, so the tap is not lost when no interstitial can
            // be shown.
            mOpenActivity = false;

            Intent intent = new Intent(SpeakingPracticeActivity.this, ConversationScriptActivity.class);
            intent.putExtra("position", position + 1);

            startActivity(intent);

        }

    }
    private AdSize getAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // Container width in pixels. It is 0 before the container has been laid out, as when
        // loadBannerAd runs from onCreate.
        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            // Below Android R the full display width is used, whether or not the container has a
            // width.
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to density-independent units for the adaptive size. For example, 1080 px
        // at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // Sent to the AdMob adapter as network extras, marking the request as a collapsible banner
        // anchored at the bottom.
        extras.putString("collapsible", "bottom");
        // Without consent to request ads, the view is neither added to the container nor loaded.
        if (googleMobileAdsConsentManager.canRequestAds()){
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // Add the new ad view to your view hierarchy.
            bannerContainer.addView(adView);

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 5){
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                Toast.makeText(SpeakingPracticeActivity.this,"Please Allow Audio permission to play audio ",Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is created only in loadBannerAd, so it is null when no banner was set up.
        if (adView != null) adView.destroy();
    }
}
