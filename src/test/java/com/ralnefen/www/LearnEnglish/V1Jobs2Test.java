/*
 * Drives the V1 lesson, translator, dictionary, push-link and reminder screens through Robolectric
 * and checks what they show, speak, copy and start. Each test starts a screen and acts on its
 * views. It then reads results back from Robolectric shadows: the last TextToSpeech instance for
 * spoken text, voice and language, the clipboard service, the alarm and notification managers, and
 * the intent a screen started next. The TranslationServer stub is started before each test. The
 * speech helpers at the end read only the newest engine, so each must be called right after the
 * click it checks.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import com.ralnefen.helper.DBHelper;
import com.ralnefen.stubs.TranslationServer;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.ralnefen.www.LearnEnglish.V1ScreensTest.opened;
import static com.ralnefen.www.LearnEnglish.V1ScreensTest.spoken;
import static com.ralnefen.www.LearnEnglish.V1ScreensTest.tapRow;
import static com.ralnefen.www.LearnEnglish.V1ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's (V1) jobs 17-20 of shared/JOBS.md: lesson tree, translator, dictionary entry and push link, daily reminder. */
public class V1Jobs2Test extends AppTest {

    /**
     * Runs before every test, so the stub server is up before any screen is started.
     */
    @Before
    public void serverUp() throws Exception {
        TranslationServer.start();
    }

    @Test
    public void lessonLinesSpeakConversationsInTheirSpeakersVoiceOnTheirSide() {
        // Two voices are registered, one per English locale, so the test can tell which voice each
        // side picks: row 0's left side must get the US male voice, row 1's right side the UK
        // female one.
        ShadowTextToSpeech.addVoice(voice("en-us-x-sfg#male_1-local", Locale.US));
        ShadowTextToSpeech.addVoice(voice("en-gb-x-fis#female_1-local", Locale.UK));
        Activity talk = Screens.start(EnglishConversationActivity.class, new Intent().putExtra("subcat", "Meeting a Friend"));
        // Tapping the left bubble of row 0 speaks the first speaker's line; voiceName reads the
        // voice of the newest engine, so it is checked right after the tap.
        tapRow(talk, R.id.rvConversations, 0, R.id.llLeft);
        assertEquals("Hello Sara, how are you?", spoken());
        assertEquals("en-us-x-sfg#male_1-local", voiceName());
        tapRow(talk, R.id.rvConversations, 1, R.id.llRight);
        assertEquals("I am fine, thank you. And you?", spoken());
        assertEquals("en-gb-x-fis#female_1-local", voiceName());

        // Phrase and vocabulary rows speak their text with no voice check; vocabulary row 1 of
        // Colours must speak Blue.
        Activity phrases = Screens.start(EnglishPhraseActivity.class, new Intent().putExtra("subcat", "Travel"));
        tapRow(phrases, R.id.rvPhrases, 0, R.id.ll_item_view);
        assertEquals("Where is the bus station?", spoken());
        Activity vocabulary = Screens.start(EnglishVocabularyActivity.class, new Intent().putExtra("subcat", "Colours"));
        tapRow(vocabulary, R.id.rvVocabulary, 1, R.id.ll_item_view);
        assertEquals("Blue", spoken());
    }

