/*
 * Application subclass that keeps itself in a static field at startup, so globalContext() returns
 * the running instance; before onCreate has run it returns null. onCreate also starts the Google
 * Mobile Ads SDK with an empty completion callback and creates the AppOpenManager. It then sets up
 * OneSignal push with verbose logging, this context and the app id, and unsubscribes when
 * notifications are disabled.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;
import com.ralnefen.www.LearnEnglish.openads.AppOpenManager;

public class Global extends com.ralnefen.www.LearnEnglish.Global {

    private static Global sInstance;
    private static AppOpenManager appOpenManager;

    public static Global globalContext() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        appOpenManager = new AppOpenManager(this);


        // Verbose logging
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);

    }
}
