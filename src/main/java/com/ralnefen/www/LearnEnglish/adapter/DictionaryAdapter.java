/*
 * Lists dictionary words in a RecyclerView, showing either the Urdu or the English side of each
 * DictionaryRecord, and filters them by prefix. The shown list and its unfiltered copy are static
 * fields, so every instance shares them. filterData rebuilds the shown list from the copy and then
 * refreshes the view. Row taps go to an ItemClickListner with the row position and an empty tag.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;

import java.util.ArrayList;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so filterData clears and refills the very list
     * the caller passed in.
     */
    public static ArrayList<DictionaryRecord> arrayList;
    public static ArrayList<DictionaryRecord> mDummyList;
    Context context;

    ItemClickListner clickListener;
    int count = 0;
boolean isUrdu;

    /**
     * isUrdu picks which word every row displays for the life of this adapter.
     */
    public DictionaryAdapter(Context context, ArrayList<DictionaryRecord> arrayList, boolean isUrdu) {
        this.context = context;
        this.isUrdu = isUrdu;
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_recycler_layout,                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(isUrdu){
            holder.tv_word.setText(arrayList.get(position).getUrduWord());
        }
        else {

            holder.tv_word.setText(arrayList.get(position).getEngWord());

        }

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!= null){
                    // position is the one captured at bind time; filterData calls
                    // notifyDataSetChanged, which rebinds the rows, so this value indexes the
                    // filtered list.
                    clickListener.onClick(view, position,"");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_word;
        LinearLayout main_layout;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
    /**
     * text must not be null, and an empty string restores every record. Matching is a prefix test
     * on the lowercased word: with isUrdu false, "ap" keeps "Apple" but not "Grape". The isUrdu
     * argument chooses which side to match and need not agree with the side the rows display.
     * Returns the number of matches.
     */
    public int filterData(String text, boolean isUrdu) {
        arrayList.clear();
        if (text.length() == 0) {
            arrayList.addAll(mDummyList);
        } else {
            for (DictionaryRecord model : mDummyList) {
                if (isUrdu) {
                    if (model.getUrduWord().toLowerCase().startsWith(text.toLowerCase()) || model.getUrduWord().startsWith(text.toLowerCase())) {
                        arrayList.add(model);
                        notifyDataSetChanged();
                    }
                } else {
                    if (model.getEngWord().toLowerCase().startsWith(text.toLowerCase()) || model.getEngWord().startsWith(text.toLowerCase())) {
                        arrayList.add(model);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        notifyDataSetChanged();
        return arrayList.size();
    }
}
