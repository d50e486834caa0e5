/*
 * Runs the translator screen against a local TranslationServer started before each test. It covers
 * typed, keyboard and spoken input, the copy, speak and paste tools, and the history and
 * favourites lists stored through DBManager. The translate helper clicks the button; translated
 * then lets a second of looper time run the request before reading the output. The spoken helper
 * finishes the engine's start-up if TextToSpeechHelpers says it is unfinished, and tab and rows
 * read list rows as word|meaning pairs.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnefen.stubs.TranslationServer;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.MainActivity;
import com.ralnefen.www.LearnEnglish.activities.TextToSpeechHelpers;
import com.ralnefen.www.LearnEnglish.activities.TranslatorActivity;
import com.ralnefen.www.LearnEnglish.adapter.TranslatorHistoryAdapter;
import com.ralnefen.www.LearnEnglish.modelclasses.TranslatorRecord;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the translator, from Home, through the translation stand-in server. */
public class TranslatorTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        // Started before every test so each has a server; the failure test stops it and starts it
        // again in its finally block.
        TranslationServer.start();
    }

    @Test
    public void translatorFromHomeTranslatesBothWaysAndKeepsTheHistory() throws Exception {
        Activity home = Screens.start(MainActivity.class, new Intent());
        home.findViewById(R.id.card_translator).performClick();
        TranslatorActivity screen = (TranslatorActivity) Screens.next(home);
        input(screen).setText("Good morning");
        // The English input gives the expected Urdu output, and the engine then speaks that
        // output.
        assertEquals("صبح بخیر", translate(screen));
        assertEquals("صبح بخیر", spoken());

        screen.findViewById(R.id.switchButton).performClick();      // Urdu -> English, on-screen keyboard
        Screens.pass(1);
        // Each char is pressed by its code, which press matches against the first code of every
        // key.
        for (char c : "میرا دوست".toCharArray()) Screens.press(TranslatorActivity.keyboardView, c);
        for (int key : new int[]{-1234, 6, 16, 26, -5}) Screens.press(TranslatorActivity.keyboardView, key); // layouts, a new line deleted
        assertEquals("my friend", translate(screen));              // 2nd tap: through the ad gate
        assertEquals("my friend", spoken());

        // History lists newest first: the keyboard row sits above the typed one.
        assertEquals(Arrays.asList("میرا دوست|my friend", "Good morning|صبح بخیر"), tab(screen, R.id.action_history));
        List<Integer> urdu = new ArrayList<>();                     // the same rows: Urdu input, English input
        for (TranslatorRecord record : DBManager.getInstance(app).getAllRecords(false)) urdu.add(record.getIsUrdu());
        // isUrdu is 1 for the row typed in Urdu and 0 for the English one, in the same
        // newest-first order.
        assertEquals(Arrays.asList(1, 0), urdu);
        // Deleting position 0 removes the newest row.
        delete(screen, 0);
        assertEquals(Arrays.asList("Good morning|صبح بخیر"), rows(screen));
        ((TranslatorHistoryAdapter) ((RecyclerView) screen.findViewById(R.id.myrecycler)).getAdapter()).filterData(""); // all rows again
        // Resetting the filter brings back the whole list, and the deleted row is still absent
        // there.
        assertEquals(Arrays.asList("Good morning|صبح بخیر"), rows(screen));
    }

    @Test
    public void copySpeakPasteAndMicFillTheInput() throws Exception {
        TranslatorActivity screen = Screens.start(TranslatorActivity.class, new Intent());
        input(screen).setText("thank you");
        assertEquals("شکریہ", translate(screen));
        // Copying the translated side puts the Urdu output, not the input, on the clipboard.
        screen.findViewById(R.id.iv_copy_translated).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("شکریہ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.iv_speaker).performClick();
        assertEquals("thank you", spoken());
        // Each speaker speaks its own side: the input first, then the translation.
        screen.findViewById(R.id.iv_speaker_translated).performClick();
        assertEquals("شکریہ", spoken());
        input(screen).setText("");
        // Paste puts the last clip, the translation, into the emptied input.
        screen.findViewById(R.id.iv_paste).performClick();
        assertEquals("شکریہ", input(screen).getText().toString());

        input(screen).setText("");
        screen.findViewById(R.id.iv_mic).performClick();
        // The mic starts the system recognizer for a result, asking for en_US, rather than
        // listening inside the screen.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals("en_US", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Two candidates come back; only the first fills the input.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("my friend", "my fiend"))));
        assertEquals("my friend", input(screen).getText().toString());
        // No translate click follows, so receiving the spoken result alone starts the translation
        // that translated then reads.
        assertEquals("میرا دوست", translated(screen));
    }

    /** Empty input never asks; a failed request (server down) toasts and drops the progress dialog, saving nothing. */
    @Test
    public void emptyInputAndFailedRequestEndWithoutDialog() throws Exception {
        TranslatorActivity screen = Screens.start(TranslatorActivity.class, new Intent());
        screen.findViewById(R.id.btn_translate).performClick();
        assertEquals("Please type something...", ShadowToast.getTextOfLatestToast());
        // Empty input only toasts; with no request sent, no progress dialog exists.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Starting and stopping at once leaves no server running, so the request fails.
        TranslationServer.start().stop();
        try {
            input(screen).setText("hello");
            // The failure leaves the output empty, hides the star and saves no history row.
            assertEquals("", translate(screen));
            assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.findViewById(R.id.iv_favorite).getVisibility());
            assertEquals(0, DBManager.getInstance(app).getAllRecords(false).size());
        } finally {
            TranslationServer.start();
        }
    }

    /** Every translation is a new history row; the star marks and unmarks the latest row; the favourites list deletes its row. */
    @Test
    public void starFollowsTheLatestTranslationAndFavouritesDeleteTheirRow() throws Exception {
        TranslatorActivity screen = Screens.start(TranslatorActivity.class, new Intent());
        View star = screen.findViewById(R.id.iv_favorite);
        input(screen).setText("water");
        translate(screen);
        // Each translation adds a history row, and the star acts on the row just added: water,
        // then book, become favourites.
        star.performClick();
        input(screen).setText("book");
        translate(screen);
        star.performClick();
        assertEquals(Arrays.asList("water", "book"), engWords(true));
        // A third click on the same star unmarks book, the latest row, while water stays marked.
        star.performClick();
        assertEquals(Arrays.asList("water"), engWords(true));
        // Unmarking changes only the favourite flag; both rows stay in the history.
        assertEquals(Arrays.asList("water", "book"), engWords(false));
        assertEquals(Arrays.asList("water|پانی"), tab(screen, R.id.action_favorite));
        // Deleting from the favourites list removes the row from the database, so no favourite
        // remains.
        delete(screen, 0);
        assertEquals(0, rows(screen).size());
        assertEquals(0, engWords(true).size());
    }

    private static EditText input(Activity screen) {
        return screen.findViewById(R.id.et_input);
    }

    private static String translate(Activity screen) {
        screen.findViewById(R.id.btn_translate).performClick();
        return translated(screen);
    }

    /** Lets the request run (after the ad gate on every second tap); the progress dialog is gone after it. */
    private static String translated(Activity screen) {
        Screens.pass(1);
        // The latest dialog is the progress dialog, and it must no longer be showing once the
        // request has ended, whether it succeeded or failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return text(screen, R.id.tv_output);
    }

    private static List<String> tab(Activity screen, int item) {
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // Two seconds let the tab switch load and lay out its list.
        Screens.pass(2);
        return rows(screen);
    }

    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.myrecycler);
        // One second binds the rows so a view holder exists for each position read below.
        Screens.pass(1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row becomes its word and its Urdu meaning joined by |, the form the tests
            // compare against.
            rows.add(((TextView) row.findViewById(R.id.tv_word)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_urdu_meaning)).getText());
        }
        return rows;
    }

    private static void delete(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.myrecycler);
        // Clicks the delete icon inside the row at that adapter position.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_delete).performClick();
    }

    private List<String> engWords(boolean favourites) {
        List<String> words = new ArrayList<>();
        // getAllRecords(true) gives only favourites and getAllRecords(false) the whole history.
        for (TranslatorRecord record : DBManager.getInstance(app).getAllRecords(favourites)) words.add(record.getEngWord());
        return words;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the speech engine said last; its start-up (the device engine's onInit) completes first. */
    private static String spoken() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // onInit fires only while the helper reports the engine unstarted, so later calls just
        // read the last spoken text.
        if (!TextToSpeechHelpers.getInstance().isTtsInitialized()) engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine.getLastSpokenText();
    }
}
