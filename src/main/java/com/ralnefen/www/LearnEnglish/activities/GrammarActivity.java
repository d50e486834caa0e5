/*
 * Shows one grammar or tense topic in up to four sections and reads English words aloud with the
 * platform text-to-speech engine. onCreate reads the Category and TYPE extras. It then calls
 * initializeData, which picks the "tenses" or "Grammar" header set; each header string is used
 * both as a section label and as the key for a DBManager lookup. The first row of the header list
 * fills the definition area. Each non-empty list gets an adapter whose taps come back to this
 * activity through the three click interfaces. Every spoken phrase goes through the single
 * textToSpeech instance, which is created in onCreate and shut down in onDestroy.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.GrammarAdapter;
import com.ralnefen.www.LearnEnglish.adapter.GrammarForthAdapter;
import com.ralnefen.www.LearnEnglish.adapter.GrammarThirdAdapter;
import com.ralnefen.www.LearnEnglish.listners.GrammarForthItemClickListner;
import com.ralnefen.www.LearnEnglish.listners.GrammarThirdItemClickListner;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click listener for all three section adapters, so each onClick variant must index
 * into the list that feeds its own adapter.
 */
public class GrammarActivity extends AppCompatActivity implements ItemClickListner, GrammarThirdItemClickListner, GrammarForthItemClickListner {
    RelativeLayout first_header_rl;
    LinearLayout fourth_content_ll;
    TextView tv_second_header_title, tv_third_header_title, tv_fourth_header_title;
    TextView definition_header, definition_english_word, definition_urdu_meaning;
    private ImageView definition_speaker;
    private RecyclerView recyclerview_second, recyclerview_third, recyclerview_fourth;
    private GrammarAdapter mSecondGrammarAdapter;
    private GrammarThirdAdapter mthirdGrammarAdapter;
    private GrammarForthAdapter mforthGrammarAdapter;
    Toolbar mToolBar;
    Intent intent;
    TextToSpeech textToSpeech;
    private ArrayList<LanguagePracticeModel> arrayListHeader, arrayListSecond, arrayListThird, arrayListFourth;
    String category, subCategory;
    /**
     * Each entry is shown with a trailing colon as a section title and is passed unchanged to
     * getEnglishItemList as the lookup key, so editing the text changes which rows are loaded.
     */
    private static final String[] GRAMMAR_HEADER_ARR = {
            "Function or Job", "Example Words", "Example Sentences"
    };
    /**
     * Only this set has a fourth entry, so only the "tenses" branch fills arrayListFourth and the
     * fourth section.
     */
    private static final String[] TENSES_HEADER_ARR = {
            "Definition", "Affirmative Sentence", "Negative Sentence", "Interrogative Sentence"
    };
    String mType;
    FrameLayout mAdView;
    GoogleAds mGoogleAds;
    int count = 0;
    boolean flagSecond = false;
    boolean flagThird = false;
    boolean flagForth = false;
    /**
     * Hold the last tapped row index for each section; they are written by the click callbacks
     * below.
     */
    int positionSecond, positionThird, positionForth;
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false; // Check Break Activity State
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager
                .getInstance(this);
        definition_header = findViewById(R.id.definition_header);
        definition_english_word = findViewById(R.id.definition_english_word);
        definition_urdu_meaning = findViewById(R.id.definition_urdu_meaning);
        definition_speaker = findViewById(R.id.definition_speaker);
        fourth_content_ll = findViewById(R.id.fourth_content_ll);

        tv_second_header_title = findViewById(R.id.tv_second_header_title);
        tv_third_header_title = findViewById(R.id.tv_third_header_title);
        tv_fourth_header_title = findViewById(R.id.tv_fourth_header_title);

        recyclerview_second = findViewById(R.id.rv_second_header);
        recyclerview_third = findViewById(R.id.rv_third_header);
        recyclerview_fourth = findViewById(R.id.rv_fourth_header);
        first_header_rl = findViewById(R.id.first_header_rl);

