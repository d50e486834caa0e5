/*
 * Runs the home screen: a navigation drawer plus feature tiles that open other screens after an
 * interstitial ad. A tile tap stores a section number in pendingSection, sets pendingNavigation
 * and asks GoogleAds to show an ad; adClosed or AdFailed then calls openSection, which maps the
 * number to an activity. initData loads a language list from a JSON file. initViews wires the
 * drawer, ads and analytics and reschedules the daily reminder alarms from the "is_daily"
 * preference. The drawer offers share, rate, more apps, about, settings and privacy. Back closes
 * the drawer, shows a rating dialog, or exits once rating was accepted.
 */
package com.ralnefen.www.LearnEnglish;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.helper.AppExceptionHandling;
import com.ralnefen.helper.DBManager;
import com.ralnefen.www.LearnEnglish.translateApi.FileIOUtils;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.listener.CustomInputDialogClickListener;
import com.ralnefen.listener.DialogClickListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.listener.OptionDialogClickListener;
import com.ralnefen.model.LanguageModel;
import com.ralnefen.model.LanguageParseModel;
import com.ralnefen.www.LearnEnglish.activities.DictionaryActivity;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomInputDialogClickListener,
        DialogClickListener, InterstitialAdListener {

    TextToSpeech tts;
    /**
     * Restored from the "position" preference in initViews, with 0 when nothing is stored.
     */
    int position;
    MediaPlayer player;

    private final int requestCode = 100;
    boolean noteSaved = false;
    String noteContent = "";
    String savedTitle = "";

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.llLessons)
    LinearLayout llLessons;
    @BindView(R.id.llWordOfTheDay)
    LinearLayout llWordOfTheDay;

    /**
     * Replaced in initData by the list parsed from the languages JSON.
     */
    private ArrayList<LanguageModel> languages = new ArrayList<>();
    /**
     * Holds the reminder choice as currently shown in the settings dialog. It can differ from the
     * stored "is_daily" value until OK saves it or Cancel reloads it.
     */
    private boolean dailyEnabled;

    CustomInputDialogClass inputDialog;
    /**
     * These two fields carry a tile tap across the interstitial. The section opens later from
     * adClosed or AdFailed.
     */
    int pendingSection = 0;
    private boolean pendingNavigation = false;

    /**
     * True between onPause and onResume. AdFailed skips its reload while paused, and onResume
     * reloads the ad if none is loaded.
     */
    private boolean paused = false;

    private long lastBackTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_v1;
    }

    /**
     * For example, 2 opens WordOfTheDay and 6 opens TranslatorActivity. Section 4 returns without
     * opening anything. Any other number, including the initial 0, leaves targetClass null and
     * returns at the check below.
     */
    public void openSection(int section) {
        Class<?> targetClass = null;

        switch (section) {
            case 1:
                targetClass = MainButtonActivity.class;
                break;
            case 2:
                targetClass = WordOfTheDay.class;
                break;
            case 3:
                targetClass = EnglishPracticeMain.class;
                break;
            case 4:
                return;
            case 5:
                targetClass = QuizOfTheDay.class;
                break;
            case 6:
                targetClass = TranslatorActivity.class;
                break;
        }
        if (targetClass == null) return;
        openActivity(targetClass);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        inputDialog = new CustomInputDialogClass(appContext, this, true);
        // The raw JSON text is read from a file and parsed by Constants.fromJSON into a
        // LanguageParseModel, whose list becomes languages.
        String response = FileIOUtils.readLanguagesJson(appContext);
        LanguageParseModel parseModel = Constants.fromJSON(response, LanguageParseModel.class);
        languages = parseModel.getLanguages();
    }

    @Override
    public void adClosed() {
        if (pendingNavigation) {
            // The flag is cleared before opening, so a later ad callback cannot open the same
            // section a second time.
            pendingNavigation = false;
            openSection(pendingSection);
        }
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        // The reload is skipped while the screen is in the background; onResume performs it later.
        if (!paused) {
            ads.loadInterstitial(false);
        }
        // When the ad fails, the stored section still opens, so the tap leads to its screen even
        // though no ad was shown.
        if (pendingNavigation) {
            openSection(pendingSection);
            pendingNavigation = false;
        }
    }

    @Override
    public void adLoaded() {

    }


    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onPositiveClick() {
        // Storing is_rateus_shown as true makes later back presses exit directly instead of
        // showing the rating dialog again.
        SharedPref.getInstance(appContext).savePref("is_rateus_shown", true);
        openRateApp();
    }

    @Override
    public void onNegativeClick() {
        // The dialog's negative button closes the home screen.
        finish();
    }

    @Override
    public void onInputCancel(String s) {

    }

    @Override
    public void onInputSave(String title) {
        // An empty title is rejected with a toast. The title is used through equals, so it must
        // not be null.
        if (title.equals("")) {
            Toast.makeText(appContext, "Title cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // addNote reports success as a boolean, and the confirmation toast appears only when it is
        // true.
        noteSaved = DBManager.getInstance(appContext).addNote(title);
        if (!noteSaved) {
            return;
        }
        Toast.makeText(appContext, "Note Saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }

        // The toggle is registered as a drawer listener and syncState draws its icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        mNavigationView.setNavigationItemSelectedListener(this);

        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Main Screen");
        ((Global) getApplication()).analytics.logEvent("view_item", bundle);

        dailyEnabled = SharedPref.getInstance(appContext).getBooleanPref("is_daily", true);
        // Alarms are always cancelled first, so with is_daily false they stay off. With it true,
        // both the morning and the evening alarm are scheduled again.
        Constants.cancelAlarms(appContext);
        if (dailyEnabled) {
            Constants.scheduleMorningAlarm(appContext);
            Constants.scheduleEveningAlarm(appContext);
        }
        position = SharedPref.getInstance(appContext).getIntPref("position", 0);

        llLessons.setOnClickListener(this);
        llWordOfTheDay.setOnClickListener(this);
    }

    /**
     * The dialog edits dailyEnabled through onOptionSelected: option 0 means on, anything else
     * means off. OK saves and reschedules only when the choice differs from the stored value, and
     * Cancel restores the stored value. Example: stored true, option 1 picked, then OK: true
     * differs from false, so false is saved, the alarms are cancelled and "Off" is logged.
     */
    public void showSettings() {
        AppExceptionHandling exceptionHandling = new AppExceptionHandling(MainActivity.this,
                new OptionDialogClickListener() {
                    @Override
                    public void onOkClick() {
                        boolean isDaily = SharedPref.getInstance(appContext).getBooleanPref("is_daily", true);
                        if (isDaily != dailyEnabled) {
                            SharedPref.getInstance(appContext).savePref("is_daily", dailyEnabled);
                            String contentType = "Off";
                            if (dailyEnabled) {
                                contentType = "On";
                                Constants.cancelAlarms(MainActivity.this);
                                Constants.scheduleMorningAlarm(appContext);
                                Constants.scheduleEveningAlarm(appContext);
                            } else {
                                contentType = "Off";
                                Constants.cancelAlarms(MainActivity.this);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("content_type", contentType);
                            ((Global) getApplication()).analytics.logEvent("select_content", bundle);
                        }
                    }

                    @Override
                    public void onOptionSelected(int selectedOption) {
                        if (selectedOption == 0) {
                            dailyEnabled = true;
                        } else {
                            dailyEnabled = false;
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        dailyEnabled = SharedPref.getInstance(appContext).getBooleanPref("is_daily", true);
                    }
                });
        exceptionHandling.showOnOffDialog(dailyEnabled);
    }

    public void shareApp() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
        i.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));
    }

    private void openRateApp() {
        try {
            // marketLink1 is tried first. If no app can handle it, the ActivityNotFoundException
            // leads to a second attempt with marketLink2.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constants.marketLink1)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constants.marketLink2)));
        }
    }

    @Override
    public void onBackPressed() {
        // The checks run in order: an open drawer only closes; otherwise the screen exits if
        // rating was already accepted, or else shows the rating dialog with this activity as its
        // listener.
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else {
            boolean isRateusShown = SharedPref.getInstance(appContext).getBooleanPref("is_rateus_shown", false);
            if (isRateusShown) {
                super.onBackPressed();
            } else {
                String title = "Rating & Feedback";
                String message = "We would like to know your experience, please give us your feedback.";
                AppExceptionHandling exceptionHandling = new AppExceptionHandling(appContext, this);
                exceptionHandling.showMessage(title, message);
            }
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            openRateApp();
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            showSettings();
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyLink)));
        }

        // The drawer closes and true is returned for every item, including ids not listed above.
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled, and its outcome is only logged; other codes are ignored.
        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("permission", "Permission has been granted by user");
                } else {
                    Log.i("permission", "Permission has been denied by user");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // A reload on resume makes up for a failed load that AdFailed skipped while the screen was
        // paused.
        if (!ads.isInterstitialLoaded()) {
            ads.loadInterstitial(false);
        }
        if (!Constants.isNetworkConnected(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }


    @Override
    public void onClick(View v) {
        // initViews registers this listener only on llLessons and llWordOfTheDay. llDictionary
        // opens at once without an ad. Each other tile stores its section, for example
        // llTranslator stores 6, so TranslatorActivity opens after the ad closes or fails.
        switch (v.getId()) {
            case R.id.llDictionary:
                openActivity(DictionaryActivity.class);
                break;

            case R.id.llLessons:
                pendingSection = 1;
                pendingNavigation = true;
                // The section opens only when GoogleAds later calls adClosed or AdFailed; until
                // then, pendingNavigation stays set.
                ads.showInterstitial(false);
                break;

            case R.id.llWordOfTheDay:
                pendingSection = 2;
                pendingNavigation = true;
                ads.showInterstitial(false);
                break;

            case R.id.llTranslator:
                pendingSection = 6;
                pendingNavigation = true;
                ads.showInterstitial(false);
                break;

            case R.id.llEngPractice:
                pendingSection = 3;
                pendingNavigation = true;
                ads.showInterstitial(false);
                break;

            case R.id.llQuizOfTheeDay:
                pendingSection = 5;
                pendingNavigation = true;
                ads.showInterstitial(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Release errors are printed rather than thrown, so super.onDestroy is still reached.
        try {
            if (tts != null) {
                tts.shutdown();
            }
            if (player != null) {
                player.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
