/*
 * Lists saved translations, each row showing the English word, its Urdu word and a delete icon,
 * and supports prefix filtering on the English word. arrayList is what is shown and mDummyList is
 * the full set that filtering starts from. Both are static, so all instances share them. A delete
 * tells the listener first and then removes the record from both lists. The listener receives the
 * action "delete" for a delete and an empty string for a row tap.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.TranslatorRecord;

import java.util.ArrayList;

public class TranslatorHistoryAdapter extends RecyclerView.Adapter<TranslatorHistoryAdapter.ViewHolder> {
    public static ArrayList<TranslatorRecord> arrayList;
    public static ArrayList<TranslatorRecord> mDummyList;
    ItemClickListner clickListener;
    int count = 0;
    Context context;
    boolean isUrdu;

    /**
     * The caller's list becomes the shown list by reference, and mDummyList is rebuilt as a fresh
     * copy of its entries.
     */
    public TranslatorHistoryAdapter(Context context, ArrayList<TranslatorRecord> arrayList,boolean isUrdu) {
        this.context = context;
        this.isUrdu = isUrdu;
        this.arrayList = arrayList;

        mDummyList = new ArrayList<TranslatorRecord>();
        mDummyList.addAll(arrayList);
    }

    /**
     * Redraws one row, for when the caller changes a record in place.
     */
    public void refreshView(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.translator_history_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_word.setText(arrayList.get(position).getEngWord());
        holder.tv_urdu_meaning.setText(arrayList.get(position).getUrduWord());
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view, position, "delete");
                    // arrayList.remove(int) returns the removed record, which is then removed from
                    // mDummyList by equality, so the full set stays in step with the shown list.
                    // The listener runs before this, while the record is still at that position.
                    mDummyList.remove(arrayList.remove(position));
                    notifyDataSetChanged();
                }
            }
        });

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view, position, "");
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

    /**
     * Keeps the records whose lower-cased English word starts with the lower-cased query, so
     * matching ignores case; an empty query restores every record from mDummyList. Returns how
     * many records are now shown. Example: words "Hello" and "Home" with query "HE" leave one
     * record and return 1.
     */
    public int filterData(String charText) {
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(mDummyList);
        } else {
            for (TranslatorRecord record : mDummyList) {


                if (record.getEngWord().toLowerCase().startsWith(charText.toLowerCase()) || record.getEngWord().startsWith(charText.toLowerCase())) {
                    arrayList.add(record);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();

        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        TextView tv_urdu_meaning;
        ImageView iv_delete;
        LinearLayout main_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_word = itemView.findViewById(R.id.tv_word);
            tv_urdu_meaning = itemView.findViewById(R.id.tv_urdu_meaning);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }

}
