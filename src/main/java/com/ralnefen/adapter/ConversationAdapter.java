/*
 * Shows a chat-style list of two-language lines, placing each row in a left or right bubble
 * according to its model's side value. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to createHolder and bindRow. bindRow fills the visible bubble, sets click
 * handlers and applies the highlight. A click reports the row to the ConversationListener, stores
 * its position in selectedPosition and rebinds every row, so the highlight moves to the clicked
 * bubble.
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

public class ConversationAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TensesDetailModel> items;
    private ConversationListener listener;
    /**
     * Position of the last clicked row; -1 matches no position, so no bubble is highlighted before
     * the first click.
     */
    int selectedPosition = -1;
    /**
     * Side of the row currently being bound. It is written at the start of bindRow and read again
     * at its end to choose which bubble to highlight.
     */
    String side = "";
    String pendingText = "";

    public ConversationAdapter(Context context, List<TensesDetailModel> items, ConversationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent,
                                     int type) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.conversation_detail_row, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Each bind sets the base background in both branches, so a recycled view that was highlighted
     * before returns to its plain bubble unless it is the selected row. Any side other than "left"
     * shows the right bubble, and model.getSide() must not be null because equals is called on it.
     */
    public void bindRow(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TensesDetailModel model = items.get(position);
        side = model.getSide();
        if (side.equals("left")) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.leftEnglish.setText(model.getEnglish());
            holder.leftUrdu.setText(model.getUrdu());
            holder.leftLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_primarycolor_border));
        } else {
            holder.rightEnglish.setText(model.getEnglish());
            holder.rightUrdu.setText(model.getUrdu());
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_chat_border));
        }

        // Both bubbles get the same handler, but the hidden bubble cannot be clicked, so only the
        // shown side reacts. With a null listener a click does nothing, not even change the
        // selection.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                    selectedPosition = position;
                    // Rebinding all rows clears the old highlight and draws the new one; moving
                    // from row 2 to row 5 rebinds row 2 with its plain background and row 5 with
                    // the highlighter.
                    notifyDataSetChanged();
                }
            }
        });

        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });

        // highlight the bubble of the last clicked row
        if (selectedPosition == position && side.equals("left")) {
            holder.leftLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_highlighter));
        } else if (selectedPosition == position && side.equals("right")) {
            holder.rightLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_highlighter_right));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindRow((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up the views of both bubbles once for each inflated row, so bindRow only sets text,
     * visibility and backgrounds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView leftEnglish, leftUrdu, rightEnglish, rightUrdu;
        LinearLayout leftLayout, rightLayout, rootLayout;
        ImageView speakEnglish, speakUrdu;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            leftEnglish = itemView.findViewById(R.id.tvEnglishLeft);
            leftUrdu = itemView.findViewById(R.id.tvUrduLeft);
            rightEnglish = itemView.findViewById(R.id.tvEnglishRight);
            rightUrdu = itemView.findViewById(R.id.tvUrduRight);
            leftLayout = itemView.findViewById(R.id.llLeft);
            rightLayout = itemView.findViewById(R.id.llRight);
            rootLayout = itemView.findViewById(R.id.ll_item_view);
            speakEnglish = itemView.findViewById(R.id.ivSpeak);
            speakUrdu = itemView.findViewById(R.id.ivSpeakUrdu);
        }
    }
}
