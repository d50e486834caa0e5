/*
 * Lets the user type or paste English text, hear it spoken, and copy, text or share it, with an
 * optional native ad above the input. A speaker tap goes through speakData to initilizemedia: the
 * first tap only creates the mTextToSpeech engine, whose init callback calls speakData again so
 * the text is spoken. Later taps set the locale and speak at once, or stream audio through a
 * MediaPlayer built from a URL template when the engine lacks the language. The stored language
 * pair is read into a locale at creation and read again on resume after the language picker
 * returns "yes". The ad callbacks only clear the mOpenActivity and saveBtnFlag state or resize the
 * banner container.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.listners.AdaptiveAdListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.openads.NativeTemplateStyle;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;
import com.ralnefen.www.LearnEnglish.translateApi.FileIOUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PronunciationActivity extends AppCompatActivity implements InterstitialAdListener, AdaptiveAdListener {
    EditText txtSpeechInput;
    Toolbar mToolbar;
    CardView card_speaker;
    ImageView iv_clear;
    RadioButton rbText;
    Dialog share_dialog;
    ImageView iv_message, iv_copy, ivPaste, iv_share, iv_flag;
    LinearLayout linearNativeAds, ll_item_view;
    /**
     * Country and language codes come from shared preferences; fromlocal is their joined locale
     * string, such as "en_GB" for the defaults, and currentDate is filled at the end of onCreate.
     */
    String formcountrycode, fromlangcode, fromlocal, currentDate;
    /**
     * Request code that onActivityResult matches before it reads the picker's extras.
     */
    private static final int commingfromSelectLang = 25;
    /**
     * Starts empty so the first onResume does nothing; the value "yes" makes onResume read the
     * languages again.
     */
    private String commingfrom = "";
    TextView tap_to_speak;
    Dialog textSaveDialog;
    EditText input_edtxtv;
    TextView tv_lang, tv_yes, tv_no;
    TextToSpeech textToSpeech;
    /**
     * Created lazily on the first speaker tap and set back to null if its init fails, so a later
     * tap builds a new engine.
     */
    TextToSpeech mTextToSpeech;
    boolean isReturnFromLeft = true;
    /**
     * At most one player is kept here; every path that makes a new one first releases the old one
     * and clears this field.
     */
    MediaPlayer mMediaPlayer;
    long adInterval;

    private boolean mIsDailyAlarm;

    FrameLayout mAdView;
    GoogleAds mGoogleAds;
    private long addcount = 1;
    Context mContext;

    /**
     * Kept so that onDestroy can destroy the loaded ad.
     */
    private NativeAd mNativeAd;
    TemplateView templateView;
    ShimmerFrameLayout shimmer_view_container;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    ImageView iv_saved_text;
    ImageView iv_save;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation);
        mContext = PronunciationActivity.this;
        txtSpeechInput = findViewById(R.id.txtSpeechInput);
        card_speaker = findViewById(R.id.card_speaker);
        iv_clear = findViewById(R.id.iv_clear);
        iv_message = findViewById(R.id.iv_message);
        iv_copy = findViewById(R.id.iv_copy);
        ivPaste = findViewById(R.id.ivPaste);
        iv_share = findViewById(R.id.iv_share);
        mToolbar = findViewById(R.id.toolBar);


        // The consent state decides below whether any ad request may be sent at all.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        // following views for the native ads
        templateView = findViewById(R.id.my_template);
        shimmer_view_container = findViewById(R.id.shimmer_view_container);

        // The default of false means that a missing preference still shows ads; when the flag is
        // true, the ad views are left as the layout defines them.
        if (!SharedPref.getInstance(this).getBooleanPref("app_purchased", false)){

            if (Constants.mnative) {
                if (googleMobileAdsConsentManager.canRequestAds()) {
                    // The SDK is initialised here, just before the first load, and only once
                    // consent allows requests.
                    MobileAds.initialize(PronunciationActivity.this);
                    AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native))
                            .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    NativeTemplateStyle styles = new
                                            NativeTemplateStyle.Builder().build();
                                    // The shimmer placeholder is swapped for the template only
                                    // once an ad has actually arrived. Until then (or until the
                                    // load fails) the placeholder stays visible.
                                    shimmer_view_container.setVisibility(View.GONE);
                                    templateView.setVisibility(View.VISIBLE);
                                    templateView.setStyles(styles);
                                    templateView.setNativeAd(nativeAd);
                                    mNativeAd = nativeAd;
                                }
                            }).withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    shimmer_view_container.setVisibility(View.GONE);
                                }
                            }).build();

                    // The load is asynchronous; one of the two callbacks above runs later on its
                    // result.
                    adLoader.loadAd(new AdRequest.Builder().build());

                } else {
                    // Without consent no request is made, so the placeholder is removed at once.
                    shimmer_view_container.setVisibility(View.GONE);
                }

            } else {
                // With native ads turned off, both the placeholder and the template are hidden.
                shimmer_view_container.setVisibility(View.GONE);
                templateView.setVisibility(View.GONE);
            }

        }

        mToolbar = findViewById(R.id.toolBar);
        if (mToolbar != null) {
            mToolbar = findViewById(R.id.toolBar);
            setSupportActionBar(mToolbar);
            // Clearing the title leaves only the back arrow on the bar.
            getSupportActionBar().setTitle(null);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing the arrow through onBackPressed means textToSpeech is stopped there
                    // as well.
                    onBackPressed();
                }
            });
        }
        // The locale is built from preferences before the user can interact with the screen.
        iniatdefaultlangues();


        card_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speech is always in US English; the "US" code only matters on the streamed-audio
                // fallback, where it fills the template's language slot.
                String text = txtSpeechInput.getText().toString();
                Locale locale = new Locale("en", "US");
                speakData(locale, "US", text);
            }
        });
        // The second engine is set up during onCreate so that onBackPressed and onDestroy find it.
        TTS();

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSpeechInput.setText("");
            }
        });

        Date c = Calendar.getInstance().getTime();
        // Gives the day, the abbreviated month name in the device locale and a four-digit year,
        // joined by dashes.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        currentDate = df.format(c);
    }

    /**
     * Creates a second, separate engine set to English at rate 0.7. onBackPressed stops this one,
     * while speaking uses mTextToSpeech; onDestroy shuts both down.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A bare "en" tag with no country; when the data is missing the failure is
                    // only logged, and the rate was still applied.
                    int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                    textToSpeech.setSpeechRate(0.7f);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "Language not Supported: ");
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }
            }
        });
    }

    /**
     * Stops the engine, but only pauses the player, so the player stays in the field until it is
     * released by stopMediaplayer or replaced by getAudio.
     */
    public void stopSpeech() {
        try {
            if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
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

    /**
     * Builds a new dialog on each call; each of the four buttons checks the captured text for
     * being empty on its own.
     */
    public void shareItems(String textBody) {
        share_dialog = new Dialog(PronunciationActivity.this);
        share_dialog.setCancelable(true);
        share_dialog.setContentView(R.layout.customshare_dialog);
        share_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView whatsapp_share = share_dialog.findViewById(R.id.whatsapp);
        ImageView msgShare = share_dialog.findViewById(R.id.message);
        ImageView messangerShare = share_dialog.findViewById(R.id.messanger);
        ImageView moreShare = share_dialog.findViewById(R.id.more);

        whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textBody.equals("")) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // Sends the text to one fixed app package; if that app is not installed,
                    // startActivity throws the exception caught below.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textBody);
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "" + "Whatsapp have not been installed.",
                                Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(mContext, "No Text to Share", Toast.LENGTH_SHORT).show();
            }
        });
        msgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textBody.equals("")) {
                    Intent callIntent;
                    // An empty "sms:" URI opens a messaging app with no recipient, and the body
                    // comes from the extra.
                    callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    callIntent.putExtra("sms_body", textBody);
                    // The MMS/SMS type is set only below Android 8.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        callIntent.setType("vnd.android-dir/mms-sms");
                    }
                    startActivity(callIntent);
                } else
                    Toast.makeText(mContext, "No Text to Share", Toast.LENGTH_SHORT).show();
            }
        });
        messangerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other buttons, an empty text here does nothing and shows no toast.
                if (!textBody.equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, textBody);
                    intent.setType("text/plain");
                    intent.setPackage("com.facebook.orca");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mContext, "Please Install Facebook Messenger",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        moreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textBody.equals("")) {
                    Intent sharaIntent=new Intent(Intent.ACTION_SEND);
                    sharaIntent.setType("text/plain");
                    sharaIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject Here");
                    sharaIntent.putExtra(Intent.EXTRA_TEXT,textBody);
                    // The chooser lists every app that accepts plain text.
                    startActivity(Intent.createChooser(sharaIntent,"Share via !!!"));
                }
                else
                    Toast.makeText(mContext, "No Text to Share", Toast.LENGTH_SHORT).show();
            }
        });
        share_dialog.show();
    }

    /**
     * Reads four stored values with English (UK) defaults, but only the country and language codes
     * go on to build the locale.
     */
    private void iniatdefaultlangues() {
        formcountrycode = SharedPref.getInstance(mContext).getStringPref("fromcountrycodeT", "GB");
        fromlangcode = SharedPref.getInstance(mContext).getStringPref("fromlangcodekeyT", "en");

        String fromimgid = SharedPref.getInstance(mContext).getStringPref("fromimgkeyT", "fl_gb");
        String temp_fromlangname = SharedPref.getInstance(mContext).getStringPref("fromlangnamekeyT", "English(UK)");

        iniatlocale(formcountrycode, fromlangcode);
    }

    private void iniatlocale(String cont_c, String lang) {
        // With the defaults this is new Locale("en", "GB"), whose toString() gives "en_GB"; the
        // string is kept in fromlocal and written back under "fromlocalekeyT".
        Locale locale = new Locale(lang, cont_c);
        this.fromlocal = locale.toString();
        SharedPref.getInstance(mContext).savePref("fromlocalekeyT", locale.toString());
    }

    public void OnClickBtn(View view) {
        // Dispatches on the id of the tapped view; any id not listed here is ignored.
        switch (view.getId()) {
            case R.id.iv_message:
                if (!txtSpeechInput.getText().toString().equals("")) {
                    String etTextMassage = txtSpeechInput.getText().toString();
                    Intent callIntent;
                    callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                    callIntent.putExtra("sms_body", etTextMassage);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        callIntent.setType("vnd.android-dir/mms-sms");
                    }
                    startActivity(callIntent);
                } else {
                    Toast.makeText(this, "Please type something !!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_copy:
                if (!txtSpeechInput.getText().toString().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", txtSpeechInput.getText().toString());
                    // The copy toast is shown only when the clipboard service was obtained.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Text Copied !!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please type something !!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivPaste:
                String clipBoardText = Constants.getClipboardText(mContext);
                // The clipboard text is added to the end of the existing text, not at the cursor.
                txtSpeechInput.append(clipBoardText);
                break;

            case R.id.iv_share:
                if (!txtSpeechInput.getText().toString().equals(""))
                    shareItems(txtSpeechInput.getText().toString());
                else
                    Toast.makeText(this, "Please type something !!!", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * A player that is still playing is stopped and released first, so streamed audio never
     * overlaps a new request; a paused player is left for getAudio to release.
     */
    private void speakData(Locale locale, String langcode, String txtstring) {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            initilizemedia(locale, langcode, txtstring);
        } else {
            initilizemedia(locale, langcode, txtstring);
        }
    }

    /**
     * On success the callback re-enters speakData. By then the field holds the new engine, so the
     * second pass sets the language and speaks. A null locale means nothing is spoken.
     */
    private void initializeTts(Locale locale, String langcode, String txtstring) {
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        // Sets this engine's rate to 0.8, a little faster than the 0.7 used by
                        // textToSpeech.
                        mTextToSpeech.setSpeechRate(0.8f);
                        speakData(locale, langcode, txtstring);
                    }
                } else {
                    mTextToSpeech = null;
                    Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * For example, the first tap finds the engine null and only starts initialisation; its
     * callback comes back here, and the non-null engine then takes the second branch.
     */
    public void initilizemedia(Locale locale, String langcode, String txtstring) {
        if (mTextToSpeech == null) {
            initializeTts(locale, langcode, txtstring);
        } else {
            // setLanguage returns a status code; only the missing-data and not-supported results
            // switch to the network fallback.
            int res = mTextToSpeech.setLanguage(locale);
            if (res == TextToSpeech.LANG_MISSING_DATA || res == TextToSpeech.LANG_NOT_SUPPORTED) {
                // the TTS engine lacks this language, so fall back to streamed audio
                getAudio(txtstring, langcode);
            } else {
                ttsGreater21(txtstring);
            }
        }
    }

    /**
     * The URL template is fetched once and then cached in Constants.audioUrlTemplate.
     */
    private void getAudio(String TxtToTransl, String langCode) {

        try {
            if (Constants.audioUrlTemplate.equals(""))
                Constants.audioUrlTemplate = FileIOUtils.getAudioUrlTemplate(mContext);
            String gProvider = Constants.audioUrlTemplate;

            String encodedSpeech = "";
            // encode the Speech so it does not produce an error
            encodedSpeech = URLEncoder.encode(TxtToTransl, "UTF-8");
            // fill the language code and the encoded text into the provider template
            String gResponse = gProvider.replace("**", langCode).replace("##", encodedSpeech);
            // Any earlier player is released before a new one takes the field; it is stopped first
            // only if it is playing.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } else {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(gResponse);
            // Preparation runs in the background, and playback starts only from the prepared
            // callback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true reports the error as handled, so the completion listener is
                    // not called for it and the player stays in the field until it is replaced or
                    // released.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Playback is finished, so this player is released here. The field is cleared
                    // only if it still holds this player, not a newer one.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    if (mMediaPlayer == mediaPlayer) mMediaPlayer = null;
                }
            });

        } catch (IOException e) {
            // Any failure, such as a bad URL or I/O error, is only printed, and nothing plays.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        if (mTextToSpeech != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        if (mTextToSpeech != null) {
            // The utterance id comes from this activity's hash code, so it is the same for every
            // call; QUEUE_FLUSH replaces any speech still in progress.
            String utteranceId = this.hashCode() + "";
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }

    }

    /**
     * In both branches the player is released and the field cleared; it is stopped first only
     * while playing.
     */
    public void stopMediaplayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for code 25 is read; the "return" extra defaults to true when
        // it is absent.
        if (requestCode == commingfromSelectLang && resultCode == Activity.RESULT_OK) {
            commingfrom = data.getStringExtra("selectlangActivity");
            isReturnFromLeft = data.getBooleanExtra("return", true);
        }
    }

    @Override
    public void onBackPressed() {
        // Only textToSpeech is stopped here; mTextToSpeech and the player are handled in
        // onDestroy.
        super.onBackPressed();
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The speaking engine is stopped and then shut down, which frees it for good.
        if (mTextToSpeech != null) {
            if (mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            }
            mTextToSpeech.shutdown();
        }
        textToSpeech.shutdown();
        // Releases any player that is left, whether it is playing or paused.
        stopMediaplayer();
        // Destroys the loaded native ad.
        if (mNativeAd != null) mNativeAd.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag right after the reload means that a single return from the picker
        // reloads the languages only once.
        if (commingfrom.equalsIgnoreCase("yes")) {
            iniatdefaultlangues();
            commingfrom = "";
        }
    }

    /**
     * When an interstitial closes or fails while mOpenActivity is set, this flag is reset from 1
     * to 0.
     */
    int saveBtnFlag = 0;

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Acts only when mOpenActivity was set, and clears it and saveBtnFlag together.
        if (mOpenActivity) {
            mOpenActivity = false;
            if (saveBtnFlag == 1) {
                saveBtnFlag = 0;
            }
        }
    }

    private boolean mOpenActivity = false;

    @Override
    public void AdFailed() {
        // Handles a failed load the same way as a close, so the same state is cleared.
        if (mOpenActivity) {
            mOpenActivity = false;
            if (saveBtnFlag == 1) {
                saveBtnFlag = 0;
            }
        }
    }

    private boolean mIsBreakAd = false;

    @Override
    public void onAdaptiveAdLoaded() {
        // Sets the container height to wrap content, so it grows to the height of the loaded
        // banner.
        ViewGroup.LayoutParams layoutParams = mAdView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mAdView.setLayoutParams(layoutParams);
    }
}
