/*
 * Lists English and Urdu text pairs in a RecyclerView using the words_row layout and marks the
 * last tapped row in green. Rows are inflated in onCreateViewHolder and bound in onBindViewHolder
 * from the TensesDetailModel at that position. A tap calls the ConversationListener with the
 * position and item, remembers the position in selectedPosition and calls notifyDataSetChanged,
 * which rebinds every visible row so the previous highlight reverts to the border.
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

public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.MyViewHolder> {

    private Context context;
    private List<TensesDetailModel> items;
    /**
     * -1 is the "nothing selected" value; it never equals a bound position, so all rows start with
     * the border drawable.
     */
    int selectedPosition = -1;
    private ConversationListener listener;


    public WordsAdapter(Context context, List<TensesDetailModel> items, ConversationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.words_row, parent, false);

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
                // The highlight changes only when a listener was supplied; without one a tap is
                // ignored entirely.
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                    selectedPosition = position;
                    // notifyDataSetChanged redraws all rows, not only the tapped one, so the row
                    // tapped before loses its green background.
                    notifyDataSetChanged();
                }
            }
        });
        // Each bind sets one of the two drawables because a recycled holder would otherwise keep
        // the background of the row it showed before.
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_highlighter_green));
        } else {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_primarycolor_border));
        }

    }

    @Override
    public int getItemCount() {
        // Size of the list passed in, so an empty list shows no rows.
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView englishText, urduText;
        LinearLayout leftLayout, itemLayout;
        ImageView speakIcon;

        /**
         * The texts come from the tvEnglishLeft and tvUrduLeft views; the ids must exist in
         * words_row or findViewById returns null and binding fails.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            englishText = itemView.findViewById(R.id.tvEnglishLeft);
            urduText = itemView.findViewById(R.id.tvUrduLeft);
            leftLayout = itemView.findViewById(R.id.llLeft);
            speakIcon = itemView.findViewById(R.id.ivSpeak);
            itemLayout = itemView.findViewById(R.id.ll_item_view);

        }
    }
}
