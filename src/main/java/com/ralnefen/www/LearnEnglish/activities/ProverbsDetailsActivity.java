/*
 * Inflates the proverb layout, sets up a toolbar titled PROVERB with a back arrow, then fills two
 * text views from the launching intent. Nothing is kept in fields, so a recreated activity reads
 * the same intent again.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnefen.www.LearnEnglish.R;

/**
 * Shows one proverb and its meaning, given as the "proverb" and "meaning" extras.
 */
public class ProverbsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverbs_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("PROVERB");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        TextView tvProverb = findViewById(R.id.tv_proverb);
        TextView tvMeaning = findViewById(R.id.tv_meaning);
        // A missing extra gives null, which TextView shows as empty text.
        tvProverb.setText(getIntent().getStringExtra("proverb"));
        tvMeaning.setText(getIntent().getStringExtra("meaning"));
    }
}
