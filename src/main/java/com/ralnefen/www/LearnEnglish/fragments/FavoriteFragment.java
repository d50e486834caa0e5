/*
 * Lists the records DBManager returns for "favorites" and opens DictionaryDetailsActivity for a
 * tapped row. onResume reloads the list on every return to the foreground. onCreateView adds an
 * anchored adaptive banner only when the "app_purchased" preference is false and Constants.mbanner
 * is set, and onDestroyView releases that banner. getAdSize picks the banner width from the
 * container or the window, and loadBannerAd requests the ad only when the consent manager allows
 * it.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.DictionaryDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.adapter.FavoriteAdapter;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements ItemClickListner {

    RecyclerView myrecycler;

    FavoriteAdapter favoriteAdapter;

    View wievs;
    /**
     * Replaced on every onResume. onClick indexes it by adapter position, so it must be the same
     * list that was last handed to the adapter.
     */
    ArrayList<DictionaryRecord> arrayList = new ArrayList<>();

    FrameLayout mAdView;
    LinearLayout bannerContainer;
    /**
     * Stays null when no banner was created, which is why onDestroyView checks it before
     * destroying.
     */
    AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;


    public FavoriteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fravorite, container, false);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());
        myrecycler = view.findViewById(R.id.myrecycler);
        bannerContainer = view.findViewById(R.id.bannerContainer);
        // A missing preference counts as not purchased, so ads are the default.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            if (Constants.mbanner) {
                loadBannerAd();
            }
        }

        return view;
    }

    @Override
    public void
    onResume() {
        super.onResume();
        // Loading here rather than in onCreateView means the list matches the database each time
        // the fragment resumes, not just when its view is first built.
        arrayList = DBManager.getInstance(getActivity()).getAllFavHisRecords("favorites");
        setAdapter(arrayList);
    }

    /**
     * Each call builds a fresh layout manager and adapter instead of updating the old adapter,
     * then registers this fragment so taps reach onClick.
     */
    public void setAdapter(ArrayList<DictionaryRecord> arrayList) {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(mlayoutManager);
        favoriteAdapter = new FavoriteAdapter(getActivity(), arrayList);
        myrecycler.setAdapter(favoriteAdapter);
        favoriteAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String type) {
        // All three values come from the same record, found by the position the adapter reported.
        String engWord = arrayList.get(position).getEngWord();
        String urduMeaning = arrayList.get(position).getUrduWord();
        int word_position = arrayList.get(position).getId();
        Intent intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        intent.putExtra("word_position", word_position);
        intent.putExtra("eng_word", engWord);
        intent.putExtra("urdu_meaning", urduMeaning);
        startActivity(intent);
    }

    /**
     * The size is set before loadAd. When the consent manager refuses, adView is still created but
     * is never added to the container or loaded.
     */
    private void loadBannerAd() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        // Get an ad size according to orientation.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // Passed to AdMob as network extras, asking for a banner that collapses toward the bottom.
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }


    /**
     * Returns the banner size for a width in dp. For example, on API 30 and later with an
     * unlaid-out container on a 1080 px wide window at density 2.75, the width becomes 1080 / 2.75
     * = 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            windowMetrics = getActivity().getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
        }


        Rect  bounds = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // This runs from onCreateView, before layout, so the width is usually 0 at this point.
        float adWidthPixels = bannerContainer.getWidth();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            // Older versions always use the full screen width.
            adWidthPixels = displayMetrics.widthPixels;
        }


        float density = getResources().getDisplayMetrics().density;
        // The int cast truncates rather than rounds, so the banner never exceeds the available
        // width.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ties the banner's lifetime to the fragment's view rather than to the fragment.
        if (adView != null) adView.destroy();
    }

}
