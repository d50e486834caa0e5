/*
 * Shows a single idiom with its meaning and example, taken from the "idiom", "meaning" and
 * "example" extras, and speaks the meaning or the example aloud on demand. The idiom becomes the
 * toolbar title, and the two speaker icons pass their text to a TextToSpeech engine built at the
 * end of onCreate. For users without the "app_purchased" preference, and when Constants.mbanner is
 * set, an adaptive collapsible banner is sized from the container or screen width. It is attached
 * only when the consent manager allows ad requests. onDestroy releases both the speech engine and
 * the banner.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.Locale;

public class IdiomDetailsActivity extends AppCompatActivity {
    Toolbar mToolBar;
    TextToSpeech textToSpeech;
    Intent intent;
    TextView tv_idiom, tv_meaning, tv_example;
    ImageView iv_speaker_meaning, iv_speaker_example;
    LinearLayout bannerContainer;
    AdView adView;
    FrameLayout mAdView;
    View wievs;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_details);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager
                .getInstance(this);
        tv_idiom = findViewById(R.id.tv_idiom);
        tv_meaning = findViewById(R.id.tv_meaning);
        tv_example = findViewById(R.id.tv_example);
        iv_speaker_meaning = findViewById(R.id.iv_speaker_meaning);
        iv_speaker_example = findViewById(R.id.iv_speaker_example);
        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner needs both conditions: no purchase recorded (absent counts as not purchased)
        // and the mbanner switch on.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)) {
            if (Constants.mbanner) {
                loadBannerAd();
            }
        }

        intent = getIntent();
        // These keys match the extras IdiomItemsActivity puts when it opens this screen.
        String idiom = intent.getStringExtra("idiom");
        String meaning = intent.getStringExtra("meaning");
        String example = intent.getStringExtra("example");
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle(idiom);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        tv_idiom.setText(idiom);
        tv_meaning.setText(meaning);
        tv_example.setText(example);
        // The listeners capture the local meaning and example strings, so later changes to the
        // TextViews do not change what is spoken; the idiom itself has no speaker.
        iv_speaker_example.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.speak(example, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        iv_speaker_meaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.speak(meaning, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        TTS();


    }

    public void TTS() {
        // Unlike GrammarActivity, this engine is built on the activity context.
        textToSpeech = new TextToSpeech(IdiomDetailsActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                //if there is no error then set language
                if (status == TextToSpeech.SUCCESS) {
                    //set English as language for tts
                    int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    // 0.7 is 70% of the normal speech rate.
                    textToSpeech.setSpeechRate(0.7f);
                    //log if English is missing or not supported on the device
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION failed ");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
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
        // Shut the engine down, then destroy the banner if one was created; adView stays null when
        // loadBannerAd never ran.
        textToSpeech.shutdown();
        if (adView != null) adView.destroy();
    }
    /**
     * Returns an anchored adaptive banner size for a width in dp, based on the container width
     * when it is known and on the screen width otherwise.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics outMetrics = null;
        WindowMetrics currentWMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            currentWMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = currentWMetrics.getBounds();
        }
        // During onCreate the container usually has not been laid out yet, so this often returns
        // 0.
        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            // Below Android R the full display width is always used, even when the container has a
            // width.
            adWidthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp by dividing by density and truncating, e.g. 1080 px at density
        // 2.75 gives 392.7, stored as 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Creates and sizes the AdView every time, but adds it to the layout and requests an ad only
     * when consent permits.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // The "collapsible" = "bottom" extra, passed through AdMobAdapter, asks for a collapsible
        // banner anchored at the bottom edge.
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            // Add the bannerView to the layout.
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }
}
