/*
 * Translates text between English and Urdu and lets the user speak it, save it as a favorite, copy
 * it or paste input. Input comes from typing, pasting or the system speech recognizer, whose top
 * result is put in the input box and triggers a translate tap. getTranslation sends the text to a
 * new Translator, whose answer arrives in onTranslated. onTranslated shows the result, saves a
 * TranslatorRecord and speaks the result through the shared TextToSpeechHelpers instance. The
 * direction is kept in isUrdu, which only changeView sets, and it picks the language codes,
 * locales and recognizer language.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.TextToSpeechHelpers;
import com.ralnefen.www.LearnEnglish.activities.TranslatorActivity;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.modelclasses.TranslatorRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;
import com.ralnefen.www.LearnEnglish.translateApi.FileIOUtils;
import com.ralnefen.www.LearnEnglish.Translator;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Translates between English and Urdu, with the direction set by isUrdu. For users who have not
 * purchased, an interstitial ad is shown on every adInterval-th translate tap, and the translation
 * runs only after that ad closes or fails.
 */
public class TranslatorFragment extends Fragment implements Translator.TranslateListener, InterstitialAdListener {
  private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
  /**
   * Static, so it refers to the input box of the most recently created view of any instance of
   * this fragment.
   */
  public static EditText et_input;
  TextView tv_output,btn_translate;
  TextView tv_top;
  TextView tv_bottom;
  ImageView iv_mic;
  ImageView iv_favorite;
  ImageView iv_speaker;
  ImageView iv_copy_translated;
  ImageView iv_paste;
  ImageView iv_speaker_translated;
  /**
   * True means Urdu to English. Only changeView changes it, and the next getTranslation, speach or
   * TTS call reads it.
   */
  boolean isUrdu = false;
  /**
   * Set in onTranslated and used by changeFavorite. The favorite icon is only made visible in
   * onTranslated, after this is assigned.
   */
  TranslatorRecord translatorRecord;
  /**
   * The last non-empty translation. The copy and translated-speaker taps read it.
   */
  private String output;
  /**
   * Mirrors the favorite flag last written for translatorRecord. It is reset to false for each new
   * translation.
   */
  boolean mIsFavorite = false;
  MediaPlayer mMediaPlayer;
  String mToCountryCode;
  TextToSpeech textToSpeech;
  final int REQ_CODE_SPEECH_INPUT = 100;
  /**
   * Set in getTranslation, so the speaker taps use the locales of the most recent translation.
   */
  Locale mFromLocale;
  Locale mToLocale;
  String mFromCountryCode;
  GoogleAds mGoogleAds;
  Context mContext;
  ProgressDialog progressdialog;
  /**
   * True from the moment an interstitial is shown for a translate tap until adClosed or AdFailed
   * uses it up. This means the translation runs once, and only for ad events that follow such a
   * tap.
   */
  private boolean mOpenActivity = false;
  private boolean mIsBreakAd = false;
  /**
   * Counts translate taps by users who have not purchased, starting at 1. With adInterval 2, taps 2,
   * 4 and 6 show the ad and taps 1, 3 and 5 translate at once.
   */
  private long addcount = 1;
  /**
   * Read from the madcount preference, with a default of 2. It must be positive because the tap
   * check takes addcount modulo this value.
   */
  long adInterval;
  View view;
  int count=0;

