/*
 * Displays a String array one entry per row and passes taps to a ThesaurusItemClickListner's
 * onClickThesaurus with the bound position and an empty tag. The array is kept in a static field,
 * so all instances show whatever array the most recent constructor received.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.ThesaurusItemClickListner;

public class ProverbsIndexAdapter extends RecyclerView.Adapter<ProverbsIndexAdapter.ViewHolder> {

    Context context;
    ThesaurusItemClickListner clickListener;
    public static String[] arrayList, mDummyList;

    /**
     * Stores the array reference without copying it. A null array would fail in getItemCount.
     */
    public ProverbsIndexAdapter(Context c, String[] mArrayList) {
        this.context = c;
        arrayList=mArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.thesaurus_recycler_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    int count=0;
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The index is the bound position, which stays within 0 to length-1 because getItemCount
        // returns the array length.
        viewHolder.tv_word.setText(arrayList[position]);

        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position from bind time.
                    clickListener.onClickThesaurus(v, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the array length, so an empty array gives an empty list.
        return arrayList.length;
    }

    public void setClickListener(ThesaurusItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        RelativeLayout main_layout;
        public ViewHolder(View v) {
            super(v);
            tv_word = v.findViewById(R.id.tv_word);
            main_layout = v.findViewById(R.id.main_layout);

        }
    }
}
