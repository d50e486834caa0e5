/*
 * Shows a conversation script as alternating question and answer rows, putting each ScriptRecord's
 * text into whichever half of the row layout its position selects. Every row holds both halves,
 * and one is hidden on each bind. Taps on the row, the question speaker and the answer speaker all
 * go to one ItemClickListner, told apart by the tags "", "Speaker" and "Speaker_Answer".
 * resetPosition stores a selected position and asks for every row to be rebound.
 */
package com.ralnefen.www.LearnEnglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.ScriptRecord;

import java.util.ArrayList;

public class LessonScriptAdapter extends RecyclerView.Adapter<LessonScriptAdapter.ViewHolder> {

    Context context;
    ItemClickListner clickListener;
    public ArrayList<ScriptRecord> arrayList, mDummyList;
    /**
     * Starts at RecyclerView.NO_POSITION (-1) until resetPosition sets it.
     */
    private int mSelectedPos = RecyclerView.NO_POSITION;

    /**
     * mDummyList gets a copy of the records present at construction, while arrayList remains the
     * caller's list.
     */
    public LessonScriptAdapter(Context c, ArrayList<ScriptRecord> mArrayList) {
        this.context = c;
        arrayList=mArrayList;
        mDummyList = new ArrayList<>();

        mDummyList.addAll(arrayList);
    }
    
    /**
     * Rebinds every visible row.
     */
    public void resetPosition(int position) {
        // Any int is accepted, including NO_POSITION, with no range check.
        mSelectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.conversation_recycler_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Even rows are questions and odd rows answers, whatever order rows are bound in.
        if(position%2==0){
            // The other half is hidden explicitly because holders are recycled between even and
            // odd rows.
            viewHolder.linear_bottom.setVisibility(View.GONE);
            viewHolder.linear_top.setVisibility(View.VISIBLE);
            viewHolder.english_word_question.setText(arrayList.get(position).getScript());
        }else {

            // For example, position 3 gives 3 % 2 == 1, so this branch hides the question half and
            // puts the script into english_word_answer.
            viewHolder.linear_top.setVisibility(View.GONE);
            viewHolder.linear_bottom.setVisibility(View.VISIBLE);
            viewHolder.english_word_answer.setText(arrayList.get(position).getScript());
        }

        viewHolder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // All three listeners report the position captured at bind time.
                    clickListener.onClick(v, position, "");
                }
            }
        });
        viewHolder.iv_speaker_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Both speaker icons get listeners on every row, but a GONE view receives no
                    // taps, so the tag tells which visible half was used.
                    clickListener.onClick(v, position, "Speaker");
                }
            }
        });
        viewHolder.iv_speaker_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, position, "Speaker_Answer");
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only english_word_question and english_word_answer receive text; the two urdu_meaning
         * views are looked up but never changed by this adapter.
         */
        TextView english_word_question, urdu_meaning_question, english_word_answer,
                urdu_meaning_answer;
        ImageView iv_speaker_question, iv_speaker_answer;
        LinearLayout main_layout,linear_top,linear_bottom;

        public ViewHolder(View v) {
            super(v);
            english_word_question = v.findViewById(R.id.english_word_question);
            urdu_meaning_question = v.findViewById(R.id.urdu_meaning_question);
            english_word_answer = v.findViewById(R.id.english_word_answer);
            urdu_meaning_answer = v.findViewById(R.id.urdu_meaning_answer);
            iv_speaker_question = v.findViewById(R.id.iv_speaker_question);
            iv_speaker_answer = v.findViewById(R.id.iv_speaker_answer);
            main_layout = v.findViewById(R.id.main_layout);
            linear_top = v.findViewById(R.id.linear_top);
            linear_bottom = v.findViewById(R.id.linear_bottom);

        }
    }
}