        recyclerview_second.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview_third.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerview_fourth.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        intent = getIntent();
        // category is both the toolbar title and the first argument of every DBManager query in
        // initializeData.
        category = intent.getStringExtra("Category");
        subCategory = intent.getStringExtra("subCategory");
        // mType chooses the header set; values other than "tenses" or "Grammar" leave every list
        // null, so every section stays empty.
        mType = intent.getStringExtra("TYPE");
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle(category);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        initializeData();
        TTS();
        // speakerFunction copies the string once, so it has to run after initializeData has set
        // definition_english_word; calling it earlier would bind whatever text the layout started
        // with.
        speakerFunction(definition_english_word.getText().toString());

    }

    /**
     * Speaks nothing itself; it makes a tap on the first header row speak the text that was passed
     * in when this method ran.
     */
    public void speakerFunction(String text){
        first_header_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_FLUSH drops any phrase still playing, so repeated taps restart the word
                // instead of queuing copies.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }

    /**
     * Builds the engine on the application context; setup finishes in onInit, which runs later, so
     * speak calls made before that point go to an engine not yet configured.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                //if there is no error then set language
                if (status == TextToSpeech.SUCCESS) {
                    //set English as language for tts
                    int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    // 0.7 is 70% of the normal rate of 1.0, slowing the speech for learners.
                    textToSpeech.setSpeechRate(0.7f);
                    //log if English is missing or not supported on the device
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Missing or unsupported English data is only logged; the click handlers
                        // still call speak either way.
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
            }
        });
    }

    /**
     * Loads every section's rows and binds adapters; lists that stay null or come back empty leave
     * their RecyclerView with no adapter.
     */
    public void initializeData() {
        if (mType.equals("tenses")) {
            // Sets a shared static flag to false for tenses and true for grammar before any
            // adapter is built.
            Constants.checkIfGrammarActivity = false;
            // Only this branch makes the fourth section visible.
            fourth_content_ll.setVisibility(View.VISIBLE);
            definition_header.setText(TENSES_HEADER_ARR[0] + ":");
            tv_second_header_title.setText(TENSES_HEADER_ARR[1] + ":");
            tv_third_header_title.setText(TENSES_HEADER_ARR[2] + ":");
            tv_fourth_header_title.setText(TENSES_HEADER_ARR[3] + ":");

            // For example, with category "Present" the header rows come from
            // getEnglishItemList("Present", "Definition") and the second section from ("Present",
            // "Affirmative Sentence").
            arrayListHeader = DBManager.getInstance(this).getEnglishItemList(category, TENSES_HEADER_ARR[0]);
            arrayListSecond = DBManager.getInstance(this).getEnglishItemList(category, TENSES_HEADER_ARR[1]);
            arrayListThird = DBManager.getInstance(this).getEnglishItemList(category, TENSES_HEADER_ARR[2]);
            arrayListFourth = DBManager.getInstance(this).getEnglishItemList(category, TENSES_HEADER_ARR[3]);
        } else if (mType.equals("Grammar")) {
            Constants.checkIfGrammarActivity = true;
            definition_header.setText(GRAMMAR_HEADER_ARR[0] + ":");
            tv_second_header_title.setText(GRAMMAR_HEADER_ARR[1] + ":");
            tv_third_header_title.setText(GRAMMAR_HEADER_ARR[2] + ":");

            arrayListHeader = DBManager.getInstance(this).getEnglishItemList(category, GRAMMAR_HEADER_ARR[0]);
            arrayListSecond = DBManager.getInstance(this).getEnglishItemList(category, GRAMMAR_HEADER_ARR[1]);
            arrayListThird = DBManager.getInstance(this).getEnglishItemList(category, GRAMMAR_HEADER_ARR[2]);
        }

        // Only row 0 of the header list is shown; any further rows are ignored.
        if (arrayListHeader != null && arrayListHeader.size() > 0) {
            definition_english_word.setText(arrayListHeader.get(0).getEnglish_words());
            definition_urdu_meaning.setText(arrayListHeader.get(0).getUrdu_words());
        }

        if (arrayListSecond != null && arrayListSecond.size() > 0) {
            mSecondGrammarAdapter = new GrammarAdapter(this, arrayListSecond);
            recyclerview_second.setAdapter(mSecondGrammarAdapter);
            // Registering this activity routes taps in the second section to onClick below; the
            // third and fourth adapters route to their own callbacks.
            mSecondGrammarAdapter.setClickListener(this);
        }
        if (arrayListThird != null && arrayListThird.size() > 0) {
            mthirdGrammarAdapter = new GrammarThirdAdapter(this, arrayListThird);
            recyclerview_third.setAdapter(mthirdGrammarAdapter);
            mthirdGrammarAdapter.setClickListener(this);
        }
        // In the "Grammar" branch arrayListFourth is never assigned, so this check keeps the
        // fourth section without an adapter.
        if (arrayListFourth != null && arrayListFourth.size() > 0) {
            mforthGrammarAdapter = new GrammarForthAdapter(this, arrayListFourth);
            recyclerview_fourth.setAdapter(mforthGrammarAdapter);
            mforthGrammarAdapter.setClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The back navigation runs first; speech that is still playing is then cut off, because
        // the engine is not bound to the activity's lifetime.
        super.onBackPressed();
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine created in TTS(); onCreate always creates it, so the field is set
        // here.
        textToSpeech.shutdown();
    }

    @Override
    public void onClick(View view, int position, String ttsOnOff) {
        positionSecond = position;
        // position is an index into arrayListSecond, the same list handed to GrammarAdapter, so
        // the two must not diverge.
        String english_word = arrayListSecond.get(position).getEnglish_words();
        textToSpeech.speak(english_word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onGrammarThirdClick(View view, int position, String ttsOnOff) {
        positionThird = position;
        // Same pattern as onClick, using the third section's list.
        String english_word = arrayListThird.get(position).getEnglish_words();
        textToSpeech.speak(english_word, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public void onGrammarForthClick(View view, int position, String ttsOnOff) {
        positionForth = position;
        // Same pattern for the fourth section, which only has data in tenses mode.
        String english_word = arrayListFourth.get(position).getEnglish_words();
        textToSpeech.speak(english_word, TextToSpeech.QUEUE_FLUSH, null);
    }

}
