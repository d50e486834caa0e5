/*
 * Lists dictionary words in a RecyclerView and puts a native ad row at every position divisible by
 * twelve, starting at 0. Row positions are mapped back to record indexes in arrayList, so
 * getItemCount, getItemViewType and the index formula in onBindViewHolder must change together. Ad
 * rows show a shimmer while loadNativeAds fills that row's template. filterData rebuilds arrayList
 * from the snapshot that the constructor takes in mDummyList.
 */
package com.ralnefen.www.LearnEnglish.adapter;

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
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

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
import com.ralnefen.www.LearnEnglish.listners.OnBottomReachedListener;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class WordListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the word layout
     * only for CONTENT_TYPE and the ad layout for any other value.
     */
    private static final int CONTENT_TYPE = 0;

    private static final int AD_TYPE = 1;
    Context context;
    ItemClickListner clickListener;
    /**
     * Picks which word a row shows, Urdu or English; filterData still matches on the English word
     * whichever is shown.
     */
    boolean isUrdu;
    /**
     * This adapter's own list. The constructor stores the caller's list itself, so
     * filterData clears and refills that same list.
     */
    public ArrayList<DictionaryRecord> arrayList;
    /**
     * Snapshot copied once in the constructor and only read afterwards; filterData rebuilds
     * arrayList from it, so records added to the caller's list after construction never come back
     * after a filter.
     */
    public ArrayList<DictionaryRecord> mDummyList ;

    OnBottomReachedListener onBottomReachedListener;

    private AdLoader adLoader;
    private ViewHolder holder;
    public WordListAdapter(Context context, ArrayList<DictionaryRecord> arrayList, boolean isUrdu) {
        this.context = context;
        this.isUrdu = isUrdu;
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_words_recycler_layout, parent, false);
            return new WordListAdapter.DataItemHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_recycler_layout, parent, false);
            return new WordListAdapter.AdsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.holder = holder;
        if (holder instanceof WordListAdapter.DataItemHolder){
            // Ad rows sit at 0, 12, 24..., so row p shows record p - p/12 - 1.
            final int index = position - position / 12 - 1;
            // The same record index serves both languages; only the getter differs.
            if (isUrdu){
                ((WordListAdapter.DataItemHolder) holder).tv_word.setText(arrayList.get(index).getUrduWord());
            }else {
                ((WordListAdapter.DataItemHolder) holder).tv_word.setText(arrayList.get(index).getEngWord());
            }

            ((DataItemHolder) holder).main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Reports the record index captured at bind time with an empty tag; the
                        // index refers to the current arrayList, which after filterData holds only
                        // the matching records.
                        clickListener.onClick(v, index,"");
                    }
                }
            });
        }else if (holder instanceof AdsHolder) {
            AdsHolder adsHolder = (AdsHolder) holder;
            adsHolder.shimmer_layout.startShimmer();
            adsHolder.template.setVisibility(View.GONE);
            // A missing "app_purchased" preference counts as false, so ads load unless it was
            // stored as true; Constants.mnative then decides between requesting an ad and hiding
            // the row.
            if (!SharedPref.getInstance(context).getBooleanPref("app_purchased", false)) {
                if (Constants.mnative) {
                    loadNativeAds(context,holder);
                } else {
                    adsHolder.shimmer_layout.setVisibility(View.GONE);
                    adsHolder.template.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one ad row per started group of eleven records. With 12 records this gives 12 +
        // 22/11 = 14 rows: ad row 0, rows 1 to 11 for records 0 to 10, ad row 12, and row 13 for
        // record 13 - 1 - 1 = 11. An empty list gives 0 rows.
        return arrayList.size() + (arrayList.size() + 10) / 11;
    }
    @Override
    public int getItemViewType(int position) {
        // Check if the current position corresponds to an ad slot
        if (position % 12 == 0) {
            // For example, 30 records give 33 rows: ad rows 0, 12 and 24 and 30 word rows.
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Word row: the text view for the word and the layout that takes the click.
     */
    static class DataItemHolder extends RecyclerView.ViewHolder{

        TextView tv_word;
        LinearLayout main_layout;
        public DataItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

    /**
     * Requests up to 5 native ads for the given holder, using the ad unit id from the string
     * resources. Each ad that arrives goes into the same holder's template, so a later ad replaces
     * an earlier one there.
     */
    public void loadNativeAds(Context context, ViewHolder viewHolder) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
        adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                //Set ad on the holder.
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                ((WordListAdapter.AdsHolder) viewHolder).template.setStyles(styles);
                ((WordListAdapter.AdsHolder) viewHolder).template.setNativeAd(nativeAd);
                Log.d("checkads", "onNativeAdLoaded: " + nativeAd);
                ((WordListAdapter.AdsHolder) viewHolder).template.setVisibility(View.VISIBLE);
                ((WordListAdapter.AdsHolder) viewHolder).shimmer_layout.stopShimmer();
                // The shown ad stays alive; the one it replaces in this row is destroyed.
                if (((WordListAdapter.AdsHolder) viewHolder).nativeAd != null) ((WordListAdapter.AdsHolder) viewHolder).nativeAd.destroy();
                ((WordListAdapter.AdsHolder) viewHolder).nativeAd = nativeAd;
            }
        })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("checkAdsFailed", "onAdFailedToLoad: " + loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // A click on an ad starts a new load into the same holder, so the clicked
                        // ad is replaced once a new one arrives.
                        loadNativeAds(context,viewHolder);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }


    /**
     * Matches the English word by prefix, ignoring case, and empty text restores the full list. A
     * null text throws. For example, Apple, apricot and Banana filtered with "AP" keep Apple and
     * apricot and return 2, the number of records (ad rows not counted).
     */
    public  int filterData(String text){
        // arrayList is the caller's own list, so clearing it here also clears the list the caller
        // holds.
        arrayList.clear();
        if(text.length()==0)
        {
            arrayList.addAll(mDummyList);
        }
        else {

            // Walks the snapshot in its stored order, so matches keep their original order.
            for (DictionaryRecord record : mDummyList) {
                if (record.getEngWord().toLowerCase().startsWith(text.toLowerCase()) || record.getEngWord().startsWith(text.toLowerCase())) {
                        arrayList.add(record);
                    notifyDataSetChanged();
                }
            }

        }
        // getItemCount is computed again from the new size, so the ad rows are redistributed over
        // the filtered records.
        notifyDataSetChanged();
        return arrayList.size();
    }

    /**
     * Ad row: the shimmer shown while loading, the template that displays the ad, and the ad
     * currently shown, which is kept so that it can be destroyed when a new ad replaces it.
     */
    static class AdsHolder extends ViewHolder {
        private RelativeLayout mParent_rl;
        TemplateView template;
        ShimmerFrameLayout shimmer_layout;
        NativeAd nativeAd;
        AdsHolder(View itemView) {
            super(itemView);
            mParent_rl = itemView.findViewById(R.id.rl_parent);
            template = itemView.findViewById(R.id.my_template);
            shimmer_layout = itemView.findViewById(R.id.shimmer_layout);

        }
    }
}
