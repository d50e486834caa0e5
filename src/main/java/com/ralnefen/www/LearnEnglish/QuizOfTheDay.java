/*
 * Shows one vocabulary question per calendar day. A word is picked by random id from the DBHelper
 * database, and its meaning plus three random meanings fill four shuffled answer buttons. The pick
 * is saved, so reopening the screen on the same day restores it. initViews chooses between a fresh
 * pick and a restore by comparing today's yyyyMMdd string with the saved date, then
 * populateOptions fills the buttons. Tapping an option only records and highlights it; Submit
 * reveals the correct button and locks every button.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.model.TensesDetailModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class QuizOfTheDay extends BaseActivity implements View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.btOp1)
    Button btOp1;
    @BindView(R.id.btOp2)
    Button btOp2;
    @BindView(R.id.btOp3)
    Button btOp3;
    @BindView(R.id.btOp4)
    Button btOp4;

    @BindView(R.id.btSubmit)
    Button btSubmit;

    @BindView(R.id.adView)
    AdView mAdView;

    DBHelper dbHelper;
    TextToSpeech tts;
    SharedPreferences prefs;
    /**
     * Editor on the "set" preferences file; initViews clears that file before writing the day's
     * meaning list into it.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * The day's answer texts as stored in preferences; a set keeps no order, and the buttons are
     * shuffled anyway.
     */
    Set<String> meanings;

    /**
     * Loaded by showQuestion; null until initViews has run.
     */
    TensesDetailModel currentQuestion = null;
    /**
     * Answer texts for the buttons; showQuestion adds the correct meaning only while this list is
     * empty, so initViews must fill it in the right order.
     */
    List<String> options = new ArrayList<>();

    /**
     * Meaning of currentQuestion, compared by text against the button labels in highlightAnswer.
     */
    String correctAnswer = "";
    /**
     * Label of the last tapped option; while it is empty, Submit does nothing.
     */
    String selectedAnswer = "";

    /**
     * 1 to 4 for btOp1 to btOp4, and 0 before any tap; highlightAnswer uses it to mark the chosen
     * button in red.
     */
    int selectedIndex = 0;

    private boolean adPending = false;
    private boolean adLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_of_the_day;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        dbHelper = new DBHelper(appContext);
        prefs = getSharedPreferences("set", MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * Inclusive on both ends, and max comes first: randomInRange(36793, 1) calls nextInt(36793),
     * which gives 0 to 36792, then adds 1 for an id from 1 to 36793.
     */
    private int randomInRange(int max, int min){
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Loads the word for the given id, records its meaning as correctAnswer and shows the prompt
     * with the word in quotes.
     */
    private void showQuestion(String position){
        currentQuestion = dbHelper.getWordById(position);
        if(options.size() == 0){
            options.add(currentQuestion.getMeaning());
        }
        correctAnswer = currentQuestion.getMeaning();
        // Saving the id and today's date is what lets initViews restore this question on a later
        // visit the same day; the id must be numeric, because Integer.parseInt throws otherwise.
        SharedPref.getInstance(appContext).savePref("number_quiz",Integer.parseInt(position));
        SharedPref.getInstance(appContext).savePref("oldtime_quiz",todayDay());
        tvQuestion.setText("What is the meaning of\n'" + currentQuestion.getWord() + "'");
    }

    private String getMeaning(String wordID) {
        return dbHelper.getMeaning(wordID);
    }


    private void populateOptions() {

        // Shuffling puts the correct meaning on a random button, since on a fresh day it sits
        // first in the list.
        Collections.shuffle(options);
        for(int i = 0; i < options.size(); i++) {
            Button btn;
            // Index 3 and any higher index go to btOp4; with fewer than four options, the
            // remaining buttons keep their previous text.
            if (i == 0)
                btn = btOp1;
            else if (i == 1)
                btn = btOp2;
            else if (i == 2)
                btn = btOp3;
            else
                btn = btOp4;

            btn.setText(options.get(i));
        }
    }

    /**
     * The engine is created on first use; initTts calls back into speak once it is ready, so the
     * first request is not lost.
     */
    private void speak(String text) {

        if (tts == null) {
            initTts(text);
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakWithId(text);
            } else {
                speakLegacy(text);
            }
        }
    }

    /**
     * Stops only an utterance that is in progress; any exception from the engine is printed and
     * swallowed, so onBackPressed can still finish the screen.
     */
    public void stopSpeech() {
        try {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithId(String text) {

        if (tts != null) {
            // The activity's hash serves as the utterance id; QUEUE_FLUSH drops anything still
            // queued, so only the newest text plays.
            String id = this.hashCode() + "";
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id);
        }
    }

    private void speakLegacy(String text) {
        if (tts != null) {
            HashMap<String, String> map = new HashMap<>();
            // Before Lollipop the utterance id is passed through a parameter map instead of an
            // argument.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    private void initTts(String text) {
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On success the rate is slowed to 0.7 and speak runs again, this time taking the
                // speaking branch because tts is now set; on failure tts is reset to null, so the
                // next speak call tries to create the engine again.
                if (status == TextToSpeech.SUCCESS) {
                    tts.setSpeechRate(0.7f);
                    speak(text);
                } else {
                    tts = null;

                    Constants.showToast(appContext, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Marks the chosen button red first, then gives the answer background to the first button
     * whose label equals correctAnswer; when the choice is right, that second step replaces the
     * red.
     */
    private void highlightAnswer(){

        if (selectedIndex == 1) {
            btOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_border));
        }else if (selectedIndex == 2) {
            btOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_border));
        }else if (selectedIndex == 3) {
            btOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_border));
        }else if (selectedIndex == 4) {
            btOp4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_border));
        }

        if(btOp1.getText().toString().equals(correctAnswer)){
            btOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_answer_button));
        }else  if(btOp2.getText().toString().equals(correctAnswer)){
            btOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_answer_button));
        }else  if(btOp3.getText().toString().equals(correctAnswer)){
            btOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_answer_button));
        }else  if(btOp4.getText().toString().equals(correctAnswer)){
            btOp4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_answer_button));
        }
    }
    /**
     * Returns the date as year, month and day, e.g. "20240107", so a saved date matches only that
     * same day.
     */
    private String todayDay(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar calandar = Calendar.getInstance();
        return dateFormat.format(calandar.getTime());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        //setup the Toolbar
        if(mToolbar!=null){
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("آج کا سوال");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Quiz of The Day Screen");
        ((Global)getApplication()).analytics.logEvent("view_item", bundle);


        // True only when the date saved by showQuestion equals today's yyyyMMdd string; with no
        // saved date the default "" never matches, so a fresh question is picked.
        boolean isValid=todayDay().equals(SharedPref.getInstance(appContext).getStringPref("oldtime_quiz",""));

        if(!isValid){

            // Fresh day: showQuestion runs while options is still empty, so the correct meaning
            // becomes the first entry, then three meanings from random ids follow, e.g. options =
            // [correct, m1, m2, m3].
            showQuestion(String.valueOf(randomInRange(36793, 1)));
            for(int j = 0; j < 3; j++){
                int meaningID = randomInRange(36793, 1);
                options.add(getMeaning(String.valueOf(meaningID)));
            }
            meanings = new HashSet<>();
            meanings.clear();
            meanings.addAll(options);
            // clear() removes every key in the "set" file before the list is put; commit() writes
            // synchronously before the buttons are filled.
            prefsEditor.clear();
            prefsEditor.putStringSet("meanings_list", meanings);
            prefsEditor.commit();
        }else{
            // Same day: options is refilled from the saved set before showQuestion runs, so
            // showQuestion sees a non-empty list and adds no second copy of the correct meaning;
            // if no id was saved, 0 is used.
            int number = SharedPref.getInstance(appContext).getIntPref("number_quiz", 0);
            meanings = prefs.getStringSet("meanings_list",null);
            if(meanings != null){
                options.addAll(meanings);
            }
            showQuestion(String.valueOf(number));
        }

        // Populate options
        populateOptions();
    }


    @Override
    public void onBackPressed() {

        stopSpeech();
        finish();
    }

    @Override
    public void onClick(View view) {
        // An option tap gives the chosen button a blue border and resets the other three, so only
        // one choice is marked at a time.
        switch (view.getId()) {
            case R.id.btOp1:
                selectedIndex = 1;
                selectedAnswer = btOp1.getText().toString();
                btOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_border));
                btOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                break;
            case R.id.btOp2:
                selectedIndex = 2;
                selectedAnswer = btOp2.getText().toString();
                btOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_border));
                btOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                break;
            case R.id.btOp3:
                selectedIndex = 3;
                selectedAnswer = btOp3.getText().toString();
                btOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_border));
                btOp4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                break;
            case R.id.btOp4:
                selectedIndex = 4;
                selectedAnswer = btOp4.getText().toString();
                btOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_primarycolor_border));
                btOp4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue_border));
                break;
            case R.id.btSubmit:

                // Submit is ignored until an option has been tapped; after it, every button is
                // disabled, so the answer cannot change while the screen stays open.
                if (!selectedAnswer.equals("")) {
                    highlightAnswer();
                    btOp1.setEnabled(false);
                    btOp2.setEnabled(false);
                    btOp3.setEnabled(false);
                    btOp4.setEnabled(false);
                    btSubmit.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void adLoaded() {
    }

    @Override
    public void adClosed() {
        if(adPending){
            adPending = false;
        }
        // A new interstitial is requested each time one closes.
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        if(!adLoaded){
            // A failed load is retried only while adLoaded is false.
            ads.loadInterstitial(false);
        }
        if(adPending){
            adPending = false;
        }
    }


    @Override
    protected void onResume() {

        super.onResume();

        // The banner is shown only while a network connection exists and is hidden with GONE
        // otherwise, so it takes no space.
        mAdView.setVisibility(Constants.isNetworkConnected(appContext) ? View.VISIBLE : View.GONE);
    }
}
