/*
 * Lists the categories of one lesson type and, after an interstitial ad, opens the screen for the
 * chosen category. initData reads the asset file name and the title from the intent and parses the
 * asset into categories; initViews then sets up the toolbar, analytics, ads and the list, whose
 * adapter reports taps to onCategorySelected. A tap stores the selection, derives the category
 * type from the title and asks for an interstitial; navigation then runs from adClosed or AdFailed
 * through openActivityForType. pendingNavigation ties each tap to those callbacks, so ad events
 * without a preceding tap open nothing.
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
import com.ralnefen.adapter.LessonDetailAdapter;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.listener.VocabCategorySelectedListener;
import com.ralnefen.model.VocabularyCategoryModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnglishLessonsDetail extends BaseActivity implements InterstitialAdListener, VocabCategorySelectedListener {


    @BindView(R.id.rvLessonDetails)
    public RecyclerView rvLessonDetails;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private LessonDetailAdapter adapter;

    /**
     * Filled once by loadCategories, before initViews creates the adapter.
     */
    List<VocabularyCategoryModel> categories = new ArrayList<>();
    /**
     * Set on each tap and read when navigation runs after the ad.
     */
    VocabularyCategoryModel selectedCategory;
    String title = "";
    /**
     * categoryType is 0 before any tap and 1, 2 or 3 afterwards; selectedPosition is the index of
     * the tapped row.
     */
    int categoryType = 0, selectedPosition = 0;


    // Interstitial ad tracking
    private boolean pendingNavigation = false;

    private boolean interstitialShown = false;

    /**
     * Parses the asset as a JSON array of objects, each with english, id, transliteration and urdu
     * strings, and appends one model per object with its last two fields empty. A missing key or
     * malformed text throws JSONException, which is logged; objects parsed before the failure stay
     * in the list and the rest are skipped.
     */
    private void loadCategories(String file) {
        try {
            JSONArray jsonArray = new JSONArray(Constants.readAssetText(appContext, file));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String english = jsonObject.getString("english");
                String id = jsonObject.getString("id");
                String transliteration = jsonObject.getString("transliteration");
                String urdu = jsonObject.getString("urdu");

                VocabularyCategoryModel model = new VocabularyCategoryModel(english, id, transliteration, urdu, "", "");
                categories.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_lesson_detail;
    }

    /**
     * Maps the type to a screen: 1 opens conversations, 2 phrases and 3 vocabulary, and any other
     * value returns without navigating. The extras carry the tapped position and the selected
     * category's sub-category, so selectedCategory must already be set.
     */
    public void openActivityForType(int categoryType) {
        Intent intent;

        switch (categoryType) {
            case 1:
                intent = new Intent(appContext, EnglishConversationActivity.class);
                break;
            case 2:
                intent = new Intent(appContext, EnglishPhraseActivity.class);
                break;
            case 3:
                intent = new Intent(appContext, EnglishVocabularyActivity.class);
                break;
            default:
                return;
        }

        intent.putExtra("pos", selectedPosition);
        intent.putExtra("subcat", selectedCategory.getSubCategory());
        startActivity(intent);
    }

    @Override
    public void onCategorySelected(int position, VocabularyCategoryModel selectedCategory) {
        this.selectedCategory = selectedCategory;
        this.selectedPosition = position;

        if (title.contains("Conversation")) {
            categoryType = 1;
        } else if (title.contains("Phrases")) {
            categoryType = 2;
        } else {
            categoryType = 3;
        }

        // Navigation continues once the interstitial is closed or fails to load
        pendingNavigation = true;
        // Navigation happens only from adClosed or AdFailed while pendingNavigation is
        // true.
        ads.showInterstitial(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        Intent intent = getIntent();
        String file = intent.getStringExtra("json_file");
        title = intent.getStringExtra("title");
        loadCategories(file);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        Bundle bundle = new Bundle();
        // Logs a view_item analytics event through the application's analytics instance.
        bundle.putString("item_name", "About Screen");
        ((Global) EnglishLessonsDetail.this.getApplication())
                .analytics.logEvent("view_item", bundle);

        // Initialize GoogleAds helper
        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        // The adapter receives the parsed categories and this activity as its selection listener.
        adapter = new LessonDetailAdapter(appContext, categories, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
        rvLessonDetails.setLayoutManager(linearLayoutManager);
        rvLessonDetails.setItemAnimator(new DefaultItemAnimator());
        rvLessonDetails.setAdapter(adapter);
    }

    @Override
    public void adLoaded() {
        // Interstitial ad loaded - nothing to do here
    }

    @Override
    public void adClosed() {
        if (pendingNavigation) {
            // Ad has been closed, now navigate to category activity
            pendingNavigation = false;
            openActivityForType(categoryType);
        }

        // Preload next interstitial ad
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        // Try to preload another interstitial ad
        if (!interstitialShown) {
            ads.loadInterstitial(false);
        }

        // If we were waiting to show an ad, continue navigation without ad
        if (pendingNavigation) {
            openActivityForType(categoryType);
            pendingNavigation = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!Constants.isNetworkConnected(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

}
