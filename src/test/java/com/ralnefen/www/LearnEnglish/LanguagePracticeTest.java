/*
 * Walks the language practice and phrases screens, either from Home or from a screen started with
 * hand-built extras (TYPE, Category, subCategory), and checks titles, headers, list sizes and
 * sample texts. It also checks that each speaker tap hands the shown text to TextToSpeech. The
 * helpers at the bottom share one path: row scrolls a RecyclerView to an adapter position and
 * returns that row's main_layout, click taps it and returns the started screen through
 * Screens.next, and rows reads every adapter item's english_word this way. spoken reads the last
 * text given to the most recently created TextToSpeech.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.GrammarActivity;
import com.ralnefen.www.LearnEnglish.activities.ItemDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.LanguagePracticeItemsActivity;
import com.ralnefen.www.LearnEnglish.activities.LanuagePracticeActivity;
import com.ralnefen.www.LearnEnglish.activities.MainActivity;
import com.ralnefen.www.LearnEnglish.activities.PhrasesActivity;
import com.ralnefen.www.LearnEnglish.adapter.ConversationAdapter;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (language practice) and 5 (phrases), from Home, with the shipped english_data. */
public class LanguagePracticeTest extends AppTest {

    @Test
    public void languagePracticeTenseFromHomeShowsAndSpeaksIt() throws Exception {
        Activity home = Screens.start(MainActivity.class, new Intent());
        Activity menu = open(home, R.id.card_languageP);
        assertTrue(menu instanceof LanuagePracticeActivity);
        Activity tenses = open(menu, R.id.card_tenses);
        assertEquals("TENSES", text(tenses, R.id.tv_name));
        // Unlike a helper that reads only attached children, this rows walks getItemCount, so
        // off-screen items are included and an index equals an adapter position.
        List<String> rows = rows(tenses);
        assertTrue(rows.contains("Past indefinite tense"));

        // The index from rows is used directly as the adapter position to tap.
        Activity grammar = click(tenses, rows.indexOf("Past indefinite tense"));
        assertTrue(grammar instanceof GrammarActivity);
        assertEquals("Past indefinite tense", ((Toolbar) grammar.findViewById(R.id.toolbar)).getTitle());
        assertEquals("The past indefinite tense shows an action that was completed in the past.",
                text(grammar, R.id.definition_english_word));
        // Tenses show the fourth section; the grammar test below expects it GONE.
        assertEquals(View.VISIBLE, grammar.findViewById(R.id.fourth_content_ll).getVisibility());
        grammar.findViewById(R.id.first_header_rl).performClick();
        // Tapping the first header speaks exactly the definition text shown.
        assertEquals(text(grammar, R.id.definition_english_word), spoken());
        // In the second list the whole row is tapped, while in the third and fourth lists the
        // row's iv_speaker is tapped.
        row(grammar, R.id.rv_second_header, 0).performClick();
        assertEquals("I wrote a letter.", spoken());
        row(grammar, R.id.rv_third_header, 1).findViewById(R.id.iv_speaker).performClick();
        assertEquals("She did not cook the food.", spoken());
        row(grammar, R.id.rv_fourth_header, 2).findViewById(R.id.iv_speaker).performClick();
        assertEquals("Did we go to Karachi?", spoken());
    }

    @Test
    public void phrasesFromHomeListSubCategoriesAndSpeakThePhrases() throws Exception {
        Activity home = Screens.start(MainActivity.class, new Intent());
        Activity phrases = open(home, R.id.card_phrases);
        assertTrue(phrases instanceof PhrasesActivity);
        List<String> rows = rows(phrases);
        // Phrases must list exactly four sub-categories.
        assertEquals(4, rows.size());
        assertTrue(click(phrases, rows.indexOf("Greetings")) instanceof ItemDetailsActivity);
        Activity items = click(phrases, rows.indexOf("Travel"));   // 2nd tap: through the ad gate
        assertTrue(items instanceof ItemDetailsActivity);
        assertEquals("Phrases", ((Toolbar) items.findViewById(R.id.toolbar)).getTitle());
        // The row at position 1 is read, not position 0.
        assertEquals("Where is the bus station?", rowText(items, R.id.myrecycler, 1));
        row(items, R.id.myrecycler, 1).findViewById(R.id.iv_speaker).performClick();
        assertEquals("Where is the bus station?", spoken());
    }

    /** Each card's TYPE picks its header and its list source (id ranges for tenses/grammar, the name otherwise). */
    @Test
    public void eachCardOpensItsOwnList() throws Exception {
        Activity menu = Screens.start(LanuagePracticeActivity.class, new Intent());
        // These four arrays are indexed together by i, so entry i of each belongs to the same
        // card, and reordering one alone breaks the test.
        int[] cards = {R.id.card_vocabulary, R.id.card_tenses, R.id.card_grammar, R.id.card_conversation};
        String[] names = {"VOCABULARY", "TENSES", "GRAMMAR", "CONVERSATIONS"};
        String[] samples = {"Fruits", "Future perfect tense", "Interjection", "At the Doctor"};
        int[] sizes = {4, 12, 8, 3};
        for (int i = 0; i < cards.length; i++) {
            Activity list = open(menu, cards[i]);   // taps 2 and 4 go through the ad gate
            assertTrue(list instanceof LanguagePracticeItemsActivity);
            assertEquals(names[i], text(list, R.id.tv_name));
            // The header letter is the name's first character, for example "V" for VOCABULARY.
            assertEquals(names[i].substring(0, 1), text(list, R.id.langauge_practice));
            List<String> rows = rows(list);
            // names[i] doubles as the failure message, so a wrong count names its card.
            assertEquals(names[i], sizes[i], rows.size());
            assertTrue(rows.contains(samples[i]));
        }
    }

