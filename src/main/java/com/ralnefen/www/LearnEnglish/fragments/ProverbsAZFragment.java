/*
 * Shows the letters of R.array.eng_index_array in one list and that letter's proverbs in a second
 * list. The first letter loads as the view is built, and each letter tap loads another.
 * AsyncTaskHandler shows a non-cancelable progress dialog, queries DBProverbsManager on a
 * background thread with "KEY_TITLE" and the letter, and on completion replaces the proverb list.
 * Tapping a proverb reads its title, description and id from ProverbsListAdapter's static list and
 * opens ProverbsDetailsActivity with them. The interstitial flow matches the idioms list, with
 * proverb, meaning, proverb_id and mOpenActivity carried from onClick to adClosed or AdFailed.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.DBProverbsManager;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.ProverbsDetailsActivity;
import com.ralnefen.www.LearnEnglish.adapter.ProverbsIndexAdapter;
import com.ralnefen.www.LearnEnglish.adapter.ProverbsListAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.listners.ThesaurusItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

/**
 * Shows a letter index from R.array.eng_index_array beside the proverbs for the selected letter,
 * which load on a background task. It uses the same interstitial-every-adInterval-th-tap scheme as
 * the idioms list.
 */
public class ProverbsAZFragment extends Fragment implements ThesaurusItemClickListner, ItemClickListner, InterstitialAdListener {

    RecyclerView index_recycler;

    RecyclerView myrecycler;

    ProverbsIndexAdapter proverbsIndexAdapter;
    ProverbsListAdapter proverbsListAdapter;
    ProgressDialog mProgressDialog;

    /**
     * Filled by getIndexList before setAdapter. onClickThesaurus maps a tapped position back to
     * its letter through it.
     */
    String[] indexList;
    /**
     * Written by doInBackground on a worker thread and read by onPostExecute on the main thread.
     */
    ArrayList<ProverbsModel> dataList = new ArrayList<>();

    GoogleAds mGoogleAds;

    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;

    long adInterval;
    private long addcount = 1;
    int count = 0;

    /**
     * Kept as fields because adClosed and AdFailed open the details activity after onClick has
     * returned.
     */
    String proverb, meaning, proverb_id;
    Intent intent;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;


    public ProverbsAZFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_proverbs, container, false);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());
        index_recycler = view.findViewById(R.id.index_recycler);
        myrecycler = view.findViewById(R.id.myrecycler);
        // Read from "madcount" with a default of 2. addcount starts at 1, so by default the 2nd,
        // 4th and later even taps show the ad.
        adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount", 2);
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            mGoogleAds = new GoogleAds(getContext(), getActivity());
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        // Must come before setAdapter, which reads indexList[0]. An empty resource array would
        // make that read throw.
        getIndexList();
        setAdapter(indexList);
        return view;
    }

    public void setAdapter(String[] indexList) {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        index_recycler.setLayoutManager(mlayoutManager);
        proverbsIndexAdapter = new ProverbsIndexAdapter(getActivity(), indexList);
        index_recycler.setAdapter(proverbsIndexAdapter);
        proverbsIndexAdapter.setClickListener(this);
        // Loads the first letter's proverbs right away, so the second list is filled without a
        // tap.
        startAsyncTask(indexList[0]);
    }


    /**
     * Called once per finished load. It builds a new adapter rather than changing the old one's
     * data.
     */
    public void setProverbsAdapter(ArrayList<ProverbsModel> dataList) {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(mlayoutManager);
        proverbsListAdapter = new ProverbsListAdapter(getActivity(), dataList);
        myrecycler.setAdapter(proverbsListAdapter);
        proverbsListAdapter.setClickListener(this);
    }

    private void getIndexList() {
        indexList = getResources().getStringArray(R.array.eng_index_array);
    }

    @Override
    public void onClickThesaurus(View view, int position, String type) {
        // Each letter tap starts its own task and progress dialog.
        startAsyncTask(indexList[position]);
    }

    @Override
    public void onClick(View view, int position, String type) {
        // position indexes the list shown, which dataList no longer is once a task has replaced it.
        proverb = ProverbsListAdapter.arrayList.get(position).getKEY_TITLE();
        meaning = ProverbsListAdapter.arrayList.get(position).getKEY_DESC();
        proverb_id = ProverbsListAdapter.arrayList.get(position).getKEY_ID();

        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            // Same counting as the idioms list: addcount is tested before it is incremented, and
            // it advances on both branches.
            if (addcount % adInterval == 0) {
                mOpenActivity = true;
                // The details activity waits for adClosed or AdFailed, which use the three values
                // saved above.
                mGoogleAds.showInterstitialAds(false);
            } else {
                intent = new Intent(getActivity(), ProverbsDetailsActivity.class);
                intent.putExtra("proverb", proverb);
                intent.putExtra("meaning", meaning);
                intent.putExtra("proverb_id", proverb_id);
                startActivity(intent);
            }
            addcount++;
        } else {
            intent = new Intent(getActivity(), ProverbsDetailsActivity.class);
            intent.putExtra("proverb", proverb);
            intent.putExtra("meaning", meaning);
            intent.putExtra("proverb_id", proverb_id);
            startActivity(intent);
        }
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), ProverbsDetailsActivity.class);
            intent.putExtra("proverb", proverb);
            intent.putExtra("meaning", meaning);
            intent.putExtra("proverb_id", proverb_id);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), ProverbsDetailsActivity.class);
            intent.putExtra("proverb", proverb);
            intent.putExtra("meaning", meaning);
            intent.putExtra("proverb_id", proverb_id);
            startActivity(intent);
        }
    }


    @Override
    public void adLoaded() {

    }

    /**
     * AsyncTask.execute queues tasks on the shared serial executor, so loads for several quick
     * taps run one after another.
     */
    public void startAsyncTask(String letter) {
        new AsyncTaskHandler().execute(letter);
    }

    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        public AsyncTaskHandler() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The non-cancelable dialog blocks input until onPostExecute dismisses it.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Getting Data. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // If the query throws, the exception is only printed and dataList keeps its
                // previous value.
                dataList = DBProverbsManager.getInstance(getActivity()).getProverbsAllData("KEY_TITLE", params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is unused. The data reaches onPostExecute through the dataList field.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                mProgressDialog.dismiss();
                // A null or empty result leaves the previous letter's proverbs on screen instead
                // of clearing the list.
                if (dataList != null && dataList.size() > 0) {
                    setProverbsAdapter(dataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased",false)) {
            // Preloads so an ad is ready when a tap lands on the interval.
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }
}