    @Test
    public void translatorTranslatesEnglishOnceAndMeaningSpeaksCopiesAndBackClearsTheFields() throws Exception {
        // Built through a controller rather than Screens.start so the test can later pause and
        // resume the translator itself.
        ActivityController<TranslatorActivity> controller = Robolectric.buildActivity(TranslatorActivity.class).setup();
        TranslatorActivity translator = controller.get();
        EditText english = translator.findViewById(R.id.english_txt);
        english.setText("good morning");
        // Translating English opens MeaningActivity with both language names and both texts filled
        // in.
        translator.findViewById(R.id.translate_btn).performClick();
        Activity meaning = opened(MeaningActivity.class, Screens.next(translator));
        assertEquals("English", text(meaning, R.id.fromlanguage_txt));
        assertEquals("Urdu", text(meaning, R.id.tolanguage_txt));
        assertEquals("good morning", text(meaning, R.id.eng_word));
        assertEquals("صبح بخیر", text(meaning, R.id.urdu_word));
        // After Screens.pass(6) no second MeaningActivity may have been started, so one translate
        // click leads to exactly one meaning screen.
        Screens.pass(6);
        assertNull("MeaningActivity opened again", shadowOf(translator).getNextStartedActivity());

        // Each speak button sets the language of its own text: Urdu as ur-PK, English as US.
        meaning.findViewById(R.id.urdu_speaking_word).performClick();
        assertEquals("صبح بخیر", spoken());
        assertEquals(new Locale("ur", "PK"), language());
        meaning.findViewById(R.id.eng_speaking_word).performClick();
        assertEquals("good morning", spoken());
        assertEquals(Locale.US, language());
        meaning.findViewById(R.id.copy_urdu_word).performClick();
        assertEquals("صبح بخیر", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // Going back and then pausing and resuming the translator must leave the English field
        // empty.
        meaning.onBackPressed();
        controller.pause().resume();
        assertEquals("", english.getText().toString());
    }

    @Test
    public void urduKeyboardMicPasteAndClearFillTheFieldOfTheChosenDirection() throws Exception {
        // Tapping to_text switches to the Urdu direction: the custom keyboard shows and the
        // English field is hidden.
        TranslatorActivity translator = Screens.start(TranslatorActivity.class, new Intent());
        translator.findViewById(R.id.to_text).performClick();
        KeyboardView keys = translator.findViewById(R.id.keyboardView);
        EditText urdu = translator.findViewById(R.id.urdu_txt);
        assertEquals(View.VISIBLE, keys.getVisibility());
        assertEquals(View.GONE, translator.findViewById(R.id.english_txt).getVisibility());
        // -5 is the Keyboard delete code, so the keys type پ ا ن ن, delete the second ن, then type
        // ی, leaving پانی.
        for (int code : new int[]{'پ', 'ا', 'ن', 'ن', -5, 'ی'}) Screens.press(keys, code);
        assertEquals("پانی", urdu.getText().toString());
        // inter_count is set to 3 beforehand; the test expects the translate click to reset it to
        // 0.
        SharedPref.getInstance(translator).savePref("inter_count", 3);
        translator.findViewById(R.id.translate_btn).performClick();
        Activity meaning = opened(MeaningActivity.class, Screens.next(translator));
        assertEquals(0, SharedPref.getInstance(translator).getIntPref("inter_count", -1));
        assertEquals("Urdu", text(meaning, R.id.fromlanguage_txt));
        assertEquals("پانی", text(meaning, R.id.eng_word));
        assertEquals("water", text(meaning, R.id.urdu_word));
        // In the Urdu direction the eng_speaking_word button holds the Urdu source text, so it
        // speaks پانی in ur-PK.
        meaning.findViewById(R.id.eng_speaking_word).performClick();
        assertEquals("پانی", spoken());
        assertEquals(new Locale("ur", "PK"), language());
        translator.findViewById(R.id.copy_imgbtn).performClick();
        assertEquals("پانی", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // The mic starts speech recognition for a result in ur-PK; the first result is appended to
        // the field with a trailing space, giving پانیکتاب followed by a space.
        translator.findViewById(R.id.mic_btn).performClick();
        Intent listen = shadowOf(translator).getNextStartedActivityForResult().intent;
        assertEquals("ur-PK", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(translator).receiveResult(listen, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("کتاب"))));
        assertEquals("پانیکتاب ", urdu.getText().toString());
        // Paste replaces the field with the clipboard text rather than appending to it, and clear
        // empties it.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "دودھ"));
        translator.findViewById(R.id.paste_imgbtn).performClick();
        assertEquals("دودھ", urdu.getText().toString());
        translator.findViewById(R.id.clear_imgbtn).performClick();
        assertEquals("", urdu.getText().toString());

        // Switching back with from_text hides the keyboard; paste now fills the English field, and
        // the mic asks for en-US.
        translator.findViewById(R.id.from_text).performClick();
        assertEquals(View.GONE, keys.getVisibility());
        translator.findViewById(R.id.paste_imgbtn).performClick();
        assertEquals("دودھ", ((EditText) translator.findViewById(R.id.english_txt)).getText().toString());
        translator.findViewById(R.id.mic_btn).performClick();
        assertEquals("en-US", shadowOf(translator).getNextStartedActivityForResult().intent
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void dictionaryDetailShowsAndSpeaksItsEntryAndPushNotificationOpensItsLink() {
        // The entry comes from the english_word and urdu_word extras; the speak button speaks the
        // English word.
        Activity detail = Screens.start(DictionaryDetail.class,
                new Intent().putExtra("english_word", "book").putExtra("urdu_word", "کتاب"));
        assertEquals("book", text(detail, R.id.tvEnglish));
        assertEquals("کتاب", text(detail, R.id.tvUrdu));
        detail.findViewById(R.id.ivSpeak).performClick();
        assertEquals("book", spoken());

        // PushNotification starts an intent whose data is the LINK extra, and it is finishing once
        // paused.
        ActivityController<PushNotification> push = Robolectric.buildActivity(PushNotification.class,
                new Intent().putExtra("LINK", "market://details?id=x")).setup();
        assertEquals("market://details?id=x", shadowOf(push.get()).getNextStartedActivity().getDataString());
        push.pause();
        assertTrue(push.get().isFinishing());
    }

    @Test
    public void reminderAlarmsPostTheWordAndLessonNotificationsInTheBackgroundThatOpenTheirScreens() throws Exception {
        // Setting up MainActivity schedules the two reminder alarms.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Firing an alarm while MainActivity is still in the foreground must post no notification.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications.size());

        // Once main is paused and stopped, every alarm is fired again; the loop runs over a copy,
        // so it is not affected if firing changes the scheduled list.
        main.pause().stop();
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        // The morning notification's title is the English of the word whose id is stored under
        // number.
        Notification word = notifications.getNotification(Constants.morningAlarmId);
        String title = word.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertEquals(new DBHelper(app).getWordById(String.valueOf(SharedPref.getInstance(app).getIntPref("number", 0))).getEnglish(), title);
        // tap opens the notification's target, which must be AlarmNotification; the screen that
        // one starts next must be WordOfTheDay showing the same word.
        Activity wordOfTheDay = opened(WordOfTheDay.class, Screens.next(tap(word)));
        assertEquals(title, text(wordOfTheDay, R.id.tvEnglish));
        // The evening notification leads through AlarmNotification to QuizOfTheDay.
        Notification lesson = notifications.getNotification(Constants.eveningAlarmId);
        assertEquals("Learn Todays Lesson", lesson.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        opened(QuizOfTheDay.class, Screens.next(tap(lesson)));
    }

    /** Each screen that speaks shuts down every engine it made once it is left, a failed one at once. */
    @Test
    public void speakingScreensShutDownTheirEnginesWhenLeft() {
        // engines collects every TextToSpeech the screens create; screens collects the controllers
        // to be left at the end.
        List<TextToSpeech> engines = new ArrayList<>();
        List<ActivityController<?>> screens = new ArrayList<>();
        ActivityController<?> screen = leaveLater(screens, WordOfTheDay.class, new Intent());
        engines.add(speak(screen.get().findViewById(R.id.ivSpeak)));
        screen = leaveLater(screens, EnglishGrammerDetail.class, new Intent().putExtra("cat_name", "Noun"));
        engines.add(speak(screen.get().findViewById(R.id.ivSpeak)));
        screen = leaveLater(screens, DictionaryDetail.class, new Intent().putExtra("english_word", "book"));
        engines.add(speak(screen.get().findViewById(R.id.ivSpeak)));
        screen = leaveLater(screens, EnglishVocabularyActivity.class, new Intent().putExtra("subcat", "Colours"));
        tapRow(screen.get(), R.id.rvVocabulary, 1, R.id.ll_item_view);
        engines.add(ShadowTextToSpeech.getLastTextToSpeechInstance());
        screen = leaveLater(screens, EnglishPhraseActivity.class, new Intent().putExtra("subcat", "Travel"));
        tapRow(screen.get(), R.id.rvPhrases, 0, R.id.ll_item_view);
        engines.add(ShadowTextToSpeech.getLastTextToSpeechInstance());
        screen = leaveLater(screens, EnglishConversationActivity.class, new Intent().putExtra("subcat", "Meeting a Friend"));
        // The conversation engine is failed by hand with onInit(ERROR); it must be shut down at
        // once, while its screen is still open.
        tapRow(screen.get(), R.id.rvConversations, 0, R.id.llLeft);
        TextToSpeech failed = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(failed).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertTrue("the engine that failed to start is still bound", shadowOf(failed).isShutdown());
        // A second tap makes a new engine, and that one is collected for this screen.
        tapRow(screen.get(), R.id.rvConversations, 0, R.id.llLeft);
        engines.add(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // MeaningActivity makes an engine during setup, which is collected before either speak
        // button is clicked; the newest engine after each click is collected as well.
        screen = leaveLater(screens, MeaningActivity.class, new Intent().putExtra("sentense", "good").putExtra("translation", "اچھا"));
        engines.add(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engines.add(speak(screen.get().findViewById(R.id.eng_speaking_word)));
        engines.add(speak(screen.get().findViewById(R.id.urdu_speaking_word)));

        // Each screen is left with back and then driven through pause, stop and destroy;
        // afterwards every collected engine must be shut down.
        for (ActivityController<?> left : screens) {
            left.get().onBackPressed();
            left.pause().stop().destroy();
        }
        for (TextToSpeech engine : engines) assertTrue(engine + " is still bound", shadowOf(engine).isShutdown());
    }

    /**
     * Sets up a screen fully and records its controller so the test can leave it at the end.
     */
    private static ActivityController<?> leaveLater(List<ActivityController<?>> screens, Class<? extends Activity> type, Intent intent) {
        ActivityController<?> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * Clicks a speak button and returns the newest engine, taken to be the one that click used.
     */
    private static TextToSpeech speak(View button) {
        button.performClick();
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    /**
     * Starts the activity named in the notification's content PendingIntent with its saved intent,
     * and checks that it is AlarmNotification.
     */
    private static Activity tap(Notification notification) throws ClassNotFoundException {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        Activity opened = Screens.start(intent.getComponent().getClassName(), intent);
        assertEquals(AlarmNotification.class, opened.getClass());
        return opened;
    }

    /**
     * Name of the voice set on the most recent engine.
     */
    private static String voiceName() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getCurrentVoice().getName();
    }

    /**
     * Builds a local voice with normal quality and latency (300 each) and no features.
     */
    private static android.speech.tts.Voice voice(String name, Locale locale) {
        return new android.speech.tts.Voice(name, locale, 300, 300, false, null);
    }

    /**
     * Language set on the most recent engine.
     */
    private static Locale language() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getCurrentLanguage();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
