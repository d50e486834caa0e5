/*
 * Drives the idiom and proverb screens as a user would, either from the home screen or by starting
 * a screen directly, and checks what each list and detail screen shows, speaks and stores. The
 * private helpers share one path: click scrolls a RecyclerView to an adapter position and taps
 * that row's main_layout, tap then hands back the activity the tap started via Screens.next, and
 * rows reads the tv_word texts of the rows currently laid out. Screens.pass is called between a
 * scroll or tap and any reading of views. The tests share the database through
 * DBProverbsManager.getInstance(app), and the favourite test writes to it. Speech is checked
 * through Robolectric's ShadowTextToSpeech, reading the most recently created engine.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnefen.www.LearnEnglish.activities.DBProverbsManager;
import com.ralnefen.www.LearnEnglish.activities.IdiomDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.IdiomItemsActivity;
import com.ralnefen.www.LearnEnglish.activities.IdiomsActivity;
import com.ralnefen.www.LearnEnglish.activities.ProverbsActivity;
import com.ralnefen.www.LearnEnglish.activities.ProverbsDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.ProverbsOthersActivity;
import com.ralnefen.www.LearnEnglish.adapter.ProverbsOthersListAdapter;
import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 (idioms) and 10 (proverbs), from the home screen, on the shipped databases. */
public class IdiomsProverbsTest extends AppTest {

