/*
 * Shows tense detail rows, each with an English heading and its Urdu text, and passes the tapped
 * row's position and model to a VocabCategorySelectedListener. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindRow, which inflate tenses_detail_row and fill
 * it from the constructor's list. That list is used directly, not copied.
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

import com.ralnefen.listener.VocabCategorySelectedListener;
import com.ralnefen.model.VocabularyCategoryModel;
import com.ralnefen.www.LearnEnglish.R;

import java.util.List;

public class TensesDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VocabularyCategoryModel> categories;
    private VocabCategorySelectedListener listener;

    public TensesDetailAdapter(Context context, List<VocabularyCategoryModel> categories, VocabCategorySelectedListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent,
                                     int type) {
        // The view is inflated without attaching it, because RecyclerView attaches rows to the
        // parent itself.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.tenses_detail_row, parent, false);
        return new MyViewHolder(view);
    }

    public void bindRow(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        VocabularyCategoryModel model = categories.get(position);
        holder.heading.setText(model.getEnglish());
        holder.urdu.setText(model.getUrdu());
        // Binding replaces any listener left from an earlier use of this recycled view, so taps
        // report the current row. A null listener turns taps into no-ops.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategorySelected(position, categories.get(position));
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast relies on every holder being created by createHolder.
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
            // The views are found once for each inflated row, so later binds only set text and the
            // click handler.
            rootLayout = itemView.findViewById(R.id.ll_item_view);
        }
    }
}
