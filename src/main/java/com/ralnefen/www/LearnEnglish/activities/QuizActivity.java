/*
 * Runs one multiple-choice quiz, chosen by the "position" extra, and hands the score to
 * ResultActivity. onCreate wires the views, sets up banner and interstitial ads for users who have
 * not purchased, loads and shuffles the questions, shows the first one and attaches the Next and
 * Skip handlers. Each question's answers are shuffled into mAnswersList, and the index of the
 * checked radio button is kept in mSelectedOpt. Next scores the choice by comparing texts; Skip
 * does not. After the last question the percentage goes to ResultActivity, whose reply either
 * restarts the quiz in place or closes this screen; when an interstitial is due between questions,
 * showing the next question waits for the ad callback.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Intent;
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

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.modelclasses.QuizModel;
import com.ralnefen.www.LearnEnglish.modelclasses.QuizParseModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;

public class QuizActivity extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Request code for ResultActivity; onActivityResult acts only on replies that carry it.
     */
    public static int RESULT_ACTIVITY=101;
    TextView question_txtv,counter_txtv;
    RadioButton opt1_rb,opt2_rb,opt3_rb,opt4_rb;
    RadioGroup options_rg;
    Button btn_next,btn_skip;
    private ArrayList<QuizModel> mDataList=new ArrayList<>();
    private ArrayList<String> mAnswersList=new ArrayList<>();
    /**
     * mQuesIndex is the zero-based index of the current question in mDataList, mCorrectAns is that
     * question's 1-based correct-answer number, mSelectedOpt is the checked option's index into
     * mAnswersList (-1 for none), and mCorrectAnsCount is the running score.
     */
    private int mQuizPos=0,mCorrectAns=0,mQuesIndex=0,mSelectedOpt=-1,mCorrectAnsCount=0,mQuestionNo=0,mTotalQuestions=0;
    AdView adView;
    LinearLayout bannerContainer;
    FrameLayout mAdView;
    GoogleAds mGoogleAds;
    private long addcount=1;
    long adInterval;
    Intent intent;
    Toolbar mToolBar;
    View wievs;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private boolean mOpenActivity= false,mIsBreakAd=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        options_rg=findViewById(R.id.options_rg);
        opt1_rb=findViewById(R.id.opt1_rb);
        opt2_rb=findViewById(R.id.opt2_rb);
        opt3_rb=findViewById(R.id.opt3_rb);
        opt4_rb=findViewById(R.id.opt4_rb);
        question_txtv=findViewById(R.id.question_txtv);
        counter_txtv=findViewById(R.id.counter_txtv);
        btn_next=findViewById(R.id.btn_next);
        btn_skip=findViewById(R.id.btn_skip);
        bannerContainer = findViewById(R.id.bannerContainer);

        // An interstitial is shown on every adInterval-th Next or Skip (default 2) for users who have
        // not purchased.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased",false)){
            // The banner needs both no purchase and Constants.mbanner; the interstitial needs only
            // no purchase.
            if (Constants.mbanner){
                loadBannerAd();
            }
            mGoogleAds = new GoogleAds(this, this);
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        intent=getIntent();
        // The position picks both the file name and the toolbar title; for example, 3 gives
        // "quiz_3" and "Quiz 3".
        mQuizPos=intent.getIntExtra("position",0);

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Quiz " + mQuizPos);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
        initializeQuestionsData();
        // initializeQuestionsData calls finish() when no questions load; returning here keeps
        // populateQuestion from indexing an empty list.
        if (isFinishing()) return;
        populateQuestion();
        onNextBtnClick();
        onSkipBtnClick();
    }

    private void initializeQuestionsData(){
        try{
            String fileName="quiz_"+mQuizPos;
            // The quiz text is read from the "quiz/" folder through Constants.getData, URL-decoded
            // as UTF-8, then parsed from JSON into QuizParseModel.
            String content = Constants.getData(this, Constants.subjectSEQ + getResources().getString(R.string.share),"quiz/"+fileName);
            content = URLDecoder.decode(content, "UTF-8");
            QuizParseModel mParseModelList = Constants.fromJSON(content, QuizParseModel.class);
            mDataList=mParseModelList.getData();
            // The question order is shuffled on every load, so the same file gives a different
            // order on each run.
            Collections.shuffle(mDataList);

            options_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Maps the checked button to its row, 0 to 3, which is also its index into
                    // mAnswersList because populateQuestion fills the buttons in list order. Any
                    // other id, such as the -1 sent when the group is cleared, leaves mSelectedOpt
                    // unchanged.
                    if(opt1_rb.getId() == checkedId) {
                        mSelectedOpt=0;
                    } else if(opt2_rb.getId() == checkedId) {
                        mSelectedOpt=1;
                    } else if(opt3_rb.getId() == checkedId) {
                        mSelectedOpt=2;
                    } else if(opt4_rb.getId() == checkedId) {
                        mSelectedOpt=3;
                    }
                }
            });
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty question list, whether from a failed read or an empty file, shows a
        // toast and finishes the activity; otherwise its size becomes the fixed question total.
        if(mDataList!=null && mDataList.size()>0){
            mTotalQuestions=mDataList.size();
        }else{
            Toast.makeText(this, "Error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void populateQuestion(){
        mAnswersList.clear();
        // The counter is one-based: index 0 of 10 questions shows "1/10".
        mQuestionNo=mQuesIndex+1;
        String counterText=mQuestionNo+"/"+mTotalQuestions;
        counter_txtv.setText(counterText);
        mCorrectAns=mDataList.get(mQuesIndex).getCorrect();

        question_txtv.setText(mDataList.get(mQuesIndex).getQuestion());
        mAnswersList.add(mDataList.get(mQuesIndex).getA1());
        mAnswersList.add(mDataList.get(mQuesIndex).getA2());
        mAnswersList.add(mDataList.get(mQuesIndex).getA3());
        // A question with an empty fourth answer hides the fourth button and keeps only three
        // texts, so the loop below sets three labels.
        if(TextUtils.isEmpty(mDataList.get(mQuesIndex).getA4())){
            opt4_rb.setVisibility(View.GONE);
        }else{
            opt4_rb.setVisibility(View.VISIBLE);
            mAnswersList.add(mDataList.get(mQuesIndex).getA4());
        }
        // Because the answers are shuffled, a button's position says nothing about correctness;
        // checkAnswer compares text instead.
        Collections.shuffle(mAnswersList);
        for (int i=0;i<mAnswersList.size();i++){
            switch (i){
                case 0:
                    opt1_rb.setText(mAnswersList.get(0));
                    break;
                case 1:
                    opt2_rb.setText(mAnswersList.get(1));
                    break;
                case 2:
                    opt3_rb.setText(mAnswersList.get(2));
                    break;
                case 3:
                    opt4_rb.setText(mAnswersList.get(3));
                    break;
            }
        }
        // Clearing the group fires the listener with no matching id, so mSelectedOpt must be reset
        // here to force a new choice before Next.
        options_rg.clearCheck();
        mSelectedOpt=-1;
    }

    /**
     * getCorrect() names which of A1 to A4 is right, and the answer counts when that text equals,
     * ignoring case, the text under the chosen button. Example: correct is 2 with A2 "cat", and
     * the shuffle puts "cat" second; choosing the second button gives mSelectedOpt 1, and that
     * entry matches.
     */
    private void checkAnswer(){
        boolean isCorrect=false;
        try{
            switch (mCorrectAns){
                case 1:
                    if(mDataList.get(mQuesIndex).getA1().equalsIgnoreCase(mAnswersList.get(mSelectedOpt))){
                        isCorrect=true;
                    }
                    break;
                case 2:
                    if(mDataList.get(mQuesIndex).getA2().equalsIgnoreCase(mAnswersList.get(mSelectedOpt))){
                        isCorrect=true;
                    }
                    break;
                case 3:
                    if(mDataList.get(mQuesIndex).getA3().equalsIgnoreCase(mAnswersList.get(mSelectedOpt))){
                        isCorrect=true;
                    }
                    break;
                case 4:
                    if(!TextUtils.isEmpty(mDataList.get(mQuesIndex).getA4())) {
                        if (mDataList.get(mQuesIndex).getA4().equalsIgnoreCase(mAnswersList.get(mSelectedOpt))) {
                            isCorrect = true;
                        }
                    }
                    break;
            }
        }
        catch (IndexOutOfBoundsException e){
            // An index outside mAnswersList is printed and scored as wrong rather than ending the
            // quiz.
            e.printStackTrace();
        }
        if(isCorrect){
            mCorrectAnsCount++;
        }
    }

    private void completeTest(){
        // Integer division truncates: 7 correct out of 9 gives 700 / 9 = 77. Skipped questions
        // stay in the total, so they lower the percentage. mTotalQuestions is non-zero here
        // because an empty load finishes the activity earlier.
        int percentage=(mCorrectAnsCount*100)/mTotalQuestions;
        intent=new Intent(this,ResultActivity.class);
        intent.putExtra("percentage",percentage);
        intent.putExtra("data",mQuizPos);
        intent.putExtra("count",mCorrectAnsCount);
        startActivityforResult(RESULT_ACTIVITY,ResultActivity.class,intent);
    }

    /**
     * Copies only the extras of the given intent into a new intent aimed at activityName, so the
     * given intent's own target is ignored.
     */
    protected void startActivityforResult(int requestCode, Class activityName, Intent intent) {
        try {
            Intent activityIntent = new Intent(this, activityName);
            if (intent != null) {
                activityIntent.putExtras(intent);
            }
            startActivityForResult(activityIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNextBtnClick(){
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is refused until an option is checked; Skip has no such check.
                if(mSelectedOpt==-1){
                    Toast.makeText(QuizActivity.this, "Please select option!", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkAnswer();
                // The index advances before the ad check, so the question shown after the ad
                // closes is already the next one.
                mQuesIndex++;
                if(mQuesIndex>=mTotalQuestions){
                    completeTest();
                }else{
                    if (!SharedPref.getInstance(QuizActivity.this).getBooleanPref("app_purchased",false)){
                        // addcount advances on every Next or Skip by a non-purchaser. When the
                        // count before the increment is a multiple of adInterval, the question
                        // change is left to adClosed or AdFailed instead of happening here.
                        if (addcount % adInterval == 0) {
                            mOpenActivity=true;
                            mGoogleAds.showInterstitialAds(false);
                        }
                        else{
                            populateQuestion();
                        }
                        addcount = addcount + 1;
                    }else {
                        populateQuestion();
                    }

                }
            }
        });
    }

    public void onSkipBtnClick(){
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips without calling checkAnswer, so the question scores as wrong; the rest
                // follows the same path as Next.
                mQuesIndex++;
                if(mQuesIndex>=mTotalQuestions){
                    completeTest();
                }else{
                    if (!SharedPref.getInstance(QuizActivity.this).getBooleanPref("app_purchased",false)){
                        if (addcount % adInterval == 0) {
                            mOpenActivity=true;
                            mGoogleAds.showInterstitialAds(false);
                        }
                        else{
                            populateQuestion();
                        }
                        addcount = addcount + 1;
                    }else {
                        populateQuestion();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==RESULT_ACTIVITY){
            if (resultCode==RESULT_OK){
                // A reply of "quiz" restarts with the same questions reshuffled, and "lesson"
                // passes RESULT_OK up and closes. Any result code other than RESULT_OK also closes
                // this screen.
                String type=data.getStringExtra("type");
                if (type.equals("quiz")){
                    mCorrectAns=0;
                    mQuesIndex=0;
                    mSelectedOpt=-1;
                    mCorrectAnsCount=0;
                    Collections.shuffle(mDataList);
                    populateQuestion();
                }else if (type.equals("lesson")){
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
            }else {
                finish();
            }

        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Only a deferral by Next or Skip sets the flag; it is cleared before the question is
        // shown so a second callback does not redraw it.
        if (mOpenActivity) {
            mOpenActivity=false;
            populateQuestion();
        }

    }

    @Override
    public void AdFailed() {
        // A failed ad still moves on to the next question, so the quiz does not stall.
        if (mOpenActivity) {
            mOpenActivity=false;
            populateQuestion();
        }

    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = null;
        WindowMetrics currentMetrics=null;
        Rect bounds=null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            currentMetrics=getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            bounds = currentMetrics.getBounds();
        }
        // On API 30 and above the container's laid-out width is preferred, with the window bounds
        // used while it is still 0; below 30 the display width is always used.
        float widthPixels = bannerContainer.getWidth();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;

        // Pixels become density-independent units for the adaptive size; for example, 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Start of Banner Ad Section
    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        Bundle extras = new Bundle();
        // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom");

        // The view is added and loaded only when the consent manager allows ad requests; otherwise
        // it stays detached.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            bannerContainer.addView(adView);

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }
    // End of Banner Ad Section

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null unless loadBannerAd ran.
        if (adView != null) adView.destroy();
    }
}
