/*
 * Wraps AdMob banner and interstitial ads for a screen. The Context-and-Activity constructor
 * gathers consent and configures the SDK once ads may be requested. initializeInterstitialAd and
 * callInterstitialAds then load an interstitial, show it on load when asked and report to an
 * InterstitialAdListener. The Context-and-AdView constructor instead drives a banner: startAdsCall
 * loads it, and when offline or after a failed load a Handler retries every 15 seconds until
 * stopAdsCall sets isBreakAd. mInterstitialAd holds the loaded ad and is cleared when it is
 * dismissed or fails, so the next request loads a fresh one.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class GoogleAds {

    String adsId;
    private AdView adview;
    private Context context;
    private List<String> testDeviceIds = new ArrayList<>();
    private static final String LOG_TAG = "Ads";
    /**
     * Delay in milliseconds between banner retries posted to adsHandler: 15000 is 15 seconds.
     */
    private int googleAdRefreshTime = 15000;
    public InterstitialAd mInterstitialAd = null;
    /**
     * Last known connectivity; it becomes true from a live check in the AdView constructor or
     * updateUIAds, and false after a failed banner load.
     */
    private boolean isNetworkConnected = false; //boolean to check for internet connection
    private boolean showInterstitialAd = false; //whether to show the interstitial as soon as it loads
    /**
     * Set by stopAdsCall and cleared by startAdsCall; while it is true no retry is posted, and a
     * pending one returns without loading.
     */
    private boolean isBreakAd = false;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    private InterstitialAdListener listener = null;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so retries run
     * there, and that thread must have a Looper.
     */
    private final Handler adsHandler = new Handler();
    /**
     * Retry step: drops any other pending copy of itself, then updateUIAds either loads the banner
     * or posts this runnable again.
     */
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            Log.v(LOG_TAG, "Recall");
            if (isBreakAd)
                return;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            updateUIAds();
        }
    };

    public GoogleAds(Context context, Activity activity) {
        this.context = context;
        this.googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(activity);

        // The callback runs after the consent flow ends; a consent error is only logged, and the
        // SDK is still configured if consent from an earlier session allows ads.
        googleMobileAdsConsentManager.gatherConsent(
                activity,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                                "TAG",
                                String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        ActivityCompat.invalidateOptionsMenu(activity);
                    }
                });

        // Attempt to load ads using consent obtained in a previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Runs at once from stored consent without waiting for the callback, so
            // initializeMobileAdsSdk may run twice.
            initializeMobileAdsSdk();
        }
    }

    /**
     * Banner-only constructor; the listener is attached before the first load, so a failure
     * already schedules a retry. The interstitial methods read the consent manager, which only the
     * other constructor sets.
     */
    public GoogleAds(Context context, AdView mAdView) {
        this.context = context;
        this.adview = mAdView;
        setAdsListener();
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        isNetworkConnected = Constants.isNetworkConnected(context);
    }




    /**
     * Stores adId for later reloads and, only when consent allows, starts a load unless an ad is
     * already held. On load the ad is kept, the listener gets adLoaded, and the ad is shown at
     * once when callInterstitialAds asked for that.
     */
    public void initializeInterstitialAd(String adId) {
        this.adsId = adId;

        // Check if consent is obtained before loading ads
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Initialize the SDK
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            if (mInterstitialAd == null) {
                InterstitialAd.load(context, adId, adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.v("interstitial Ad", "Loaded");
                        if (listener != null) listener.adLoaded();
                        if (showInterstitialAd) {
                            showInterstitialAds(false);
                        }
                        Log.i("TAG", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (listener != null)
                                    listener.adClosed();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                Log.d(LOG_TAG, "The ad failed to show.");
                                mInterstitialAd = null;
                                if (listener != null)
                                    listener.AdFailed();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                                Log.d("interstitial Ad", "Closed");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves nothing to show; AdFailed lets the caller carry on
                        // without the ad.
                        mInterstitialAd = null;
                        String error = String.format("domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        Log.d(LOG_TAG, "onAdFailedToLoad: " + error);
                        if (listener != null)
                            listener.AdFailed();
                    }
                });
            }
        }
    }

    /**
     * Records whether to show on load, then reloads using the last ad unit id. An ad already
     * loaded is not reloaded, so when asked to show it is shown at once.
     */
    public void callInterstitialAds(boolean showInterstitial) {
        showInterstitialAd = showInterstitial;
        if (showInterstitial && mInterstitialAd != null)
            showInterstitialAds(false);
        else
            initializeInterstitialAd(adsId);
    }


    /**
     * context must be an Activity, because of the cast for show. With no ad loaded, the listener
     * gets AdFailed when listenerFlag is true and adClosed when it is false, so a caller waiting
     * on the ad can move on either way.
     */
    public void showInterstitialAds(boolean listenerFlag) {

        if (mInterstitialAd != null) {
            mInterstitialAd.show((Activity) context);
        } else {
            if (listener != null) {
                if(listenerFlag) {
                    listener.AdFailed();
                }else {
                    listener.adClosed();
                }
            }
        }
    }

    /**
     * to start the Google Ads request
     */
    public void startAdsCall() {
        if (adview != null) {
            Log.e(LOG_TAG, "Starts");
            isBreakAd = false;
            // Counts as offline only when both the cached flag and a live check say so; then any
            // pending retry is replaced by one 15 seconds later, otherwise the banner is resumed
            // and reloaded.
            if (!isNetworkConnected && !Constants.isNetworkConnected(context)) {
                isNetworkConnected = false;
                //remove previous callbacks
                adsHandler.removeCallbacks(sendUpdatesToUI);
                if (!isBreakAd)
                    adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);

            } else {
                adview.resume();
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.loadAd(adRequest);
            }

        }
    }

    /**
     * to load ads on UI
     */
    private final void updateUIAds() {
        // Online, this resumes and reloads the banner; offline, it posts the runnable again unless
        // stopAdsCall has set isBreakAd.
        if (Constants.isNetworkConnected(context)) {
            isNetworkConnected = true;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            adview.resume();
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else {
            isNetworkConnected = false;
            adsHandler.removeCallbacks(sendUpdatesToUI);
            if (!isBreakAd)
                adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
        }
    }

    /**
     * stops the request of the google ads
     */
    public void stopAdsCall() {
        if (adview != null) {
            Log.e(LOG_TAG, "Pause");
            // Setting isBreakAd keeps a retry already running from posting another, and
            // removeCallbacks drops the one still waiting.
            isBreakAd = true;
            adview.pause();
            adsHandler.removeCallbacks(sendUpdatesToUI);

        }

    }

    /**
     * to check if Interstitial is loaded or not
     */
    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null;
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(LOG_TAG, "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed banner load is handled like lost connectivity and retried after
                // googleAdRefreshTime unless ads are stopped.
                Log.d(LOG_TAG, "onAdFailedToLoad: " + getErrorReason(loadAdError.getCode()));
                isNetworkConnected = false;
                adsHandler.removeCallbacks(sendUpdatesToUI);
                if (!isBreakAd)
                    adsHandler.postDelayed(sendUpdatesToUI, googleAdRefreshTime);
            }

            @Override
            public void onAdOpened() {
                Log.d(LOG_TAG, "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }



    private void initializeMobileAdsSdk() {
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();


        // Applies testDeviceIds to every later ad request through the global request
        // configuration.
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Maps four AdRequest error codes to short log text; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
