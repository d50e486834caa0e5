/*
 * Shows the entries of one language-practice section in a list and opens the tapped entry, with
 * ads for users who have not bought the app. onCreate reads the TYPE extra to set the header texts
 * and to choose which DBManager query fills arrayList, then setAdapter binds that list to the
 * RecyclerView with this activity as click listener. onClick saves the tapped row's category and
 * subcategory and then either opens the next screen through startActivities or, on every
 * adInterval-th tap, shows an interstitial and leaves the opening to adClosed or AdFailed through
 * the mOpenActivity flag. getAdSize and loadBannerAd add an adaptive banner, which onDestroy
 * releases.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.LanguagePAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class LanguagePracticeItemsActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {
    /**
     * Read once in onCreate from the "madcount" preference, default 2; a tap shows an interstitial
     * when addcount is a multiple of it, so a stored 0 would make the modulo in onClick throw
     * ArithmeticException.
     */
    long adInterval;
    TextView tv_name,tv_day;
    TextView language_practice;
    Context mContext;
    Intent intent;
    RecyclerView myrecycler;
    View wievs;
    String Category, subCategory;

    ArrayList<LanguagePracticeModel> arrayList = new ArrayList<>();
    int count = 0;
    FrameLayout mAdView;
    GoogleAds mGoogleAds;
    /**
     * Starts at 1 and rises by one on each tap while the app is not purchased; a new activity
     * instance starts counting again.
     */
    private long addcount = 1;
    /**
     * Set only when onClick hands a tap to an interstitial, and cleared by whichever of adClosed
     * or AdFailed runs first, so ad callbacks not caused by a tap open nothing.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    String mType;
    Toolbar mToolBar;
    LanguagePAdapter mLanguagePAdapter;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_practice_detials);
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        language_practice = findViewById(R.id.langauge_practice);
        tv_name = findViewById(R.id.tv_name);
        tv_day = findViewById(R.id.tv_day);

        bannerContainer = findViewById(R.id.bannerContainer);
        // mGoogleAds stays null when app_purchased is true; onClick touches it only on this same
        // not-purchased branch.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            if (Constants.mbanner) {
                loadBannerAd();
            }
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        mContext = this;
        intent = getIntent();
        // mType must be non-null, which holds for the four values LanuagePracticeActivity sends;
        // any other value leaves the header texts as laid out and falls through to
        // getEnglishDataList below.
        mType = intent.getStringExtra("TYPE");
        if (mType.equals("vocabulary1")) {
            language_practice.setText("V");
            tv_name.setText("VOCABULARY");
            tv_day.setText("DAY 1");
        } else if (mType.equals("Tenses")) {
            language_practice.setText("T");
            tv_name.setText("TENSES");
            tv_day.setText("DAY 3");

        } else if (mType.equals("Grammar")) {
            language_practice.setText("G");
            tv_name.setText("GRAMMAR");
            tv_day.setText("DAY 2");
        } else if (mType.equals("Conversations")) {
            language_practice.setText("C");
            tv_name.setText("CONVERSATIONS");
            tv_day.setText("DAY 4");
        }
        mToolBar = findViewById(R.id.toolBar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        myrecycler = findViewById(R.id.myrecycler);
        // Tenses and Grammar load rows between two fixed numeric bounds through
        // getEnglishTensesList; every other type queries getEnglishDataList by the type string
        // itself.
        if (mType.equals("Tenses")) {
            arrayList = DBManager.getInstance(mContext).getEnglishTensesList(2299, 2427);
        } else if (mType.equals("Grammar")) {
            arrayList = DBManager.getInstance(mContext).getEnglishTensesList(2428, 2506);
        } else {
            arrayList = DBManager.getInstance(mContext).getEnglishDataList(mType);
        }
        setAdapter(arrayList);


    }

    /**
     * The list passed here must be the arrayList field, because onClick looks the tapped position
     * up in that field rather than in the adapter.
     */
    public void setAdapter(ArrayList<LanguagePracticeModel> arrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(linearLayoutManager);
        mLanguagePAdapter = new LanguagePAdapter(LanguagePracticeItemsActivity.this, arrayList);
        myrecycler.setAdapter(mLanguagePAdapter);
        mLanguagePAdapter.setClickListener(this);

    }

    @Override
    public void onClick(View view, int position, String name) {
        // Kept in fields because the item may open later, from adClosed or AdFailed, once the
        // interstitial is gone.
        subCategory = arrayList.get(position).getSubCategory();
        Category = arrayList.get(position).getCategory_name();
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            // Every adInterval-th click shows an interstitial first; the ad callbacks then open the item
            if (addcount % adInterval == 0) {
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                startActivities();
            }
            // Incremented after the check, so with the default interval of 2, taps 1, 3 and 5 open
            // at once while taps 2 and 4 show the ad first.
            addcount++;
        } else {
            startActivities();
        }

    }

    /**
     * For Tenses and Grammar the row's subcategory goes under the "Category" key and its category
     * under "subCategory", the reverse of the ItemDetailsActivity branch. adClosed and AdFailed
     * repeat these same three branches, so any change to the extras has to be made in all three
     * places.
     */
    public void startActivities() {
        if (mType.equals("Tenses")) {
            intent = new Intent(this, GrammarActivity.class);
            intent.putExtra("Category", subCategory);
            intent.putExtra("subCategory", Category);
            intent.putExtra("TYPE", "tenses");
            startActivity(intent);
        } else if (mType.equals("Grammar")) {
            intent = new Intent(this, GrammarActivity.class);
            intent.putExtra("Category", subCategory);
            intent.putExtra("subCategory", Category);
            intent.putExtra("TYPE", "Grammar");
            startActivity(intent);
        } else {
            intent = new Intent(this, ItemDetailsActivity.class);
            intent.putExtra("Category", Category);
            intent.putExtra("subCategory", subCategory);
            startActivity(intent);
        }
    }

    @Override
    public void adLoaded() {

    }


    /**
     * Opens the pending item once the user dismisses an interstitial that a tap started.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            if (mType.equals("Tenses")) {
                intent = new Intent(this, GrammarActivity.class);
                intent.putExtra("Category", subCategory);
                intent.putExtra("subCategory", Category);
                intent.putExtra("TYPE", "tenses");
                startActivity(intent);
            } else if (mType.equals("Grammar")) {
                intent = new Intent(this, GrammarActivity.class);
                intent.putExtra("Category", subCategory);
                intent.putExtra("subCategory", Category);
                intent.putExtra("TYPE", "Grammar");
                startActivity(intent);
            } else {
                intent = new Intent(this, ItemDetailsActivity.class);
                intent.putExtra("Category", Category);
                intent.putExtra("subCategory", subCategory);
                startActivity(intent);
            }
        }

    }

    @Override
    public void AdFailed() {
        // When the ad cannot be shown, the pending item is opened so the tap is not lost. The flag
        // is cleared first so a later callback opens nothing.
        if (mOpenActivity) {
            mOpenActivity = false;
            if (mType.equals("Tenses")) {
                intent = new Intent(this, GrammarActivity.class);
                intent.putExtra("Category", subCategory);
                intent.putExtra("subCategory", Category);
                intent.putExtra("TYPE", "tenses");
                startActivity(intent);
            } else if (mType.equals("Grammar")) {
                intent = new Intent(this, GrammarActivity.class);
                intent.putExtra("Category", subCategory);
                intent.putExtra("subCategory", Category);
                intent.putExtra("TYPE", "Grammar");
                startActivity(intent);
            } else {
                intent = new Intent(this, ItemDetailsActivity.class);
                intent.putExtra("Category", Category);
                intent.putExtra("subCategory", subCategory);
                startActivity(intent);
            }
        }

    }

    LinearLayout bannerContainer;
    AdView adView;

    private AdSize getAdSize() {
        // Determine the width to use for the ad width.
        // On API 30+ the container width is used, falling back to the full screen width if it
        // hasn't been laid out; older versions always use the screen width.
        int adWidth;

        WindowMetrics windowMetrics = null;
        DisplayMetrics outMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();

        } else {
            outMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);


        }
        // bound is filled only on API 30 and above, and is read only on that same branch.
        Rect bound = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bound = windowMetrics.getBounds();

        }

        // This runs from onCreate, before layout, so getWidth normally returns 0 here and API 30
        // and above take the window bounds instead.
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bound.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Pixels become density-independent units for the adaptive size: 1080 px at density 2.75
        // gives 392.7, which the cast cuts to 392 dp.
        adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * The AdView is always created and sized, but it is added to bannerContainer and loaded only
     * when the consent manager allows requests; the "collapsible" = "bottom" extra reaches the
     * AdMob adapter with the request.
     */
    private void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();
        // Set the ad view's size programmatically.
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView stays null when the app is purchased or banners are turned off, hence the check.
        if (adView != null) adView.destroy();
    }
}
