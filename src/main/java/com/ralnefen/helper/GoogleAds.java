package com.ralnefen.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;

/**
 * The V1 screens' ads: a banner in the given AdView and one interstitial at a time, whose load,
 * failure and close are reported to the InterstitialAdListener.
 */
public class GoogleAds {
    /**
     * The screens load again on every failure; such a reload waits this long after the failure.
     */
    private static final long RETRY_DELAY = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener listener;
    private boolean showOnLoad = false;
    private long retryAt = 0;

    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            requestInterstitial();
        }
    };

    public GoogleAds(Context context) {
        this.context = context;
    }

    /**
     * Also starts loading the banner.
     */
    public GoogleAds(Context context, AdView adView) {
        this(context);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets the interstitial's ad unit and starts loading it.
     */
    public void initInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
        loadInterstitial(false);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null;
    }

    /**
     * Loads an interstitial; with showOnLoad it is shown as soon as it arrives.
     */
    public void loadInterstitial(boolean showOnLoad) {
        this.showOnLoad = showOnLoad;
        handler.removeCallbacks(retry);
        long wait = retryAt - SystemClock.uptimeMillis();
        if (wait > 0) {
            handler.postDelayed(retry, wait);
        } else {
            requestInterstitial();
        }
    }

    private void requestInterstitial() {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (listener != null) listener.adClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        interstitialAd = null;
                        if (listener != null) listener.AdFailed();
                    }
                });
                if (listener != null) listener.adLoaded();
                if (showOnLoad) showInterstitial(false);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
                retryAt = SystemClock.uptimeMillis() + RETRY_DELAY;
                if (listener != null) listener.AdFailed();
            }
        });
    }

    /**
     * Shows the loaded interstitial. With none loaded the screen goes on at once: AdFailed when
     * failedIfNone is true, adClosed otherwise.
     */
    public void showInterstitial(boolean failedIfNone) {
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
        } else if (listener != null) {
            if (failedIfNone) {
                listener.AdFailed();
            } else {
                listener.adClosed();
            }
        }
    }
}
