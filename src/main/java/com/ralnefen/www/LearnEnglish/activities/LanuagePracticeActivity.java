/*
 * Menu screen with four cards, each opening LanguagePracticeItemsActivity with its own TYPE extra.
 * For users who have not bought the app, onCreate prepares an interstitial and, when native ads
 * are enabled, loads one into a template view behind a shimmer placeholder. Each card tap builds
 * its intent in the shared intent field and either starts it at once or, on every adInterval-th
 * tap, shows the interstitial and sets mOpenActivity so that adClosed or AdFailed later starts the
 * stored intent. onDestroy releases the loaded native ad.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

public class LanuagePracticeActivity extends AppCompatActivity implements InterstitialAdListener {
    RelativeLayout card_vocabulary, card_grammar, card_tenses, card_conversation;
    Toolbar mToolBar;
    /**
     * Holds the destination of the last tapped card; adClosed and AdFailed start this same object,
     * so each listener sets it before calling showInterstitialAds.
     */
    Intent intent;
    ShimmerFrameLayout shimmer_view_container;
    GoogleAds mGoogleAds;
    LinearLayout linearNativeAds;

    TemplateView templateView;
    /**
     * Loaded from the "madcount" preference with default 2; a stored 0 would make the modulo in
     * the card listeners throw ArithmeticException.
     */
    long adInterval;
    private NativeAd mNativeAd;
    /**
     * True only between a tap that showed an interstitial and the first of adClosed or AdFailed,
     * so stray ad callbacks start nothing.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    /**
     * One counter for all four cards, so the ad cadence counts taps on any card: with the default
     * interval of 2, a vocabulary tap (count 1) opens directly and a following grammar tap (count
     * 2) shows the ad first.
     */
    private long addcount = 1;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanuage_practice);
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);
        card_vocabulary = findViewById(R.id.card_vocabulary);
        card_grammar = findViewById(R.id.card_grammar);
        card_tenses = findViewById(R.id.card_tenses);
        card_conversation = findViewById(R.id.card_conversation);
        templateView = findViewById(R.id.my_template);

        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        adInterval = SharedPref.getInstance(this)
                .getLongPref("madcount", 2);
        // When app_purchased is true no interstitial or native ad is requested and mGoogleAds
        // stays null; the card listeners use it only on their not-purchased branch.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
            if(Constants.mnative){
                // The shimmer stands in for the native ad until onNativeAdLoaded hides it and
                // shows the template; it is hidden too when the ad fails or may not be requested.
                shimmer_view_container.setVisibility(View.VISIBLE);
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    // The Mobile Ads SDK is initialized before the loader sends its request.
                    MobileAds.initialize(this);
                    AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    NativeTemplateStyle styles = new
                                            NativeTemplateStyle.Builder().build();
                                    shimmer_view_container.setVisibility(View.GONE);
                                    templateView.setVisibility(View.VISIBLE);
                                    templateView.setStyles(styles);
                                    templateView.setNativeAd(nativeAd);
                                    // Kept so onDestroy can release the ad along with the
                                    // activity.
                                    mNativeAd = nativeAd;



                                }
                            }).withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // Only the shimmer is hidden on failure; the template view's
                                    // visibility is left untouched.
                                    shimmer_view_container.setVisibility(View.GONE);
                                }
                            }).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    shimmer_view_container.setVisibility(View.GONE);
                }
            }else{
                shimmer_view_container.setVisibility(View.GONE);
                templateView.setVisibility(View.GONE);
            }

        }

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Language Practice");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        card_vocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(LanuagePracticeActivity.this).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);
                    intent.putExtra("TYPE", "vocabulary1");
                    // All four listeners share this pattern and differ only in the TYPE value,
                    // which must match one of the strings LanguagePracticeItemsActivity compares
                    // against.
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);

                    }
                    // Counted after the check, so the next tap on any card sees the increased
                    // value.
                    addcount++;
                } else {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);
                    intent.putExtra("TYPE", "vocabulary1");
                    startActivity(intent);

                }
            }
        });
        card_tenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(LanuagePracticeActivity.this).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);
                    intent.putExtra("TYPE", "Tenses");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);

                    }
                    addcount++;
                } else {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);
                    intent.putExtra("TYPE", "Tenses");
                    startActivity(intent);

                }

            }
        });
        card_grammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(LanuagePracticeActivity.this).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);
                    intent.putExtra("TYPE", "Grammar");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);

                    }
                    addcount++;
                } else {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);
                    intent.putExtra("TYPE", "Grammar");
                    startActivity(intent);

                }
            }
        });
        card_conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(LanuagePracticeActivity.this).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);

                    intent.putExtra("TYPE", "Conversations");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);

                    }
                    addcount++;
                } else {
                    intent = new Intent(LanuagePracticeActivity.this, LanguagePracticeItemsActivity.class);

                    intent.putExtra("TYPE", "Conversations");
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Starts the intent stored by the tapping card once the interstitial is dismissed; the
        // flag is cleared first so a later AdFailed does not start it a second time.
        if (mOpenActivity) {
            mOpenActivity = false;

            startActivity(intent);
        }

    }

    @Override
    public void AdFailed() {
        // If the interstitial cannot be shown, the stored intent still opens, so the tap is not
        // lost.
        if (mOpenActivity) {
            mOpenActivity = false;

            startActivity(intent);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mNativeAd is null when no native ad loaded, for instance on purchase, when native ads
        // are off or when the request failed.
        if (mNativeAd != null) mNativeAd.destroy();
    }
}
