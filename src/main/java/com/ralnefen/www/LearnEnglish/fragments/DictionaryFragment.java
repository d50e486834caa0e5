/*
 * Dictionary search screen that loads every word from DBManager on a background task into a static
 * list, shows it in a RecyclerView through DictionaryAdapter and narrows it as the user types. A
 * switch flips between English and Urdu search: the adapter is rebuilt for the chosen mode, and
 * the system soft keyboard or the activity's own keyboard view is shown to match. Word-of-the-day
 * and quiz-of-the-day cards are filled once when the view is created, and each gets a share
 * button. Tapping a row stores that word's fields and then either opens DictionaryDetailsActivity
 * directly or, on every adInterval-th tap for users who have not purchased, shows an interstitial
 * first. In that case mOpenActivity is set so that adClosed or AdFailed opens the details screen
 * afterwards. Because the word list is static, it survives fragment recreation, and onResume only
 * reloads it from the database when it is empty.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.DictionaryActivity;
import com.ralnefen.www.LearnEnglish.activities.DictionaryDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayActivity;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.TextToSpeechHelpers;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;
import com.ralnefen.www.LearnEnglish.adapter.DictionaryAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DictionaryFragment extends Fragment implements ItemClickListner, InterstitialAdListener {

    /**
     * Engine created in TTS() and used only by the speaker button; it is shut down in onDestroy.
     */
    TextToSpeech textToSpeech;
    DictionaryAdapter dictionaryAdapter;
    /**
     * Static, so it holds the search field of the most recently created view and can be reached
     * without a fragment instance.
     */
    public static EditText et_search;
    RecyclerView myrecycler;
    ProgressDialog mProgressDialog;
    /**
     * Shared by every instance of this fragment and replaced as a whole by the background load;
     * row clicks index into it by position.
     */
    public static ArrayList<DictionaryRecord> arrayListDictionary = new ArrayList<DictionaryRecord>();

    TextView eng_word, urdu_word, urdu_quiz_word;
    RelativeLayout quiz_layout;
    ImageView share_quiz, share_word;
    SwitchButton switchButton;
    ImageView iv_copy, iv_speaker;
    /**
     * Passed both to the adapter constructor and to filterData, so changing it needs a rebuilt
     * adapter as well as a cleared filter; only the switch changes it.
     */
    boolean isUrdu = false;
    /**
     * Word of the day; stays null when the helper has none, and the speaker and copy buttons then
     * fail inside their try blocks and do nothing.
     */
    DictionaryRecord record;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    LinearLayout bannerContainer;
    AdView adView;
    FrameLayout mAdView;
    /**
     * Set only when a row click requests an interstitial, so adClosed or AdFailed from other ad
     * activity (such as the preload in onResume) does not open a details screen.
     */
    private boolean mOpenActivity = false;
    /**
     * Captured at click time because, when an ad is shown, the details screen is opened later from
     * an ad callback.
     */
    String eng_word_click, urdu_meaning_click;
    int position_click;
    /**
     * Read from the "madcount" preference with a default of 2 and used as the divisor for
     * addcount, so it must be nonzero: a long remainder by zero throws ArithmeticException.
     */
    long adInterval;

    GoogleAds mGoogleAds;
    int count = 0;
    /**
     * Starts at 1, so with adInterval 2 tap 1 opens details directly, tap 2 shows an ad (2 % 2 ==
     * 0), tap 3 is direct and tap 4 shows an ad.
     */
    private long addcount = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dictionary, container, false);
        adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount", 2);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());
        et_search = view.findViewById(R.id.et_search);
        myrecycler = view.findViewById(R.id.myrecycler);
        eng_word = view.findViewById(R.id.eng_word);
        urdu_word = view.findViewById(R.id.urdu_word);
        urdu_quiz_word = view.findViewById(R.id.urdu_quiz_word);
        quiz_layout = view.findViewById(R.id.quiz_layout);
        share_quiz = view.findViewById(R.id.share_quiz);
        share_word = view.findViewById(R.id.share_word);
        switchButton = view.findViewById(R.id.switchButton);
        iv_copy = view.findViewById(R.id.iv_copy);
        iv_speaker = view.findViewById(R.id.iv_speaker);
        bannerContainer = view.findViewById(R.id.bannerContainer);

        // Ads are set up only for users who have not purchased; otherwise mGoogleAds stays null,
        // and onClick and onResume test the same preference before touching it.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {

            if (Constants.mbanner)
                loadBannerAd();

            mGoogleAds = new GoogleAds(getContext(), getActivity());
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            // Registering this fragment routes adClosed, AdFailed and adLoaded back to the methods
            // below.
            mGoogleAds.setInterstitialAdListener(this);

        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // dictionaryAdapter is null until the word list has loaded, and the catch
                    // absorbs the exception from that. Empty text, including the setText("") calls
                    // below, restores the whole list.
                    dictionaryAdapter.filterData(String.valueOf(s),isUrdu);
                } catch (Exception ignored) { }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Speaks the word-of-the-day meaning, not a tapped row; QUEUE_FLUSH drops anything still
        // being spoken, and an empty meaning is skipped.
        iv_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String mText = record.getUrduWord();
                    if (!mText.equals(""))
                        textToSpeech.speak(mText, TextToSpeech.QUEUE_FLUSH, null);
                }catch (Exception ignored){}
            }
        });

        // Copies the word-of-the-day meaning; a null record or a null meaning throws inside the
        // try block, so nothing is copied.
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String mText = record.getUrduWord();
                    if (!mText.equals("")) {
                        Constants.copyText(getActivity(), "Text Copied", mText);
                    }
                }catch (Exception ignored){}

            }
        });

        // Each branch clears the search first so the old filter is dropped, then rebuilds the
        // adapter because the mode is fixed when the adapter is constructed.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isUrdu = true;
                    et_search.setText("");
                    setAdapter(arrayListDictionary,isUrdu);
                    // Hides the system keyboard using the window token of the fragment's root view
                    // before the activity's keyboard view is shown.
                    onEditDisable(getActivity(),view);
                    // inflate the keyboard
                    DictionaryActivity.myKeyboard.onCreateInputView();
                    //show custom keyboard
                    DictionaryActivity.keyboardView.setVisibility(View.VISIBLE);

                } else {
                    isUrdu = false;
                    et_search.setText("");
                    setAdapter(arrayListDictionary,isUrdu);
                    onEditEnable();

                    // Leaving Urdu mode hides the activity's keyboard view so it does not cover
                    // the screen under the system keyboard.
                    DictionaryActivity.keyboardView.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the field applies the same keyboard choice as the switch, so the keyboard that
        // appears always matches the current mode.
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isUrdu) {
                    onEditEnable();
                    DictionaryActivity.keyboardView.setVisibility(View.GONE);
                    et_search.setLongClickable(true);

                } else {
                    onEditDisable(getActivity(),v);

                    // inflate the keyboard
                    DictionaryActivity.myKeyboard.onCreateInputView();
                    //show custom keyboard
                    DictionaryActivity.keyboardView.setVisibility(View.VISIBLE);
                }
            }
        });

        TTS();
        showWordOfTheDay();
        showQuizOfTheDay();
        return view;
    }

    /**
     * Only hides a soft keyboard already showing for the given view's window; it does not change
     * the field's focus behaviour.
     */
    public void onEditDisable(Context mContext, View view) {

        //to disable showing soft keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * Lets the search field raise the system keyboard when focused, which English mode needs.
     */
    public void onEditEnable(){

        //to enable showing soft keyboard
        et_search.setShowSoftInputOnFocus(true);
    }

    /**
     * Initialisation is asynchronous, so the language is set in onInit. If the engine reports
     * LANG_AVAILABLE (the language without the country), plain "ur" is used; for country or
     * variant matches ur-PK is used; any other result leaves the engine's default language. A rate
     * of 0.7 speaks slower than the normal 1.0.
     */
    public void TTS(){

        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {

                    Locale locale = new Locale("ur","PK");
                    textToSpeech.setSpeechRate(0.7f);
                    int result = textToSpeech.isLanguageAvailable(locale);
                    switch (result) {
                        case TextToSpeech.LANG_AVAILABLE:
                            textToSpeech.setLanguage(Locale.forLanguageTag("ur"));
                            break;
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            textToSpeech.setLanguage(locale);
                    }
                }
            }
        });
    }

    /**
     * A new layout manager and adapter are built on each call, so any current filter is lost; the
     * click listener has to be set again so row taps reach onClick.
     */
    public void setAdapter(ArrayList<DictionaryRecord> arrayListDictionary, boolean isUrdu) {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(mLayoutManager);
        dictionaryAdapter = new DictionaryAdapter(getActivity(), arrayListDictionary,isUrdu);
        myrecycler.setAdapter(dictionaryAdapter);
        dictionaryAdapter.setClickListener(DictionaryFragment.this);
    }

    /**
     * Returns early when detached because the helper needs an activity context.
     */
    private void showWordOfTheDay() {

        if (getActivity() == null)
            return;

        //Get word of the day from helper
        record = WordOfDayHelper.getInstance(getActivity()).getWordOfDay();
        //If its not null, show words, set on click listeners
        if (record != null) {
            eng_word.setText(record.getEngWord());
            urdu_word.setText(record.getUrduWord());

            // Built once when the card is filled, so sharing always sends the word shown when the
            // view was created.
            String shareString = "Word: " + record.getEngWord()
                    + "\n\n\u0645\u0639\u0646\u06cc: " + record.getUrduWord()
                    + "\n\nApp Link:\n" + Constants.marketLink2;
            share_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getActivity()!=null)
                        Constants.share(getActivity(),"",shareString);
                }
            });
        }
    }

    /**
     * Fills the quiz card and builds its share text from one of two templates, replacing "##" with
     * the question and "**" with the options.
     */
    private void showQuizOfTheDay(){

        if (getActivity() == null)
            return;

        String shareStringWithoutOptions = "Question: ##\n\nInstall app to view options and give your answer.\n\nApp Link:\n"
                + Constants.marketLink2;
        String shareStringWithOptions = "Question: ##\n\nOptions:\n**\n\nInstall app to answer.\n\nApp Link:\n"
                + Constants.marketLink2;
        String shareString = "";

        //Get quiz of the day from helper
        DictionaryRecord quizWord = QuizOfDayHelper.getInstance(getActivity()).getQuizOfDay();
        //If its not null, show words, set on click listeners
        if (quizWord != null) {

            String processedWord = QuizOfDayHelper.getInstance(getActivity()).processWordForQuestion(quizWord);

            //Get the Answer List and process it
            ArrayList<DictionaryRecord> answersList = QuizOfDayHelper.getInstance(getActivity()).getAnswersList(quizWord.getId());
            // With no wrong answers available, the options block is left out and the template
            // without options is used.
            if (answersList != null && answersList.size() > 0) {

                //Add correct answer to the list
                answersList.add(quizWord);

                //Shuffle the list
                Collections.shuffle(answersList);

                String answerString = "";
                for (int i = 0; i < answersList.size(); i++) {
                    String ans = QuizOfDayHelper.getInstance(getActivity()).processWordForAnswer(answersList.get(i));
                    // Joins the options with newlines and adds no leading newline before the first
                    // one.
                    if (TextUtils.isEmpty(answerString))
                        answerString = ans;
                    else
                        answerString += "\n" + ans;
                }

                //Make the share string with the options
                shareString = shareStringWithOptions.replace("##", processedWord)
                        .replace("**", answerString);
            } else {
                //Make the share string without options
                shareString = shareStringWithoutOptions.replace("##", processedWord);
            }

            //Set to views now
            urdu_quiz_word.setText(processedWord);

            // Copied into an effectively final local so the anonymous listener can capture it.
            String finalShareString = shareString;
            share_quiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity()!=null)
                        Constants.share(getActivity(), "Quiz of the Day", finalShareString);
                }
            });

            quiz_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(getActivity(), QuizOfDayActivity.class);
                    startActivity(mIntent);
                }
            });
        } else {
            // Shown when the helper returns no quiz word; the card then keeps no click listeners.
            Toast.makeText(getActivity(), "Error occurred. Please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    public void startAsyncTask() {

        new AsyncTaskHandler().execute("");
    }

    /**
     * Stores the tapped word's English text, meaning and id; if the lookup throws, the values from
     * the previous click are kept.
     */
    @Override
    public void onClick(View view, int position, String s) {

        try {
            eng_word_click = arrayListDictionary.get(position).getEngWord();
            urdu_meaning_click = arrayListDictionary.get(position).getUrduWord();
            position_click = arrayListDictionary.get(position).getId();
        } catch (Exception e) {

        }
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            // When the tap count is a multiple of the interval, the details screen waits for the
            // ad to close or fail; otherwise it opens at once. The counter grows in both branches.
            if (addcount % adInterval == 0) {
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
                addcount++;
            } else {
                startActivity();
                addcount++;
            }
        } else {
            startActivity();
        }
    }

    /**
     * Clearing the search here means the full list is shown again when the user comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        et_search.setText("");
    }

    /**
     * The extra keys "word_position", "eng_word" and "urdu_meaning" are what the details screen
     * receives; the ad callbacks below send the same three.
     */
    public void startActivity(){
        Intent mIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        mIntent.putExtra("word_position", position_click);
        mIntent.putExtra("eng_word", eng_word_click);
        mIntent.putExtra("urdu_meaning", urdu_meaning_click);
        startActivity(mIntent);
    }

    @Override
    public void adClosed() {
        // Clearing the flag first makes sure one click opens at most one details screen.
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent mIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            mIntent.putExtra("word_position", position_click);
            mIntent.putExtra("eng_word", eng_word_click);
            mIntent.putExtra("urdu_meaning", urdu_meaning_click);
            startActivity(mIntent);
        }
    }

    @Override
    public void AdFailed() {

        // A failed ad still opens the details screen, so the user is never left without the page
        // they tapped.
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent mIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            mIntent.putExtra("word_position", position_click);
            mIntent.putExtra("eng_word", eng_word_click);
            mIntent.putExtra("urdu_meaning", urdu_meaning_click);
            startActivity(mIntent);
        }
    }

    @Override
    public void adLoaded() {

    }

    /**
     * Reuses the static list when it already holds words and loads it only when it is empty; for
     * users who have not purchased, an interstitial is requested if none is loaded yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (arrayListDictionary != null && arrayListDictionary.size() > 0) {
            setAdapter(arrayListDictionary,isUrdu);
        } else {
            startAsyncTask();
        }

        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }


    /**
     * Loads the dictionary off the main thread while a blocking progress dialog is shown; the
     * result string is ignored and the static list carries the data.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Getting Data. Please Wait...");
            // Not cancelable, so the user cannot dismiss the dialog before the words arrive.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // On failure the exception is printed and the list keeps whatever it held before.
                arrayListDictionary = DBManager.getInstance(getActivity()).getDictionaryAllWords();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                mProgressDialog.dismiss();
                // An empty or null result leaves the dialog dismissed and no adapter set; errors
                // such as a detached fragment are printed rather than thrown.
                if (arrayListDictionary != null && arrayListDictionary.size() > 0) {
                    setAdapter(arrayListDictionary,isUrdu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds an adaptive banner and passes "collapsible" = "bottom" to the AdMob adapter as
     * network extras. The view is added and loaded only when the consent manager allows ad
     * requests; otherwise nothing is added to the container.
     */
    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            bannerContainer.addView(adView);

            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }

    }

    /**
     * Returns an anchored adaptive size for the current orientation, with its width in
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display;
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        // API 30 and above read the window bounds from WindowMetrics; older versions read display
        // metrics from the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getActivity().getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            display = getActivity().getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);

        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The container's own width is used when it has been laid out, which leaves out any
            // decorations around it.
            widthPixels = bannerContainer.getWidth();
            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    private void initializeTts(Locale locale, String SpeakingSentence) {
        try {
            TextToSpeechHelpers.getInstance()
                    .initializeTts(new TextToSpeechHelpers.iTtsListener() {
                        @Override
                        public void onInitialized() {
                            if (SpeakingSentence != null) {
                                speakData(locale, SpeakingSentence);
                            }
                        }

                        @Override
                        public void onInitializationError() {
                        }
                    });
        } catch (Exception e) {

        }
    }

    private void speakData(Locale locale, String text) {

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

    /**
     * Stops the shared helper's speech, shuts down this fragment's own engine and destroys the
     * banner before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        TextToSpeechHelpers.getInstance().stopSpeech();
        textToSpeech.shutdown();
        if (adView != null) adView.destroy();
        super.onDestroy();
    }


}
