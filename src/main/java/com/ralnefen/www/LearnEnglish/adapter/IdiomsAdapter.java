/*
 * Shows either idioms or topic names from a list of IdiomModel in single-text rows, choosing the
 * field by the Details flag fixed at construction. A tap on a row is passed to an ItemClickListner
 * with the row's current adapter position and an empty tag.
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
import com.ralnefen.www.LearnEnglish.modelclasses.IdiomModel;

import java.util.ArrayList;

public class IdiomsAdapter extends RecyclerView.Adapter<IdiomsAdapter.ViewHolder> {

    Context context;
    ItemClickListner clickListener;
    /**
     * Each adapter's own list: the topics list and the idioms list are shown at the same time.
     */
    public ArrayList<IdiomModel> arrayList, mDummyList;
    boolean Details;
    /**
     * With Details true each row shows getIdiom(), and with false it shows getTopic_0(); the flag
     * cannot change after construction. mDummyList gets a copy of the items present now, while
     * arrayList stays the caller's list.
     */
    public IdiomsAdapter(Context c, ArrayList<IdiomModel> mArrayList, boolean Details) {
        this.context = c;
        this.Details = Details;
        arrayList=mArrayList;
        mDummyList = new ArrayList<>();

        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dictionary_recycler_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    int count=0;
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // One text view serves both modes, so the field is picked from Details on each bind.
        if (Details){
            viewHolder.tv_word.setText(arrayList.get(position).getIdiom());
        }else {
            viewHolder.tv_word.setText(arrayList.get(position).getTopic_0());
        }

        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition is read at tap time, so it reflects moves since binding.
                    // It returns RecyclerView.NO_POSITION (-1) when the holder is no longer tied
                    // to a row, and that value is passed on unchecked.
                    clickListener.onClick(v, viewHolder.getAdapterPosition(), "");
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
        TextView tv_word;
        LinearLayout main_layout;

        public ViewHolder(View v) {
            super(v);
            tv_word = v.findViewById(R.id.tv_word);
            main_layout = v.findViewById(R.id.main_layout);

        }
    }
}
