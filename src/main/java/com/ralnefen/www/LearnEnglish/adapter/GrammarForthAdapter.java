/*
 * Shows grammar examples as English and Urdu pairs in a RecyclerView, where each row layout also
 * holds a native ad slot. Binding a row fills its texts. Then, unless the "app_purchased"
 * preference is true, it either requests a native ad for that row or, when Constants.mnative is
 * false, hides the ad views. Taps on the row or its speaker icon go to a
 * GrammarForthItemClickListner with the position and a tag, "" or "Speaker".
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
import com.ralnefen.www.LearnEnglish.listners.GrammarForthItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class GrammarForthAdapter extends RecyclerView.Adapter<GrammarForthAdapter.ViewHolder> {

    /**
     * Each adapter's own lists, so a second grammar screen does not change what this one shows.
     */
    public ArrayList<LanguagePracticeModel> arrayList;
    public ArrayList<LanguagePracticeModel> mDummyList;
    Context context;
    /**
     * Read when a tap happens, so it can be set before or after binding; while it is null, taps
     * are ignored.
     */
    GrammarForthItemClickListner clickListener;
    private NativeAd mNativeAd;


    public GrammarForthAdapter(Context context, ArrayList<LanguagePracticeModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tenses_recycler_layout,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.english_word.setText(arrayList.get(position).getEnglish_words());
        viewHolder.urdu_meaning.setText(arrayList.get(position).getUrdu_words());
        // Read on every bind. When the app is purchased this whole block is skipped, and the ad
        // views keep whatever visibility they already had.
        if (!SharedPref.getInstance(context).getBooleanPref("app_purchased", false)) {


            if(Constants.mnative) {
                // Every bind of every row initializes the SDK and sends its own ad request, so
                // each row can show a different ad and scrolling sends new requests.
                MobileAds.initialize(context);

                // The listener runs only on a successful load. It hides the shimmer placeholder,
                // shows the template with default styles and hands it the ad, using the holder
                // captured at this bind.
                AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native))
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().build();

                                viewHolder.shimmer_view_container.setVisibility(View.GONE);
                                viewHolder.templateView.setVisibility(View.VISIBLE);

                                viewHolder.templateView.setStyles(styles);
                                viewHolder.templateView.setNativeAd(nativeAd);
                            }
                        }).build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }else {

                // With native ads off, both the placeholder and the template are set to GONE,
                // which also removes the space they would take in the row.
                viewHolder.shimmer_view_container.setVisibility(View.GONE);
                viewHolder.templateView.setVisibility(View.GONE);

            }
        }
        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!= null){
                    // position is this bind's adapter position, which equals the arrayList index
                    // because no separate ad rows exist.
                    clickListener.onGrammarForthClick(view, position,"");
                }
            }
        });
        viewHolder.iv_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!= null){
                    clickListener.onGrammarForthClick(view, position,"Speaker");
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Each row carries its own TemplateView and shimmer placeholder, found in
     * tenses_recycler_layout alongside the texts and the speaker icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView english_word,english_word_ns,english_word_is,english_word_aFs;
        TextView urdu_meaning,urdu_meaning_ns,urdu_meaning_is,urdu_word_aFs;
        TemplateView templateView;
        ShimmerFrameLayout shimmer_view_container;
        ImageView iv_speaker;
        LinearLayout main_layout;
        public ViewHolder(View itemView) {
            super(itemView);

            english_word = itemView.findViewById(R.id.english_word);
            urdu_meaning = itemView.findViewById(R.id.urdu_meaning);
            templateView = itemView.findViewById(R.id.my_template);
            shimmer_view_container = itemView.findViewById(R.id.shimmer_view_container);
            iv_speaker = itemView.findViewById(R.id.iv_speaker);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

    public void setClickListener(GrammarForthItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
