/*
 * Lists the sentences of one conversation subcategory from the database and speaks a tapped
 * sentence in a male or female voice. initData loads the rows for category "Conversations" and the
 * "subcat" extra. initViews titles the toolbar with that subcategory, prepares the banner and
 * interstitial ads and hands the rows to ConversationAdapter, which reports taps to onItemClick.
 * Speech is created lazily: the first tap builds the TextToSpeech engine and its onInit callback
 * speaks the pending sentence, while later taps go straight to speakText. The gender field carries
 * the tapped row's gender into that callback, and the voices found are cached across taps.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ralnefen.adapter.ConversationAdapter;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.helper.GoogleAds;
import com.ralnefen.listener.ConversationListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.model.TensesDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EnglishConversationActivity extends BaseActivity implements View.OnClickListener, ConversationListener, InterstitialAdListener {
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvConversations)
    RecyclerView rvConversations;
    private ConversationAdapter adapter;
    DBHelper dbHelper;
    /**
     * Replaced in initData by the database result for the current subcategory.
     */
    List<TensesDetailModel> conversations = new ArrayList<TensesDetailModel>();
    Intent intent;
    /**
     * gender is written by onItemClick and read later by the asynchronous onInit callback, so it
     * must be set before initTts runs.
     */
    String subcat = "", gender = "";
    TextToSpeech tts;
    Voice maleVoice, femaleVoice;
    /**
     * Filled from the engine only while empty, so the installed-voice list is fetched at most once
     * unless it comes back empty.
     */
    Set<Voice> voices = new HashSet<>();
    /**
     * The ad callbacks reset pendingAdAction to false on close or failure. AdFailed reloads the
     * interstitial only while interstitialShown is false.
     */
    private boolean pendingAdAction = false;
    private boolean interstitialShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_conversation;
    }

    @Override
    public void onItemClick(int position, TensesDetailModel conversation) {
        String text = conversation.getSentence();
        gender = conversation.getGender();

        // With no engine yet, the sentence goes to initTts and is spoken from onInit once the
        // engine is ready.
        if (tts != null) {
            speakText(Constants.prepareSpeechText(text), gender);
        } else {
            initTts(Constants.prepareSpeechText(text));
        }
    }

    /**
     * On API 22 and later, a Voice is chosen by exact name, looked up once and cached. If no
     * installed voice has that name, the method returns and the current voice stays. Older
     * releases switch language instead: "M" gives Locale.UK, "F" gives Locale.US, and any other
     * value changes nothing.
     */
    private void setVoice(String gender) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (gender.equals("M")) {
                if (gender.equals("M") && maleVoice == null) {
                    if (voices.size() == 0) {
                        voices = tts.getVoices();
                    }
                    for (Iterator<Voice> voicesIterator = voices.iterator(); voicesIterator.hasNext(); ) {
                        Voice voice = voicesIterator.next();

                        // Only an exact match on the full voice name counts. The match is logged
                        // at error level.
                        if (voice.getName().equals("en-us-x-sfg#male_1-local")) {
                            Log.e("Voice available: ", "" + voice.getName());
                            maleVoice = voice;
                            break;
                        }
                    }
                    // No matching voice installed: keep the current one
                    if (maleVoice == null) {
                        return;
                    }
                } else if (gender.equals("F")) {
                    return;
                }

                // Reached only with a non-null maleVoice: either it was cached, or the search
                // above found it.
                tts.setVoice(maleVoice);
            } else {
                if (gender.equals("F") && femaleVoice == null) {
                    if (voices.size() == 0) {
                        voices = tts.getVoices();
                    }
                    for (Iterator<Voice> voicesIterator = voices.iterator(); voicesIterator.hasNext(); ) {
                        Voice voice = voicesIterator.next();

                        if (voice.getName().equals("en-gb-x-fis#female_1-local")) {
                            Log.e("Voice available: ", "" + voice.getName());
                            femaleVoice = voice;
                            break;
                        }
                    }
                    // No matching voice installed: keep the current one
                    if (femaleVoice == null) {
                        return;
                    }
                } else if (gender.equals("M")) {
                    return;
                }

                // Reached only with a non-null femaleVoice when gender is "F".
                tts.setVoice(femaleVoice);
            }
        } else {
            if (gender.equals("M")) {
                tts.setLanguage(Locale.UK);
            } else if (gender.equals("F")) {
                tts.setLanguage(Locale.US);
            } else {
                return;
            }
        }
    }

    /**
     * The voice is set again before every utterance because neighbouring rows can alternate
     * speakers.
     */
    private void speakText(String text, String gender) {
        if (tts == null) {
            initTts(Constants.prepareSpeechText(text));
        } else {
            setVoice(gender);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                speakModern(text);
            } else {
                speakLegacy(text);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String text) {
        if(tts != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH means tapping another row cuts off the sentence still being spoken.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String text) {
        if(tts != null) {
            // All utterances from this activity share one id, taken from its hashCode.
            String utteranceId = "" + this.hashCode();
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * text is final so the callback can speak it once the engine is ready. Success sets the rate
     * to 0.8 and calls speakText with the gender field as it is at that moment. Failure shuts down
     * and nulls the engine and shows the toast, so the next tap tries again.
     */
    private void initTts(final String text) {
        tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        if (i == TextToSpeech.SUCCESS) {
                            tts.setSpeechRate(0.8f);
                            speakText(text, gender);
                        } else {
                            if (tts != null) {
                                tts.shutdown();
                            }
                            tts = null;
                            Constants.showToast(appContext, getString(R.string.tts_error));
                        }
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        dbHelper = new DBHelper(appContext);
        intent = getIntent();
        subcat = intent.getStringExtra("subcat");
        // Rows are fetched with the literal category "Conversations" and the subcategory from the
        // Intent.
        conversations = dbHelper.getCategoryDetails("Conversations", subcat);
    }

    public void stopSpeaking() {
        try {
            // stop is called only while speech is playing, and any exception is printed rather
            // than thrown, so leaving the screen cannot crash here.
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
            }
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(subcat);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        Bundle params = new Bundle();
        params.putString("item_name", "Conversation");
        Global global = (Global) getApplication();
        global.analytics.logEvent("view_item", params);

        ads = new GoogleAds(appContext, mAdView);
        // The interstitial is loaded up front, and this activity receives its lifecycle through
        // the InterstitialAdListener callbacks.
        ads.initInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setAdListener(this);

        // Passing this as the ConversationListener is what makes row taps arrive at onItemClick.
        adapter = new ConversationAdapter(appContext, conversations, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appContext);
        rvConversations.setLayoutManager(mLayoutManager);
        rvConversations.setItemAnimator(new DefaultItemAnimator());
        rvConversations.setAdapter(adapter);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        if (pendingAdAction) {
            pendingAdAction = false;
        }
        // A new interstitial is requested after each close, so one is ready the next time.
        ads.loadInterstitial(false);
    }

    @Override
    public void AdFailed() {
        if (!interstitialShown) ads.loadInterstitial(false);
        if (pendingAdAction) {
            pendingAdAction = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Speech is stopped here, while the engine itself is released later in onDestroy.
        finish();
        stopSpeaking();
    }

    @Override
    public void onClick(View view) {
        // No click gets any handling; the id is read and discarded.
        view.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad setting is checked on every resume, so the banner's visibility follows the
        // current setting.
        if (!Constants.shouldShowAds(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Shuts the engine down only if one was ever created; tts stays null until the first tap.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
