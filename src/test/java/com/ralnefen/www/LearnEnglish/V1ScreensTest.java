/*
 * Drives the older app's screens under Robolectric: each test starts one screen with
 * Screens.start, then clicks a tile, drawer item or list row. After each click, opened checks that
 * Screens.next gave the expected activity class, still running, often followed by a check of the
 * extras its caller put in. The static helpers at the end are package-visible so other test
 * classes can share them. The spoken helper keeps an identity set of speech engines it has already
 * reported ready, so each TextToSpeech instance gets onInit(SUCCESS) once, however often spoken is
 * called.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ralnefen.www.LearnEnglish.activities.DictionaryActivity;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version (V1), started as its README says: its splash leads to its MainActivity, and each
 * V1 screen opens from the screen whose code starts it, with that caller's extras (MeaningActivity and
 * AlarmNotification open in V1Jobs2Test; nothing in the code starts DictionaryDetail or PushNotification).
 * Its helpers below serve V1JobsTest and V1Jobs2Test too.
 */
public class V1ScreensTest extends AppTest {

    @Test
    public void splashOnAFreshInstallOpensMainActivityWhoseDictionaryHasTheShippedWords() throws Exception {
        // With no database on disk, the count checks below can only see rows the app creates on
        // this run.
        app.deleteDatabase("learnenglish"); // a fresh install
        Activity splash = Screens.start(SplashActivity.class, new Intent());
        Activity main = Screens.next(splash);
        assertEquals(MainActivity.class, main.getClass());
        // The splash has to finish itself, or Back from MainActivity would return to it.
        assertTrue(splash.isFinishing());
        // The default of true makes a missing extra fail this check, so the splash must put
        // FROM_NOTIF explicitly as false.
        assertFalse(main.getIntent().getBooleanExtra("FROM_NOTIF", true));
        main.findViewById(R.id.llDictionary).performClick();
        Activity dict = opened(DictionaryActivity.class, Screens.next(main));
        Screens.pass(1);
        RecyclerView list = dict.findViewById(R.id.myrecycler);
        // The list must hold exactly as many rows as the dictionary table, and the next line rules
        // out both being zero.
        assertEquals(DictionaryTest.count("SELECT count(*) FROM dictionary"), list.getAdapter().getItemCount());
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The word card must show field 1 of the row whose _id is the helper's current word
        // number; the quiz line uses field 2 of the quiz number's row, inside the what_mean_ur
        // format.
        assertEquals(DictionaryTest.entry("_id = " + WordOfDayHelper.getInstance(app).getWordNo())[1], text(dict, R.id.eng_word));
        String quiz = DictionaryTest.entry("_id = " + QuizOfDayHelper.getInstance(app).getQuizNo())[2];
        assertEquals(app.getString(R.string.what_mean_ur, quiz), text(dict, R.id.urdu_quiz_word));
    }

    @Test
    public void mainTilesAndDrawerAboutOpenTheirScreens() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        int[] tiles = {R.id.llLessons, R.id.llWordOfTheDay, R.id.llEngPractice, R.id.llQuizOfTheeDay,
                R.id.llTranslator, R.id.llDictionary};
        // This array runs parallel to tiles: a click on tiles[i] must open screens[i], so both
        // arrays keep the same order.
        @SuppressWarnings("unchecked") Class<? extends Activity>[] screens = new Class[]{MainButtonActivity.class, WordOfTheDay.class, EnglishPracticeMain.class,
                QuizOfTheDay.class, TranslatorActivity.class, DictionaryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            opened(screens[i], Screens.next(main));
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
        opened(AboutActivity.class, Screens.next(main));
    }

