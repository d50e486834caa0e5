/*
 * Shows grammar examples as English and Urdu pairs from LanguagePracticeModel in a RecyclerView.
 * Each bind fills the two texts and attaches click handlers that report the row position to one
 * ItemClickListner. A row tap is tagged "" and a speaker icon tap is tagged "Speaker".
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

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;

import java.util.ArrayList;

public class GrammarAdapter extends RecyclerView.Adapter<GrammarAdapter.ViewHolder> {

    /**
     * Each adapter's own lists, so a second grammar screen does not change what this one shows.
     */
    public ArrayList<LanguagePracticeModel> arrayList;
    public ArrayList<LanguagePracticeModel> mDummyList;
    Context context;
    ItemClickListner clickListener;


    /**
     * Keeps the caller's list without copying it. mDummyList is a separate shallow copy taken
     * here, so later changes to the caller's list do not reach it.
     */
    public GrammarAdapter(Context context, ArrayList<LanguagePracticeModel> arrayList) {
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes arrayList directly because this list has no ad rows mixed in.
        holder.english_word.setText(arrayList.get(position).getEnglish_words());
        holder.urdu_meaning.setText(arrayList.get(position).getUrdu_words());

        // Handlers are replaced on every bind, so a recycled holder reports its new position.
        // clickListener is read when the tap happens, so a listener set later still applies.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!= null){
                    clickListener.onClick(view, position,"");
                }
            }
        });
        // The speaker icon gets its own handler and the "Speaker" tag, so the listener can tell an
        // icon tap from a row tap.
        holder.iv_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!= null){
                    clickListener.onClick(view, position,"Speaker");
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView english_word,english_word_ns,english_word_is,english_word_aFs;
        TextView urdu_meaning,urdu_meaning_ns,urdu_meaning_is,urdu_word_aFs;
        LinearLayout linearNativeAds;
        ImageView iv_speaker;
        LinearLayout main_layout;
        public ViewHolder(View itemView) {
            super(itemView);

            english_word = itemView.findViewById(R.id.english_word);
            urdu_meaning = itemView.findViewById(R.id.urdu_meaning);
            iv_speaker = itemView.findViewById(R.id.iv_speaker);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

    /**
     * Can be set at any time; while it is null, taps do nothing.
     */
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
