/*
 * Lists the tenses of one group, chosen by the "tense_type" extra, and opens the details screen
 * for a tapped tense after an interstitial ad. initData maps the group name to an index range, and
 * loadTenses reads that slice of the tenses_main.json asset into the list and sets up the
 * RecyclerView. A tap stores the category, sets navigatePending and shows the interstitial.
 * Whichever callback follows, adClosed or AdFailed, starts EnglishTensesDetails with the category
 * name as "cat_name" and clears the flag.
 */
package com.ralnefen.www.LearnEnglish;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.adapter.TensesCategoryAdapter;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.listener.VocabCategorySelectedListener;
import com.ralnefen.model.VocabularyCategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishTensesCategories extends BaseActivity implements InterstitialAdListener,
        VocabCategorySelectedListener {
    private TensesCategoryAdapter adapter;
    Intent intent;
    /**
     * Half-open range [startIndex, endIndex) of the entries read from the JSON array.
     */
    int startIndex=0,endIndex=0;
    String tenseType="";
    List<VocabularyCategoryModel> categories=new ArrayList<>();
    /**
     * Set by onCategorySelected and cleared by whichever ad callback does the navigation, so one
     * selection starts the details screen at most once.
     */
    private boolean navigatePending=false;
    private boolean adShown=false;
    VocabularyCategoryModel selectedCategory;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvTenses)
    RecyclerView rvTenses;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenses_categories;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext=this;
        intent = getIntent();
        // The extra must be present, because contains is called on it and a null value throws.
        // Matching is case-sensitive and checked in order, so a name containing both "Present" and
        // "Past" gets the Present range.
        tenseType =intent.getStringExtra("tense_type");
        // Each tense group takes four consecutive entries of tenses_main.json
        if (tenseType.contains("Present"))
        {
            startIndex=0;
            endIndex=4;
        }
        else if (tenseType.contains("Past"))
        {
            startIndex=4;
            endIndex=8;
        }
        else
        {
            // Any name with neither word lands here; for example "Future Tense" reads entries 8,
            // 9, 10 and 11, just as "Past Tense" reads 4 to 7.
            startIndex=8;
            endIndex=12;
        }
        loadTenses(startIndex,endIndex);


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar!=null)
        {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(tenseType);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ads=new GoogleAds(appContext,mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);
        Bundle bundle=new Bundle();
        bundle.putString("item_name","English Tenses Category Screen");
        ((Global)getApplication()).analytics.logEvent("view_item",bundle);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (navigatePending) {
            navigatePending=false;
            // The selected category's name becomes the key the details screen uses for its
            // database queries.
            Intent intent = new Intent(appContext, EnglishTensesDetails.class);
            intent.putExtra("cat_name", selectedCategory.getName());
            startActivity(intent);
        }
        // Loads the next interstitial after navigating, so one can be shown on the next tap.
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        // A failed load is retried only while adShown is false. Navigation below happens either
        // way, so an ad failure does not keep the user on this screen.
        if (!adShown)
            ads.loadInterstitial(false);
        if (navigatePending)
        {
            Intent intent=new Intent(appContext, EnglishTensesDetails.class);
            intent.putExtra("cat_name",selectedCategory.getName());
            startActivity(intent);
            navigatePending=false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.isNetworkConnected(appContext))
            mAdView.setVisibility(View.VISIBLE);
        else
            mAdView.setVisibility(View.GONE);

    }

    // Navigation to the details screen happens once the interstitial is closed or fails.
    @Override
    public void onCategorySelected(int position, VocabularyCategoryModel category) {
        selectedCategory =category;
        navigatePending =true;
        ads.showInterstitial(false);
    }

    private void loadTenses(int start,int end)
    {
        try {
            JSONArray data=new JSONArray(Constants.readAssetText(appContext,"tenses_main.json"));
            // Each entry needs the string fields english, id, transliteration and urdu. A missing
            // field, or an index past the array's end, throws JSONException, which skips the rest
            // of the loop and the adapter setup below.
            for (int i=start;i<end;i++) {
                JSONObject jsonObject =data.getJSONObject(i);
                String name=jsonObject.getString("english");
                String id=jsonObject.getString("id");
                String transliteration=jsonObject.getString("transliteration");
                String urdu=jsonObject.getString("urdu");
                categories.add(new VocabularyCategoryModel(name,id,transliteration,urdu,"",""));
            }
            // The adapter is built only after all entries are added. It receives this activity as
            // the VocabCategorySelectedListener, so taps reach onCategorySelected.
            adapter=new TensesCategoryAdapter(appContext,categories,EnglishTensesCategories.this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(appContext);
            rvTenses.setLayoutManager(mLayoutManager);
            rvTenses.setItemAnimator(new DefaultItemAnimator());
            rvTenses.setAdapter(adapter);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
