/*
 * Backs a RecyclerView that mixes proverb-title rows with native ad rows: getItemViewType marks
 * every position that is a multiple of ten as an ad, and onBindViewHolder maps each other position
 * back to an entry of arrayList by subtracting the ad rows before it. Binding an ad row starts a
 * shimmer placeholder and calls loadNativeAds for that holder only when the stored app_purchased
 * flag is false and Constants.mnative is true. filterData rebuilds arrayList from the mDummyList
 * copy taken in the constructor. A title click hands the entry index to the listener set through
 * setClickListener.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

/**
 * Shows proverb titles, with a native ad row at positions 0, 10, 20 and so on. getItemCount adds
 * those ad rows to the list, so every entry is shown after them.
 */
public class ProverbsOthersListAdapter extends RecyclerView.Adapter {
    /**
     * Returned by getItemViewType; onCreateViewHolder treats any value other than CONTENT_TYPE as
     * an ad row.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * This adapter's own lists. arrayList is what is shown; mDummyList is the full set that
     * filtering starts from.
     */
    public ArrayList<ProverbsModel> arrayList;
    public ArrayList<ProverbsModel> mDummyList;
    /**
     * Null until setClickListener is called, and title clicks do nothing until then.
     */
    ItemClickListner clickListener;
    Context context;
    Activity activity;
    private AdLoader adLoader;
    /**
     * The most recently bound holder.
     */
    private RecyclerView.ViewHolder holder;

    /**
     * arrayList is the caller's list itself, while mDummyList copies its entries; filterData
     * clears and refills arrayList, so the caller's list changes with it.
     */
    public ProverbsOthersListAdapter(Context context, Activity activity, ArrayList<ProverbsModel> arrayList) {
        this.context = context;
        this.activity = activity;
        this.arrayList = arrayList;

        mDummyList = new ArrayList<ProverbsModel>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 10, 20 ... are ads, and the nine positions between two ads are titles; for
        // example 10 % 10 == 0 gives AD_TYPE, while 11 gives CONTENT_TYPE.
        return position % 10 == 0 ? AD_TYPE : CONTENT_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.proverbs_others_recycler_layout, parent, false);
            return new ProverbsOthersListAdapter.DataItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_recycler_layout, parent, false);
            return new ProverbsOthersListAdapter.AdsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.holder = holder;
        if (holder instanceof DataItemHolder) {
            DataItemHolder dataItemHolder = (DataItemHolder) holder;
            // Example: position 1 maps to index 0, 9 to 8, 11 to 11 - 1 - 1 = 9, and 21 to 21 - 2
            // - 1 = 18.
            int index = position - position / 10 - 1; // the entry after the ad rows before it
            dataItemHolder.tv_word.setText(arrayList.get(index).getKEY_TITLE());
            dataItemHolder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The index is captured when the row is bound, not read again when the
                        // row is clicked.
                        clickListener.onClick(view, index, "");
                    }
                }
            });
        } else if (holder instanceof AdsHolder) {
            AdsHolder adsHolder = (AdsHolder) holder;
            // The row starts in a loading state, with the shimmer on and the template hidden,
            // until onNativeAdLoaded shows the template.
            adsHolder.shimmer_layout.startShimmer();
            adsHolder.template.setVisibility(View.GONE);
            // When the purchase flag is true neither branch runs, so the row stays in its loading
            // state.
            boolean app_purchased = SharedPref.getInstance(context).getBooleanPref("app_purchased", false);
            if (!app_purchased) {
                if (Constants.mnative) {
                    loadNativeAds(context, holder);
                } else {
                    adsHolder.shimmer_layout.setVisibility(View.GONE);
                    adsHolder.template.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one ad row for each started group of nine entries, ceil(n / 9). Example: 9 entries
        // give 9 + 17 / 9 = 10 rows; 10 entries give 10 + 18 / 9 = 12, with the second ad at
        // position 10 and the last title at 11; 0 entries give 0.
        return arrayList.size() + (arrayList.size() + 8) / 9;
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Requests up to five native ads for the unit id in R.string.admob_native. Each ad that
     * arrives goes into the given holder, which must be an AdsHolder because the callbacks cast
     * it, so later ads replace earlier ones in that row.
     */
    public void loadNativeAds(Context context, RecyclerView.ViewHolder holder) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        ((AdsHolder) holder).template.setStyles(styles);
                        ((AdsHolder) holder).template.setNativeAd(nativeAd);
                        Log.d("checkads", "onNativeAdLoaded: " + nativeAd);
                        ((AdsHolder) holder).template.setVisibility(View.VISIBLE);
                        ((AdsHolder) holder).shimmer_layout.stopShimmer();

                        // The shown ad stays alive; the one it replaces in this row is destroyed.
                        if (((AdsHolder) holder).nativeAd != null) ((AdsHolder) holder).nativeAd.destroy();
                        ((AdsHolder) holder).nativeAd = nativeAd;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is only logged, so the row keeps its shimmer.
                        Log.d("checkAdsFailed", "onAdFailedToLoad: " + loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // reload into the ad row that was clicked
                        loadNativeAds(context, holder);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    /**
     * Keeps the entries of mDummyList whose lower-cased title starts with the lower-cased query,
     * so matching ignores case; an empty query restores all entries. Returns the entry count, not
     * the row count. Example: titles "All is well" and "Actions speak" with query "AL" leave one
     * entry, so it returns 1 and getItemCount gives 1 + 9 / 9 = 2 rows.
     */
    public int filterData(String charText) {
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(mDummyList);
        } else {
            for (ProverbsModel proverb : mDummyList) {


                if (proverb.getKEY_TITLE().toLowerCase().startsWith(charText.toLowerCase()) || proverb.getKEY_TITLE().startsWith(charText.toLowerCase())) {
                    arrayList.add(proverb);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();

        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * nativeAd is the ad currently shown in this row; it is kept so that the next loaded ad can
     * destroy it.
     */
    static class AdsHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmer_layout;
        TemplateView template;
        NativeAd nativeAd;
        private RelativeLayout mParent_rl;

        AdsHolder(@NonNull View itemView) {
            super(itemView);
            this.mParent_rl = itemView.findViewById(R.id.rl_parent);
            this.shimmer_layout = itemView.findViewById(R.id.shimmer_layout);
            this.template = itemView.findViewById(R.id.my_template);
        }
    }

    static class DataItemHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        LinearLayout main_layout;

        DataItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

}