    @Test
    public void practiceOpensGrammarAndTheThreeTenseGroupsDownToTheirDetails() throws Exception {
        Activity practice = Screens.start(EnglishPracticeMain.class, new Intent());
        practice.findViewById(R.id.llEngGrammar).performClick();
        Activity grammar = opened(EnglishGrammer.class, Screens.next(practice));
        // Row 1 of the grammar list must be the Pronoun topic, as the extra check below requires.
        tapRow(grammar, R.id.rvGrammer, 1, R.id.ll_item_view);
        Activity topic = opened(EnglishGrammerDetail.class, Screens.next(grammar));
        assertEquals("Pronoun", topic.getIntent().getStringExtra("cat_name"));

        practice.findViewById(R.id.llEngTenses).performClick();
        Activity tenses = opened(EnglishTensesMain.class, Screens.next(practice));
        int[] groups = {R.id.llPresentTense, R.id.llPastTense, R.id.llFutureTense};
        String[] names = {"Present", "Past", "Future"};
        // Declared outside the loop so that after it, group holds the last group opened, Future.
        Activity group = null;
        for (int i = 0; i < groups.length; i++) {       // each group lists its own four tenses
            tenses.findViewById(groups[i]).performClick();
            group = opened(EnglishTensesCategories.class, Screens.next(tenses));
            RecyclerView list = group.findViewById(R.id.rvTenses);
            assertEquals(4, list.getAdapter().getItemCount());
            // Rows get view holders only once layout has run on the main looper; without idling,
            // findViewHolderForAdapterPosition can give null.
            ShadowLooper.idleMainLooper();
            assertEquals(names[i] + " indefinite tense", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvEnglish));
            assertEquals(names[i] + " perfect continuous tense", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tvEnglish));
        }
        // Row 2 of the Future group sits between indefinite (0) and perfect continuous (3), so it
        // must open "Future perfect tense".
        tapRow(group, R.id.rvTenses, 2, R.id.ll_item_view);
        Activity tense = opened(EnglishTensesDetails.class, Screens.next(group));
        assertEquals("Future perfect tense", tense.getIntent().getStringExtra("cat_name"));
    }

    @Test
    public void lessonTreeOpensConversationsPhrasesAndVocabularyOfACategory() throws Exception {
        Activity lessons = Screens.start(EnglishLessonMain.class, new Intent());
        int[] entries = {R.id.llConversation, R.id.llPhrase, R.id.llVocabulary};
        // entries, files, screens and firstCategories are parallel: index i ties one entry tile to
        // its JSON file name, its line screen and the name of its first category.
        String[] files = {"conversations_main.json", "phrases_main.json", "vocabulary_main.json"};
        @SuppressWarnings("unchecked") Class<? extends Activity>[] screens = new Class[]{EnglishConversationActivity.class, EnglishPhraseActivity.class,
                EnglishVocabularyActivity.class};
        String[] firstCategories = {"Meeting a Friend", "Greetings", "Colours"};
        for (int i = 0; i < entries.length; i++) {
            lessons.findViewById(entries[i]).performClick();
            Activity categories = opened(EnglishLessonsDetail.class, Screens.next(lessons));
            assertEquals(files[i], categories.getIntent().getStringExtra("json_file"));
            tapRow(categories, R.id.rvLessonDetails, 0, R.id.ll_item_view);
            Activity lines = opened(screens[i], Screens.next(categories));
            assertEquals(firstCategories[i], lines.getIntent().getStringExtra("subcat"));
        }
    }

    /**
     * Fails with the screen's name when nothing was opened, then demands the exact class rather
     * than a subclass and a screen that is not finishing. Returns it cast, so callers get the
     * concrete type.
     */
    static <T extends Activity> T opened(Class<T> type, Activity activity) {
        assertNotNull(type.getSimpleName() + " was not opened", activity);
        assertEquals(type, activity.getClass());
        assertFalse(activity.isFinishing());
        return type.cast(activity);
    }

    /** Taps the part (by id) of a list's row, scrolled into view, as a user would. */
    static void tapRow(Activity activity, int listId, int position, int partId) {
        // Lets pending layout run before scrolling, so the list has its adapter's items.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(listId);
        // Scrolling and then idling again lays out rows past the first screenful, so position may
        // lie beyond what fits at first.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        // The clickable part may be the row view itself or a child of it.
        View part = row.itemView.getId() == partId ? row.itemView : row.itemView.findViewById(partId);
        assertTrue("row " + position + " part not shown", part.isShown());
        part.performClick();
        // Runs work the click posted to the main looper before the caller looks for the next
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A ClassCastException here means the id does not belong to a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String today() {
        // The US locale keeps the eight digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Compared by identity, so two engines are never treated as one; being static, the set lasts
     * as long as this class stays loaded.
     */
    private static final Set<TextToSpeech> ready = Collections.newSetFromMap(new IdentityHashMap<>());

    /** What the newest speech engine said, once the engine reported it is ready (as a device's does). */
    static String spoken() {
        // Idles first so the newest engine exists and has been asked to speak.
        ShadowLooper.idleMainLooper();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // add is true only the first time an engine is seen, so later calls for the same engine do
        // not deliver onInit again.
        if (ready.add(tts)) shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }
}
