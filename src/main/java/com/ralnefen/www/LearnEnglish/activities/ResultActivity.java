/*
 * Shows a quiz score received in the intent, turns it into a level message and records it in the
 * saved per-quiz results. onCreate reads the "percentage", "data" and "count" extras, fills the
 * texts, then getSavedData stores the attempt for quiz number "data". Each button ends the
 * activity with a result for the caller: exit gives RESULT_CANCELED, while retry and next lesson
 * give RESULT_OK with "type" set to "quiz" or "lesson". A banner loads under the same purchase,
 * flag and consent checks as the quiz screen.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.modelclasses.QuizResultModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

public class ResultActivity extends AppCompatActivity {
    Button btn_exit,btn_retry,next_lesson_btn;
    TextView result_txtv,score_txtv,message_txtv;
    private int mScore=0;
    private String percentage;
    private int mQuizPos;
    private int mCorrectCount;
    Intent intent;
    ArrayList<QuizResultModel> mResultModelArrayList = new ArrayList<>();
    /**
     * Index by score band: 0 below 50, 1 for 50–74, 2 for 75–84, 3 for 85 and up.
     */
    private String[] messageArr = new String[]{"You did not clear the Test! Try Again!",
            "You are a Beginner Level User of English Language for this Lesson",
            "You are an Intermediate User of English Language for this Lesson",
            "You are an expert User of English Language for this Lesson"};
    Toolbar mToolBar;
    View wievs;
    FrameLayout mAdView;
    LinearLayout bannerContainer;
    com.google.android.gms.ads.AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);



        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


        btn_exit = findViewById(R.id.btn_exit);
        btn_retry = findViewById(R.id.btn_retry);
        next_lesson_btn = findViewById(R.id.next_lesson_btn);
        result_txtv = findViewById(R.id.result_txtv);
        score_txtv = findViewById(R.id.score_txtv);
        message_txtv = findViewById(R.id.message_txtv);
        bannerContainer = findViewById(R.id.bannerContainer);


        // A missing "app_purchased" key counts as not purchased, so the banner is shown.
        boolean isPreRemoveAd = SharedPref.getInstance(this).getBooleanPref("app_purchased", false);
        if (!isPreRemoveAd && Constants.mbanner){
            loadBannerAd();
        }



        intent = getIntent();
        // A missing extra reads as 0; for "data", getSavedData then uses index -1.
        mScore = intent.getIntExtra("percentage",0);
        mQuizPos = intent.getIntExtra("data",0);
        mCorrectCount = intent.getIntExtra("count",0);

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Result");
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }



        // Must be built before getSavedData, which saves this "NN%" text. For example, 80 becomes
        // "80%".
        percentage = String.valueOf(mScore)+"%";
        score_txtv.setText(percentage);

        String message = messageArr[0];
        // Checked from the highest band down, so 80 fails >= 85, passes >= 75 and gets
        // messageArr[2].
        if (mScore >= 85){
            message = messageArr[3];
        }else if (mScore>=75){
            message = messageArr[2];
        }else if (mScore>=50){
            message = messageArr[1];
        }else{
            // Below 50 the next-lesson button is hidden. INVISIBLE still keeps its space in the
            // layout.
            next_lesson_btn.setVisibility(View.INVISIBLE);
            message = messageArr[0];
        }

        message_txtv.setText(message);

        // The result is saved as soon as the screen opens, before any button is pressed. Listeners
        // are attached afterwards.
        getSavedData();
        onBtnExit();
        onBtnRetry();
        onBtnNextLesson();

    }

    private void getSavedData() {

        // With no saved results, the list is initialized first. Index mQuizPos-1 is then updated,
        // so "data" must be 1..size; the default 0 gives index -1.
        mResultModelArrayList = QuizResultModel.getSavedData(this);

        // An empty saved list is first filled with default entries and then read back, so the
        // index below can exist.
        if (mResultModelArrayList.size()<=0){
            // save initialized Data
            QuizResultModel.initializeQuizResult(this);
            mResultModelArrayList = QuizResultModel.getSavedData(this);

        }
        // save the result
        mResultModelArrayList.get(mQuizPos-1).setAttempted(true);
        mResultModelArrayList.get(mQuizPos-1).setCorrectCount(String.valueOf(mCorrectCount));
        mResultModelArrayList.get(mQuizPos-1).setPercentage(percentage);
        // Writes the whole list back, including entries for other quizzes.
        QuizResultModel.saveResults(this,mResultModelArrayList);


    }


    public void onBtnExit(){
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Exit returns RESULT_CANCELED with an empty intent, so the caller gets no "type".
                setResult(RESULT_CANCELED,new Intent());
                finish();

            }
        });
    }

    public void onBtnRetry(){
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Retry and next lesson both return RESULT_OK, and the caller tells them apart
                // only by "type".
                Intent intent = new Intent();
                intent.putExtra("type","quiz");
                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }

    public void onBtnNextLesson(){
        next_lesson_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent();
                intent.putExtra("type","lesson");
                setResult(RESULT_OK,intent);
                finish();


            }
        });
    }




    /**
     * Returns an adaptive banner size from a dp width. On API 30 and up it uses bannerContainer's
     * width, or the window bounds while that width is 0. Below API 30 it uses the display width.
     * For example, 1440 px at density 3.5 gives (int) 411.4 = 411 dp.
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

        // Runs during onCreate before layout, so this is normally 0 on API 30 and up.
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
     * The view is created and sized in every case, but it is only added and loaded when
     * canRequestAds is true. The "collapsible" extra asks for a banner that collapses toward the
     * bottom.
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
        // adView is null when no banner was created, so it is destroyed only if it exists.
        if (adView != null) adView.destroy();
    }
}
