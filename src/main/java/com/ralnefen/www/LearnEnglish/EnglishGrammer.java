/*
 * Shows the grammar topics read from the grammar_main.json asset and opens EnglishGrammerDetail
 * for a chosen topic after an interstitial ad. loadCategories turns each JSON object into a
 * VocabularyCategoryModel and attaches GrammerTypesAdapter, which reports taps through
 * onCategorySelected. A tap stores the topic and sets pendingNavigation before asking for the
 * interstitial. adClosed or AdFailed then starts the detail screen with the topic's name as
 * "cat_name" and clears the flag. adClosed always requests a new interstitial, and AdFailed does
 * so while interstitialShown is false.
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
import com.ralnefen.adapter.GrammerTypesAdapter;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.listener.VocabCategorySelectedListener;
import com.ralnefen.model.VocabularyCategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishGrammer extends BaseActivity implements View.OnClickListener, InterstitialAdListener, VocabCategorySelectedListener {
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvGrammer)
    RecyclerView rvGrammer;
    private GrammerTypesAdapter adapter;
    List<VocabularyCategoryModel> categories = new ArrayList<>();
    VocabularyCategoryModel selectedCategory;
    private boolean pendingNavigation = false;
    private boolean interstitialShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grammer;
    }

    @Override
    public void onCategorySelected(int pos, VocabularyCategoryModel category) {
        // The topic and flag are set before the ad is requested, because either ad callback may
        // read them as soon as the ad closes or fails.
        selectedCategory = category;
        pendingNavigation = true;
        ads.showInterstitial(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        loadCategories();
    }

    private void loadCategories() {
        try {
            // The whole asset is parsed as one array. Every element needs string keys english, id,
            // transliteration and urdu, because getString throws JSONException when one is absent.
            JSONArray mArr = new JSONArray(Constants.readAssetText(appContext, "grammar_main.json"));
            for (int pos = 0; pos < mArr.length(); pos++) {
                JSONObject catObject = mArr.getJSONObject(pos);
                String english = catObject.getString("english");
                String id = catObject.getString("id");
                String transliteration = catObject.getString("transliteration");
                String urdu = catObject.getString("urdu");
                VocabularyCategoryModel category =
                        new VocabularyCategoryModel(english, id, transliteration, urdu, "", "");
                categories.add(category);
            }

            // The adapter is attached only after every element parsed, so it always sees the full
            // list.
            adapter = new GrammerTypesAdapter(appContext, categories, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(appContext);
            rvGrammer.setLayoutManager(mLayoutManager);
            rvGrammer.setItemAnimator(new DefaultItemAnimator());
            rvGrammer.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("انگریزی قواعد");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        Bundle params = new Bundle();
        params.putString("item_name", "English Grammer");
        Global global = (Global) getApplication();
        global.analytics.logEvent("view_item", params);

        // The banner and interstitial are set up here. This activity is the ad listener, so the
        // navigation in adClosed and AdFailed is driven by the ad.
        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Navigation happens only when a topic tap set the flag, so closing an ad from any other
        // request opens nothing.
        if (pendingNavigation) {
            pendingNavigation = false;
            Intent intent = new Intent(appContext, EnglishGrammerDetail.class);
            // The detail screen gets the model's getName() value under "cat_name".
            intent.putExtra("cat_name", selectedCategory.getName());
            startActivity(intent);
        }
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        if (!interstitialShown) ads.loadInterstitial(false);
        // When the ad cannot be shown, the pending topic still opens, so a tap is not lost to an
        // ad failure.
        if (pendingNavigation) {
            Intent intent = new Intent(appContext, EnglishGrammerDetail.class);
            intent.putExtra("cat_name", selectedCategory.getName());
            startActivity(intent);
            pendingNavigation = false;
        }
    }

    @Override
    public void onClick(View view) {
        // No click gets any handling; the id is read and discarded.
        view.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad setting is checked on every resume, so the banner appears or hides as the current
        // setting says.
        if (!Constants.shouldShowAds(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }
}
