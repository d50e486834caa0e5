/*
 * Exercises the dictionary screens end to end under Robolectric. What they show is checked against
 * direct queries on the copied learnenglish database, not against fixed values. Helpers start
 * screens, switch bottom tabs, wait out background loads, scroll rows into view, fire the shadow
 * speech engine's init callback and press keys on the custom keyboard. count and entry open a new
 * read-only connection per call, so they see whatever a screen has written, such as favourites.
 * DictionaryQuizTest reuses entry and text.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.Keyboard;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ralnefen.www.LearnEnglish.activities.DictionaryActivity;
import com.ralnefen.www.LearnEnglish.activities.DictionaryDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayActivity;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.SplashActivity;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;
import com.ralnefen.www.LearnEnglish.fragments.DictionaryFragment;
import com.ralnefen.www.LearnEnglish.fragments.FavoriteFragment;
import com.ralnefen.www.LearnEnglish.fragments.ThesaurusFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 6, the dictionary: search, word/quiz-of-the-day cards, details, favourites, thesaurus, tabs. */
public class DictionaryTest extends AppTest {

    @Test
    public void homeOpensDictionaryWhoseSearchNarrowsAndClears() throws Exception {
        // Starts the splash and follows it to the next screen, so the dictionary is reached
        // through the home card as a user would.
        Activity main = Screens.follow(Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        main.findViewById(R.id.card_dictionary).performClick();
        Activity dict = Screens.next(main);
        RecyclerView list = dict.findViewById(R.id.myrecycler);
        int all = count("SELECT count(*) FROM dictionary");
        assertEquals(all, list.getAdapter().getItemCount());
        EditText search = dict.findViewById(R.id.et_search);
        // Mixed case checks that search ignores case: "BoO" must match the same rows as SQLite's
        // LIKE 'boo%'.
        search.setText("BoO");
        assertEquals(count("SELECT count(*) FROM dictionary WHERE meaning LIKE 'boo%'"), list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0)).startsWith("boo"));
        // An empty search restores the full list, not the last narrowed one.
        search.setText("");
        assertEquals(all, list.getAdapter().getItemCount());
        // The first listed match must be the lowest-id row starting with hon, because entry picks
        // by ORDER BY _id.
        search.setText("hon");
        row(list, 0).performClick();
        assertDetails(shadowOf(dict).getNextStartedActivity(), entry("meaning LIKE 'hon%'"));
    }

    /** With madcount 2 and an interstitial loaded, word taps alternate: the word opens, then the ad shows, and so on. */
    @Test
    public void wordTapsAlternateBetweenTheWordAndTheInterstitial() {
        Activity dict = dictionary();
        RecyclerView list = dict.findViewById(R.id.myrecycler);
        Fragment shown = ((AppCompatActivity) dict).getSupportFragmentManager().findFragmentById(R.id.my_frame);
        List<String> taps = new ArrayList<>();
        // Swaps the fragment's interstitial for a stub that records each show instead of
        // displaying anything. Its empty callback setter means no dismissal ever runs.
        ReflectionHelpers.<GoogleAds>getField(shown, "mGoogleAds").mInterstitialAd = new InterstitialAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) {}
            @Override public void show(Activity activity) { taps.add("ad"); }
        };
        shadowOf(dict).clearNextStartedActivities(); // the screen's own start (its permission request)
        for (int i = 0; i < 4; i++) {
            row(list, 0).performClick();
            // A tap that opens a word starts an activity, while a tap that shows the ad starts
            // none.
            if (shadowOf(dict).getNextStartedActivity() != null) taps.add("word");
        }
        assertEquals(Arrays.asList("word", "ad", "word", "ad"), taps);
    }

    @Test
    public void urduKeyboardTypesSwitchesLayoutsAndDeletes() {
        Activity dict = dictionary();
        RecyclerView list = dict.findViewById(R.id.myrecycler);
        EditText search = dict.findViewById(R.id.et_search);
        ((CompoundButton) dict.findViewById(R.id.switchButton)).setChecked(true);
        // keyboardView is static on the activity, which lets press reach it without the activity
        // instance.
        assertEquals(View.VISIBLE, DictionaryActivity.keyboardView.getVisibility());
        // Letter keys send their Unicode code points. The codes -1234, 6, 16 and 26 are the
        // keyboard's layout and newline keys, as the expected text below shows.
        press(1705); // ک
        press(1578); // ت
        assertEquals(count("SELECT count(*) FROM dictionary WHERE word LIKE 'کت%'"), list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0)).startsWith("کت"));
        press(-1234); // 123 layout
        press('7');
        press(6); // ۱۲۳ layout
        press(1777); // ۱
        press(16); // back to the letters
        press(26); // new line
        // Layout switches add nothing, so only the four typed characters and the newline reach the
        // field.
        assertEquals("کت7۱\n", search.getText().toString());
        // Four deletes remove the newline, ۱, 7 and ت, leaving ک, so the list widens to words
        // starting with ک.
        for (int i = 0; i < 4; i++) press(Keyboard.KEYCODE_DELETE);
        assertEquals(count("SELECT count(*) FROM dictionary WHERE word LIKE 'ک%'"), list.getAdapter().getItemCount());
        // Deleting the last character empties the search and brings back every row.
        press(Keyboard.KEYCODE_DELETE);
        assertEquals(count("SELECT count(*) FROM dictionary"), list.getAdapter().getItemCount());
    }

    @Test
    public void wordAndQuizOfTheDayCards() {
        WordOfDayHelper.getInstance(app).setWordOfDay(); // as the splash does
        QuizOfDayHelper.getInstance(app).setQuizOfDay();
        Activity dict = dictionary();
        String[] word = entry("_id = " + WordOfDayHelper.getInstance(app).getWordNo());
        assertEquals(word[1], text(dict.findViewById(R.id.eng_word)));
        assertEquals(word[2], text(dict.findViewById(R.id.urdu_word)));
        // The helper speaks only after its init callback, so ready reports SUCCESS before the
        // speaker is tapped.
        TextToSpeech engine = ready();
        dict.findViewById(R.id.iv_speaker).performClick();
        assertEquals(word[2], shadowOf(engine).getLastSpokenText());
        dict.findViewById(R.id.iv_copy).performClick();
        assertEquals(word[2], clipboard());
        dict.findViewById(R.id.share_word).performClick();
        // Sharing starts a chooser, and the shared text sits inside the chooser's wrapped
        // EXTRA_INTENT.
        String shared = shadowOf(dict).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(word[1]) && shared.contains(word[2]));
        String[] quiz = entry("_id = " + QuizOfDayHelper.getInstance(app).getQuizNo());
        assertEquals(app.getString(R.string.what_mean_ur, quiz[2]), text(dict.findViewById(R.id.urdu_quiz_word)));
        dict.findViewById(R.id.quiz_layout).performClick();
        assertEquals(QuizOfDayActivity.class.getName(), shadowOf(dict).getNextStartedActivity().getComponent().getClassName());
        tab(dict, R.id.action_favorite, FavoriteFragment.class); // the dictionary tab goes, and its speech engine with it
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void detailsSpeakCopyAndToggleTheFavourite() {
        // Row 12 is an arbitrary shipped entry, and its id, English and Urdu are passed as the
        // details extras.
        String[] entry = entry("_id = 12");
        Activity details = details(entry);
        assertEquals(entry[1], text(details.findViewById(R.id.tv_eng_word)));
        assertEquals(entry[2], text(details.findViewById(R.id.tv_urdu_meaning)));
        details.findViewById(R.id.iv_speaker_eng).performClick(); // starts the engine, speaks once it is ready
        TextToSpeech engine = ready();
        assertEquals(entry[1], shadowOf(engine).getLastSpokenText());
        details.findViewById(R.id.iv_speaker_urdu).performClick();
        assertEquals(entry[2], shadowOf(engine).getLastSpokenText());
        details.findViewById(R.id.iv_copy_eng).performClick();
        assertEquals(entry[1], clipboard());
        details.findViewById(R.id.iv_copy_urdu).performClick();
        assertEquals(entry[2], clipboard());

        // The star starts empty because each test works on freshly copied databases without
        // favourites.
        assertEquals(R.drawable.ic_start_empty, star(details));
        favourite(details);
        // A count of exactly 1 shows that the tap stored the word id and English word once.
        assertEquals(1, count("SELECT count(*) FROM favorites WHERE word_id = 12 AND eng_word = ?", entry[1]));
        assertEquals(R.drawable.ic_start_filled, star(details));
        // A newly started details screen for the same entry reads the stored favourite and shows
        // the filled star.
        assertEquals(R.drawable.ic_start_filled, star(details(entry)));
        favourite(details);
        // The second toggle deletes the row, which leaves the table empty.
        assertEquals(0, count("SELECT count(*) FROM favorites"));
        assertEquals(R.drawable.ic_start_empty, star(details));
    }

    @Test
    public void favouritesListHighestWordIdFirstAndOpenDetails() {
        // Ids 7 and 20 are favourited in that order, and the list must show 20 first.
        String[] first = entry("_id = 7"), second = entry("_id = 20");
        favourite(details(first));
        favourite(details(second));
        Activity dict = dictionary();
        RecyclerView list = tab(dict, R.id.action_favorite, FavoriteFragment.class).findViewById(R.id.myrecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(second[1], text(row(list, 0)));
        assertEquals(first[1], text(row(list, 1)));
        // Row 1 is id 7, whose details intent must carry its extras.
        row(list, 1).performClick();
        assertDetails(shadowOf(dict).getNextStartedActivity(), first);
    }

    @Test
    public void thesaurusListsTheLetterInEnglishOrUrduAndALetterWithNoneKeepsTheShownList() {
        // Deletes every word starting with x so the X index letter has no matches. The write needs
        // a read-write connection, which is closed before the screen opens.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("learnenglish").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("DELETE FROM dictionary WHERE meaning LIKE 'x%'");
        }
        Activity dict = dictionary();
        tab(dict, R.id.action_favorite, FavoriteFragment.class);
        View thesaurus = tab(dict, R.id.action_history, ThesaurusFragment.class); // the second switch: through the ad gate
        RecyclerView words = thesaurus.findViewById(R.id.myrecycler);
        // Index rows follow the alphabet from 0, so row 2 is C and row 23 is X.
        row(thesaurus.findViewById(R.id.eng_index_recycler), 2).performClick(); // C
        settle();
        assertLetter(words, "meaning LIKE 'c%'", 1);
        row(thesaurus.findViewById(R.id.eng_index_recycler), 23).performClick(); // X: no word now
        settle();
        // An empty letter leaves the C list in place, which is checked again here.
        String[] c = assertLetter(words, "meaning LIKE 'c%'", 1);
        // Row 1 is tapped because row 0 is an ad row.
        row(words, 1).performClick();
        assertDetails(shadowOf(dict).getNextStartedActivity(), c);
        ((ViewGroup) thesaurus.findViewById(R.id.toggle_switch)).getChildAt(1).performClick(); // Urdu
        settle();
        assertEquals(View.VISIBLE, thesaurus.findViewById(R.id.urdu_index_recycler).getVisibility());
        row(thesaurus.findViewById(R.id.urdu_index_recycler), 27).performClick(); // ک
        settle();
        // Urdu lists are compared with the word column, index 2 of entry.
        String[] first = assertLetter(words, "word LIKE 'ک%'", 2);
        row(words, 1).performClick();
        assertDetails(shadowOf(dict).getNextStartedActivity(), first);
        // Switching back last checks that the dictionary tab can be shown again after the
        // thesaurus.
        tab(dict, R.id.action_Dictionary, DictionaryFragment.class);
    }

    /**
     * Returns only after the first background load, so the list is already filled.
     */
    private static Activity dictionary() {
        Activity dict = Screens.start(DictionaryActivity.class, new Intent());
        settle();
        return dict;
    }

    private static Activity details(String[] entry) {
        // These extras mirror those a list row sends, as assertDetails checks.
        return Screens.start(DictionaryDetailsActivity.class, new Intent().putExtra("word_position", Integer.parseInt(entry[0]))
                .putExtra("eng_word", entry[1]).putExtra("urdu_meaning", entry[2]));
    }

    private static void assertDetails(Intent intent, String[] entry) {
        assertEquals(DictionaryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(entry[0]), intent.getIntExtra("word_position", -1));
        assertEquals(entry[1], intent.getStringExtra("eng_word"));
        assertEquals(entry[2], intent.getStringExtra("urdu_meaning"));
    }

    /** Thesaurus rows: an ad row every 12 from row 0, and every word of the letter in the language's column. */
    private static String[] assertLetter(RecyclerView words, String where, int column) {
        int n = count("SELECT count(*) FROM dictionary WHERE " + where);
        // One ad row precedes each block of up to 11 words, so n words need ceil(n / 11) ad rows.
        // For example, n = 22 gives 22 + 32 / 11 = 24 rows, and n = 23 gives 23 + 33 / 11 = 26.
        assertEquals(n + (n + 10) / 11, words.getAdapter().getItemCount());
        String[] first = entry(where);
        // Row 1 is the first word, right after the ad at row 0, and must be the lowest-id match.
        assertEquals(first[column], text(row(words, 1)));
        return first;
    }

    private static View tab(Activity dict, int item, Class<?> fragment) {
        dict.findViewById(item).performClick();
        settle();
        // Reads whichever fragment now fills the frame, so the check fails if the switch was
        // blocked or delayed.
        Fragment shown = ((AppCompatActivity) dict).getSupportFragmentManager().findFragmentById(R.id.my_frame);
        assertEquals(fragment, shown.getClass());
        return shown.getView();
    }

    /** Lets the screen's background load (its "Getting Data" dialog) finish. */
    private static void settle() {
        // Runs the held background work once. Afterwards the latest dialog, if there is one, must
        // be dismissed.
        Screens.pass(1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("still loading", loading == null || !loading.isShowing());
    }

    private static void press(int code) {
        Screens.press(DictionaryActivity.keyboardView, code);
    }

    /** The speech engine last started, reporting that it is ready, as a device's engine does. */
    private static TextToSpeech ready() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calling the captured init listener with SUCCESS is what lets the helper mark itself
        // initialized and attach its progress listener.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    private static void favourite(Activity details) {
        // Goes through the toolbar menu item, the same path as a user tapping the star.
        shadowOf(details).clickMenuItem(R.id.action_favorite);
    }

    private static int star(Activity details) {
        // Held background work is run first, so the icon is read after it.
        Screens.pass(1);
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        // Returns the resource the icon was built from, for comparison with the empty and filled
        // star ids.
        return shadowOf(toolbar.getMenu().findItem(R.id.action_favorite).getIcon()).getCreatedFromResId();
    }

    /** Row i of a list, scrolled into view and laid out. */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // Idling the main looper lets the scroll and layout finish, so the holder exists.
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not shown", row);
        return row.itemView;
    }

    static String text(View v) {
        // Accepts either a TextView or a row holding tv_word, so it serves list rows and single
        // views alike.
        return ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.tv_word))).getText().toString();
    }

    private String clipboard() {
        // Returns the first clip item's text from the system clipboard, which the copy buttons
        // set.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static SQLiteDatabase db() {
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("learnenglish").getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    static int count(String sql, String... args) {
        // The cursor and connection are both closed after each count, and args bind to the ?
        // placeholders.
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** {id, English, Urdu} of the first dictionary row matching the condition (the shipped data). */
    static String[] entry(String where) {
        // The condition is inserted as raw SQL, and ORDER BY _id LIMIT 1 picks the lowest matching
        // id.
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT _id, meaning, word FROM dictionary WHERE " + where + " ORDER BY _id LIMIT 1", null)) {
            // Fails the test when nothing matches instead of returning null.
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(0), c.getString(1), c.getString(2)};
        }
    }
}
