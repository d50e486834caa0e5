/*
 * Lists the sub-category name of each LanguagePracticeModel in a row and reports taps to an
 * ItemClickListner with the bound position and an empty tag. Its two lists are static, so every
 * instance shares them, and constructing a new adapter replaces what any earlier one displays.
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
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;

import java.util.ArrayList;

public class LanguagePAdapter extends RecyclerView.Adapter<LanguagePAdapter.ViewHolder> {

    Context context;
    ItemClickListner clickListener;
    public static ArrayList<LanguagePracticeModel> arrayList, mDummyList;

    /**
     * Puts the caller's list into the static field and rebuilds the static copy, so the most
     * recently constructed adapter decides the contents for all instances.
     */
    public LanguagePAdapter(Context c, ArrayList<LanguagePracticeModel> mArrayList) {
        this.context = c;
        arrayList=mArrayList;

        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.language_p_recycler_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Only getSubCategory is shown; urdu_meaning is never looked up in the holder, so it stays
        // null.
        viewHolder.english_word.setText(arrayList.get(position).getSubCategory());

        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position from bind time, not the holder's position at tap time.
                    clickListener.onClick(v, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView english_word, urdu_meaning;
        LinearLayout main_layout;

        public ViewHolder(View v) {
            super(v);
            english_word = v.findViewById(R.id.english_word);
            main_layout = v.findViewById(R.id.main_layout);
        }
    }
}