    /** Two word lists open at once (two topics tapped in quick succession): the first still shows all its own words. */
    @Test
    public void twoWordListsOpenAtOnceEachKeepAllTheirWords() throws Exception {
        // The items screen starts directly with TYPE "vocabulary1" instead of coming through the
        // menu.
        Activity list = Screens.start(LanguagePracticeItemsActivity.class, new Intent().putExtra("TYPE", "vocabulary1"));
        // Only the first screen is kept; the Fruits screen opened after it is used just to put
        // days underneath another open list.
        Activity days = click(list, rows(list).indexOf("Days of the Week"));
        click(list, rows(list).indexOf("Fruits"));   // 2nd tap: through the ad gate
        List<String> words = new ArrayList<>();
        // The expected words come from the same Category and subCategory extras that the days
        // screen received.
        for (LanguagePracticeModel word : DBManager.getInstance(app).getEnglishItemList(
                days.getIntent().getStringExtra("Category"), days.getIntent().getStringExtra("subCategory"))) {
            words.add(word.getEnglish_words());
        }
        assertEquals(7, words.size());
        // The comparison is ordered, so the screen must list the words in database order.
        assertEquals(words, Screens.allRows(days, R.id.myrecycler, R.id.english_word));
    }

    /** Grammar (also after the ad gate) takes the two-list branch: its headings, no fourth section. */
    @Test
    public void grammarTopicShowsFunctionWordsAndSentences() throws Exception {
        Activity list = Screens.start(LanguagePracticeItemsActivity.class, new Intent().putExtra("TYPE", "Grammar"));
        assertTrue(click(list, rows(list).indexOf("Verb")) instanceof GrammarActivity);
        Activity grammar = click(list, rows(list).indexOf("Noun"));   // 2nd tap: through the ad gate
        assertEquals("Noun", ((Toolbar) grammar.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Function or Job:", text(grammar, R.id.definition_header));
        assertEquals("A noun is the name of a person, place, animal or thing.", text(grammar, R.id.definition_english_word));
        assertEquals("Example Words:", text(grammar, R.id.tv_second_header_title));
        assertEquals("Example Sentences:", text(grammar, R.id.tv_third_header_title));
        assertEquals(View.GONE, grammar.findViewById(R.id.fourth_content_ll).getVisibility());
        // Position 1 of the example-word list must read "Lahore".
        assertEquals("Lahore", rowText(grammar, R.id.rv_second_header, 1));
        row(grammar, R.id.rv_third_header, 2).performClick();
        assertEquals("This book is new.", spoken());
    }

    /** Conversations get the conversation layout (questions and answers), and speak the English. */
    @Test
    public void conversationDetailsShowAndSpeakTheDialogue() throws Exception {
        // Starting with TYPE "Conversations" selects the conversation path without the menu.
        Activity list = Screens.start(LanguagePracticeItemsActivity.class, new Intent().putExtra("TYPE", "Conversations"));
        Activity talk = click(list, rows(list).indexOf("At the Restaurant"));
        RecyclerView rv = talk.findViewById(R.id.myrecycler);
        // The adapter class is checked, because that is what gives the question/answer layout.
        assertTrue(rv.getAdapter() instanceof ConversationAdapter);
        View line = row(talk, R.id.myrecycler, 1);
        assertEquals("Welcome! What would you like to eat?", ((TextView) line.findViewById(R.id.english_word_question)).getText());
        line.findViewById(R.id.iv_speaker_question).performClick();
        assertEquals("Welcome! What would you like to eat?", spoken());
    }

    /** Leaving a topic or an item list shuts its speech engine down. */
    @Test
    public void leavingGrammarAndItemDetailsShutsTheirSpeechDown() {
        Activity list = Screens.start(LanguagePracticeItemsActivity.class, new Intent().putExtra("TYPE", "Grammar"));
        // Tapping position 0 queues GrammarActivity's intent, which getNextStartedActivity takes
        // so the test can build that screen and run its lifecycle.
        row(list, R.id.myrecycler, 0).performClick();
        List<ActivityController<?>> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(GrammarActivity.class, shadowOf(list).getNextStartedActivity()).setup());
        screens.add(Robolectric.buildActivity(ItemDetailsActivity.class,
                new Intent().putExtra("Category", "Phrases").putExtra("subCategory", "Travel")).setup());
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
            // Both classes must keep a private field named textToSpeech, which is read by
            // reflection.
            assertTrue(shadowOf((TextToSpeech) ReflectionHelpers.getField(screen.get(), "textToSpeech")).isShutdown());
        }
    }

    private static Activity open(Activity from, int card) throws Exception {
        from.findViewById(card).performClick();
        return Screens.next(from);
    }

    private static Activity click(Activity from, int position) throws Exception {
        // A missing name gives indexOf -1, so this assertion fails clearly before any view-holder
        // lookup.
        assertTrue(position >= 0);
        row(from, R.id.myrecycler, position).performClick();
        return Screens.next(from);
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // The scroll and pass come first because findViewHolderForAdapterPosition returns null for
        // an unbound position.
        rv.scrollToPosition(position);
        Screens.pass(1);
        // Returns main_layout, so callers either click it or look inside it for iv_speaker or
        // english_word.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_layout);
    }

    private static String rowText(Activity activity, int list, int position) {
        return ((TextView) row(activity, list, position).findViewById(R.id.english_word)).getText().toString();
    }

    private static List<String> rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.myrecycler);
        List<String> names = new ArrayList<>();
        // Each item costs one scroll and one pass, and each item's main_layout must hold an
        // english_word TextView.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.add(rowText(activity, R.id.myrecycler, i));
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
