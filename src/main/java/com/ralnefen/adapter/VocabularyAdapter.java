/*
 * Shows English and Urdu text pairs in a RecyclerView, one vocabulary_row per TensesDetailModel,
 * and keeps the row tapped last highlighted. onCreateViewHolder inflates a row and MyViewHolder
 * looks up its views once. onBindViewHolder fills the two texts, attaches the click handler and
 * picks the background from selectedPosition. A tap reports the position and item to the
 * ConversationListener, stores the position and rebinds every row, so only that row turns green.
 */
package com.ralnefen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnefen.listener.ConversationListener;
import com.ralnefen.model.TensesDetailModel;
import com.ralnefen.www.LearnEnglish.R;

import java.util.List;

public class VocabularyAdapter extends RecyclerView.Adapter<VocabularyAdapter.MyViewHolder> {

    private Context context;
    private List<TensesDetailModel> items;
    /**
     * Index of the highlighted row; -1 matches no index, so no row is green until the first tap.
     */
    int selectedPosition = -1;
    private ConversationListener listener;


    public VocabularyAdapter(Context context, List<TensesDetailModel> items, ConversationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vocabulary_row, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TensesDetailModel tensesDetailModel = items.get(position);
        holder.englishText.setText(tensesDetailModel.getEnglishText());
        holder.urduText.setText(tensesDetailModel.getUrduText());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing, not even the highlight.
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                    selectedPosition = position;
                    // Rebinding all rows is what moves the highlight: the row tapped before now
                    // takes the else branch below and gets the border drawable back.
                    notifyDataSetChanged();
                }
            }
        });
        // Both branches set a background because holders are recycled. Example: after tapping
        // position 3, a holder reused for position 10 has 10 != 3, so it gets the border instead
        // of keeping the green drawable.
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_highlighter_green));
        } else {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_primarycolor_border));
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so the adapter always reflects
        // that list's current size.
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView englishText, urduText;
        LinearLayout itemLayout;
        ImageView speakIcon;

        MyViewHolder(View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.tvEnglish);
            urduText = itemView.findViewById(R.id.tvUrdu);
            itemLayout = itemView.findViewById(R.id.ll_item_view);
            speakIcon = itemView.findViewById(R.id.ivSpeak);
        }
    }
}
