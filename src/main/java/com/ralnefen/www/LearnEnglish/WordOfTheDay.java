/*
 * Shows one dictionary entry per calendar day. initViews compares today's yyyyMMdd string with the
 * one saved in SharedPref, draws and saves a new random id when they differ, and loads that row
 * through DBHelper into the English and Urdu text views. A click on the ivSpeak view reads the
 * English text aloud; the TextToSpeech engine is created on the first such click and speaks once
 * its init callback reports success. An interstitial is requested during view setup, speech is
 * stopped on back, and the engine is shut down in onDestroy.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.model.TensesDetailModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class WordOfTheDay extends BaseActivity implements View.OnClickListener, InterstitialAdListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvEnglish)
    TextView tvEnglish;
    @BindView(R.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R.id.tvUrdu)
    TextView tvUrdu;
    @BindView(R.id.adView)
    AdView mAdView;
    TensesDetailModel wordModel = null;
    DBHelper dbHelper;
    TextToSpeech tts;
    /**
     * Inclusive id range sampled by pickRandomIndex; both ends can be drawn.
     */
    int minIndex = 1, maxIndex = 36793;
    /**
     * adDismissed is checked by AdFailed before it calls showInterstitial; adWaiting is cleared by
     * both ad callbacks.
     */
    private boolean adWaiting = false;
    private boolean adDismissed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_of_the_day;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is assigned here because DBHelper, SharedPref, GoogleAds and the error toast
        // all take it.
        appContext = this;
        dbHelper = new DBHelper(appContext);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clearing the action bar title and then setting the toolbar's own title leaves the
            // fixed heading as the only title shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("آج کا لفظ");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        ads = new GoogleAds(appContext, mAdView);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        // The activity registers itself so adLoaded, AdFailed and adClosed receive the
        // interstitial's results.
        ads.setAdListener(WordOfTheDay.this);
        Bundle params = new Bundle();
        params.putString("item_name", "Word Of The Day Screen");
        ((Global) getApplication()).analytics.logEvent("view_item", params);
        // A new random word is picked once per day, otherwise the stored one is shown again
        String currentDay = getCurrentDay();
        int wordId;
        // The whole date is compared. On a first run the stored value is empty, so a word is
        // always picked.
        if (!currentDay.equals(SharedPref.getInstance(appContext).getStringPref("oldtime", "")))
            wordId = pickRandomIndex();
        else
            wordId = SharedPref.getInstance(appContext).getIntPref("number", 0);
        // Ids are handled as int but getWordById takes a string.
        showWord(String.valueOf(wordId));
    }

    private void showWord(String id) {
        // wordModel is kept so onClick can speak the English text of the word on screen; it stays
        // null until this runs.
        wordModel = dbHelper.getWordById(id);
        tvEnglish.setText(wordModel.getEnglish());
        tvUrdu.setText(wordModel.getUrdu());

    }

    @Override
    public void onBackPressed() {
        stopSpeaking();
        finish();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSpeak) {
            speak(wordModel.getEnglish());

        }
    }

    private void speak(final String text) {
        // First click: the engine is created, and its init callback calls speak again with the
        // same text, which then takes the else branch.
        if (tts == null) {
            initTts(text);
        } else {
            // The speak overload taking an utterance id string exists from API 21; older devices
            // use the HashMap form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                speakModern(text);
            } else {
                speakLegacy(text);
            }
        }

    }

    private int pickRandomIndex() {
        Random r = new Random();
        // Example: 36793 - 1 + 1 = 36793 values; nextInt gives 0 to 36792, and adding minIndex
        // yields 1 to 36793.
        int listSize = (maxIndex - minIndex) + 1;
        int index = r.nextInt(listSize) + minIndex;
        // Both the id and today's date are saved, so later opens on the same day take the stored
        // branch in initViews.
        SharedPref.getInstance(appContext).savePref("number", index);
        SharedPref.getInstance(appContext).savePref("oldtime", getCurrentDay());
        return index;
    }

    private void speakLegacy(String text) {
        if (tts != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH drops anything still being spoken, so a repeated click restarts the
            // word.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String text) {
        if (tts != null) {
            // The utterance id is the activity's hash code as a string.
            String utteranceId = this.hashCode() + "";
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    private void initTts(final String text) {
        // Construction is asynchronous, so the text is passed along and spoken only from onInit.
        tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // A rate of 0.7 is slower than the normal rate of 1.0.
                            tts.setSpeechRate(0.7f);
                            speak(text);
                        } else {
                            if (tts != null) {
                                tts.shutdown();
                            }
                            // Resetting tts to null makes the next click try to create the engine
                            // again.
                            tts = null;
                            Constants.showToast(appContext, getString(R.string.tts_error));
                        }
                    }
                });
    }

    public void stopSpeaking() {
        try {
            // The isSpeaking check skips stop when idle; any exception is only logged, so
            // onBackPressed still reaches finish.
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getCurrentDay() {
        String day;
        Date today;
        SimpleDateFormat formatter;
        Calendar cal = Calendar.getInstance();
        // Locale.US keeps the digits ASCII. The date is year, month and day, for example
        // "20240107".
        formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        today = cal.getTime();
        day = formatter.format(today);
        return day;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is hidden while offline and shown again on any resume with a connection.
        if (!Constants.isNetworkConnected(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else
            mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void adLoaded() {
        if (adWaiting) {
            adWaiting = false;
        }
        ads.showInterstitial(false);
    }

    @Override
    public void AdFailed() {
        // AdFailed calls showInterstitial only while adDismissed is false.
        if (!adDismissed) {
            ads.showInterstitial(false);
        }
        if (adWaiting)
            adWaiting = false;
    }

    @Override
    public void adClosed() {

    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine; tts must not be used after this.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
