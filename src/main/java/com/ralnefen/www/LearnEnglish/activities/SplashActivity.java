/*
 * Splash screen that prepares local data and ad settings, then hands off to MainActivity.
 * initViews starts a background task that copies three bundled databases and loads every
 * dictionary word, fetches remote ad flags into shared preferences and the static Constants
 * fields, and prepares an interstitial ad. onResume schedules sendUpdatesToUI, which retries each
 * second until the database task has finished, then either shows the interstitial or opens
 * MainActivity directly. The ad callbacks open MainActivity only after that runnable has set
 * activityClosed, and the INDEX and FROM_NOTIF extras are passed through unchanged.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.fragments.DictionaryFragment;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {


    /**
     * Starts at 2000, so the elapsed-time check passes on the first run and only mDbOptComplete
     * decides. It is also the first delay used by onResume and grows by 1000 per retry, so after
     * two retries a later resume waits 4000 ms.
     */
    private long mTimePassed = 2 * 1000;
    private RelativeLayout relStart;
    LinearLayout linearNativeAds;
    private NativeAd mNativeAd;
    private TextView tvStart;
    private ShimmerFrameLayout shimmerFrameLayout;
    private int mAdFailCount = 0;
    private int appCpunt = 0;
    private boolean mShowAd = true;
    private boolean mFromNotification = false;
    private boolean mAdInitialize = false;
    private boolean activityClosed = false;
    private boolean mDbOptComplete = false;
    LinearLayout tv_app_name_label;
    private int wordNo;
    private AVLoadingIndicatorView avAndicatior;
    ProgressBar pb2;
    TextView percent;
    int progressStatus2 = 0;

    @Override
    protected int getLayoutResource() {
        // A window feature has to be requested before any content view is set, so this call must
        // run before the returned layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.splash_progress;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Missing extras default to word 0 and not-from-notification.
        wordNo = getIntent().getIntExtra("INDEX", 0);
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Started first so the database copying overlaps the config fetch and the ad load.
        startAsyncTask();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets every launch fetch fresh values instead of reusing
        // cached ones.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .setFetchTimeoutInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        FetchConfigValue();
        mGoogleAds = new GoogleAds(this, this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        WordOfDayHelper.getInstance(this).setWordOfDay();
        QuizOfDayHelper.getInstance(this).setQuizOfDay();

    }

    // Copies the bundled databases and preloads the dictionary word list off the UI thread
    private class AsyncTaskHandler extends
            AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                DBManager dbHelper=new DBManager(SplashActivity.this);
                DBIdiomsManager dbIdiomsHelper=new DBIdiomsManager(SplashActivity.this);
                DBProverbsManager dbProverbsHelper=new DBProverbsManager(SplashActivity.this);

                try {
                    // The copies run in sequence, so an IOException from one skips the rest, yet
                    // the dictionary load below is still attempted.
                    dbHelper.createDataBase();
                    dbHelper.close();
                    dbIdiomsHelper.createDataBase();
                    dbIdiomsHelper.close();
                    dbProverbsHelper.createDataBase();
                    dbProverbsHelper.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Fills the static list that DictionaryFragment reads. If this throws, the list is
                // left as it was, but onPostExecute still marks the work complete.
                DictionaryFragment.arrayListDictionary=
                        DBManager.getInstance(SplashActivity.this).getDictionaryAllWords();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, the same thread whose looper the handler uses, so
            // sendUpdatesToUI sees this flag without extra synchronization.
            mDbOptComplete = true;
        }

    }

    private void startMainActivity() {
        Bundle b = new Bundle();
        b.putInt("INDEX", wordNo);
        b.putBoolean("FROM_NOTIF", mFromNotification);
        startActivity(MainActivity.class, b);
        // Finishing removes the splash from the back stack.
        finish();
    }

    private final Handler handler = new Handler();

    @Override
    protected void onResume() {
        // Removing before posting keeps repeated resumes from queuing two copies of the runnable.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);
        // Requests an interstitial when none is loaded yet, so one may be ready when the runnable
        // shows it.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the countdown while the screen is hidden, so navigation cannot happen in the
        // background. It restarts on the next resume.
        handler.removeCallbacks(sendUpdatesToUI);
        super.onPause();
    }

    @Override
    public void adLoaded() {
        mAdInitialize = true;
    }

    @Override
    public void adClosed() {
        // activityClosed is set only just before the interstitial is shown, so callbacks that
        // arrive earlier are ignored. Resetting it stops a second callback from opening
        // MainActivity twice.
        if (activityClosed) {
            activityClosed = false;
            startMainActivity();
        }
    }

    @Override
    public void AdFailed() {
        // Same guard as adClosed, so a failed ad still leads to MainActivity instead of leaving
        // the user on the splash.
        if (activityClosed) {
            activityClosed = false;
            startMainActivity();
        }
    }

    public void startAsyncTask() {
        new AsyncTaskHandler().execute("");
    }

    // Waits until the minimum splash time has passed and the databases are ready,
    // then shows the interstitial (unless purchased) or opens the main screen
    private Runnable sendUpdatesToUI = new Runnable() {
        @Override
        public void run() {
            // Example: if the databases are still copying at 2000 ms, mTimePassed becomes 3000 and
            // the check repeats one second later.
            if (mTimePassed >= 2000 && mDbOptComplete) {
                // An unset purchase flag counts as not purchased, so the ad path is taken.
                boolean getInAppPurchase = SharedPref.getInstance(SplashActivity.this).getBooleanPref("app_purchased", false);
                if (!getInAppPurchase) {
                    activityClosed = true;
                    // Navigation now waits for adClosed or AdFailed.
                    mGoogleAds.showInterstitialAds(true);
                } else {
                    startMainActivity();
                }
            } else {
                mTimePassed += 1000;
                handler.postDelayed(sendUpdatesToUI, 1000);
            }
        }
    };

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    long mAdValue = 0;

    private void FetchConfigValue() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }
                        // The values are read whether or not the fetch succeeded, so a failed
                        // fetch falls back to whatever config is already active or its defaults.
                        mAdValue = mFirebaseRemoteConfig.getLong("LearnEngInterstitial");
                        boolean mbanner = mFirebaseRemoteConfig.getBoolean("LearnEngBanner");
                        boolean mnative = mFirebaseRemoteConfig.getBoolean("LearnEngNative");
                        boolean mappopen = mFirebaseRemoteConfig.getBoolean("LearnEngAppOpen");
                        boolean msplash = mFirebaseRemoteConfig.getBoolean("LearnEngInterstitialSplash");
                        // A remote value of 0, which is also what a missing key returns, becomes
                        // 2, so the stored ad count is never 0.
                        if (mAdValue == 0) {
                            mAdValue = 2;
                        }
                        SharedPref.getInstance(mContext).savePref("madcount", mAdValue);
                        SharedPref.getInstance(mContext).savePref("mban",mbanner);
                        SharedPref.getInstance(mContext).savePref("mnat",mnative);
                        SharedPref.getInstance(mContext).savePref("appopen",mappopen);
                        SharedPref.getInstance(mContext).savePref("splash",msplash);
                        // The flags are saved first and then read back into Constants. A missing
                        // flag therefore ends up false.
                        Constants.mbanner = SharedPref.getInstance(mContext).getBooleanPref("mban",false);
                        Constants.mnative = SharedPref.getInstance(mContext).getBooleanPref("mnat",false);
                        Constants.mappopen = SharedPref.getInstance(mContext).getBooleanPref("appopen",false);
                        Constants.msplash = SharedPref.getInstance(mContext).getBooleanPref("splash",false);
                    }
                });
    }


}