  public TranslatorFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_translator, container, false);
    // Kept for the toasts in getAudio, which can run after callbacks where getContext is not at
    // hand.
    mContext = getActivity();
    googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());

    adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount",2);

    et_input = view.findViewById(R.id.et_input);
    tv_output = view.findViewById(R.id.tv_output);
    tv_top = view.findViewById(R.id.tv_top);
    tv_bottom = view.findViewById(R.id.tv_bottom);
    btn_translate = view.findViewById(R.id.btn_translate);
    iv_mic = view.findViewById(R.id.iv_mic);
    iv_favorite = view.findViewById(R.id.iv_favorite);
    iv_speaker = view.findViewById(R.id.iv_speaker);
    iv_copy_translated = view.findViewById(R.id.iv_copy_translated);
    iv_paste = view.findViewById(R.id.iv_paste);
    iv_speaker_translated = view.findViewById(R.id.iv_speaker_translated);
    // Ad objects exist only when the app is not purchased. The translate tap and onResume
    // dereference mGoogleAds behind the same preference check.
    if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)){
      mGoogleAds = new GoogleAds(getContext(), getActivity());
      mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
      mGoogleAds.setInterstitialAdListener(this);
    }
    // Built once and reused for every tap. It is shown on a valid tap and dismissed only in
    // onTranslated.
    progressdialog = new ProgressDialog(getContext());
    progressdialog.setMax(100);
    progressdialog.setMessage(("Translating...."));
    progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


    btn_translate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The network check runs first, then the empty-text check. Either failure shows a toast,
        // and no dialog, ad or translation follows.
        if (Constants.isNetworkConnected(getActivity())){
          if (!et_input.getText().toString().equals("")){
            // Shown before the ad-or-translate branch. It is dismissed in onTranslated.
            progressdialog.show();
            if (!SharedPref.getInstance(getActivity())
                    .getBooleanPref("app_purchased", false)) {
              if (addcount % adInterval == 0) {
                mOpenActivity=true;
                // The translation is deferred to adClosed or AdFailed. The progress dialog already
                // shown stays up while the ad is on screen.
                mGoogleAds.showInterstitialAds(false);
              }
              else {
                getTranslation();
              }
              // Incremented after the branch, so the count advances whether the ad or the
              // translation ran.
              addcount++;
            }
            else {
              getTranslation();
            }
          }else{
            Toast.makeText(getActivity(), "Please type something...", Toast.LENGTH_SHORT).show();
          }

        }else {
          Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

      }
    });
    iv_favorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        changeFavorite();
      }
    });

    iv_speaker_translated.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Speaks the last translation using the target locale chosen by the most recent
        // getTranslation.
        speakData(mToLocale, output);
      }
    });
    // Each of these helpers only attaches a click listener, so they must run after the views above
    // are looked up.
    speakText();
    speechInput();
    copyTranslatedText();
    pasteCopiedText();
    return view;
  }

  public void copyTranslatedText(){
    iv_copy_translated.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Constants.copyText(getActivity(),"Translated Text",output);
      }
    });
  }

  public void pasteCopiedText(){
    iv_paste.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Appends the clipboard text after any text already typed instead of replacing it.
        et_input.append(Constants.getClipboardText(getActivity()));
      }
    });
  }

  /**
   * Switches the direction and resets the screen: both texts are cleared and the result icons
   * hidden, but output and translatorRecord keep their old values. Urdu mode swaps the system
   * keyboard for TranslatorActivity's custom keyboard view, and English mode restores the system
   * one.
   */
  public  void changeView(boolean isUrdu){
    iv_speaker.setVisibility(View.GONE);
    iv_favorite.setVisibility(View.GONE);
    iv_copy_translated.setVisibility(View.GONE);
    iv_speaker_translated.setVisibility(View.GONE);
    if(isUrdu){
      this.isUrdu = isUrdu;
      tv_top.setText("Urdu");
      tv_bottom.setText("English");
      et_input.setText("");
      tv_output.setText("");
      et_input.setHint("یہاں کچھ ٹائپ کریں.....");
      tv_output.setHint("Translation");
      // setShowSoftInputOnFocus(false) stops later focus from opening the system keyboard, and
      // hideSoftKeyboard closes one that is already open. Both are needed before the custom
      // keyboard is shown.
      onEditDisable(getActivity());
      hideSoftKeyboard(et_input);
      TranslatorActivity.myKeyboard.onCreateInputView();
      TranslatorActivity.keyboardView.setVisibility(View.VISIBLE);

    }else{
      this.isUrdu = isUrdu;
      tv_top.setText("English");
      tv_bottom.setText("Urdu");
      et_input.setText("");
      tv_output.setText("");
      et_input.setHint("Type something here.....");
      tv_output.setHint("ترجمہ");
      onEditEnable();
      TranslatorActivity.keyboardView.setVisibility(View.GONE);

    }

  }
  public void hideSoftKeyboard(View view){
    // requireActivity throws if the fragment is not attached, so this must run while it is.
    InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public void onEditDisable(Context context){
    et_input.setShowSoftInputOnFocus(false);
  }
  public void onEditEnable(){
    et_input.setShowSoftInputOnFocus(true);
  }
  public void speakText() {
    iv_speaker.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the box at tap time and uses the source locale of the most recent translation.
        speakData(mFromLocale, et_input.getText().toString());
      }
    });
  }

  /**
   * Example: with isUrdu false the query goes "en" to "ur", with the from-locale en_US and the
   * to-locale ur_PK. With isUrdu true every value is swapped.
   */
  private void getTranslation() {
    String mFromLanguageCode, mToLanguageCode;
    if (isUrdu) {
      mFromLanguageCode = "ur";
      mToLanguageCode = "en";
      mFromLocale = new Locale("ur", "PK");
      mToLocale = new Locale("en", "US");
     mToCountryCode = "US";
     mFromCountryCode = "PK";
    } else {
      mFromLanguageCode = "en";
      mToLanguageCode = "ur";
      mFromLocale = new Locale("en", "US");
      mToLocale = new Locale("ur", "PK");
      mToCountryCode = "PK";
      mFromCountryCode = "US";
    }
    String query = et_input.getText().toString();
    // A new Translator is made for every request, and this fragment receives its result as the
    // TranslateListener.
    Translator translator = new Translator(this.getActivity(), this);
    translator.setQuery(query, mFromLanguageCode, mToLanguageCode);
    // The query must be passed before execute. The result comes back through onTranslated.
    translator.execute("");
  }

  @Override
  public void onTranslated(String output) {
    try {
      // An empty result counts as failure. The dialog is dismissed and a connection toast is
      // shown, leaving the previous output and record unchanged.
      if (output.isEmpty()) {
        progressdialog.dismiss();
        try {
          Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
      } else {
        progressdialog.dismiss();
        Log.i("Translation", output);
        iv_speaker.setVisibility(View.VISIBLE);
        iv_favorite.setVisibility(View.VISIBLE);
        iv_copy_translated.setVisibility(View.VISIBLE);
        iv_speaker_translated.setVisibility(View.VISIBLE);

        this.output = output;
        tv_output.setText(output);
        translatorRecord = new TranslatorRecord(this.output, et_input.getText().toString(), isUrdu, false, true);
        // saveRecord's return value is stored as the word id, so later updateRecord calls from
        // changeFavorite address this saved row.
        translatorRecord.setWordId(translatorRecord.saveRecord(getActivity()));
        mIsFavorite = false;
        iv_favorite.setImageResource(R.drawable.ic_start_empty);
        // Each successful translation is spoken at once in the target locale.
        speakData(mToLocale, this.output);
      }
    }
    catch (IllegalArgumentException e){
      e.printStackTrace();
    }

  }

  /**
   * Builds its own TextToSpeech engine, apart from TextToSpeechHelpers. In Urdu mode it speaks
   * English at rate 0.7. Otherwise it uses ur-PK when the country variant is available, falls back
   * to plain "ur", and leaves the engine default for any other result.
   */
  public void TTS(){
    textToSpeech=new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {

        if (status  ==  TextToSpeech.SUCCESS )
        {
          if(isUrdu){
            int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
            textToSpeech.setSpeechRate(0.7f);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)  {
              Log.e("TTS", "Language not Supported: ");
            }

          }
          else {

            Locale locale = new  Locale ( "ur" ,  "PK" );
            int result = textToSpeech.isLanguageAvailable(locale);
            switch (result) {
              case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
              case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                textToSpeech.setLanguage(locale);
                break;
              case TextToSpeech.LANG_AVAILABLE:
                textToSpeech.setLanguage(Locale.forLanguageTag("ur"));

                break;
            }

          }

        }
        else Log.e(  "TTS" ,  "INITIALIZATION failed " );
      }
    });
  }

  @SuppressWarnings("deprecation") private void ttsUnder20(String text) {
    // Does nothing until TTS has created the engine. QUEUE_FLUSH drops any speech still queued.
    if(textToSpeech!=null) {
      HashMap<String, String> map = new HashMap<>();
      map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
      textToSpeech.setSpeechRate(0.8f);
      textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }
  }

  /**
   * Convert text into speech for device's which api level is 21
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void ttsGreater21(String text) {
    if(textToSpeech!=null) {
      // The fragment's hash code serves as the utterance id, so every utterance from one instance
      // shares the same id.
      String utteranceId = this.hashCode() + "";
      textToSpeech.setSpeechRate(0.8f);
      textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
  }

  /**
   * The provider template is loaded once into Constants.audioUrlTemplate while it is empty. "**" becomes
   * the language code and "##" the URL-encoded sentence, so "how are you" becomes "how+are+you".
   */
  private void getAudio(final String sentence, String langCode) {
    try {
      if (Constants.audioUrlTemplate.equals("")) {
        // A template already loaded is reused for all later calls.
        Constants.audioUrlTemplate = FileIOUtils.getAudioUrlTemplate(requireActivity());
      }
      String url_provider = Constants.audioUrlTemplate ;
      Log.e("url_provider",url_provider);
      String url = url_provider.replace("**", langCode).replace("##", URLEncoder.encode(sentence, "UTF-8"));
      Log.e("url", url);
      Log.e("lang", langCode);
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      try {
        // A failure here is swallowed. The player is then left without a source, and the later
        // prepareAsync call fails into the outer catch, which shows the coming-soon toast.
        mMediaPlayer.setDataSource(url);
      } catch (Exception ignored) {

      }
      mMediaPlayer.prepareAsync();
      mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override public void onPrepared(MediaPlayer mediaPlayer) {
          // Playback starts only once asynchronous preparation has finished.
          mMediaPlayer.start();
        }
      });

      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
          //handle errors here
          try {
            Toast.makeText(getContext(), getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
          } catch (Exception ignored) {

          }
          // Returning true marks the error as handled, so MediaPlayer does not also call the
          // completion listener.
          return true;
        }
      });
      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          // Releases the player after playback ends. The mMediaPlayer field still refers to the
          // released instance.
          mediaPlayer.release();
        }
      });
    } catch (IOException e) {
      e.printStackTrace();
      Constants.showToast(mContext, getString(R.string.coming_soon));
    }
    catch (Exception e){
      e.printStackTrace();
      Constants.showToast(mContext, getString(R.string.coming_soon));
    }
  }

  /**
   * Writes the flipped flag first. The local flag and the icon flip only when updateRecord reports
   * at least one changed row, so the screen follows the database.
   */
  private void changeFavorite() {
    if ((getActivity() != null) && (et_input != null)) {
      translatorRecord.setFavorite(!mIsFavorite);
      int count = translatorRecord.updateRecord(getActivity());
      if (count > 0) {
        mIsFavorite = !mIsFavorite;
        if (mIsFavorite) {
          iv_favorite.setImageResource(R.drawable.ic_start_filled);
        } else {
          iv_favorite.setImageResource(R.drawable.ic_start_empty);
        }
      }
    }
  }

  public void speechInput(){
    iv_mic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        speach();
      }
    });

  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_CODE_SPEECH_INPUT) {
      // A cancelled or empty recognition result leaves the input untouched.
      if (resultCode == Activity.RESULT_OK && null != data) {

        ArrayList<String> result = data
            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Recognizer results are ordered by confidence, so the best guess is used. performClick
        // then runs the same network, empty-text and ad checks as a manual tap.
        et_input.setText(result.get(0));
        btn_translate.performClick();
      }
    }
  }
  public void speach(){
    // The recognizer language follows isUrdu: en_US for English input and ur_PK for Urdu. A device
    // without a recognizer gets a toast instead.
    if(!isUrdu) {
      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something...");

      try {
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
      } catch (ActivityNotFoundException a) {
        Toast.makeText(getContext(),
            "Sorry your device not supported",
            Toast.LENGTH_SHORT).show();
      }
    }
    else {
      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "ہیلو کچھ بولیں...");
      try {
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
      } catch (ActivityNotFoundException a) {
        Toast.makeText(getContext(),
            "Sorry your device not supported",
            Toast.LENGTH_SHORT).show();
      }

    }


  }
  @Override
  public void adLoaded() {

  }

  @Override
  public void adClosed() {
    // Runs the deferred translation only when a translate tap opened this ad.
    if (mOpenActivity){
      mOpenActivity =  false;
      getTranslation();
    }
  }

  @Override
  public void AdFailed() {
    // A failed ad still lets the pending translation run, so the tap is never lost.
    if (mOpenActivity){
      mOpenActivity =  false;
      getTranslation();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    mIsBreakAd = false;
    // Preloads the interstitial on every resume when none is loaded, so it is ready when the tap
    // counter next picks an ad.
    if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
      if (!mGoogleAds.isInterstitialAdLoaded()) {
        mGoogleAds.callInterstitialAds(false);
      }
    }
  }

  private void initializeTts(final Locale locale, final String SpeakingSentence) {
    try {
      TextToSpeechHelpers.getInstance().initializeTts(new TextToSpeechHelpers.iTtsListener() {
        @Override
        public void onInitialized() {
          // Helper initialization runs asynchronously, so the sentence waiting from the first
          // speak request is spoken once it finishes. Initialization errors are ignored.
          if (SpeakingSentence != null)
            speakData(locale, SpeakingSentence);
        }

        @Override
        public void onInitializationError() {

        }
      });
    }catch (Exception e){
    }
  }
  private void speakData(Locale locale, String text) {
    // Stops the current speech first, so a new tap cuts off the one before. An engine that is not
    // ready is initialized, and the text is spoken afterward.
    TextToSpeechHelpers.getInstance().stopSpeech();
    if (!TextToSpeechHelpers.getInstance().isTtsInitialized()) {
      try {
        initializeTts(locale, text);
      } catch (Exception e) {
        Log.i("error : ", e.toString());
      }
    } else {
      TextToSpeechHelpers.getInstance().setLocale(locale, true, false);
      TextToSpeechHelpers.getInstance().setSpeechSpeed(1);
      TextToSpeechHelpers.getInstance().speakData(text);
    }
  }
  @Override
  public void onDestroy() {
    // The helper is a shared instance, so speech is stopped here or it would outlive the fragment.
    TextToSpeechHelpers.getInstance().stopSpeech();
    super.onDestroy();
  }
}
