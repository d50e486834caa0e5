/*
 * Shows one four-option question from the quiz of the day and grades a single pick. onCreate wires
 * the views, then showQuizOfTheDay fetches the stored record from QuizOfDayHelper and showAnswers
 * adds three nearby records as wrong options. The four records are shuffled into the radio
 * buttons, and the slot holding the quiz word is kept in mCorrectAnswer. The radio-group listener
 * keeps mSelectedAnswer in step with the checked button, and the submit listener compares the two
 * indexes and colours the buttons through highlightAnswer. A banner is added only when no purchase
 * flag is set, Constants.mbanner is on and the consent manager allows ad requests.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Collections;

public class QuizOfDayActivity extends AppCompatActivity{

    TextView tv_question;
    Button btn_submit;
    Toolbar mToolBar;
    Context mContext;
    RadioButton radio_answer_1,radio_answer_2,radio_answer_3,radio_answer_4;
    RadioGroup rgrp_answers;
    LinearLayout blank_view_ll;
    /**
     * Newline-joined text of the options, built by showAnswers in shuffled order.
     */
    private String answers="";
    private ArrayList<DictionaryRecord> mAnswersList;
    private DictionaryRecord mQuizRecord;
    /**
     * Both hold button slots 0..3 for radio_answer_1..4. Here -1 means no pick yet, or that no
     * option matched the quiz word.
     */
    private int mSelectedAnswer = -1,mCorrectAnswer=-1;
    View wievs;
    FrameLayout mAdView;
    LinearLayout bannerContainer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    com.google.android.gms.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizofthe_day);

        // Fetched before loadBannerAd, which calls canRequestAds on it.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        mContext = this;

        bannerContainer = findViewById(R.id.bannerContainer);


        // The banner shows when "app_purchased" was never saved, because the default here is
        // false.
        boolean isPreRemoveAd = SharedPref.getInstance(this).getBooleanPref("app_purchased", false);
        if (!isPreRemoveAd && Constants.mbanner){
            loadBannerAd();
        }

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Quiz of the day");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        btn_submit = findViewById(R.id.btn_submit);
        rgrp_answers = findViewById(R.id.rgrp_answers);
        radio_answer_1 = findViewById(R.id.radio_answer_1);
        radio_answer_2 = findViewById(R.id.radio_answer_2);
        radio_answer_3 = findViewById(R.id.radio_answer_3);
        radio_answer_4 = findViewById(R.id.radio_answer_4);
        tv_question = findViewById(R.id.tv_question);
        blank_view_ll = findViewById(R.id.blank_view_ll);

        // Turns the checked button id into the same 0..3 slot index that showAnswers and
        // highlightAnswer use. An id matching none of the four leaves the previous value.
        rgrp_answers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
                if (checkid == R.id.radio_answer_1){
                    mSelectedAnswer = 0;
                }else if (checkid == R.id.radio_answer_2){
                    mSelectedAnswer = 1;
                }else if (checkid == R.id.radio_answer_3){
                    mSelectedAnswer = 2;
                }else if (checkid == R.id.radio_answer_4){
                    mSelectedAnswer = 3;
                }
            }
        });


        // finish only schedules the close, so onCreate still runs on to onbtnSubmit after an error
        // here.
        try {
            showQuizOfTheDay();
        }catch (NullPointerException e){
            e.printStackTrace();
            Toast.makeText(this,"Error occurred. Please try again!",Toast.LENGTH_SHORT).show();
            finish();
        }

        onbtnSubmit();



    }

    /**
     * The helper returns null when the row is missing or its SQLException was caught. In that case
     * the activity shows a toast and closes. The question is in English or Urdu, depending on the
     * helper's turn flag.
     */
    private void showQuizOfTheDay() {
         mQuizRecord = QuizOfDayHelper.getInstance(this).getQuizOfDay();
        if (mQuizRecord != null) {
            String question = QuizOfDayHelper.getInstance(this).processWordForQuestion(mQuizRecord);
            tv_question.setText(question);
            showAnswers();
        }else{
            Toast.makeText(this,"Error occurred. Please try again!",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showAnswers() {
        // The helper asks for three rows and skips failed ones. With exactly three, adding the
        // quiz record gives four entries, one for each button. A shorter list closes the activity.
        mAnswersList = QuizOfDayHelper.getInstance(this).getAnswersList(mQuizRecord.id);
        if (mAnswersList !=null && mAnswersList.size()>=3){
            mAnswersList.add(mQuizRecord);
            // The shuffle runs after the quiz record is added, so the correct option lands in a
            // random slot. That slot is then found by word comparison inside the loop.
            Collections.shuffle(mAnswersList);
            for (int i=0;i<mAnswersList.size();i++){
                String answer = QuizOfDayHelper.getInstance(this).processWordForAnswer(mAnswersList.get(i));
                switch (i){
                    case 0:
                        radio_answer_1.setText(answer);
                        break;
                    case 1:
                        radio_answer_2.setText(answer);
                        break;
                    case 2:
                        radio_answer_3.setText(answer);
                        break;
                    case 3:
                        radio_answer_4.setText(answer);
                        break;
                }

                if (TextUtils.isEmpty(answers)){
                    answers = answer;
                }else{
                    answers = answers + "\n" + answer;
                }

                // The correct slot is found by a case-insensitive English word match, not by
                // object identity. If a wrong option has the same engWord, the later slot wins.
                // For example, "Apple" in slot 1 and "apple" in slot 3 give mCorrectAnswer = 3.
                if (mAnswersList.get(i).engWord.equalsIgnoreCase(mQuizRecord.engWord)){
                    mCorrectAnswer = i;
                }
            }
        }else{

            Toast.makeText(this,"Error occurred. Please try again!",Toast.LENGTH_SHORT).show();
            finish();

        }
    }

    /**
     * Only registers the listener; grading happens on each click.
     */
    public void onbtnSubmit(){

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // mSelectedAnswer stays -1 until a button is checked.
                if (mSelectedAnswer == -1){

                    Toast.makeText(QuizOfDayActivity.this,
                            "Please select answer first!",Toast.LENGTH_SHORT).show();
                }else{
                    String message;
                    // If mCorrectAnswer stayed -1, no pick can equal it, so the wrong branch runs,
                    // and highlightAnswer(-1) changes nothing.
                    if (mSelectedAnswer == mCorrectAnswer){

                        // correct answer
                        highlightAnswer(mCorrectAnswer,true);
                        message = "Correct. Go Back!";
                    }else{

                        // wrong answer
                        highlightAnswer(mCorrectAnswer,true);
                        // Styles the correct slot first and the user's pick second, so both stay
                        // visible.
                        highlightAnswer(mSelectedAnswer,false);
                        message = "Wrong. Go Back!";

                    }
                    // After one grading, blank_view_ll is shown and submit stops taking clicks.
                    blank_view_ll.setVisibility(View.VISIBLE);
                    btn_submit.setClickable(false);

                    Toast.makeText(QuizOfDayActivity.this, message,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * answerNo 0..3 selects radio_answer_1..4, and any other value (such as -1) matches no case.
     * The text turns white, and the background is answer_correct when right is true and
     * answer_wrong otherwise.
     */
    private void highlightAnswer(int answerNo,boolean right){

        switch (answerNo){
            case 0:
                radio_answer_1.setTextColor(ContextCompat.getColor(this,R.color.white));
                if (right){
                    radio_answer_1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_correct));
                }else{
                    radio_answer_1.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_wrong));
                }
                break;
            case 1:
                radio_answer_2.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                if (right){
                    radio_answer_2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_correct));
                }else{
                    radio_answer_2.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_wrong));
                }
                break;
            case 2:
                radio_answer_3.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                if (right){
                    radio_answer_3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_correct));
                }else{
                    radio_answer_3.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_wrong));
                }
                break;
            case 3:
                radio_answer_4.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                if (right){
                    radio_answer_4.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_correct));
                }else{
                    radio_answer_4.setBackground(ContextCompat.getDrawable(mContext,R.drawable.answer_wrong));
                }
                break;
        }
    }




    /**
     * Returns an anchored adaptive banner size from a width in dp. On API 30 and up it uses
     * bannerContainer's width, falling back to the window bounds when that width is 0. Below API
     * 30 it always uses the display width. For example, 1080 px at density 2.75 gives (int) 392.7
     * = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        }else{
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bounds = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // Called from onCreate before layout, so this width is normally 0 and the fallback
        // applies.
        float adWidthPixels = bannerContainer.getWidth();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        }else{
            adWidthPixels = displayMetrics.widthPixels;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
        else {
            float density = getResources().getDisplayMetrics().density;
            int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

    }
    /**
     * The AdView is always created and sized, but it is only added to bannerContainer and loaded
     * when consent allows requests. The "collapsible" = "bottom" extra, passed through
     * AdMobAdapter, asks for a collapsible banner anchored at the bottom.
     */
    private void loadBannerAd() {
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()){

            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when loadBannerAd never ran.
        if (adView != null) adView.destroy();
    }

}
