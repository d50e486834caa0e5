/*
 * Loads the intermediate idioms from DBIdiomsManager once, when the view is created, and opens
 * IdiomItemsActivity with the tapped row's topic_0 under "TYPE". For unpurchased users, this
 * fragment is the listener of a GoogleAds interstitial, which onResume preloads whenever none is
 * ready. A tap that lands on the interval does not open the activity itself. Instead it sets
 * mOpenActivity, and adClosed or AdFailed opens the activity using the topic saved by that tap.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Shows intermediate idioms. A tap opens IdiomItemsActivity, and unless the app is purchased,
 * every adInterval-th tap shows an interstitial first.
 */
public class IntermediateIdiomsFragment extends Fragment implements ItemClickListner, InterstitialAdListener {

    View wievs;
    RecyclerView myrecycler;
    /**
     * Saved on every tap so that an ad callback arriving later can still open the topic that was
     * tapped.
     */
    String topic;
    IdiomsAdapter idiomsAdapter;
    Intent intent;
    ArrayList<IdiomModel> arrayList = new ArrayList<>();

    GoogleAds mGoogleAds;
    /**
     * The count starts at 1, so with the default adInterval of 2 the ad comes on the 2nd, 4th, 6th
     * tap, and so on. A stored adInterval of 0 makes the modulo throw ArithmeticException.
     */
    private long addcount = 1;
    /**
     * Read from the "madcount" preference, defaulting to 2.
     */
    long adInterval;

    int count = 0;
    /**
     * True only between a tap that showed an ad and the next adClosed or AdFailed. While it is
     * false, ad callbacks open nothing.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    public IntermediateIdiomsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_basic_idioms, container, false);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());
        myrecycler = view.findViewById(R.id.myrecycler);
        // Read once per view creation, so a changed preference takes effect only when the view is
        // rebuilt.
        adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount", 2);
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            // mGoogleAds is created only here. onClick and onResume use it only behind the same
            // purchase check, so for purchased users it stays null and is never touched.
            mGoogleAds = new GoogleAds(getContext(), getActivity());
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        // Loaded once and kept in arrayList, which onClick indexes by adapter position.
        arrayList = DBIdiomsManager.getInstance(getActivity()).getIdiomAllData("level", "intermediate", "topic_0");
        setAdapter(arrayList);
        return view;
    }


    public void setAdapter(ArrayList<IdiomModel> idiomArrayList) {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(mlayoutManager);
        idiomsAdapter = new IdiomsAdapter(getActivity(), idiomArrayList, false);
        myrecycler.setAdapter(idiomsAdapter);
        idiomsAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String type) {
        topic = arrayList.get(position).getTopic_0();

        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            // With adInterval 3, taps 1 and 2 open the activity directly and tap 3 shows the ad.
            // addcount becomes 4 after that tap.
            if (addcount % adInterval == 0) {
                mOpenActivity = true;
                // The activity is not started here. The listener callbacks start it once the ad
                // ends or fails.
                mGoogleAds.showInterstitialAds(false);
            } else {
                intent = new Intent(getActivity(), IdiomItemsActivity.class);
                intent.putExtra("TYPE", topic);
                startActivity(intent);
            }
            // Incremented on both branches, so the count tracks taps, not ads shown.
            addcount++;
        } else {
            intent = new Intent(getActivity(), IdiomItemsActivity.class);
            intent.putExtra("TYPE", topic);
            startActivity(intent);
        }
    }

    @Override
    public void adClosed() {
        // Checking and clearing the flag means one ad-triggering tap opens exactly one activity.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), IdiomItemsActivity.class);
            intent.putExtra("TYPE", topic);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // Failure is handled like a close, so the tap still opens the topic when the ad cannot
        // show.
        if (mOpenActivity) {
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
    public void onResume() {
        super.onResume();
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            // Preloads so the next tap that lands on the interval has an ad ready.
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }
}
