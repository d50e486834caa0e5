/*
 * Hosts the dictionary screen, where a bottom navigation bar swaps DictionaryFragment,
 * FavoriteFragment or ThesaurusFragment into my_frame, starting with DictionaryFragment. When the
 * app_purchased preference is false, some taps show an interstitial first. In that case the target
 * is parked in mCheckedFragment with mOpenActivity set, and adClosed or AdFailed performs the
 * deferred swap. The activity also requests RECORD_AUDIO and builds MyKeyboard, whose key handler
 * edits DictionaryFragment.et_search through the shared keyboardView. Back first hides that
 * keyboard view if it is showing.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.fragments.DictionaryFragment;
import com.ralnefen.www.LearnEnglish.fragments.FavoriteFragment;
import com.ralnefen.www.LearnEnglish.fragments.ThesaurusFragment;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.Objects;

public class DictionaryActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {
    BottomNavigationView bottom_navigation;
    FrameLayout my_frame;
    FragmentTransaction transaction;
    /**
     * Static, so it holds the view of the most recently created activity; MyKeyboard reads it when
     * its callbacks run.
     */
    public static KeyboardView keyboardView;
    Keyboard keyboard;
    ImageView add_to_favorite;
    /**
     * Number of counted taps between interstitials, read from the madcount preference with 2 as
     * the default.
     */
    long adInterval;
    Toolbar mToolBar;
    /**
     * Set when a navigation tap hands control to an ad. adClosed and AdFailed act only while it is
     * true and clear it first, so ad events not started by a tap change nothing.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    /**
     * Names the fragment to open after the ad (Dictionary, Favorite or Thesaurus); the empty start
     * value matches no case, so nothing is swapped.
     */
    private String mCheckedFragment = "";
    /**
     * Created only in onCreate when app_purchased is false, which is why the code that uses it
     * checks that preference first.
     */
    GoogleAds mGoogleAds;
    @SuppressLint("StaticFieldLeak")
    public static MyKeyboard myKeyboard;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private int count=0;
    /**
     * Tap counter compared with adInterval; it only advances on taps made while app_purchased is
     * false.
     */
    private long addcount =1;
    int mMenuId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        bottom_navigation = findViewById(R.id.bottom_navigation);
        my_frame= findViewById(R.id.my_frame);
        adInterval = SharedPref.getInstance(this).getLongPref("madcount",2);
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);

        // Ads are set up only without the app_purchased flag, and registering this activity as
        // listener routes adClosed and AdFailed back here.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            mGoogleAds = new GoogleAds(DictionaryActivity.this, DictionaryActivity.this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        if (ContextCompat.checkSelfPermission(DictionaryActivity.this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 is the value onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5
            );
        }

        // MyKeyboard is made before keyboardView is looked up, which works because it reads
        // keyboardView only later, inside its callbacks.
        myKeyboard = new MyKeyboard(this);
        keyboardView = findViewById(R.id.keyboardview);
        // The first DictionaryFragment is shown directly, so it never passes through the ad
        // counter.
        setDefaultFragment();
        buttomNavigation();

    }

    private void setDefaultFragment() {
        DictionaryFragment fragment = new DictionaryFragment();
        transaction=getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.my_frame, fragment);
        transaction.commit();
    }


    public void buttomNavigation(){

        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                mMenuId = item.getItemId();

                // Marks only the tapped item as checked and clears the rest by hand; returning
                // true at the end also lets the view select it.
                for (int i = 0; i < bottom_navigation.getMenu().size(); i++) {
                    MenuItem menuItem = bottom_navigation.getMenu().getItem(i);
                    menuItem.setChecked(menuItem.getItemId() == item.getItemId());
                }

                switch (item.getItemId()){

                    case R.id.action_Dictionary:

                        if (!SharedPref.getInstance(DictionaryActivity.this).getBooleanPref("app_purchased", false)) {

                            // b is overwritten on every pass, so after the loop it only tells
                            // whether the last menu item is the tapped one; when it is, this
                            // branch neither swaps the fragment nor advances addcount.
                            boolean b = false;
                            for (int i = 0; i < bottom_navigation.getMenu().size(); i++) {
                                b = bottom_navigation.getMenu().getItem(i).getItemId() == item.getItemId();
                            }
                            if(!b) {
                                mCheckedFragment = "Dictionary";
                                // addcount starts at 1 and grows with each counted tap. With
                                // adInterval 2, the 2nd, 4th and 6th taps show an ad, and the
                                // fragment swap waits for adClosed or AdFailed. adInterval must not
                                // be zero here.
                                if (addcount% adInterval == 0) {
                                    mOpenActivity = true;
                                    mGoogleAds.showInterstitialAds(false);
                                } else {
                                    DictionaryFragment fragment = new DictionaryFragment();
                                    transaction=getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.my_frame, fragment);
                                    transaction.commit();
                                }
                                addcount++;
                            }
                        } else {
                            // With app_purchased set, the counter is skipped and the fragment is
                            // swapped at once.
                            DictionaryFragment fragment = new DictionaryFragment();
                            transaction=getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, fragment);
                            transaction.commit();
                        }
                        break;

                    case R.id.action_favorite:

                        if (!SharedPref.getInstance(DictionaryActivity.this).getBooleanPref("app_purchased", false)) {

                            // This branch has no menu check, so every Favorite tap is counted
                            // toward the next ad.
                            mCheckedFragment = "Favorite";
                            if (addcount% adInterval == 0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                FavoriteFragment fragment = new FavoriteFragment();
                                transaction=getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, fragment);
                                transaction.commit();
                            }
                            addcount++;
                        } else {
                            FavoriteFragment fragment = new FavoriteFragment();
                            transaction=getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, fragment);
                            transaction.commit();
                        }
                        break;

                    case R.id.action_history:

                        if (!SharedPref.getInstance(DictionaryActivity.this).getBooleanPref("app_purchased", false)) {
                            // The history menu item maps to ThesaurusFragment and is stored as
                            // "Thesaurus" for the deferred swap.
                            mCheckedFragment = "Thesaurus";
                            if (addcount% adInterval == 0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                ThesaurusFragment fragment = new ThesaurusFragment();
                                transaction=getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.my_frame, fragment);
                                transaction.commit();

                            }
                            addcount++;

                        }else {
                            ThesaurusFragment fragment = new ThesaurusFragment();
                            transaction=getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.my_frame, fragment);
                            transaction.commit(); 
                        }

                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view, int position,String word) {
        // List item clicks only show a toast here; the position and word are not used.
        Toast.makeText(this, "Clicked", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Performs the swap that a navigation tap deferred; the flag is cleared before the switch,
        // so a second close event cannot swap again.
        if (mOpenActivity) {
            mOpenActivity = false;
            switch (mCheckedFragment) {

                case "Dictionary":
                    DictionaryFragment fragment = new DictionaryFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, fragment);
                    transaction.commit();
                    break;

                case "Favorite":
                    FavoriteFragment favoriteFragment = new FavoriteFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, favoriteFragment);
                    transaction.commit();
                    break;

                case "Thesaurus":
                    ThesaurusFragment thesaurusFragment = new ThesaurusFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, thesaurusFragment);
                    transaction.commit();
                    break;

            }
        }
    }

    @Override
    public void AdFailed() {
        // Performs the same deferred swap as adClosed, so a tap still reaches its fragment when
        // the ad fails to show.
        if (mOpenActivity) {
            mOpenActivity = false;
            switch (mCheckedFragment) {

                case "Dictionary":
                    DictionaryFragment fragment = new DictionaryFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, fragment);
                    transaction.commit();
                    break;

                case "Favorite":
                    FavoriteFragment favoriteFragment = new FavoriteFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, favoriteFragment);
                    transaction.commit();
                    break;

                case "Thesaurus":
                    ThesaurusFragment thesaurusFragment = new ThesaurusFragment();
                    transaction=getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.my_frame, thesaurusFragment);
                    transaction.commit();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the custom keyboard view is visible, Back hides it and stays on this screen; only
        // otherwise does the activity handle Back.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Extends InputMethodService, yet onCreate makes it with new and it acts as the key listener
     * for the in-app keyboardView. ctx is stored, but the methods below use
     * DictionaryActivity.this instead.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;


        }


        @Override
        public View onCreateInputView() {
            // Loads the letter layout from R.xml.keyboard into the activity's shared view and
            // makes this object receive its key events.
            keyboard = new Keyboard(DictionaryActivity.this.getApplicationContext(), R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void onKey(int i, int[] ints) {

            // The key code is cast straight to a char, so a key code of 97 inserts 'a'.
            char code = (char) i;

            Editable input = DictionaryFragment.et_search.getText();

            // Edits happen at the selection start of the search box, which is read fresh on each
            // key.
            int start = DictionaryFragment.et_search.getSelectionStart();


            if (i == Keyboard.KEYCODE_DELETE) {

                // Deletes the one character before the cursor, and at position 0 there is nothing
                // before it, so nothing happens; with text "cat" and the cursor at 3, index 2 goes
                // and "ca" is left.
                if (input != null && start > 0) {

                    input.delete(start - 1, start);
                }
            } else if (i != 16 && i != -1234 && i != 6 && i != 26) {

                // Text goes in at the selection start, and a selected range is not replaced. The
                // layout and return keys below insert nothing.
                Objects.requireNonNull(input).insert(start, Character.toString(code));
            }


             // Runs after the insert step, and only the four codes left out of insertion above act
             // here.
             switch (i) {
                 // Show Keyboard
                 case 16:

                     // Each layout switch builds a new Keyboard and re-registers this listener on
                     // the same keyboardView.
                     keyboard=new Keyboard(DictionaryActivity.this.getApplicationContext(),R.xml.keyboard);
                     keyboardView.setKeyboard(keyboard);
                     keyboardView.setOnKeyboardActionListener(this);

                     break;

                 // Numbers Keyboard
                 case -1234:

                     keyboard=new Keyboard(DictionaryActivity.this.getApplicationContext(),R.xml.english_number);
                     keyboardView.setKeyboard(keyboard);
                     keyboardView.setOnKeyboardActionListener(this);

                     break;

                 // Arabic numbers keyboard
                 case 6:

                     keyboard = new Keyboard(DictionaryActivity.this.getApplicationContext(),R.xml.arabic_numbers);
                     keyboardView.setKeyboard(keyboard);
                     keyboardView.setOnKeyboardActionListener(this);

                     break;

                 // Add new line
                 case 26:

                     // Adds the line break at the end of the text, not at the cursor.
                     input.append("\n");
                     break;

             }


        }



        /**
         * This and the following callbacks are required by OnKeyboardActionListener and do
         * nothing.
         */
        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {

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


    }

    @Override
    public void onResume() {
        super.onResume();

        mIsBreakAd = false;

        // Each return to the screen requests a new interstitial if none is loaded, so one is ready
        // for the next counted tap; the purchase check matters because mGoogleAds was only created
        // when the flag was false in onCreate.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 5) {

            // Only the first result is checked, and an empty array, which Android returns when the
            // request is interrupted, counts as a denial and shows the toast.
            if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
