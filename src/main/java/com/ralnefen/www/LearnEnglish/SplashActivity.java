/*
 * Start screen that prepares the app and then opens MainActivity, passing on whether it was
 * launched from a notification. initViews sets up the interstitial, copies the dictionary database
 * in the background and sets the word and quiz of the day; a LINK extra opens the store page and
 * turns off showing the ad. onResume schedules navigateRunnable after delayMillis, and onPause
 * cancels it. When an ad is shown, navigation waits for adClosed.
 */
package com.ralnefen.www.LearnEnglish;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;

import java.io.IOException;

public class SplashActivity extends BaseActivity implements InterstitialAdListener{

    private final Handler handler = new Handler();
    /**
     * Starts at 2000 and grows by 1000 on each retry; onResume also uses it when it reposts the
     * runnable, e.g. after two retries a resume waits 4000 ms.
     */
    private long delayMillis = 2000;
    /**
     * Raised in AdFailed; once it reaches 3, the runnable stops waiting and navigates.
     */
    private int adFailCount = 0;
    /**
     * False once a LINK extra has been handled; a loaded ad is then not shown, and the runnable
     * navigates directly.
     */
    private boolean autoNavigate = true;
    private boolean fromNotification = false;
    private boolean adLoaded = false;
    /**
     * Set in onPause; failures reported while paused are not counted and trigger no reload.
     */
    private boolean paused = false;

    /**
     * Polls every second. Once an ad has loaded it shows the interstitial, and navigation then
     * happens in adClosed. Otherwise it keeps waiting while online, with fewer than 3 failures
     * and a delay below 10000 ms. From 2000 that allows at most 8 retries, about 10 s in all,
     * before opening MainActivity.
     */
    private Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            if(adLoaded && delayMillis >= 2000){
                if(autoNavigate){
                    ads.showInterstitial(true);
                    return;
                }
            }else{
                if (Constants.isNetworkConnected(appContext) && adFailCount < 3 && delayMillis < 10000) {
                    delayMillis = delayMillis + 1000;
                    handler.postDelayed(this, 1000);
                    return;
                }
            }
            openMainActivity();
        }
    };



    private void openMainActivity() {
        Bundle bundle = new Bundle();
        // FROM_NOTIF is passed on to MainActivity, and finish() removes the splash, so Back does
        // not return to it.
        bundle.putBoolean("FROM_NOTIF", fromNotification);
        openActivity(MainActivity.class, bundle);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        ads = new GoogleAds(appContext);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Splash Screen");
        ((Global)getApplication()).analytics.logEvent("view_item", bundle);

        Constants.initStrings(this);

        // As the launcher does: the dictionary database is copied off the UI thread, and the word
        // and quiz of the day are set.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    DBManager dbHelper = new DBManager(appContext);
                    dbHelper.createDataBase();
                    dbHelper.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
        // These run on the UI thread right after the copy task starts; execute() returns without
        // waiting for the copy to finish.
        WordOfDayHelper.getInstance(this).setWordOfDay();
        QuizOfDayHelper.getInstance(this).setQuizOfDay();

        String applicationLink = getIntent().getStringExtra("LINK");

        if(!TextUtils.isEmpty(applicationLink)){
            autoNavigate = false;
            Constants.openPlayStore(this, applicationLink);
        }

    }



    @Override
    public void onBackPressed() {
    }

    @Override
    public void adLoaded() {
        adLoaded = true;
    }

    @Override
    public void adClosed() {

        openMainActivity();
    }

    @Override
    public void AdFailed() {
        if(!paused){
            adFailCount += 1;
            // Each counted failure also requests a new interstitial.
            ads.loadInterstitial(true);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        handler.removeCallbacks(navigateRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {

        paused = false;
        // Removing first keeps only one runnable pending when onResume runs again.
        handler.removeCallbacks(navigateRunnable);
        handler.postDelayed(navigateRunnable, delayMillis);
        if(!ads.isInterstitialLoaded()){
            ads.loadInterstitial(false);
        }
        super.onResume();
    }

}
