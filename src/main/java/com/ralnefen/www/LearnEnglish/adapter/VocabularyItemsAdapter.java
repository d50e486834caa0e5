package com.ralnefen.www.LearnEnglish.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;

import java.util.ArrayList;

/**
 * An adapter to show the words list of a vocabulary category.
 * It shows the English word and its Urdu meaning.
 * This adapter also have recycler items for native Ad.
 * Every eighth position, starting at 0, is shown as a native ad recycler item.
 * */
public class VocabularyItemsAdapter extends RecyclerView.Adapter {

    /**
     * This adapter's own list: the caller's list itself, not a copy.
     */
    public ArrayList<LanguagePracticeModel> arrayList;
    /**
     * Copy of the list as it was when this adapter was built. It does not follow later
     * changes to arrayList.
     */
    public ArrayList<LanguagePracticeModel> mDummyList ;
    ItemClickListner clickListener;
    Context context;
    private static final int CONTENT_TYPE = 0;

    private static final int AD_TYPE = 1;

    private AdLoader adLoader;
    private NativeAd mNativeAd;
    private ViewHolder holder;

    private Activity activity;


    public VocabularyItemsAdapter(Context context, Activity activity, ArrayList<LanguagePracticeModel> arrayList) {
        this.context = context;
        this.activity = activity;
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        if (viewType == CONTENT_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vocublary_items_recycler_layout, parent, false);
            return new DataItemHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_recycler_layout, parent, false);
            return new AdsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // At ad positions (0, 8, 16, ...) the holder is an AdsHolder; row p shows record p - p/8 - 1.
        if (holder instanceof DataItemHolder) {
            final DataItemHolder dataHolder = (DataItemHolder) holder;
            final int index = position - position / 8 - 1;

            dataHolder.english_word.setText(arrayList.get(index).getEnglish_words());
            dataHolder.urdu_meaning.setText(arrayList.get(index).getUrdu_words());

            // The handlers capture the record's index from this bind. The row and the speaker icon
            // both report the "Speaker" tag, so the listener cannot tell them apart by tag.
            dataHolder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, index, "Speaker");
                    }
                }
            });
            dataHolder.iv_speaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, index, "Speaker");
                    }
                }
            });
        }else if (holder instanceof AdsHolder) {
            // The shimmer runs and the template stays hidden until an ad arrives. A failed load
            // only logs, so the shimmer keeps running on that row.
            AdsHolder adsHolder = (AdsHolder) holder;
            adsHolder.shimmer_layout.startShimmer();
            adsHolder.template.setVisibility(View.GONE);
            if (Constants.mnative) {
                loadNativeAds(context,holder);
            } else {
                adsHolder.shimmer_layout.setVisibility(View.GONE);
                adsHolder.template.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Check if the current position corresponds to an ad slot
        if (position % 8 == 0) {
            // For example, 20 records give 23 rows: ad rows 0, 8 and 16 and 20 word rows.
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One ad row before every seven records.
        return arrayList.size() + (arrayList.size() + 6) / 7;
    }


    static class DataItemHolder extends ViewHolder {
        TextView english_word,urdu_meaning;
        ImageView iv_speaker;
        LinearLayout main_layout;
        LinearLayout linearNativeAds;
        FrameLayout mAdview;
        DataItemHolder(@NonNull View itemView) {
            super(itemView);
            english_word = itemView.findViewById(R.id.english_word);
            urdu_meaning = itemView.findViewById(R.id.urdu_meaning);
            iv_speaker = itemView.findViewById(R.id.iv_speaker);
            main_layout = itemView.findViewById(R.id.main_layout);
            mAdview= itemView.findViewById(R.id.adView);
        }
    }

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

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * viewHolder must be an AdsHolder, because the load callback casts it without a check. Each
     * call builds a new loader and replaces adLoader.
     */
    public void loadNativeAds(Context context, ViewHolder viewHolder) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
        adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        //Set ad on the holder.
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        ((AdsHolder) viewHolder).template.setStyles(styles);
                        ((AdsHolder) viewHolder).template.setNativeAd(nativeAd);
                        Log.d("checkads", "onNativeAdLoaded: " + nativeAd);
                        ((AdsHolder) viewHolder).template.setVisibility(View.VISIBLE);
                        ((AdsHolder) viewHolder).shimmer_layout.stopShimmer();
                        // The shown ad stays alive; the one it replaces in this row is destroyed.
                        if (((AdsHolder) viewHolder).nativeAd != null) ((AdsHolder) viewHolder).nativeAd.destroy();
                        ((AdsHolder) viewHolder).nativeAd = nativeAd;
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
                        // A click starts a fresh load into the same holder, so the clicked ad is
                        // replaced by a new one.
                        loadNativeAds(context,viewHolder);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        // Requests up to 5 ads. Each one that loads runs onNativeAdLoaded on the same holder, so
        // the last to arrive is the one left showing.
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }


}
