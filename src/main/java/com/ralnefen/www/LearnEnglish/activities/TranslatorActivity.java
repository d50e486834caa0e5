/*
 * Runs the translator screen. onCreate reads the ad pacing interval and purchase flag from
 * SharedPref, asks for microphone access, optionally loads a banner, sets up the toolbar, shows a
 * TranslatorFragment and wires the bottom navigation and the view switch. Each tab selection
 * either swaps the fragment at once or leaves the swap to adClosed or AdFailed, through
 * mCheckedFragment and mOpenActivity. The inner MyKeyboard turns key presses from the shared
 * KeyboardView into edits of TranslatorFragment.et_input and swaps keyboard layouts, and
 * onBackPressed hides that view before leaving. getAdSize sizes the banner that loadBannerAd
 * builds and onDestroy releases.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.fragments.TranslatorFragment;
import com.ralnefen.www.LearnEnglish.fragments.TranslatorFravoriteFragment;
import com.ralnefen.www.LearnEnglish.fragments.TranslatorHistoryFragment;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.Objects;

/**
 * Hosts the translator, favorites and history fragments in my_frame and swaps them from the bottom
 * navigation. For users who have not purchased, every adInterval-th tab selection first shows an
 * interstitial, and the tab's fragment is swapped in only when that ad closes or fails.
 */
public class TranslatorActivity extends AppCompatActivity implements InterstitialAdListener {

    /**
     * The switch listener calls changeView on this field, so every path that shows the translator
     * tab stores its new instance here.
     */
    public TranslatorFragment translatorFragment;
    FragmentTransaction transaction;  //to make fragment layout
    FrameLayout my_frame;
    BottomNavigationView bottom_navigation;
    int mMenuId;
    Toolbar mToolBar;
    /**
     * Visible only with the translator tab; each tab selection resets it to unchecked before the
     * new fragment is shown.
     */
    public SwitchButton switchButton;
    public boolean isUrdu = false;
    LinearLayout bannerContainer;
    FrameLayout mAdView;
    /**
     * These are static fields, and each onCreate replaces both, so they refer to the keyboard and
     * view of the most recently created activity.
     */
    public static MyKeyboard myKeyboard;
    public static KeyboardView keyboardView;
    /**
     * Holds the layout most recently installed by MyKeyboard; each layout switch builds a new
     * Keyboard from XML.
     */
    Keyboard keyboard;
    View wievs;
    /**
     * loadBannerAd asks it whether a banner request may be made at all.
     */
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    AdView adView;
    /**
     * Names the tab whose fragment waits for the interstitial to finish: "Translator", "Favorite"
     * or "History". adClosed and AdFailed branch on it, and the empty start value matches none of
     * them.
     */
    private String mCheckedFragment = "";
    /**
     * Set only when a tab selection shows an interstitial. adClosed and AdFailed act only while it
     * is set and clear it first, so a later callback does not swap fragments again.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    /**
     * Counts tab selections for ad pacing. It starts at 1, so with adInterval 2 the first selection
     * shows no ad, the second does, the third does not, and so on.
     */
    private long addcount = 1;
    /**
     * Read from the "madcount" preference with default 2. It must not be 0, because the long
     * remainder in the tab listener would then throw ArithmeticException.
     */
    long adInterval;
    /**
     * Created only for unpurchased users, and the tab listener calls it only under the same
     * preference check.
     */
    GoogleAds mGoogleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        adInterval = SharedPref.getInstance(TranslatorActivity.this).getLongPref("madcount", 2);

        //initialize all variables
        bottom_navigation = findViewById(R.id.bottom_navigation);
        my_frame = findViewById(R.id.my_frame);
        switchButton = findViewById(R.id.switchButton);
        bannerContainer = findViewById(R.id.bannerContainer);
        myKeyboard = new MyKeyboard(this);
        keyboardView = findViewById(R.id.keyboardview);


