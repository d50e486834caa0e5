/*
 * Backs a chat-style RecyclerView of ScriptRecord lines. Even positions inflate the left row
 * layout and odd positions the right one, and every row shows the record's script text. At most
 * one line is selected at a time. mSelectedPos holds it, the selected row gets the highlight
 * bubble for its side, and both resetPosition and a row click change it and rebind the whole list.
 * A click also reports the position and its record to the iSelection callback, which comes from
 * the constructor or setSelectionInterface and must be set before rows are clicked.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.modelclasses.ScriptRecord;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;

import java.util.ArrayList;

/**
 * Chat-style list of script lines. Rows alternate between two layouts, and every row shows script
 * text.
 */
public class ScriptConversationDataAdapter extends RecyclerView.Adapter {

    private static final int LEFT_TYPE = 0;
    private static final int RIGHT_TYPE = 1;
    private ArrayList<ScriptRecord> mDataList;
    private Context mContext;
    private Activity activity;
    private iSelection mISelection;
    /**
     * -1 means no row is selected; it matches no position, so every row gets the plain bubble.
     */
    private int mSelectedPos = -1;
    private RecyclerView.ViewHolder mHolder;
    private boolean adsCheck = false;
    private boolean mFlag = true;
    private NativeAd mNativeAd;
    private AdLoader adLoader;

    /**
     * itemList is kept by reference, so reset clears the caller's list too.
     */
    public ScriptConversationDataAdapter(Context context, Activity activity, ArrayList<ScriptRecord> itemList, iSelection iSelection) {
        this.mContext = context;
        this.activity = activity;
        this.mDataList = itemList;
        this.mISelection = iSelection;
    }

    public void setSelectionInterface(iSelection iSelection) {
        this.mISelection = iSelection;
    }

    /**
     * Sets the highlighted row without calling iSelection; -1 clears the highlight.
     */
    public void resetPosition(int position) {
        this.mSelectedPos = position;
        notifyDataSetChanged();
    }

    public void dontUpdateAdsonListening(boolean loadAds) {
        adsCheck = loadAds;
    }

    /**
     * Empties the shared list and redraws, which leaves zero rows.
     */
    public void reset() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // The side depends only on position, not on the record: position 0 is left, 1 is right, 2
        // is left again.
        if (position % 2 == 0)
            return LEFT_TYPE;
        else
            return RIGHT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LEFT_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.left_script_conversation_row, parent, false);
            return new ScriptConversationDataAdapter.DataItemHolderLeftChat(view);

        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_script_conversation_row, parent, false);
            return new ScriptConversationDataAdapter.DataItemHolderRightChat(view);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The list has no extra rows, so position indexes mDataList directly.
        ScriptRecord record = mDataList.get(position);
        String eng = record.getScript();
        mHolder = holder;

        if (holder instanceof ScriptConversationDataAdapter.DataItemHolderLeftChat) {

            ScriptConversationDataAdapter.DataItemHolderLeftChat itemRow = (ScriptConversationDataAdapter.DataItemHolderLeftChat) holder;
            itemRow.mEngTitle_tv.setText(eng);

            // Left rows use the "two" bubble drawables and right rows the "one" drawables; only
            // the row whose position equals mSelectedPos gets the highlight version.
            if (mSelectedPos == position) {
                itemRow.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_highlight_two));
            } else {
                itemRow.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_two));
            }

            itemRow.mParent_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored and a full rebind is requested before iSelection is
                    // told. The position used is the one captured when the row was bound.
                    mSelectedPos = position;
                    notifyDataSetChanged();
                    mISelection.onSelected(position, mDataList.get(position));
                }
            });

        }
        else if (holder instanceof ScriptConversationDataAdapter.DataItemHolderRightChat) {

            ScriptConversationDataAdapter.DataItemHolderRightChat itemRow = (ScriptConversationDataAdapter.DataItemHolderRightChat) holder;
            itemRow.mEngTitle_tv.setText(eng);

            if (mSelectedPos == position) {
                itemRow.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_highlight_one));
            } else {
                itemRow.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_one));
            }
            // Same click handling as the left row.
            itemRow.mParent_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedPos = position;
                    notifyDataSetChanged();
                    mISelection.onSelected(position, mDataList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Called when a row is clicked, with the clicked position and its record.
     */
    public interface iSelection {
        void onSelected(int position, ScriptRecord record);
    }

    /**
     * Right-side row. Only the text view and the parent layout are looked up here, so
     * linearNativeAds stays null.
     */
    static class DataItemHolderRightChat extends RecyclerView.ViewHolder {

        LinearLayout linearNativeAds;
        private TextView mEngTitle_tv;
        private RelativeLayout mParent_rl;

        DataItemHolderRightChat(@NonNull View itemView) {
            super(itemView);
            this.mEngTitle_tv = itemView.findViewById(R.id.tv_eng_title);
            this.mParent_rl = itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Left-side row. The text view and parent layout are filled and styled in onBindViewHolder.
     */
    static class DataItemHolderLeftChat extends RecyclerView.ViewHolder {
        LinearLayout linearNativeAds;
        TemplateView template;
        private TextView mEngTitle_tv;
        private RelativeLayout mParent_rl;
        private TextView mEngTitle_tv_right;
        private RelativeLayout mParent_rl_right;

        DataItemHolderLeftChat(@NonNull View itemView) {
            super(itemView);
            this.mEngTitle_tv = itemView.findViewById(R.id.tv_eng_title);
            this.mParent_rl = itemView.findViewById(R.id.rl_parent);
            this.template = itemView.findViewById(R.id.my_template);
        }
    }


}
