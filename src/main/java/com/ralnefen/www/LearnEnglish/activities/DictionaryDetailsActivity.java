/*
 * Shows one dictionary entry, an English word and its Urdu meaning taken from the launching
 * Intent. Each text has a button to hear it aloud and a button to copy it, and a toolbar star adds
 * or removes the entry in the favorites table. onCreate reads the extras and the stored favorite
 * state before the options menu is built, so the star matches the database. The speaker buttons go
 * through the shared TextToSpeechHelpers, which is initialized on first use and stopped on back. A
 * second speech path keeps its own TextToSpeech and streams audio from a URL template when the
 * device lacks the language. A banner ad loads only when the app is not purchased, the banner
 * switch is on and consent allows it.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;
import com.ralnefen.www.LearnEnglish.translateApi.FileIOUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class DictionaryDetailsActivity extends AppCompatActivity {
    TextView tv_eng_word, tv_urdu_meaning;
    ImageView iv_speaker_urdu, iv_speaker_eng;
    ImageView iv_copy_urdu, iv_copy_eng;
    ImageView add_to_favorite;
    View wievs;
    String eng_word, urdu_meaning;
    int word_position;
    /**
     * Read once in onCreate and flipped only after a database call succeeds; onCreateOptionsMenu
     * picks the star icon from it.
     */
    boolean mIsFavorite = false;
    /**
     * Chooses the is_urdu value stored with a new favorite: false, its default, stores 1 and true
     * stores 0.
     */
    boolean isOther;
    Intent intent;
    String flag = "en";
    Toolbar mToolBar;
    FrameLayout mAdView;
    /**
     * Player for streamed pronunciation audio; getAudio builds a new one on each call and its
     * completion listener releases it.
     */
    MediaPlayer mMediaPlayer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Engine for the three-argument speakData path, created on first use; it is null again after a
     * failed initialization, so the next call tries once more.
     */
    TextToSpeech textToSpeech;
    AdView adView;
    LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_details);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        tv_eng_word = findViewById(R.id.tv_eng_word);
        tv_urdu_meaning = findViewById(R.id.tv_urdu_meaning);
        iv_speaker_urdu = findViewById(R.id.iv_speaker_urdu);
        iv_speaker_eng = findViewById(R.id.iv_speaker_eng);
        iv_copy_eng = findViewById(R.id.iv_copy_eng);
        iv_copy_urdu = findViewById(R.id.iv_copy_urdu);
        bannerContainer = findViewById(R.id.bannerContainer);
        // A banner is shown only when app_purchased is false, which is also the default when it
        // was never stored, and the Constants.mbanner switch is on.
        if (!SharedPref.getInstance(DictionaryDetailsActivity.this).getBooleanPref("app_purchased", false)) {
            if (Constants.mbanner)
                loadBannerAd();
        }

        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DictionaryDetailsActivity.this.onBackPressed();
                }
            });
        }


        intent = getIntent();
        eng_word = intent.getStringExtra("eng_word");
        urdu_meaning = intent.getStringExtra("urdu_meaning");
        // A missing extra gives position 0, which is then used both for the favorite lookup and as
        // the word_id of a new favorite.
        word_position = intent.getIntExtra("word_position", 0);
        tv_eng_word.setText(eng_word);
        tv_urdu_meaning.setText(urdu_meaning);


        // This runs before onCreateOptionsMenu, so the first menu build already shows the stored
        // state.
        if (DBManager.getInstance(DictionaryDetailsActivity.this).checkIsFavorite(word_position)) {
            mIsFavorite = true;
        }

        iv_speaker_eng.setOnClickListener(view -> {
            speakData(new Locale("en", "US"), eng_word);
        });
        iv_speaker_urdu.setOnClickListener(view -> {
            speakData(new Locale("ur", "PK"), urdu_meaning);
        });

        iv_copy_eng.setOnClickListener(view -> {
            Constants.copyText(this, "textEng", eng_word);
        });
        iv_copy_urdu.setOnClickListener(view -> {
            Constants.copyText(this, "textUrdu", urdu_meaning);

        });

    }


    /**
     * Without an engine, this creates one, and the init callback calls back here with the same
     * arguments. With an engine, setLanguage decides the route: if it reports missing data or no
     * support, the sentence is streamed with languageCode when online, or a toast asks for
     * internet.
     */
    private void speakData(Locale locale, String languageCode, String sentence) {

        if (textToSpeech == null) {
            initializeTts(locale, languageCode, sentence);
        } else {

            int res = textToSpeech.setLanguage(locale);

            if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {

                // Language not available offline; fall back to streaming the audio
                if (Constants.isNetworkConnected(DictionaryDetailsActivity.this))
                    getAudio(sentence, languageCode);
                else
                    Toast.makeText(DictionaryDetailsActivity.this, "Internet Required", Toast.LENGTH_SHORT).show();

            } else {
                // Stop any ongoing speech
                if (textToSpeech.isSpeaking()) {
                    // Stopping first lets the new sentence start at once; QUEUE_FLUSH in
                    // ttsGreater21 also drops anything still queued.
                    textToSpeech.stop();
                }

                // Speak the provided sentence
                ttsGreater21(sentence);
            }
        }

    }


    private void initializeTts(Locale locale, String languageCode, String sentence) {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Speech is retried only on SUCCESS, so a failing engine cannot loop back into
                // speakData; with a null locale the engine is kept but nothing is spoken.
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, languageCode, sentence);
                    }
                } else {
                    textToSpeech = null;
                    Constants.showToast(DictionaryDetailsActivity.this, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Uses the older speak overload that takes a HashMap holding a fixed utterance id, at 0.7
     * times normal rate.
     */
    private void ttsUnder20(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            // The activity's hash code serves as utterance id, so every call from this screen
            // shares one id.
            String utteranceId = this.hashCode() + "";
            textToSpeech.setSpeechRate(0.7f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }


    /**
     * Fills the cached provider template, putting languageCode where it has ** and the encoded
     * text where it has ##. For example, "good day" with "en" turns lang=**&q=## into
     * lang=en&q=good+day. The player then prepares in the background and starts when ready.
     */
    private void getAudio(String text, String languageCode) {

        try {
            // The provider template is fetched once and cached in Constants.audioUrlTemplate. An empty
            // string means it has not been loaded yet.
            if (Constants.audioUrlTemplate.equals("")) {
                Constants.audioUrlTemplate = FileIOUtils.getAudioUrlTemplate(DictionaryDetailsActivity.this);
            }

            String urlProvider = Constants.audioUrlTemplate;
            Log.e("url_provider", urlProvider);

            // URLEncoder turns spaces into + and non-ASCII letters, such as Urdu script, into
            // UTF-8 percent escapes.
            String sentence = URLEncoder.encode(text, "UTF-8");
            String url = urlProvider.replace("**", languageCode).replace("##", sentence);
            Log.e("url", url);
            Log.e("lang", languageCode);

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                mMediaPlayer.setDataSource(url);
            } catch (Exception e) {
            }
            // prepareAsync returns at once; playback begins only in the prepared listener, so the
            // UI thread does not wait for the stream.
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(mediaPlayer -> mMediaPlayer.start());

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Constants.showToast(DictionaryDetailsActivity.this, getString(R.string.coming_soon));
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            Constants.showToast(DictionaryDetailsActivity.this, getString(R.string.coming_soon));
        } catch (Exception e) {
            e.printStackTrace();
            Constants.showToast(DictionaryDetailsActivity.this, getString(R.string.coming_soon));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.favorite_menu, menu);
        if (mIsFavorite) {
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_start_filled);
        } else {
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_start_empty);
        }

        return (true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            changeFavorite();
            return (true);
        }
        return (super.onOptionsItemSelected(item));
    }

    /**
     * A failed delete or insert leaves both mIsFavorite and the icon unchanged; on success
     * invalidateOptionsMenu re-runs onCreateOptionsMenu to redraw the star.
     */
    private void changeFavorite() {
        if (mIsFavorite) {
            if (DBManager.getInstance(DictionaryDetailsActivity.this).deleteFavoriteRecord(word_position)) {
                mIsFavorite = false;
                invalidateOptionsMenu();
            }
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("word_id", word_position);
            contentValues.put("urdu_word", urdu_meaning);
            contentValues.put("eng_word", eng_word);
            if (isOther) {
                contentValues.put("is_urdu", 0);
            } else {
                contentValues.put("is_urdu", 1);
            }
            // The selection is word_id = ? with word_position as its argument; any result above 0
            // counts as success.
            int insertId = DBManager.getInstance(DictionaryDetailsActivity.this)
                    .updateOrInsert("favorites", null, contentValues, "word_id = ?", new String[]{String.valueOf(word_position)});

            if (insertId > 0) {
                mIsFavorite = true;
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Stops this activity's own engine and pauses, rather than releases, its player; state errors
     * from either are only logged.
     */
    public void stopSpeech() {
        try {
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Speech started through the shared helper is stopped here so it does not keep playing
        // after the screen closes.
        TextToSpeechHelpers.getInstance().stopSpeech();
        super.onBackPressed();

    }

    //....................banner add code...............................

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        DisplayMetrics outMetrics = null;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }


        // From API 30 the container's own width is preferred, and the window width is used only
        // while that is still 0 before layout; older versions always use the display width.
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // The adaptive size is asked for in dp: 1080 px at density 2.75 gives 392.7, which the
        // cast cuts to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The AdView is created and sized even without consent, but it is added to bannerContainer and
     * loaded only when canRequestAds is true.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom"); // Set "top" for top anchor
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();// Include collapsible flag
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Once the shared helper reports it is ready, speakData runs again with the same sentence; an
     * initialization error or an exception is dropped, so the tap gives no sound.
     */
    private void initializeTts(Locale locale, String sentence) {
        try {
            TextToSpeechHelpers.getInstance().initializeTts(new TextToSpeechHelpers.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (sentence != null) {
                        speakData(locale, sentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception ex) {

        }

    }

    private void speakData(Locale locale, String sentence) {
        TextToSpeechHelpers.getInstance().stopSpeech();

        // if the shared text-to-speech helper is not initialized, initialize it
        if (!TextToSpeechHelpers.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, sentence); // Will call speakData again after initialization
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
            return; // Return here as the speaking will start after initialization
        } else {
            // The locale is set on every call because the English and Urdu buttons share one
            // helper and alternate languages.
            TextToSpeechHelpers.getInstance().setLocale(locale, true, false);

            TextToSpeechHelpers.getInstance().setSpeechSpeed(1);
            TextToSpeechHelpers.getInstance().speakData(sentence);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when loadBannerAd never ran, that is, for a purchased app or with the
        // banner switch off.
        if (adView != null) adView.destroy();
    }
}
