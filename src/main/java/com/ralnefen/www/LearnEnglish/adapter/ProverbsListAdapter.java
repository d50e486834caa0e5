/*
 * Lists proverb titles from ProverbsModel items and lets the caller narrow them by prefix through
 * filterData. filterData rebuilds the displayed list from a full copy taken at construction. Both
 * lists are static, so every instance shares them, and a new adapter replaces the contents of the
 * previous one. Taps go to an ItemClickListner with the bound position and an empty tag.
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
import com.ralnefen.www.LearnEnglish.listners.OnBottomReachedListener;
import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;

import java.util.ArrayList;

public class ProverbsListAdapter extends RecyclerView.Adapter<ProverbsListAdapter.ViewHolder> {

    Context context;
    ItemClickListner clickListener;
    OnBottomReachedListener onBottomReachedListener;
    public static ArrayList<ProverbsModel> arrayList, mDummyList;

    /**
     * mDummyList is filled with the items present now and is the source for every later filter.
     * Items the caller adds to its list afterward are not in it, so the first filter call drops
     * them.
     */
    public ProverbsListAdapter(Context c, ArrayList<ProverbsModel> mArrayList) {
        this.context = c;
        arrayList=mArrayList;

        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.thesaurus_words_recycler_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    boolean isUrdu = false;
    int count=0;
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Shows getKEY_TITLE of the item at this position.
        viewHolder.tv_word.setText(arrayList.get(position).getKEY_TITLE());
        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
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

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Empties arrayList, refills it and returns the number of items kept. Because arrayList is the
     * caller's list, the caller's list changes too. A null charText throws at toLowerCase.
     */
    public int filterData(String charText) {
        charText = charText.toLowerCase();

        arrayList.clear();
        // An empty query restores every item from the full copy.
        if (charText.length() == 0) {

            arrayList.addAll(mDummyList);

        } else {

            for (ProverbsModel proverb :
                    mDummyList) {
                // The match is a prefix test on the lowercased title; the second test compares the
                // raw title with the already lowercased query. For example, query "Ab" becomes
                // "ab" and matches "About time" through the first test, so the count is 1 if no
                // other title starts with ab.
                if (proverb.getKEY_TITLE().toLowerCase().startsWith(charText) ||
                        proverb.getKEY_TITLE().startsWith(charText)) {
                    arrayList.add(proverb);
                    notifyDataSetChanged();
                }
            }
        }
        // This notify runs even when nothing matched, so the list empties on screen and 0 is
        // returned.
        notifyDataSetChanged();
        return arrayList.size();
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
