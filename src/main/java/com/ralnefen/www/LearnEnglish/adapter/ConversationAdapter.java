/*
 * Lays out a conversation list in a RecyclerView, with a native ad row placed before every six
 * question and answer items. getItemCount and getItemViewType fix the row layout.
 * onCreateViewHolder inflates the holder for each row's view type. onBindViewHolder maps each
 * content row back to its list index and fills either the question half or the answer half of that
 * row. Taps go to one ItemClickListner along with the list index and a tag naming the tapped view.
 * Ad rows load a native ad only while the "app_purchased" preference is false and
 * Constants.mnative is true; otherwise their placeholder and template are both hidden.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class ConversationAdapter extends RecyclerView.Adapter {

    /**
     * Each adapter's own lists. mDummyList holds a copy of the items as they were at construction.
     */
    public ArrayList<LanguagePracticeModel> arrayList;
    public ArrayList<LanguagePracticeModel> mDummyList;
    /**
     * Used to read the purchase preference, initialize the ads SDK and build ad loaders; row
     * layouts are inflated from the parent's context instead.
     */
    Context context;
    Activity activity;
    /**
     * Null means taps do nothing; each click handler checks this field at the moment of the tap.
     */
    ItemClickListner clickListener;
    private NativeAd mNativeAd;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates an ad row for any
     * value other than CONTENT_TYPE.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    private RecyclerView.ViewHolder holder;
    private AdLoader adLoader;


    /**
     * Keeps a reference to the caller's list rather than copying it, so rows show whatever that
     * list holds when they are bound.
     */
    public ConversationAdapter(Context context, Activity activity, ArrayList<LanguagePracticeModel> arrayList) {
        this.context = context;
        this.activity = activity;
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.conversation_recycler_layout, parent, false);
            return new DataItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_recycler_layout, parent, false);
            return new AdsHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        holder = viewHolder;

        // Only positions not divisible by 7 get here. For example, position 8 gives 8 - 1 - 1 = 6
        // and position 15 gives 15 - 2 - 1 = 12, so the ad rows at 7 and 14 are stepped over.
        if (viewHolder instanceof DataItemHolder) {
            // Ad rows sit at 0, 7, 14..., so row p shows item p - p/7 - 1.
            final int index = position - position / 7 - 1;
            // Even items are questions and odd items their answers, whatever order rows are bound in.
            if (index % 2 == 0) {
                DataItemHolder dataHolder = (DataItemHolder) viewHolder;
                // Both visibilities are set on every bind because a recycled holder may last have
                // shown the other half.
                dataHolder.linear_bottom.setVisibility(View.GONE);
                dataHolder.linear_top.setVisibility(View.VISIBLE);
                dataHolder.english_word_question.setText(arrayList.get(index).getEnglish_words());
                dataHolder.urdu_meaning_question.setText(arrayList.get(index).getUrdu_words());
            } else {
                DataItemHolder dataHolder = (DataItemHolder) viewHolder;
                dataHolder.linear_top.setVisibility(View.GONE);
                dataHolder.linear_bottom.setVisibility(View.VISIBLE);
                dataHolder.english_word_answer.setText(arrayList.get(index).getEnglish_words());
                dataHolder.urdu_meaning_answer.setText(arrayList.get(index).getUrdu_words());
            }
            DataItemHolder dataHolder = (DataItemHolder) viewHolder;
            // Listeners are reattached on every bind and capture this bind's item. The tag
            // tells the listener what was tapped: "" for the row, "linearTopSpeaker" or
            // "linearBottomSpeaker" for a half, "Speaker" or "Speaker_Answer" for an icon.
            dataHolder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // index is a position in arrayList, not the adapter position, so the
                        // listener can use it directly on the list.
                        clickListener.onClick(view, index, "");

                    }
                }
            });
            dataHolder.linear_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, index, "linearTopSpeaker");
                    }
                }
            });
            dataHolder.linear_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, index, "linearBottomSpeaker");
                    }
                }
            });
            dataHolder.iv_speaker_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, index, "Speaker");
                    }
                }
            });
            dataHolder.iv_speaker_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, index, "Speaker_Answer");
                    }
                }
            });
        } else if (viewHolder instanceof AdsHolder) {
            // The flag is read at bind time, so a change applies to each ad row the next time it
            // is bound.
            if (!SharedPref.getInstance(context).getBooleanPref("app_purchased", false)) {
                if (Constants.mnative) {
                    // Each bind of an ad row initializes the SDK and builds a new loader, so
                    // scrolling an ad row back into view sends a fresh request.
                    MobileAds.initialize(context);

                    // The ad unit id comes from the admob_native string. Only a successful load
                    // reaches the callback, which swaps the shimmer placeholder for the template
                    // and gives it the ad with default styles.
                    AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    NativeTemplateStyle styles = new
                                            NativeTemplateStyle.Builder().build();


                                    ((AdsHolder) viewHolder).shimmer_view_container.setVisibility(View.GONE);
                                    ((AdsHolder) viewHolder).templateView.setVisibility(View.VISIBLE);

                                    ((AdsHolder) viewHolder).templateView.setStyles(styles);

                                    ((AdsHolder) viewHolder).templateView.setNativeAd(nativeAd);
                                }
                            }).build();

                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    // With native ads switched off in Constants, the row stays in the list but
                    // shows neither placeholder nor ad.
                    AdsHolder adsHolder = (AdsHolder) viewHolder;
                    adsHolder.shimmer_view_container.setVisibility(View.GONE);
                    adsHolder.templateView.setVisibility(View.GONE);
                }
            } else {
                // Purchased or not, ad rows keep their positions, so the index arithmetic for
                // content rows still holds; here they simply render empty.
                AdsHolder adsHolder = (AdsHolder) viewHolder;

                adsHolder.shimmer_view_container.setVisibility(View.GONE);
                adsHolder.templateView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // With 15 items, positions 0, 7 and 14 are ads among 18 rows.
        if ((position % 7 == 0)) {
            // Position 0 is an ad row, so any non-empty list starts with an ad.
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }

    /**
     * Matches getItemViewType: n items need ceil(n / 6) ad rows, which (n + 5) / 6 computes in
     * integer arithmetic. For example, n = 7 gives 7 + 2 = 9 rows with ads at 0 and 7, and an
     * empty list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        // One ad row before every six items.
        return arrayList.size() + (arrayList.size() + 5) / 6;
    }

    /**
     * One row layout holds both a question half (linear_top) and an answer half (linear_bottom);
     * onBindViewHolder shows only one of them.
     */
    static class DataItemHolder extends RecyclerView.ViewHolder {
        TextView english_word_question;
        TextView urdu_meaning_question, english_word_answer, urdu_meaning_answer;
        ImageView iv_speaker_question, iv_speaker_answer;
        LinearLayout main_layout, linear_top, linear_bottom;

        LinearLayout linearNativeAds;


        DataItemHolder(View itemView) {
            super(itemView);

            english_word_question = itemView.findViewById(R.id.english_word_question);
            urdu_meaning_question = itemView.findViewById(R.id.urdu_meaning_question);
            english_word_answer = itemView.findViewById(R.id.english_word_answer);
            urdu_meaning_answer = itemView.findViewById(R.id.urdu_meaning_answer);
            iv_speaker_question = itemView.findViewById(R.id.iv_speaker_question);
            iv_speaker_answer = itemView.findViewById(R.id.iv_speaker_answer);
            main_layout = itemView.findViewById(R.id.main_layout);
            linear_top = itemView.findViewById(R.id.linear_top);
            linear_bottom = itemView.findViewById(R.id.linear_bottom);
        }

    }

    /**
     * templateView receives the loaded ad, and shimmer_view_container is the placeholder that is
     * hidden once an ad arrives.
     */
    static class AdsHolder extends RecyclerView.ViewHolder {

        TemplateView templateView;
        ShimmerFrameLayout shimmer_view_container;
        private RelativeLayout mParent_rl, mRelAdnotLoad;

        AdsHolder(View v) {
            super(v);
            mParent_rl = v.findViewById(R.id.rl_parent);
            mRelAdnotLoad = v.findViewById(R.id.rel_adnotLoad);
            templateView = itemView.findViewById(R.id.my_template);
            shimmer_view_container = itemView.findViewById(R.id.shimmer_layout);
        }
    }

    /**
     * Can be called before or after rows are bound, because the click handlers only look the
     * listener up when tapped.
     */
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
