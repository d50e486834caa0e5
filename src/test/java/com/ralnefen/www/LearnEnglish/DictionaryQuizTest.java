/*
 * Drives the quiz-of-the-day screen and the two daily-pick helpers against the copied dictionary.
 * Each quiz test sets the day's quiz and starts the screen without extras. It then finds the right
 * slot by matching the four radio labels against the dictionary row for the quiz number, and
 * derives wrong slots from it modulo four. The day-pick test rewinds the stored dates in
 * preferences to simulate a new day.
 */
package com.ralnefen.www.LearnEnglish;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import com.ralnefen.www.LearnEnglish.activities.QuizOfDayActivity;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.ralnefen.www.LearnEnglish.DictionaryTest.entry;
import static com.ralnefen.www.LearnEnglish.DictionaryTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 7, the quiz of the day, and the daily pick of the word and the quiz. */
public class DictionaryQuizTest extends AppTest {

    @Test
    public void quizOfTheDayNeedsAnAnswerThenMarksAWrongOne() {
        QuizOfDayActivity quiz = quiz();
        int right = rightAnswer(quiz);
        // Submitting with nothing selected must only toast, and the cover view stays gone so the
        // answers can still be tapped.
        quiz.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select answer first!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, quiz.findViewById(R.id.blank_view_ll).getVisibility());
        // Takes the slot after the right one, wrapping: right 3 gives wrong 0. The slot checked as
        // unmarked, right + 2, is then neither of the two.
        int wrong = (right + 1) % 4;
        answer(quiz, wrong).performClick();
        quiz.findViewById(R.id.btn_submit).performClick();
        assertEquals("Wrong. Go Back!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.answer_correct, marking(answer(quiz, right)));
        assertEquals(R.drawable.answer_wrong, marking(answer(quiz, wrong)));
        assertEquals(0, marking(answer(quiz, (right + 2) % 4)));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.blank_view_ll).getVisibility()); // covers the answers
        // After a submission the button stops responding, so the answer cannot be changed.
        assertFalse(quiz.findViewById(R.id.btn_submit).isClickable());
    }

    @Test
    public void quizOfTheDayMarksOnlyARightAnswer() {
        QuizOfDayActivity quiz = quiz();
        int right = rightAnswer(quiz);
        answer(quiz, right).performClick();
        quiz.findViewById(R.id.btn_submit).performClick();
        assertEquals("Correct. Go Back!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            // A right answer marks only its own slot, and no slot is marked wrong.
            assertEquals(i == right ? R.drawable.answer_correct : 0, marking(answer(quiz, i)));
        }
    }

    @Test
    public void dayPicksStayForTheDayAndChangeOnANewDay() {
        WordOfDayHelper word = WordOfDayHelper.getInstance(app);
        QuizOfDayHelper quiz = QuizOfDayHelper.getInstance(app);
        word.setWordOfDay();
        quiz.setQuizOfDay();
        int wordNo = word.getWordNo(), quizNo = quiz.getQuizNo();
        // 64700 is the highest id the pickers may return, the same range DataTest checks.
        assertTrue(wordNo >= 1 && wordNo <= 64700 && quizNo >= 1 && quizNo <= 64700);
        assertTrue(word.isEngTurn());
        assertFalse(quiz.isEngTurn());

        word.setWordOfDay(); // the same day: nothing changes
        quiz.setQuizOfDay();
        assertEquals(wordNo, word.getWordNo());
        assertEquals(quizNo, quiz.getQuizNo());
        assertTrue(word.isEngTurn());
        assertFalse(quiz.isEngTurn());

        String today = word.getDate();
        // Subtracts 86,400,000 ms, exactly one day, and formats the result as yyyy-MM-dd for the
        // stored date keys.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86_400_000L));
        SharedPref.getInstance(app).savePref("word_day_date", yesterday);
        SharedPref.getInstance(app).savePref("quiz_day_date", yesterday);
        word.setWordOfDay(); // a new day: a new pick in the other language
        quiz.setQuizOfDay();
        assertEquals(today, word.getDate());
        assertEquals(today, quiz.getDate());
        // The turns flip: the word was English-first and now is not, and the quiz does the
        // opposite.
        assertFalse(word.isEngTurn());
        assertTrue(quiz.isEngTurn());
        assertNotNull(word.getWordOfDay());
        assertNotNull(quiz.getQuizOfDay());
    }

    /** Started as DictionaryFragment starts it (no extras), after the splash has set the day's quiz. */
    private QuizOfDayActivity quiz() {
        QuizOfDayHelper.getInstance(app).setQuizOfDay();
        return Screens.start(QuizOfDayActivity.class, new Intent());
    }

    /** The slot with the quiz word's English (the first quiz asks in Urdu); checks the question and four answers. */
    private int rightAnswer(QuizOfDayActivity quiz) {
        // entry gives {id, English, Urdu}. The question is built from the Urdu word, and the right
        // answer shows the English one.
        String[] entry = entry("_id = " + QuizOfDayHelper.getInstance(app).getQuizNo());
        assertEquals(app.getString(R.string.what_mean_ur, entry[2]), text(quiz.findViewById(R.id.tv_question)));
        int right = -1;
        for (int i = 0; i < 4; i++) {
            assertFalse(text(answer(quiz, i)).isEmpty());
            if (text(answer(quiz, i)).equals(entry[1])) right = i;
        }
        // Fails if no slot carries the English word, meaning the right answer is missing from the
        // screen.
        assertTrue(right >= 0);
        return right;
    }

    private static RadioButton answer(QuizOfDayActivity quiz, int i) {
        // Maps 0..3 to the four radio button ids in on-screen order.
        return quiz.findViewById(new int[]{R.id.radio_answer_1, R.id.radio_answer_2, R.id.radio_answer_3, R.id.radio_answer_4}[i]);
    }

    /** The drawable an answer is marked with (answer_correct / answer_wrong), 0 when unmarked. */
    private static int marking(View answer) {
        Drawable background = answer.getBackground();
        // Robolectric records which resource a drawable was created from. A view without a
        // background counts as unmarked, as does any other drawable.
        int id = background == null ? 0 : shadowOf(background).getCreatedFromResId();
        return id == R.drawable.answer_correct || id == R.drawable.answer_wrong ? id : 0;
    }
}
