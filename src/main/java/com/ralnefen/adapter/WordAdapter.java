package com.ralnefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralnefen.model.Word;

import java.util.ArrayList;

/**
 * Lists Words with the English text over the Urdu text.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    public WordAdapter(Context context, ArrayList<Word> words) {
        super(context, 0, words);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Word word = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(word.getEnglish());
        ((TextView) row.findViewById(android.R.id.text2)).setText(word.getUrdu());
        return row;
    }
}
