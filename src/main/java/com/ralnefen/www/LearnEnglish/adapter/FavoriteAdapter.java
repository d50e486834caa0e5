/*
 * Shows favorite dictionary words by their English side in a RecyclerView and filters them by
 * English prefix. The shown list and its unfiltered copy are static, so all instances share them.
 * filterData refills the shown list from the copy before refreshing the view. Row taps reach the
 * listener with the row position and an empty tag.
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

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    public static ArrayList<DictionaryRecord> arrayList;
    public static ArrayList<DictionaryRecord> mDummyList;
    Context context;

    ItemClickListner clickListener;
    int count = 0;


    public FavoriteAdapter(Context context, ArrayList<DictionaryRecord> arrayList) {
        this.context = context;
        // Assigns the caller's list to the static field, so the caller's list is the one
        // filterData clears.
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_recycler_layout,                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_word.setText(arrayList.get(position).getEngWord());

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!= null){
                    // Reports the position captured at bind time, which indexes arrayList as it
                    // was filtered at that bind.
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
     * text must not be null, and an empty string restores all favorites. Otherwise a record stays
     * when its English word starts with text ignoring case; for example, "Bo" keeps "book" and
     * "Box". Returns the size of the filtered list.
     */
    public int filterData(String text) {
        arrayList.clear();
        if (text.length() == 0) {
            arrayList.addAll(mDummyList);
        } else {
            for (DictionaryRecord model : mDummyList) {
                if (model.getEngWord().toLowerCase().startsWith(text.toLowerCase())) {
                    arrayList.add(model);
                    notifyDataSetChanged();
                } else if (model.getEngWord().startsWith(text.toLowerCase())) {
                    arrayList.add(model);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();
        return arrayList.size();
    }
}
