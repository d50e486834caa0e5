/*
 * Binds each LanguagePracticeModel to a row that shows its English and Urdu words, and may load a
 * native ad into the row's template view on every bind. Ads are tried only when a stored
 * "app_purchased" flag is not true and two static switches on Constants allow it, checked in that
 * order. The shimmer placeholder is hidden once an ad arrives or when native ads are switched off.
 * Taps on the row and on its speaker icon both go to one GrammarThirdItemClickListner, told apart
 * by an empty tag or "Speaker". Until setClickListener is called, taps are dropped.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.listners.GrammarThirdItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class GrammarThirdAdapter extends RecyclerView.Adapter<GrammarThirdAdapter.ViewHolder> {

    Context context;
    GrammarThirdItemClickListner clickListener;

    private NativeAd mNativeAd;
    /**
     * Each adapter's own lists, so a second grammar screen does not change what this one shows.
     */
    public ArrayList<LanguagePracticeModel> arrayList, mDummyList;

    /**
     * arrayList is the caller's own list by reference, so changes the caller makes appear on the
     * next bind. mDummyList holds a copy of the elements present at construction. A null list
     * fails at addAll.
     */
    public GrammarThirdAdapter(Context c, ArrayList<LanguagePracticeModel> mArrayList) {
        this.context = c;
        arrayList=mArrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tenses_recycler_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        // Both text views are set on every bind, because a recycled holder still carries the
        // previous row's text.
        viewHolder.english_word.setText(arrayList.get(position).getEnglish_words());
        viewHolder.urdu_meaning.setText(arrayList.get(position).getUrdu_words());

        // A missing preference counts as not purchased (default false). When the flag is true, or
        // checkIfGrammarActivity is false, the ad and shimmer views keep whatever visibility they
        // already had.
        if (!SharedPref.getInstance(context).getBooleanPref("app_purchased", false)) {
            if (Constants.checkIfGrammarActivity) {

                if (Constants.mnative) {
                    // Initialization and a fresh ad request run on each bind, so scrolling back
                    // over a row requests another ad.
                    MobileAds.initialize(context);
                    AdLoader.Builder builder =
                            new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
                    builder.forNativeAd(
                            new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd ad) {
                                    NativeTemplateStyle styles = new
                                            NativeTemplateStyle.Builder().build();
                                    viewHolder.shimmer_view_container.setVisibility(View.GONE);
                                    viewHolder.templateView.setVisibility(View.VISIBLE);
                                    viewHolder.templateView.setStyles(styles);
                                    viewHolder.templateView.setNativeAd(ad);
                                }
                            });
                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } else {
                    viewHolder.shimmer_view_container.setVisibility(View.GONE);
                    viewHolder.templateView.setVisibility(View.GONE);
                }
            }
        }
        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // position is the value captured at bind time and is reported as is, even if
                    // rows have moved since.
                    clickListener.onGrammarThirdClick(v, position, "");
                }
            }
        });
        viewHolder.iv_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onGrammarThirdClick(v, position, "Speaker");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the caller's list.
        return arrayList.size();
    }

    public void setClickListener(GrammarThirdItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView english_word, urdu_meaning, english_word_aFs, urdu_word_aFs,
                english_word_is, urdu_meaning_is, english_word_ns, urdu_meaning_ns;
        ImageView iv_speaker;
        LinearLayout main_layout;
        TemplateView templateView;
        ShimmerFrameLayout shimmer_view_container;
        public ViewHolder(View v) {
            super(v);
            english_word = v.findViewById(R.id.english_word);
            urdu_meaning = v.findViewById(R.id.urdu_meaning);
            iv_speaker = v.findViewById(R.id.iv_speaker);
            main_layout = v.findViewById(R.id.main_layout);

            templateView = v.findViewById(R.id.my_template);
            shimmer_view_container = v.findViewById(R.id.shimmer_view_container);
        }
    }
}
