/*
 * Lists the items of one category and sub-category, read from DBManager using the Category and
 * subCategory intent extras, and speaks an item's English text when one of its speaker controls is
 * tapped. onCreate loads the list, binds an adapter chosen by category and then starts
 * text-to-speech. The adapter reports taps back through onClick with a position and a type string.
 * The same arrayList backs both the adapter and the speech lookups, so an adapter position indexes
 * it directly.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.adapter.ConversationAdapter;
import com.ralnefen.www.LearnEnglish.adapter.GrammarAdapter;
import com.ralnefen.www.LearnEnglish.adapter.VocabularyItemsAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;

import java.util.ArrayList;
import java.util.Locale;

public class ItemDetailsActivity extends AppCompatActivity implements ItemClickListner,InterstitialAdListener {
    Intent intent;

    Toolbar mToolBar;
    RecyclerView myrecycler;
    String category;
    String subCategory;
    GrammarAdapter tensesAdapter;
    VocabularyItemsAdapter vocabularyItemsAdapter;
    ConversationAdapter conversationAdapter;
    ArrayList<LanguagePracticeModel>arrayList=new ArrayList<>();
    String type;
    /**
     * Last tapped position, kept so adClosed and AdFailed can replay that item's speech.
     */
    int position;
    TextToSpeech textToSpeech;
    int count=0;
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    FrameLayout mAdView;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        myrecycler=findViewById(R.id.myrecycler);
        intent=getIntent();
        // Must not be null: setAdapter calls equals on it, and the toolbar uses it as its title.
        category =intent.getStringExtra("Category");
        subCategory =intent.getStringExtra("subCategory");

        mToolBar=findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle(category);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // Replaces the empty list from the field initializer; onClick and the ad callbacks read
        // this same instance.
        arrayList=DBManager.getInstance(ItemDetailsActivity.this).getEnglishItemList(category, subCategory);
        setAdapter(arrayList);
        TTS();
    }
    /**
     * The "Conversations" category gets ConversationAdapter, and every other category gets
     * VocabularyItemsAdapter. Both report taps to this activity's onClick.
     */
    public void setAdapter(ArrayList<LanguagePracticeModel>list){
        if (category.equals("Conversations")){
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            myrecycler.setLayoutManager(layoutManager);
            conversationAdapter=new ConversationAdapter(this,this,list);
            myrecycler.setAdapter(conversationAdapter);
            conversationAdapter.setClickListener(this);

        }else{
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            myrecycler.setLayoutManager(layoutManager);
            vocabularyItemsAdapter=new VocabularyItemsAdapter(this,this,list);
            myrecycler.setAdapter(vocabularyItemsAdapter);
            vocabularyItemsAdapter.setClickListener(this);

        }
    }
    public void TTS(){
        // Built with the application context. Initialization finishes asynchronously in onInit,
        // which selects English and a speech rate of 0.7; an unavailable language or a failed
        // start is only logged.
        textToSpeech=new TextToSpeech(this.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status==TextToSpeech.SUCCESS){
                    int result =textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    textToSpeech.setSpeechRate(.7f);
                    if(result==TextToSpeech.LANG_MISSING_DATA||result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("TTS","Language not Supported: ");
                    }
                }else{
                    Log.e("TTS","INITIALIZATION FAILED ");

                }
            }
        });
    }

    @Override
    public void onClick(View view, int pos, String type) {
        position= pos;
        switch (type){
            case "linearTopSpeaker":
                textToSpeech.speak(arrayList.get(pos).getEnglish_words(), TextToSpeech.QUEUE_FLUSH, null);
                break;

            case "linearBottomSpeaker":
                textToSpeech.speak(arrayList.get(pos).getEnglish_words(), TextToSpeech.QUEUE_FLUSH, null);
                break;

            case "Speaker_Answer":
                textToSpeech.speak(arrayList.get(pos).getEnglish_words(), TextToSpeech.QUEUE_FLUSH, null);
                break;

            case "Speaker":
                textToSpeech.speak(arrayList.get(pos).getEnglish_words(), TextToSpeech.QUEUE_FLUSH, null);
                break;

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops any speech still playing once the user leaves the screen.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine. textToSpeech is always assigned in onCreate through TTS, so it is
        // non-null here.
        textToSpeech.shutdown();
    }

    @Override
    public void adClosed() {
        // Repeats the last tapped item only when mOpenActivity is set, and clears the flag first
        // so the item is not spoken again.
        if (mOpenActivity) {
            mOpenActivity = false;
            textToSpeech.speak(arrayList.get(position).getEnglish_words(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        // Same replay as adClosed, so speech still happens when the ad fails.
        if (mOpenActivity) {
            mOpenActivity = false;
            textToSpeech.speak(arrayList.get(position).getEnglish_words(), TextToSpeech.QUEUE_FLUSH, null);
        }

    }

}
