/*
 * Shows the proverbs of one category as a scrollable list and opens a details screen for the
 * tapped entry. onCreate reads the ad interval and purchase flag, sets up the interstitial helper
 * for users who have not purchased, titles the toolbar from the TYPE extra and starts an
 * AsyncTask. The task shows a blocking progress dialog and loads the category's rows from
 * DBProverbsManager on a worker thread into the shared arrayList field. Back on the main thread it
 * dismisses the dialog and binds the adapter. Taps read from that same list. When an interstitial
 * is due, the chosen proverb is kept in fields, and the details screen is opened from the
 * ad-closed or ad-failed callback instead.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.ProverbsOthersListAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

/**
 * Lists the proverbs of one category (the "TYPE" extra) and opens ProverbsDetailsActivity on tap.
 * Users who have not purchased see an interstitial first on every adInterval-th tap.
 */
public class ProverbsOthersActivity extends AppCompatActivity implements ItemClickListner , InterstitialAdListener {
    RecyclerView myrecycler;
    ProverbsOthersListAdapter proverbsListAdapter;
    ArrayList<ProverbsModel> arrayList= new ArrayList<ProverbsModel>();
    ProgressDialog mProgressDialog;
    FrameLayout mAdView;
    private GoogleAds mGoogleAds;
    Intent intent;
    String  type,proverb,meaning;
    Toolbar mToolBar;
    long adInterval;
    /**
     * Starts at 1, so with the default adInterval of 2 the second tap is the first to show an ad (2 %
     * 2 == 0). After that, every second tap shows one.
     */
    private long addcount=1;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private boolean mOpenActivity= false,mIsBreakAd=false;
     int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverbs_others);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        myrecycler=findViewById(R.id.myrecycler);
        mToolBar=findViewById(R.id.toolbar);
        // Read on each creation, and 2 when nothing is stored; it is the divisor of the ad cadence
        // in onClick.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        // mGoogleAds is created only here, so it stays null for purchasers; onClick re-checks the
        // same flag before using it.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased",false)){
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        intent=getIntent();
        type=intent.getStringExtra("TYPE");

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With TYPE "LOVE" the title reads "LOVE PROVERBS"; a missing extra gives "null
            // PROVERBS".
            mToolBar.setTitle(type+ " PROVERBS");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
        startAsyncTask();
    }
    /**
     * Builds a new layout manager and adapter around the given list on each call and registers
     * this activity as the click listener, so taps reach onClick with an index into this list.
     */
    public void setProverbsAdapter(ArrayList<ProverbsModel> arrayList){
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        myrecycler.setLayoutManager(layoutManager);
        proverbsListAdapter = new ProverbsOthersListAdapter(this, this, arrayList);
        proverbsListAdapter.setHasStableIds(true);
        myrecycler.setAdapter(proverbsListAdapter);
        proverbsListAdapter.setClickListener(this);
    }
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            mProgressDialog = new ProgressDialog(ProverbsOthersActivity.this);
            mProgressDialog.setMessage("Getting Data. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                int typeIndex = -1;

                // An unknown TYPE leaves typeIndex at -1, so no query runs and arrayList stays empty.
                // A null TYPE throws inside the try and is caught, with the same result.
                switch (type){
                    case "LOVE":
                        typeIndex = 0;
                        break;
                    case "WISDOM":
                        typeIndex = 1;
                        break;
                    case "FAMOUS":
                        typeIndex = 2;
                        break;
                    case "LIFE":
                        typeIndex = 3;
                        break;
                    case "FUNNY":
                        typeIndex = 4;
                        break;
                }

                // Each category index selects a fixed pair of string arguments for
                // getProverbsOtherData; the result replaces the whole arrayList field that
                // onPostExecute and onClick read.
                switch (typeIndex) {
                    case 0:
                        arrayList=DBProverbsManager.getInstance(ProverbsOthersActivity.this).getProverbsOtherData("1507","1536");
                        break;
                    case 1:
                        arrayList=DBProverbsManager.getInstance(ProverbsOthersActivity.this).getProverbsOtherData("1537","1562");
                        break;
                    case 2:
                        arrayList=DBProverbsManager.getInstance(ProverbsOthersActivity.this).getProverbsOtherData("1592","1728");
                        break;
                    case 3:
                        arrayList=DBProverbsManager.getInstance(ProverbsOthersActivity.this).getProverbsOtherData("1563","1591");
                        break;
                    case 4:
                        arrayList=DBProverbsManager.getInstance(ProverbsOthersActivity.this).getProverbsOtherData("1729","1756");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The return value is unused; the loaded rows travel through the arrayList field
            // instead.
            return "";
        }

        @Override
        protected void onPostExecute(String responce) {
            try {
                mProgressDialog.dismiss();
                // A null or empty result leaves the RecyclerView without an adapter, so the screen
                // shows no rows and no message.
                if (arrayList != null && arrayList.size() > 0) {
                    setProverbsAdapter(arrayList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public void startAsyncTask() {

        new AsyncTaskHandler().execute();
    }
    @Override
    public void onClick(View view, int position, String event) {
        // Title and description go into fields rather than locals because, when an ad is shown
        // first, adClosed or AdFailed builds the details intent from them later.
        proverb=arrayList.get(position).getKEY_TITLE();
        meaning=arrayList.get(position).getKEY_DESC();
        count++;

        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased",false)){
            // addcount advances on every tap by a non-purchaser, whichever branch runs, so the
            // cadence does not depend on whether an ad actually appears.
            if (addcount % adInterval == 0) {
                // Marks that the next ad callback must open the details screen; without it
                // adClosed and AdFailed do nothing.
                mOpenActivity=true;
                mGoogleAds.showInterstitialAds(false);
            }
            else{
                intent=new Intent(this,ProverbsDetailsActivity.class);
                intent.putExtra("proverb",proverb);
                intent.putExtra("meaning",meaning);
                startActivity(intent);
            }
            addcount = addcount + 1;
        }else {
            intent=new Intent(this,ProverbsDetailsActivity.class);
            intent.putExtra("proverb",proverb);
            intent.putExtra("meaning",meaning);
            startActivity(intent);
        }
    }

    @Override
    public void adClosed() {
        // Acts only when onClick asked for an ad, and clears the flag first so a repeated callback
        // cannot open the details screen twice.
        if (mOpenActivity) {
            mOpenActivity=false;
            intent=new Intent(this,ProverbsDetailsActivity.class);
            intent.putExtra("proverb",proverb);
            intent.putExtra("meaning",meaning);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // A failed ad still opens the details screen, so the tap is not lost.
        if (mOpenActivity) {
            mOpenActivity=false;
            intent=new Intent(this,ProverbsDetailsActivity.class);
            intent.putExtra("proverb",proverb);
            intent.putExtra("meaning",meaning);
            startActivity(intent);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing if the activity goes away before the task
        // finishes.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }
}
