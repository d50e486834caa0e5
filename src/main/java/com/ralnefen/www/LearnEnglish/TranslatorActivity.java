/*
 * Provides an English–Urdu translation screen. The user types into an English field with the
 * system keyboard or an Urdu field driven by an on-screen custom keyboard, or dictates by speech,
 * then taps translate. The static flags Constants.urduInput and Constants.urduFieldShown choose
 * which field is active and the translation direction. A translate tap stores the field text in
 * sourceText and runs a Translator, whose onTranslated callback hands the result to
 * openMeaningScreen. That method opens MeaningActivity at once or, after an interstitial, through
 * adClosed or AdFailed via pendingMeaningLaunch, with a count kept in SharedPref under inter_count
 * deciding which translations wait for the ad.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralnefen.helper.CustomKeyboardView;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Locale;

public class TranslatorActivity extends BaseActivity implements View.OnClickListener, InterstitialAdListener, Translator.TranslateListener {
    Context context;
    /**
     * startTranslation sets fromLanguageName and toLanguageName, and onTranslated sets
     * translation; all three go into the bundle passed to MeaningActivity.
     */
    String fromLanguageName = "", toLanguageName = "", translation = "";
    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;
    @BindView(R.id.to_text)
    TextView toLanguage_txtv;
    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;
    @BindView(R.id.english_txt)
    EditText english_txtv;
    @BindView(R.id.urdu_txt)
    EditText messageEditText;
    @BindView(R.id.mic_btn)
    ImageButton spekingBtn;
    @BindView(R.id.translate_btn)
    Button translationBtn;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    @BindView(R.id.sentense_Layout)
    RelativeLayout senstenseLayout;
    @BindView(R.id.copy_imgbtn)
    ImageButton copy_imgBtn;
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;
    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Text last sent for translation; it stays null until the first translate tap, and the copy
     * button copies this value rather than what the field currently holds.
     */
    private String sourceText = null;
    /**
     * Set when a translation result is waiting behind an interstitial; adClosed and AdFailed each
     * open the result screen and clear it.
     */
    private boolean pendingMeaningLaunch = false;
    private boolean adBlocked = false;
    /**
     * Rebuilt from R.xml.qwerty on each setupCustomKeyboard call.
     */
    private Keyboard keyboard;

    /**
     * hideSoftInputFromWindow takes a window token, and both fields sit in this activity's window,
     * so the Urdu field's token closes the system keyboard whichever field opened it.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    // Every few translations an interstitial is shown first; the result screen opens once it closes.
    private void openMeaningScreen(int interCount) {
        // The stored count is read again here instead of trusting interCount. Starting from 0,
        // three translations open directly and save 1, 2 and 3; the fourth reads 3, which is above
        // 2, so it shows the ad and resets the count to 0.
        if (SharedPref.getInstance(context).getIntPref("inter_count", 0) > 2) {
            // In this branch the result screen is not opened here. The flag tells adClosed or
            // AdFailed to open it, so the translation is still shown whichever way the ad ends.
            pendingMeaningLaunch = true;
            ads.showInterstitial(false);
            SharedPref.getInstance(context).savePref("inter_count", 0);
        } else {
            // interCount is the value onTranslated just read, so this raises the stored count by
            // one.
            SharedPref.getInstance(context).savePref("inter_count", interCount + 1);
            try {
                Log.i("Translation", translation);
                Bundle args = new Bundle();
                args.putString("sentense", sourceText);
                args.putString("translation", translation);
                args.putString("id", "");
                args.putString("from_header", fromLanguageName);
                args.putString("to_header", toLanguageName);
                // The progress bar shown by the translate tap is hidden only here, in the two ad
                // callbacks, or when no translation comes back.
                progressBar.setVisibility(View.GONE);
                openActivity(MeaningActivity.class, args);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * urduInput selects the dictation language: true means Urdu input and false means English. The
     * request code 1220 must match the check in onActivityResult.
     */
    private void startSpeechRecognition() {
        // The free-form language model lets the recognizer take whole sentences rather than short
        // command phrases.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Constants.urduInput ? "ur-PK" : "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");
        try {
            startActivityForResult(intent, 1220);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * urduInput sets the direction: true is Urdu to English, false is English to Urdu. The header
     * names set here go into the result bundle, and the locales are stored globally on Constants.
     */
    private void startTranslation() {
        // The Translator reports back through onTranslated, because this activity is passed as its
        // listener.
        Translator translator = new Translator(context, this);
        if (Constants.urduInput) {
            fromLanguageName = "Urdu";
            toLanguageName = "English";
            // In both branches the primary locale is the source language and the secondary locale
            // the target.
            Constants.primaryLocale = new Locale("ur", "PK");
            Constants.secondaryLocale = new Locale("en", "US");
            translator.setQuery(sourceText, "ur", "en");
        } else {
            fromLanguageName = "English";
            toLanguageName = "Urdu";
            Constants.secondaryLocale = new Locale("ur", "PK");
            Constants.primaryLocale = new Locale("en", "US");
            translator.setQuery(sourceText, "en", "ur");
        }
        translator.execute("");
    }

    private void showKeyboardWithAnimation() {
        // Only a hidden keyboard gets the slide animation, so repeated calls while it is visible
        // do not replay it.
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translator_v1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every listed view shares this activity's onClick, which dispatches on the view id.
        languageChanged_Btn.setOnClickListener(this);
        spekingBtn.setOnClickListener(this);
        translationBtn.setOnClickListener(this);
        languageChanged_Btn.setOnClickListener(this);
        english_txtv.setOnClickListener(this);
        messageEditText.setOnClickListener(this);
        senstenseLayout.setOnClickListener(this);
        copy_imgBtn.setOnClickListener(this);
        clear_ImgBtn.setOnClickListener(this);
        paste_imgBtn.setOnClickListener(this);
    }

    @Override
    public void onTranslated(String translatedText) {
        // TextUtils.isEmpty is true for both null and "", so either result stops the spinner with
        // a toast instead of opening the result screen.
        if (TextUtils.isEmpty(translatedText)) {
            progressBar.setVisibility(View.GONE);
            Constants.showToast(context, "No translation found!");
        } else {
            translation = translatedText;
            // The current count is passed on so that openMeaningScreen can store its increment.
            openMeaningScreen(SharedPref.getInstance(context).getIntPref("inter_count", 0));
        }
    }

    /**
     * Runs on every touch of the Urdu field as well as from onClick, so the Keyboard, its action
     * listener and the touch listener are created again each time and the keyboard is shown again.
     */
    public void setupCustomKeyboard() {
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        keyboard = new Keyboard(context, R.xml.qwerty);
        showKeyboardWithAnimation();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(this, messageEditText, mKeyboardView));
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setupCustomKeyboard();
                // On finger lift the cursor is placed by hand, because this listener returns true
                // and the field's own touch handling, with its cursor placement and system
                // keyboard, never runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    float x = event.getX() + messageEditText.getScrollX();
                    // Adding the scroll offsets turns the touch point into layout coordinates; the
                    // line under the tap's y then gives the character offset nearest its x.
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + messageEditText.getScrollY())), x);
                    if (offset > 0) {
                        // When x is beyond the width of the first line the offset is used as is;
                        // otherwise one is subtracted. For example, offset 2 selects position 1,
                        // while an offset of 0 leaves the selection unchanged.
                        if (x > layout.getLineMax(0)) {
                            messageEditText.setSelection(offset);
                        } else {
                            messageEditText.setSelection(offset - 1);
                        }
                    }
                    messageEditText.setCursorVisible(true);

                }

                return true;
            }

        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // context must be set first, because the ad helper and the other methods of this class
        // read it.
        context = this;
        ImageViewCompat.setImageTintList(copy_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(clear_ImgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(paste_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        // The action bar title is cleared so that only the title set on the toolbar shows.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("English To Urdu Translator");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // An interstitial is loaded now so one can be ready when openMeaningScreen asks to show
        // it.
        ads = new GoogleAds(context);
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);
        ads.loadInterstitial(false);
        // Logs a view_item analytics event naming this screen each time the views are initialised.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Translator Screen");
        ((Global) getApplication()).analytics.logEvent("view_item", bundle);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // The flag is cleared before opening, so a later close cannot launch the result screen a
        // second time.
        if (pendingMeaningLaunch) {
            pendingMeaningLaunch = false;
            try {
                Log.i("Translation", translation);
                Bundle args = new Bundle();
                args.putString("sentense", sourceText);
                args.putString("translation", translation);
                args.putString("id", "");
                args.putString("from_header", fromLanguageName);
                args.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                openActivity(MeaningActivity.class, args);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Each close loads a fresh interstitial for the next time the count calls for one.
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        // After a failure another load is requested unless adBlocked is set.
        if (!adBlocked) {
            ads.loadInterstitial(false);
        }
        // Unlike adClosed, this path clears the flag after the launch attempt; in both paths it
        // ends false.
        if (pendingMeaningLaunch) {
            try {
                Log.i("Translation", translation);
                Bundle args = new Bundle();
                args.putString("sentense", sourceText);
                args.putString("translation", translation);
                args.putString("id", "");
                args.putString("from_header", fromLanguageName);
                args.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                openActivity(MeaningActivity.class, args);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            pendingMeaningLaunch = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1220 that come back OK with data are used, so a cancelled
        // dictation changes nothing.
        if (requestCode == 1220 && resultCode == RESULT_OK && null != data) {
            ArrayList<String> speechResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (Constants.urduInput) {
                // The first entry is the recognizer's top match; it is capitalized and appended
                // with a trailing space so the next dictation stays separated from it.
                String text = Constants.capitalize("" + speechResults.get(0));
                messageEditText.append(text + " ");
                // Only the Urdu branch hides the system keyboard, since that field is typed
                // through the custom keyboard.
                hideKeyboard(context);
            } else {
                String text = Constants.capitalize("" + speechResults.get(0));
                english_txtv.append(text + " ");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.from_text:
                hideKeyboard(context);
                // The focus request and soft input are posted, so they run after this handler has
                // made the English field visible below.
                english_txtv.post(new Runnable() {
                    @Override
                    public void run() {
                        english_txtv.requestFocusFromTouch();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(english_txtv, 0);
                    }
                });
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                mKeyboardView.setVisibility(View.GONE);
                // Choosing English empties the English field and sets both flags false.
                english_txtv.setText("");
                Constants.urduInput = false;
                Constants.urduFieldShown = false;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.bg_translator));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.black));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.bg_translator_pressed));
                break;
            case R.id.to_text:
                hideKeyboard(context);
                // Choosing Urdu sets both flags true, so a later tap on the sentence area changes
                // nothing until English is chosen again.
                setupCustomKeyboard();

                Constants.urduFieldShown = true;
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                messageEditText.setText("");
                messageEditText.findFocus();
                Constants.urduInput = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.black));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.bg_translator_pressed));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.bg_translator));
                break;
            case R.id.language_change_btn:
                break;
            case R.id.sentense_Layout:
                // Urdu is selected only when urduInput is set and urduFieldShown is not. English is
                // selected only when urduInput is false. With both flags true, nothing changes.
                if (Constants.urduInput && !Constants.urduFieldShown) {
                    fromLanguage_txtv.setText(R.string.urdu);
                    toLanguage_txtv.setText(R.string.english);
                    english_txtv.setVisibility(View.GONE);
                    messageEditText.setVisibility(View.VISIBLE);
                    messageEditText.requestFocus();
                    setupCustomKeyboard();
                    Constants.urduFieldShown = true;
                    Constants.urduInput = true;
                } else if (Constants.urduInput == false) {
                    fromLanguage_txtv.setText(R.string.english);
                    toLanguage_txtv.setText(R.string.urdu);
                    english_txtv.setVisibility(View.VISIBLE);
                    messageEditText.setVisibility(View.GONE);
                    mKeyboardView.setVisibility(View.GONE);
                    english_txtv.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the system keyboard between shown and hidden rather
                    // than forcing one state.
                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                    Constants.urduInput = false;
                }
                break;
            case R.id.clear_imgbtn:
                // Clear, paste and translate all pick their field from urduInput, so each acts on
                // the field currently in use.
                EditText clear = Constants.urduInput ? messageEditText : english_txtv;
                clear.setText("");
                break;
            case R.id.copy_imgbtn:
                if (sourceText != null && !sourceText.equalsIgnoreCase("")) {
                    Constants.copyText(context, "Sentense", sourceText);
                } else {
                    Constants.showToast(context, "Nothing to copy");
                }
                break;
            case R.id.paste_imgbtn:
                // Paste replaces the whole field with the clipboard text instead of inserting at
                // the cursor; a null or empty clipboard gives a toast.
                String textPaste = Constants.getClipboardText(context);
                if (textPaste != null && !textPaste.equalsIgnoreCase("")) {
                    EditText paste = Constants.urduInput ? messageEditText : english_txtv;
                    paste.setText(textPaste);
                } else {
                    Constants.showToast(context, "Noting to paste here");
                }
                break;
            case R.id.urdu_txt:
                hideKeyboard(context);
                // Tapping the Urdu field closes any system keyboard before the custom one is
                // shown, so the two do not appear together.
                setupCustomKeyboard();
                break;
            case R.id.mic_btn:
                startSpeechRecognition();
                break;
            case R.id.translate_btn:
                if (Constants.urduInput) {
                    // Only an exactly empty field is refused; text made only of spaces is sent.
                    // The Urdu branch takes its empty-field message from a Unicode-escaped string.
                    if (String.valueOf(messageEditText.getText()).equals("")) {
                        Constants.showToast(context, "\u062a\u0631\u062c\u0645\u06c1 \u06a9\u06d2 \u0644\u0626\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u06cc\u0627 \u062c\u0645\u0644\u06c1 \u0645\u0648\u062c\u0648\u062f \u0646\u06c1\u06cc\u06ba \u06c1\u06d2");
                    } else {
                        if (Constants.isNetworkConnected(context)) {
                            // sourceText must be assigned before startTranslation, which passes it
                            // to the Translator query and later to the result bundle.
                            sourceText = String.valueOf(messageEditText.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            startTranslation();
                        } else {
                            Constants.showToast(context, "Please connect internet");
                        }
                    }
                } else if (String.valueOf(english_txtv.getText()).equals("")) {
                    Constants.showToast(context, "There is no word or sentnce for transalation");
                } else {
                    if (Constants.isNetworkConnected(context)) {
                        sourceText = String.valueOf(english_txtv.getText());
                        progressBar.setVisibility(View.VISIBLE);
                        startTranslation();
                    } else {
                        Constants.showToast(context, "Please connect internet");
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // clearTranslatorFields asks for a reset: both fields are cleared and the field matching
        // urduInput is shown again.
        if (Constants.clearTranslatorFields) {
            messageEditText.setText("");
            english_txtv.setText("");
            Constants.clearTranslatorFields = false;
            if (Constants.urduInput) {
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                messageEditText.findFocus();
            } else {
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                english_txtv.findFocus();
            }
        }
        super.onResume();
    }

    /**
     * Feeds key events from the custom keyboard into one EditText at its cursor.
     */
    public static class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        EditText textField;
        CustomKeyboardView customKeyboardView;
        private Activity activity;

        public BasicOnKeyboardActionListener(Activity activity, EditText textField, CustomKeyboardView customKeyboardView) {
            this.activity = activity;
            this.textField = textField;
            this.customKeyboardView = customKeyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = textField.getText();
            // With a range selected, insertion and deletion work at its start and leave the
            // selected text in place.
            int start = textField.getSelectionStart();
            // Done only logs. Delete removes the character before the cursor. Any other code is
            // inserted as a single char; for example, 97 inserts "a".
            if (primaryCode == Keyboard.KEYCODE_DONE)
            {
                Log.d("onKey", "Search Clicked");
            } else if (primaryCode == Keyboard.KEYCODE_DELETE)
            {
                Log.d("onKey", "Deleting input");
                // At position 0 there is nothing before the cursor, so delete does nothing.
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else // Insert character
            {
                Log.d("onKey", "Letter or number clicked");
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
            // Inserts text at the selection end by rebuilding the field's string around it. For
            // example, "ab" with the cursor at 1 and text "xy" becomes "axyb", and the cursor
            // moves one place, to 2.
            int start = textField.getSelectionEnd();
            String textChange = this.textField.getText().toString();
            String textEntered;
            // A cursor at or past the end appends the text with nothing after it.
            if (start < textChange.length()) {
                textEntered = textChange.substring(0, start);
                textChange = textChange.substring(start);
            } else {
                textEntered = textChange;
                textChange = "";
            }
            this.textField.setText(textEntered + text + textChange);
            this.textField.setSelection(start + 1);
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    }

}
