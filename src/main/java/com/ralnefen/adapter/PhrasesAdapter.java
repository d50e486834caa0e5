/*
 * Shows a list of phrase rows with English and Urdu text and keeps one row highlighted: the one
 * last tapped. A tap notifies the ConversationListener, records the position in selectedPosition
 * and rebinds all rows. bindRow then gives the selected row the green highlighter and every other
 * row the plain border.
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

public class PhrasesAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TensesDetailModel> items;
    private ConversationListener listener;
    /**
     * -1 matches no row, so nothing is highlighted before the first tap.
     */
    int selectedPosition = -1;

    public PhrasesAdapter(Context context, List<TensesDetailModel> items, ConversationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent,
                                     int type) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.phrases_detail_row, parent, false);
        return new MyViewHolder(view);
    }

    public void bindRow(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TensesDetailModel model = items.get(position);
        holder.leftEnglish.setText(model.getEnglish());
        holder.leftUrdu.setText(model.getUrdu());
        // The handler uses the position captured at bind time. With a null listener, a tap neither
        // notifies anyone nor changes the selection.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                    selectedPosition = position;
                    // A full rebind is needed because two rows change: the old selection loses its
                    // highlight and the new one gains it.
                    notifyDataSetChanged();
                }
            }
        });

        // Both branches set a background, so a recycled view that once showed the highlight is
        // reset. For example, after row 3 is tapped, rows 0 to 2 get the border and row 3 gets the
        // green highlighter.
        if (selectedPosition == position) {
            holder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_highlighter_green));
        } else {
            holder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_primarycolor_border));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast is valid because createHolder always returns MyViewHolder.
        bindRow((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView leftEnglish, leftUrdu;
        LinearLayout leftLayout, rootLayout;
        ImageView speakIcon;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            leftEnglish = itemView.findViewById(R.id.tvEnglishLeft);
            leftUrdu = itemView.findViewById(R.id.tvUrduLeft);
            leftLayout = itemView.findViewById(R.id.llLeft);
            rootLayout = itemView.findViewById(R.id.ll_item_view);
            speakIcon = itemView.findViewById(R.id.ivSpeak);
        }
    }
}
