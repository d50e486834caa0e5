/*
 * Shows a list of lesson title strings, one per row, and reports a tap to an ItemClickListner with
 * the row's adapter position at tap time and an empty tag.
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

import java.util.ArrayList;

public class LessonDataAdapter extends RecyclerView.Adapter<LessonDataAdapter.ViewHolder> {

    Context context;
    ItemClickListner clickListener;
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so
     * changes the caller makes appear after the next notify. A null argument would fail in
     * getItemCount.
     */
    private ArrayList<String> mDataList = new ArrayList<>();

    public LessonDataAdapter(Context c, ArrayList<String> lessonTitles) {
        this.context = c;
        this.mDataList = lessonTitles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.lesson_recycler_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The title is set on every bind because holders are reused across rows.
        viewHolder.tv_lesson.setText(mDataList.get(position));

        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position comes from getAdapterPosition when tapped, which is NO_POSITION
                    // (-1) if the holder has been detached.
                    clickListener.onClick(v, viewHolder.getAdapterPosition(), "");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * tv_days is never looked up here and stays null.
         */
        TextView tv_lesson, tv_days;
        LinearLayout main_layout;

        public ViewHolder(View v) {
            super(v);
            tv_lesson = v.findViewById(R.id.tv_lesson);
            main_layout = v.findViewById(R.id.main_layout);

        }
    }
}