        // The interstitial is prepared only for unpurchased users, and its callbacks come back to
        // this activity through InterstitialAdListener.
        if (!SharedPref.getInstance(TranslatorActivity.this).getBooleanPref("app_purchased", false)) {
            // Initialize GoogleAds
            mGoogleAds = new GoogleAds(TranslatorActivity.this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        // The dialog appears only while RECORD_AUDIO is not granted, and request code 5 is what
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }

        if (!SharedPref.getInstance(TranslatorActivity.this).getBooleanPref("app_purchased", false)) {
            // A banner needs both no purchase and the Constants.mbanner flag.
            if (Constants.mbanner) {
                this.loadBannerAd();
            }
        }

        //set custom toolbar
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            // Clears the action bar title. The back arrow is routed to onBackPressed, so it first
            // hides a visible keyboard view.
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        //call set default fragment method
        setDefaultFragment();
        //call bottom navigation method
        buttomNavigation();
        //listener for switching the translator view
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                translatorFragment.changeView(isChecked);
            }
        });


    }

    /**
     * Replaces whatever is in my_frame with a new TranslatorFragment and keeps it in
     * translatorFragment for the switch listener.
     */
    private void setDefaultFragment() {
        translatorFragment = new TranslatorFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.my_frame, translatorFragment);
        transaction.commit();

    }

    //method provides listener on each button of bottom navigation
    public void buttomNavigation() {
        // On each selection it checks the chosen menu item and resets the switch. It then swaps
        // the fragment at once, or, for an unpurchased user whose addcount is a multiple of
        // adInterval, shows an interstitial and leaves the swap to adClosed or AdFailed.
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                mMenuId = item.getItemId();
                // Checks only the selected item. Unchecking switchButton here calls
                // changeView(false) on the current translatorFragment if the switch was checked,
                // since the listener fires only on a real change.
                for (int i = 0; i < bottom_navigation.getMenu().size(); i++) {
                    MenuItem menuItem = bottom_navigation.getMenu().getItem(i);
                    menuItem.setChecked(menuItem.getItemId() == item.getItemId());
                    if (menuItem.getItemId() == item.getItemId()) {
                        switchButton.setChecked(false);
                    }
                }

                switch (item.getItemId()) {
                    case R.id.action_Dictionary:
                        mCheckedFragment = "Translator";
                        if (!SharedPref.getInstance(TranslatorActivity.this).getBooleanPref("app_purchased", false)) {
                            // With adInterval 3, selections where addcount is 1 or 2 swap at once,
                            // 3 shows the ad, 4 and 5 swap, and 6 shows the ad. addcount grows
                            // whether or not an ad was shown.
                            if (addcount % adInterval == 0) {
                                mOpenActivity = true;
                                // No fragment is replaced here; mCheckedFragment and mOpenActivity
                                // tell the ad callback which one to show.
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                switchButton.setVisibility(View.VISIBLE);
                                translatorFragment = new TranslatorFragment();
                                transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, translatorFragment);
                                transaction.commit();
                            }
                            addcount++;
                        } else {
                            switchButton.setVisibility(View.VISIBLE);
                            translatorFragment = new TranslatorFragment();
                            transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, translatorFragment);
                            transaction.commit();
                        }
                        break;
                    case R.id.action_favorite:
                        mCheckedFragment = "Favorite";
                        if (!SharedPref.getInstance(TranslatorActivity.this).getBooleanPref("app_purchased", false)) {
                            if (addcount % adInterval == 0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                // Favorite and history hide the switch, whose listener drives
                                // translatorFragment.
                                switchButton.setVisibility(View.GONE);
                                TranslatorFravoriteFragment traslatorFavFragment = new TranslatorFravoriteFragment();
                                transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, traslatorFavFragment);
                                transaction.commit();
                            }
                            addcount++;
                        } else {
                            switchButton.setVisibility(View.GONE);
                            TranslatorFravoriteFragment traslatorFavFragment = new TranslatorFravoriteFragment();
                            transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, traslatorFavFragment);
                            transaction.commit();
                        }
                        break;
                    case R.id.action_history:
                        mCheckedFragment = "History";
                        if (!SharedPref.getInstance(TranslatorActivity.this).getBooleanPref("app_purchased", false)) {
                            if (addcount % adInterval == 0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                switchButton.setVisibility(View.GONE);
                                TranslatorHistoryFragment translatorHistoryFragment = new TranslatorHistoryFragment();
                                transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, translatorHistoryFragment);
                                transaction.commit();
                            }
                            addcount++;
                        } else {
                            switchButton.setVisibility(View.GONE);
                            TranslatorHistoryFragment translatorHistoryFragment = new TranslatorHistoryFragment();
                            transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, translatorHistoryFragment);
                            transaction.commit();
                        }
                        break;

                }
                // Returning true lets the navigation view mark the item as selected.
                return true;
            }
        });

    }

    /**
     * Loading needs no action here; the interstitial is shown only from the tab listener.
     */
    @Override
    public void adLoaded() {
    }

    /**
     * Performs the deferred fragment swap after the interstitial closes, matching the non-ad
     * branches of the tab listener.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            if (mCheckedFragment.equals("Translator")) {
                switchButton.setVisibility(View.VISIBLE);
                translatorFragment = new TranslatorFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.my_frame, translatorFragment);
                transaction.commit();
            } else if (mCheckedFragment.equals("Favorite")) {
                switchButton.setVisibility(View.GONE);
                TranslatorFravoriteFragment traslatorFavFragment = new TranslatorFravoriteFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.my_frame, traslatorFavFragment);
                transaction.commit();
            } else if (mCheckedFragment.equals("History")) {
                switchButton.setVisibility(View.GONE);
                TranslatorHistoryFragment translatorHistoryFragment = new TranslatorHistoryFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.my_frame, translatorHistoryFragment);
                transaction.commit();
            }

        }
    }

    /**
     * Does the same deferred swap as adClosed, so a tab still opens when the interstitial fails.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            switch (mCheckedFragment) {
                case "Translator":
                    switchButton.setVisibility(View.VISIBLE);
                    translatorFragment = new TranslatorFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, translatorFragment);
                    transaction.commit();
                    break;
                case "Favorite":
                    switchButton.setVisibility(View.GONE);
                    TranslatorFravoriteFragment traslatorFavFragment = new TranslatorFravoriteFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, traslatorFavFragment);
                    transaction.commit();
                    break;
                case "History":
                    switchButton.setVisibility(View.GONE);
                    TranslatorHistoryFragment translatorHistoryFragment = new TranslatorHistoryFragment();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, translatorHistoryFragment);
                    transaction.commit();
                    break;
            }

        }
    }


    /**
     * Handles keys for the in-activity KeyboardView. It edits TranslatorFragment.et_input
     * directly, switches among three XML layouts and registers itself as the view's action
     * listener each time it installs one.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Ordinary codes are inserted as the single char with that value, so code 97 inserts
            // 'a'.
            char code = (char) (primaryCode);
            Editable editable = TranslatorFragment.et_input.getText();
            int start = TranslatorFragment.et_input.getSelectionStart(); // current position of the cursor
            // Delete removes the one character before the cursor: with the cursor at 5, the range
            // 4 to 5 goes, and at position 0 nothing is removed.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode != 16 && primaryCode != -1234 && primaryCode != 6 && primaryCode != 26) {
                // Throws NullPointerException if the field has no text. The layout and return keys
                // below insert nothing.
                Objects.requireNonNull(editable).insert(start, Character.toString(code)); // insert code
            }

            //Numbers within keyboard

            switch (primaryCode) {
                // Appends the newline at the end of the text, not at the cursor.
                case 26:
                    editable.append("\n");
                    break;

                // Each layout code builds a fresh Keyboard from XML, installs it and reattaches
                // this listener, leaving the text unchanged.
                case 6:
                    keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;

                case -1234:
                    keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;

                case 16:
                    keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

        /**
         * Installs the default R.xml.keyboard layout on the shared static keyboardView and returns
         * that same view.
         */
        @Override
        public View onCreateInputView() {
            keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }
    }

    /*
System Method to overriding behavior of back key within keyboard
*/
    @Override
    public void onBackPressed() {
        // A back press, from the key or from the toolbar arrow, first only hides a visible
        // keyboard view; the next one leaves the activity.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /*
  Method to get Banner Ad size
   */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        // From Android R the window bounds are read; older versions fill DisplayMetrics from the
        // default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // On R and later the container's own width wins, with the window width used only when the
        // container reports 0 because it has not been laid out. Older versions use the display
        // width. Example: 1080 px at density 2.75 gives (int) 392.7, which is 392 dp.
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;

        int adWidth = (int) (widthPixels / density);

        // We can also use the AdSize class's other factory methods.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    //Load Banner Ad
    private void loadBannerAd() {
        // The banner is built on each call but attached and loaded only when the consent manager
        // allows requests. Otherwise it stays detached, and onDestroy still destroys it.
        adView = new AdView(this);
        adView.setAdUnitId(this.getString(R.string.admob_banner_id));
        AdSize adSize = this.getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest;

        Bundle bundle;
        bundle = new Bundle();
        // These network extras ask the AdMob adapter for a banner that is collapsible at the
        // bottom.
        bundle.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();

            this.bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    //Result of the record permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 5 from onCreate is handled. An empty grantResults, as after a
        // cancelled request, counts as a denial and shows the toast.
        if (requestCode == 5) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView exists only if loadBannerAd ran.
        if (adView != null) adView.destroy();
    }
}
