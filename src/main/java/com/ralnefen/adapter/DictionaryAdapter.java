/*
 * Shows a searchable list of word entries, each with its English and Urdu text, and reports taps
 * to a ConversationListener. The constructor keeps the caller's list as the shown items and copies
 * it into allItems. filter rebuilds the shown list from that copy and then tells the RecyclerView
 * to redraw.
 */
package com.ralnefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnefen.listener.ConversationListener;
import com.ralnefen.model.TensesDetailModel;
import com.ralnefen.www.LearnEnglish.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DictionaryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TensesDetailModel> items = null;
    private ConversationListener listener;

    public DictionaryAdapter(Context context, List<TensesDetailModel> items, ConversationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The copy is needed because filter clears items, which is the caller's own list object;
        // without it the full set would be lost after the first search.
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent,
                                     int type) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.dictionary_row, parent, false);
        return new MyViewHolder(view);
    }

    public void bindRow(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TensesDetailModel model = items.get(position);
        holder.heading.setText(model.getEnglish());
        holder.urdu.setText(model.getUrdu());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position and entry come from the currently filtered list, not from
                    // allItems.
                    listener.onItemClick(position, items.get(position));
                }
            }
        });

    }

    /**
     * Full unfiltered entries, fixed at construction; entries added to the caller's list later
     * never appear here.
     */
    public ArrayList<TensesDetailModel> allItems;


    /**
     * Matches the query as a case-insensitive substring of the English text, using the default
     * locale, and an empty query restores every entry. For example, with Apple, Grape and Banana
     * and the query "AP", the query becomes "ap" and Apple and Grape remain, in their original
     * order. A null query throws before the list is touched.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (TensesDetailModel model : allItems) {
                if (model.getEnglish().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindRow((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView heading, urdu;
        LinearLayout rootLayout;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.tvHeading);
            urdu = itemView.findViewById(R.id.tvUrdu);
            rootLayout = itemView.findViewById(R.id.ll_item_view);
        }
    }
}
