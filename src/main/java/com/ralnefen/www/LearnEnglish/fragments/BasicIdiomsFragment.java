/*
 * Shows the basic-level idioms as a vertical list and opens IdiomItemsActivity with the tapped
 * row's topic under the "TYPE" extra. Setup matches the advanced list: the ad interval and
 * purchase flag come from SharedPref, an interstitial is prepared only for unpurchased apps, and
 * DBIdiomsManager supplies the rows. onClick routes every adInterval-th tap through the
 * interstitial and leaves opening the screen to adClosed or AdFailed via mOpenActivity. Taps are
 * ignored when the list is empty, and any exception during a tap is caught and dropped. onResume
 * reloads the interstitial when none is loaded.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.DBIdiomsManager;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.IdiomItemsActivity;
import com.ralnefen.www.LearnEnglish.adapter.IdiomsAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.IdiomModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class BasicIdiomsFragment extends Fragment implements ItemClickListner, InterstitialAdListener {
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    String topic;
    /**
     * Read from the "madcount" preference with a default of 2; it is the spacing between ad taps.
     */
    long adInterval;
    /**
     * Created only when "app_purchased" is false, so calls to it sit behind that check.
     */
    GoogleAds mGoogleAds;
    IdiomsAdapter idiomsAdapter;
    ArrayList<IdiomModel> arrayList = new ArrayList<>();
    int count = 0;
    RecyclerView myrecycler;
    Intent intent;

    public BasicIdiomsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_idioms, container, false);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());

        myrecycler = view.findViewById(R.id.myrecycler);
        adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount", 2);
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            mGoogleAds = new GoogleAds(getContext(), getActivity());
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        // Rows whose "level" column is "basic"; stored in the field so onClick reads the same list
        // the adapter displays.
        arrayList = DBIdiomsManager.getInstance(getActivity()).getIdiomAllData("level", "basic", "topic_0");
        setAdapter(arrayList);

        return view;
    }

    public void setAdapter(ArrayList<IdiomModel> arrayList) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(linearLayoutManager);

        idiomsAdapter = new IdiomsAdapter(getActivity(), arrayList, false);
        myrecycler.setAdapter(idiomsAdapter);

        // Registers this fragment as the row click listener.
        idiomsAdapter.setClickListener(this);
    }

    /**
     * Tap counter starting at 1; unlike the advanced list, it only advances on the unpurchased
     * path.
     */
    private long addcount = 1;
    /**
     * Marks a tap waiting on the interstitial; cleared by the first ad callback that opens the
     * screen.
     */
    private boolean mOpenActivity = false;
    @Override
    public void onClick(View view, int position, String tag) {
        // Exceptions from the tap, such as a position past the list's end, are caught and
        // discarded, and the tap then does nothing.
        try {
            // With no rows there is no topic to open, so the tap is ignored and addcount does not
            // change.
            if(arrayList.size()>0) {
                topic = arrayList.get(position).getTopic_0();
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    // addcount starts at 1. With adInterval 2, taps 2, 4 and 6 show the ad, while
                    // taps 1, 3 and 5 open directly.
                    if (addcount % adInterval == 0) {
                    mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(getActivity(), IdiomItemsActivity.class);
                        intent.putExtra("TYPE", topic);
                        startActivity(intent);
                    }
                    // Counted only for unpurchased taps, so buying the app leaves the counter
                    // where it stood.
                    addcount++;
                } else {
                    intent = new Intent(getActivity(), IdiomItemsActivity.class);
                    intent.putExtra("TYPE", topic);
                    startActivity(intent);
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void adClosed() {
        // Opens the screen only if the ad was shown for a tap, and clears the flag before doing
        // so.
        if(mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), IdiomItemsActivity.class);
            intent.putExtra("TYPE", topic);
            startActivity(intent);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        // Falls back to opening the remembered topic, so a failed ad still completes the tap.
        if(mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), IdiomItemsActivity.class);
            intent.putExtra("TYPE", topic);
            startActivity(intent);
        }
    }
    private boolean mIsBreakAd = false;

    @Override
    public void onResume() {
        super.onResume();
        mIsBreakAd = false;
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            // Requests a new interstitial when none is loaded, so one is ready for the next ad
            // tap.
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }
}
