/*
 * Drives the V1 main screen through Robolectric: its drawer, reminder setting, notes and
 * back-button rating prompt, along with the lesson tabs, word and quiz of the day, and the grammar
 * and tense screens. Tests start each screen, act on it, and check the views, the settings stored
 * in SharedPref, the database and the intents started next. The rules checked include that back
 * closes an open drawer before anything else, that the rating prompt stops once rate is chosen,
 * and that the word and quiz of the day stay the same within one day. Private helpers click drawer
 * items, drive the settings dialog and read list rows and quiz options.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.ralnefen.helper.DBHelper;
import com.ralnefen.model.TensesDetailModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static com.ralnefen.www.LearnEnglish.V1ScreensTest.spoken;
import static com.ralnefen.www.LearnEnglish.V1ScreensTest.tapRow;
import static com.ralnefen.www.LearnEnglish.V1ScreensTest.text;
import static com.ralnefen.www.LearnEnglish.V1ScreensTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older version's (V1) jobs 13-16 of shared/JOBS.md end to end, with the rules they rest on; jobs
 * 17-20 are in V1Jobs2Test.
 */
public class V1JobsTest extends AppTest {

    @Test
    public void startOpensAStoreLinkAndMainsDrawerStartsShareRateMoreAndPrivacy() throws Exception {
        // The splash screen starts an intent whose data is the LINK extra.
        Activity splash = Screens.start(SplashActivity.class, new Intent().putExtra("LINK", "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(splash).getNextStartedActivity().getDataString());

        MainActivity main = Screens.start(MainActivity.class, new Intent());
        // Share starts an intent that carries the ACTION_SEND intent in its EXTRA_INTENT extra;
        // that intent's text must contain marketLink2.
        Intent share = drawerItem(main, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.marketLink2));
        assertEquals(Constants.marketLink1, drawerItem(main, R.id.nav_rate).getDataString());
        assertEquals(Constants.moreAppsLink, drawerItem(main, R.id.nav_more).getDataString());
        assertEquals(Constants.privacyPolicyLink, drawerItem(main, R.id.nav_privacy).getDataString());
    }

    @Test
    public void reminderSettingIsStoredAndSchedulesOrCancelsTheAlarmsAndCancelKeepsIt() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Activity.ALARM_SERVICE));
        // Two alarms are scheduled as soon as the main screen is up.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Choosing OFF and OK stores is_daily false and cancels both alarms; the default true is
        // passed so that only a stored false passes.
        settings(main, 1, AlertDialog.BUTTON_POSITIVE);
        assertFalse(SharedPref.getInstance(app).getBooleanPref("is_daily", true));
        assertEquals(0, alarms.getScheduledAlarms().size());

        // OFF stays in force after choosing ON but pressing cancel; the next opening still shows
        // OFF (position 1) checked, and ON with OK then stores true and schedules both alarms
        // again.
        settings(main, 0, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(SharedPref.getInstance(app).getBooleanPref("is_daily", true));
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(1, settings(main, 0, AlertDialog.BUTTON_POSITIVE));
        assertTrue(SharedPref.getInstance(app).getBooleanPref("is_daily", false));
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aNoteWithATitleIsSavedAndSaysSo() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        main.inputDialog.show();
        // The dialog's form is the first child of its content view: child 0 is the title field,
        // child 1 the save control.
        ViewGroup form = (ViewGroup) ((ViewGroup) main.inputDialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Tenses");
        form.getChildAt(1).performClick();
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        // The saved title must be readable straight from the notes table.
        Cursor notes = com.ralnefen.helper.DBManager.getInstance(app).getReadableDatabase().rawQuery("SELECT title FROM notes", null);
        assertTrue(notes.moveToFirst());
        assertEquals("Tenses", notes.getString(0));
        notes.close();
    }

    @Test
    public void backClosesTheDrawerElseAsksForARatingUntilRateIsChosen() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so back acts on an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        Screens.pass(1);
        View root = main.getWindow().getDecorView(); // the drawer slides shut as it is drawn
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer uses up that back press, so no rating dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer shut, back shows the rating dialog; its negative button finishes the
        // screen without storing is_rateus_shown.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertFalse(SharedPref.getInstance(app).getBooleanPref("is_rateus_shown", false));

        // A fresh main screen asks again; choosing rate stores is_rateus_shown and opens
        // marketLink1.
        main = Screens.start(MainActivity.class, new Intent());
        main.onBackPressed();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rating & Feedback", shadowOf(rating).getTitle());
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SharedPref.getInstance(app).getBooleanPref("is_rateus_shown", false));
        assertEquals(Constants.marketLink1, shadowOf(main).getNextStartedActivity().getDataString());
        // With the flag stored, back finishes at once, and the latest dialog, the one just
        // answered, is no longer showing.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lessonsTabsListTheWordsAndThePhrasesWithTheirHeadingsAndSeparators() {
        MainButtonActivity lessons = Screens.start(MainButtonActivity.class, new Intent());
        ViewPager pager = lessons.findViewById(R.id.viewpager);
        assertEquals("Words", pager.getAdapter().getPageTitle(0));
        assertEquals("Phrases", pager.getAdapter().getPageTitle(1));
        // Page 0's fragment holds the words list, whose row 0 must be Country.
        ListView words = lessons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        assertRow(words, 0, "Country", "ملک");
        // The phrases fragment is read only after switching to page 1 and idling the looper.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ListView phrases = lessons.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.list);
        // Row 0 of phrases is a heading with the first Global.phrases entry and no Urdu text; row
        // 17 is a separator with both texts empty.
        assertRow(phrases, 0, Global.phrases.get(0).getEnglish(), "");
        assertRow(phrases, 2, "Hi!", "سلام");
        assertRow(phrases, 17, "", "");
    }

    @Test
    public void wordOfTheDayShowsAndSpeaksTheDaysWordFromTheWordsTable() {
        // Opening the screen stores today's date under oldtime and the chosen word id under
        // number.
        WordOfTheDay word = Screens.start(WordOfTheDay.class, new Intent());
        int id = SharedPref.getInstance(app).getIntPref("number", 0);
        assertEquals(today(), SharedPref.getInstance(app).getStringPref("oldtime", ""));
        TensesDetailModel pair = new DBHelper(app).getWordById(String.valueOf(id));
        assertEquals(pair.getEnglish(), text(word, R.id.tvEnglish));
        assertEquals(pair.getUrdu(), text(word, R.id.tvUrdu));
        word.findViewById(R.id.ivSpeak).performClick();
        assertEquals(pair.getEnglish(), spoken());
    }

    /** The word and quiz of the day tests take a new day's pick (fresh settings); the same day keeps both. */
    @Test
    public void dayRuleKeepsTheWordAndQuizAllDay() {
        // With oldtime already set to today, the stored number 7 is kept, so word 7 is shown.
        SharedPref prefs = SharedPref.getInstance(app);
        prefs.savePref("oldtime", today());
        prefs.savePref("number", 7);
        assertEquals(new DBHelper(app).getWordById("7").getEnglish(),
                text(Screens.start(WordOfTheDay.class, new Intent()), R.id.tvEnglish));

        // Starting the quiz twice on one day must give the same question, option set and
        // number_quiz; options are compared as sets, so button order does not matter.
        Activity quiz = Screens.start(QuizOfTheDay.class, new Intent());
        int id = prefs.getIntPref("number_quiz", 0);
        Activity again = Screens.start(QuizOfTheDay.class, new Intent());
        assertEquals(text(quiz, R.id.tvQuestion), text(again, R.id.tvQuestion));
        assertEquals(options(quiz), options(again));
        assertEquals(id, prefs.getIntPref("number_quiz", 0));
    }

    @Test
    public void quizOfTheDayAsksTheDaysWordWithFourMeaningsAndSubmitMarksRightAndWrong() {
        QuizOfTheDay quiz = Screens.start(QuizOfTheDay.class, new Intent());
        TensesDetailModel pair = new DBHelper(app).getWordById(String.valueOf(SharedPref.getInstance(app).getIntPref("number_quiz", 0)));
        assertEquals("What is the meaning of\n'" + pair.getWord() + "'", text(quiz, R.id.tvQuestion));
        int[] options = {R.id.btOp1, R.id.btOp2, R.id.btOp3, R.id.btOp4};
        // right ends as the first button showing the word's meaning; wrong ends as the last button
        // that does not.
        Button right = null, wrong = null;
        for (int option : options) {
            Button button = quiz.findViewById(option);
            assertFalse(button.getText().toString().isEmpty());
            if (!button.getText().toString().equals(pair.getMeaning())) wrong = button; else if (right == null) right = button;
        }
        // After picking a wrong option and submitting, the wrong one gets the red border and the
        // right one the answer background, and both the right option and submit are disabled.
        wrong.performClick();
        quiz.findViewById(R.id.btSubmit).performClick();
        assertEquals(R.drawable.bg_red_border, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_answer_button, shadowOf(right.getBackground()).getCreatedFromResId());
        assertFalse(right.isEnabled() || quiz.findViewById(R.id.btSubmit).isEnabled());
    }

    @Test
    public void grammarTopicShowsItsDefinitionAndExamplesAndSpeaksThem() {
        // Noun shows its English and Urdu definitions; the speak button speaks the English one,
        // and tapping rows of the word and sentence lists speaks each row.
        Activity noun = Screens.start(EnglishGrammerDetail.class, new Intent().putExtra("cat_name", "Noun"));
        assertEquals("A noun is the name of a person, place, animal or thing.", text(noun, R.id.tvDefinition));
        assertEquals("اسم کسی شخص، جگہ، جانور یا چیز کا نام ہے۔", text(noun, R.id.tvDefinitionUrdu));
        noun.findViewById(R.id.ivSpeak).performClick();
        assertEquals("A noun is the name of a person, place, animal or thing.", spoken());
        tapRow(noun, R.id.rvWords, 1, R.id.ll_item_view);
        assertEquals("Lahore", spoken());
        tapRow(noun, R.id.rvSentences, 2, R.id.ll_item_view);
        assertEquals("This book is new.", spoken());
    }

    @Test
    public void tenseShowsItsDefinitionAndSentencesAndSpeaksThem() {
        Activity tense = Screens.start(EnglishTensesDetails.class, new Intent().putExtra("cat_name", "Past continuous tense"));
        assertTrue(text(tense, R.id.tvDefinition).startsWith("The past continuous tense shows"));
        tense.findViewById(R.id.ivSpeak).performClick();
        assertTrue(spoken().startsWith("The past continuous tense shows"));
        // Row 1 of each of the three lists (affirmative, negative and interrogative) must speak
        // the matching sentence.
        int[] lists = {R.id.rvAffirmative, R.id.rvNegative, R.id.rvInterogative};
        String[] sentences = {"They were playing football.", "They were not playing football.", "Were they playing football?"};
        for (int i = 0; i < lists.length; i++) {
            tapRow(tense, lists[i], 1, R.id.ll_item_view);
            assertEquals(sentences[i], spoken());
        }
    }

    /**
     * Runs a drawer menu action and returns the intent it started.
     */
    private static Intent drawerItem(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the reminder setting, picks ON (0) or OFF (1) and presses a button; returns the option shown checked. */
    private static int settings(MainActivity main, int option, int button) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The checked position is read before a new option is clicked, so it shows the stored
        // setting; the main looper is idled before returning so work posted by the button has run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int shown = dialog.getListView().getCheckedItemPosition();
        shadowOf(dialog).clickOnItem(option);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /**
     * Texts of the four option buttons, as a set.
     */
    private static Set<String> options(Activity quiz) {
        Set<String> texts = new HashSet<>();
        for (int option : new int[]{R.id.btOp1, R.id.btOp2, R.id.btOp3, R.id.btOp4}) texts.add(text(quiz, option));
        return texts;
    }

    /**
     * Builds the row at position with no view to reuse and checks its two text views.
     */
    private static void assertRow(ListView list, int position, String english, String urdu) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(english, text(row, android.R.id.text1));
        assertEquals(urdu, text(row, android.R.id.text2));
    }
}
