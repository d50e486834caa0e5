/*
 * Watches every activity through lifecycle callbacks to tell when the app returns to the
 * foreground, and then shows a cached app-open ad over the current activity. A started-activity
 * counter detects that return, while currentActivity follows each start and resume and is cleared
 * on destroy. Loading and showing share the appOpenAd, isLoadingAd and isShowingAd flags. A show
 * uses up the cached ad, and dismissal or a failed show starts the next load, so at most one ad is
 * cached or loading at a time. The constructor registers the callbacks, so creating one instance
 * is all the wiring needed.
 */
package com.ralnefen.www.LearnEnglish.openads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

/**
 * Shows an app-open ad when the app comes to the foreground, if one has loaded. Ads are loaded only
 * when Remote Config turns them on (Constants.mappopen), the app is not purchased and consent
 * allows it.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application myApplication;
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    private Activity currentActivity;
    private int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.myApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private boolean canLoadAds() {
        return Constants.mappopen
                && !SharedPref.getInstance(myApplication).getBooleanPref("app_purchased", false)
                && GoogleMobileAdsConsentManager.getInstance(myApplication).canRequestAds();
    }

    /**
     * Returns early while a load is in flight or an ad is already cached, so repeated foreground
     * events do not stack requests. canLoadAds is checked again on every call, so a purchase or
     * withdrawn consent stops later loads.
     */
    private void fetchAd() {
        if (isLoadingAd || appOpenAd != null || !canLoadAds()) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(myApplication, myApplication.getString(R.string.admob_appopen_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Only the loading flag is cleared and appOpenAd stays null, so the next
                        // foreground start tries again.
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Shows the loaded ad over the current activity; without one, starts loading the next.
     */
    private void showAdIfAvailable() {
        if (isShowingAd || currentActivity == null) {
            return;
        }
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        // Both outcomes drop the used ad, because an app-open ad is shown once, and then load one
        // for the next foreground.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        // Set before show so that a foreground event during the ad returns early instead of
        // showing again.
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        // The first started activity means the app has come to the foreground.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Paired with the increment in onActivityStarted. Zero means every activity is stopped, so
        // the next start counts as a return to the foreground.
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference only if the destroyed activity is still the current one, so a newer
        // activity's start or resume is not undone.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
