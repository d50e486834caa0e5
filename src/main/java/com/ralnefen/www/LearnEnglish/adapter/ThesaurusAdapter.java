/*
 * Shows a fixed array of words as clickable rows, one row per array element, and passes the
 * position of a clicked row to the listener set through setClickListener.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.ThesaurusItemClickListner;

public class ThesaurusAdapter extends RecyclerView.Adapter<ThesaurusAdapter.ViewHolder> {
    /**
     * This field is static, so every instance shares it and the latest constructor call replaces
     * it; the adapter reads it on every bind and on every count.
     */
    public static String[] arrayList;
    public static String[] mDummyList;
    ThesaurusItemClickListner clickListener;
    int count = 0;
    Context context;

    public ThesaurusAdapter(Context context, String[] arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows map one-to-one to array indexes, so position is used directly as the index.
        holder.tv_word.setText(arrayList[position]);
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Clicks are ignored until a listener is set; the position passed is the one
                    // captured when the row was bound.
                    clickListener.onClickThesaurus(view, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array must be non-null; an empty array gives an empty list.
        return arrayList.length;
    }

    public void setClickListener(ThesaurusItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        RelativeLayout main_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

}