    /** The texts of a list's rows (ad rows have none), in order. */
    private static List<String> rows(Activity screen, int list) {
        // Only the children currently attached are read, not every adapter item, so a long list
        // yields just its laid-out rows; because rows without tv_word are skipped, index i in the
        // result need not be adapter position i.
        RecyclerView rv = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView word = rv.getChildAt(i).findViewById(R.id.tv_word);
            if (word != null) texts.add(word.getText().toString());
        }
        return texts;
    }

    /** Taps the row at an adapter position, as a finger does. */
    private static void click(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // scroll and a pass must come before the lookup; without them an off-screen row would
        // throw a NullPointerException.
        rv.scrollToPosition(position);
        Screens.pass(1);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_layout).performClick();
        Screens.pass(2);
    }

    /** Taps a row and returns the screen it opens. */
    private static Activity tap(Activity screen, int list, int position) throws Exception {
        click(screen, list, position);
        // This relies on click having already run Screens.pass(2) before Screens.next is asked for
        // the activity started from screen.
        return Screens.next(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Activity home() {
        // MainActivity starts with an empty Intent, and one pass runs before any card on it is
        // tapped.
        Activity home = Screens.start(com.ralnefen.www.LearnEnglish.activities.MainActivity.class, new Intent());
        Screens.pass(1);
        return home;
    }

    @Test
    public void idiomTopicOpensItsIdiomsAndAnIdiomShowsAndSpeaksItsMeaningAndExample() throws Exception {
        Activity home = home();
        home.findViewById(R.id.card_idioms).performClick();
        Activity idioms = Screens.next(home);
        assertTrue(idioms instanceof IdiomsActivity);
        Screens.pass(1);
        // The topic text is captured before the tap so that the next screen's TYPE extra can be
        // compared with the row the user saw.
        String topic = rows(idioms, R.id.myrecycler).get(0);

        Activity items = tap(idioms, R.id.myrecycler, 0);
        assertTrue(items instanceof IdiomItemsActivity);
        assertEquals(topic, items.getIntent().getStringExtra("TYPE"));
        List<String> list = rows(items, R.id.myrecycler);
        // At least two idioms are needed, because position 1 is tapped again at the end of this
        // test.
        assertTrue(list.size() > 1);

        Activity details = tap(items, R.id.myrecycler, 0);
        assertTrue(details instanceof IdiomDetailsActivity);
        assertEquals(list.get(0), text(details, R.id.tv_idiom));
        details.findViewById(R.id.iv_speaker_meaning).performClick();
        // The spoken text is read from whichever TextToSpeech was created last, which here is the
        // details screen's engine.
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals(text(details, R.id.tv_meaning), spoken);
        // The emptiness check keeps the equality above from passing when both the view and the
        // engine hold an empty string.
        assertFalse(spoken.isEmpty());
        details.findViewById(R.id.iv_speaker_example).performClick();
        spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals(text(details, R.id.tv_example), spoken);
        assertFalse(spoken.isEmpty());

        // the second tap passes the ad gate (madcount 2) and still opens the tapped idiom
        Activity second = tap(items, R.id.myrecycler, 1);
        // The second tap goes back to items, which is still open under the first details screen,
        // since that screen is never finished.
        assertEquals(list.get(1), text(second, R.id.tv_idiom));
    }

    @Test
    public void leavingAnIdiomShutsItsSpeechDown() {
        // The screen gets its three extras directly, so the shutdown check does not depend on
        // database content or list taps.
        ActivityController<IdiomDetailsActivity> details = Robolectric.buildActivity(IdiomDetailsActivity.class, new Intent()
                .putExtra("idiom", "Break the ice").putExtra("meaning", "To start a talk").putExtra("example", "He broke the ice.")).setup();
        // The lifecycle runs in order: pause, stop, destroy. The private field named textToSpeech
        // is then read by reflection, so renaming that field breaks this test.
        details.pause().stop().destroy();
        assertTrue(shadowOf((TextToSpeech) ReflectionHelpers.getField(details.get(), "textToSpeech")).isShutdown());
    }

    @Test
    public void eachLevelListsItsOwnTopicsOnceAndEachTopicOnlyItsIdioms() throws Exception {
        Activity idioms = Screens.start(IdiomsActivity.class, new Intent());
        BottomNavigationView tabs = idioms.findViewById(R.id.bottom_navigation);
        HashSet<String> allTopics = new HashSet<>();
        int shown = 0;
        List<String> topics = null;
        for (int tab : new int[]{R.id.action_basic, R.id.action_intermediate, R.id.action_advanced}) {
            tabs.setSelectedItemId(tab); // the second goes through the ad gate
            Screens.pass(1);
            topics = rows(idioms, R.id.myrecycler);
            // Every level must list more than one topic.
            assertTrue(topics.size() > 1);
            shown += topics.size();
            allTopics.addAll(topics);
        }
        // HashSet drops repeats, so the counts match only when no title repeats within or across
        // the three levels; for example, 5 + 4 + 6 shown with one repeat gives 15 against 14 and
        // fails.
        assertEquals("a topic is listed once, under one level", shown, allTopics.size());

        // These taps act on the advanced list, because it was the last tab selected in the loop.
        List<String> first = rows(tap(idioms, R.id.myrecycler, 0), R.id.myrecycler);
        List<String> second = rows(tap(idioms, R.id.myrecycler, 1), R.id.myrecycler);
        assertTrue(first.size() > 1 && second.size() > 1);
        assertTrue(Collections.disjoint(first, second));
        // No back press happens, so the idioms screen stays under the two it opened, and its list
        // must still equal the advanced topics read in the loop.
        assertEquals(topics, rows(idioms, R.id.myrecycler));
    }

    @Test
    public void proverbCategoryListsItsProverbsAndAProverbOpensWithItsMeaning() throws Exception {
        Activity home = home();
        home.findViewById(R.id.card_proverbs).performClick();
        Activity proverbs = Screens.next(home);
        assertTrue(proverbs instanceof ProverbsActivity);
        Screens.pass(1);

        proverbs.findViewById(R.id.card_love).performClick();
        Activity love = Screens.next(proverbs);
        assertTrue(love instanceof ProverbsOthersActivity);
        Screens.pass(2);
        List<String> shown = rows(love, R.id.myrecycler);
        assertTrue(shown.size() > 1);
        Activity details = tap(love, R.id.myrecycler, 1); // the first proverb, after the ad row
        assertTrue(details instanceof ProverbsDetailsActivity);
        // Index 0 of shown matches adapter position 1, because rows skipped the ad row that takes
        // position 0.
        assertEquals(shown.get(0), text(details, R.id.tv_proverb));
        assertFalse(text(details, R.id.tv_meaning).isEmpty());
    }

    @Test
    public void eachCategoryListsItsKeyIdRange() throws Exception {
        Activity proverbs = Screens.start(ProverbsActivity.class, new Intent());
        // Each entry holds a card id, the expected KEY_LEVEL and inclusive KEY_ID bounds, since
        // the check below uses >= and <=.
        Object[][] ranges = {{R.id.card_love, "LOVE", 1507, 1536}, {R.id.card_wisdom, "WISDOM", 1537, 1562},
                {R.id.card_famous, "FAMOUS", 1592, 1728}, {R.id.card_life, "LIFE", 1563, 1591},
                {R.id.card_funny, "FUNNY", 1729, 1756}};
        Activity famous = null;
        for (Object[] range : ranges) {
            proverbs.findViewById((Integer) range[0]).performClick(); // every second through the ad gate
            Activity list = Screens.next(proverbs);
            Screens.pass(2);
            // The FAMOUS screen is kept for the full scroll-through after the loop.
            if (range[1].equals("FAMOUS")) famous = list;
            // The expected title is the level plus " PROVERBS", for example "LOVE PROVERBS".
            assertEquals(range[1] + " PROVERBS", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
            // The adapter's arrayList is read directly, so every item is checked, not only the
            // rows laid out on screen.
            ArrayList<ProverbsModel> shown = ((ProverbsOthersListAdapter) ((RecyclerView) list.findViewById(R.id.myrecycler)).getAdapter()).arrayList;
            assertTrue(shown.size() > 1);
            for (ProverbsModel p : shown) {
                // KEY_ID is held as a string; a non-numeric value makes parseInt throw and fails
                // the test.
                int id = Integer.parseInt(p.getKEY_ID());
                assertTrue(range[1] + " " + id, id >= (Integer) range[2] && id <= (Integer) range[3]);
                assertEquals(range[1], p.getKEY_LEVEL());
            }
        }
        // the famous list (the longest), still open under the two opened after it (cards tapped in
        // quick succession), still shows its own proverbs, every one of them, when scrolled through
        List<String> titles = new ArrayList<>();
        // The expected titles come from the database with the FAMOUS bounds passed as the strings
        // "1592" and "1728", and their order must match the screen's.
        for (ProverbsModel p : DBProverbsManager.getInstance(app).getProverbsOtherData("1592", "1728")) titles.add(p.getKEY_TITLE());
        assertEquals(titles, Screens.allRows(famous, R.id.myrecycler, R.id.tv_word));
    }

    @Test
    public void letterListsOnlyItsProverbsAndALetterWithNoneKeepsTheShownList() throws Exception {
        Activity proverbs = Screens.start(ProverbsActivity.class, new Intent());
        ((BottomNavigationView) proverbs.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_proverbs_az);
        Screens.pass(2);
        String[] letters = app.getResources().getStringArray(R.array.eng_index_array);
        // The letter's position is looked up in the array, so the test follows the resource's
        // order; if a letter were absent, indexOf would give -1 and the view-holder lookup would
        // fail.
        click(proverbs, R.id.index_recycler, Arrays.asList(letters).indexOf("L"));
        List<String> shown = rows(proverbs, R.id.myrecycler);
        assertTrue(shown.size() > 1);
        for (String title : shown) assertTrue(title, title.startsWith("L"));

        // no proverb starts with X: the list of L stays, and its rows still open their proverb
        assertTrue(DBProverbsManager.getInstance(app).getProverbsAllData("KEY_TITLE", "X").isEmpty());
        click(proverbs, R.id.index_recycler, Arrays.asList(letters).indexOf("X"));
        // After the empty letter, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown, rows(proverbs, R.id.myrecycler));
        // Here adapter position 1 is expected to match the second text read, unlike the category
        // list where an ad row shifts positions by one.
        Activity details = tap(proverbs, R.id.myrecycler, 1);
        assertEquals(shown.get(1), text(details, R.id.tv_proverb));
    }

    /** A proverb counts as a favourite by its KEY_FAVORITE flag, not by being in the table. */
    @Test
    public void proverbIsFavouriteOnlyWhenItsFlagIsSet() {
        DBProverbsManager db = DBProverbsManager.getInstance(app);
        // Id 1507 is the lower LOVE bound used above, and it starts without the flag.
        assertFalse(db.checkIsFavorite(1507));
        ContentValues favourite = new ContentValues();
        favourite.put(DBProverbsManager.FLD_FAVORITE, "1");
        // Only FLD_FAVORITE is set to "1", matched by KEY_ID; the favourite state changes when
        // this write is made.
        db.updateOrInsert(DBProverbsManager.TBL_RECORD_WORDS, null, favourite, "KEY_ID = ?", new String[]{"1507"});
        assertTrue(db.checkIsFavorite(1507));
    }
}
