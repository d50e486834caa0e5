/*
 * Follows speaking practice from the Home card to the lessons list, a lesson's script and its
 * quiz. It checks the result screen on its own by starting it with the extras QuizActivity would
 * pass. The result tests share the result helper, and the saving test reads back what
 * ResultActivity stored for each lesson through QuizResultModel.getSavedData.
 */
package com.ralnefen.www.LearnEnglish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.activities.ConversationScriptActivity;
import com.ralnefen.www.LearnEnglish.activities.MainActivity;
import com.ralnefen.www.LearnEnglish.activities.QuizActivity;
import com.ralnefen.www.LearnEnglish.activities.ResultActivity;
import com.ralnefen.www.LearnEnglish.activities.SpeakingPracticeActivity;
import com.ralnefen.www.LearnEnglish.modelclasses.QuizResultModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: speaking practice → lesson script → quiz → result. */
public class SpeakingPracticeTest extends AppTest {

    @Test
    public void homeOpensThirtyLessonsAndALessonOpensItsScriptAndQuiz() throws Exception {
        Activity home = Screens.start(MainActivity.class, new Intent());
        home.findViewById(R.id.card_speakingP).performClick();
        Activity lessons = Screens.next(home);
        assertTrue(lessons instanceof SpeakingPracticeActivity);
        RecyclerView list = lessons.findViewById(R.id.myrecycler);
        assertEquals(30, list.getAdapter().getItemCount());
        // One second of looper time lays out the rows so that the view holder at position 2
        // exists.
        Screens.pass(1);
        View day3 = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Lesson Day 3", ((TextView) day3.findViewById(R.id.tv_lesson)).getText().toString());
        day3.performClick();
        Activity script = Screens.next(lessons);
        assertTrue(script instanceof ConversationScriptActivity);
        assertEquals("Lesson Day 3", ((Toolbar) script.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(0, ((RecyclerView) script.findViewById(R.id.myrecycler)).getAdapter().getItemCount()); // no script shipped

        script.findViewById(R.id.btn_quiz).performClick();
        Intent quiz = shadowOf(script).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The list is zero-based but the quiz extra is one-based: the third row, at position 2,
        // starts the quiz with position 3. The default of 0 makes a missing extra fail.
        assertEquals(3, quiz.getIntExtra("position", 0));
    }

    /** The lessons screen asks for the microphone; refused, it says why. */
    @Test
    public void lessonsAskForTheMicAndSayWhyWhenRefused() {
        // Starting the screen alone requests the microphone; the test then answers that request
        // itself with a denial.
        Activity lessons = Screens.start(SpeakingPracticeActivity.class, new Intent());
        ShadowActivity.PermissionsRequest asked = shadowOf(lessons).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        lessons.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow Audio permission to play audio ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quizWithoutQuestionsShowsItsErrorAndCloses() {
        // Lesson 3 has no questions, so the quiz toasts and finishes at once instead of showing.
        Activity quiz = Screens.start(QuizActivity.class, new Intent().putExtra("position", 3));
        assertEquals("Error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resultShowsScoreAndTheMessageOfEachBand() {
        // Each pair straddles one band edge: 85 and 84 split expert from Intermediate, 75 and 74
        // split Intermediate from Beginner, and 50 and 49 split Beginner from not clear.
        int[] scores = {85, 84, 75, 74, 50, 49};
        String[] starts = {"You are an expert", "You are an Intermediate", "You are an Intermediate",
                "You are a Beginner", "You are a Beginner", "You did not clear"};
        for (int i = 0; i < scores.length; i++) {
            Activity result = result(scores[i], 1, 4);
            assertEquals(scores[i] + "%", ((TextView) result.findViewById(R.id.score_txtv)).getText().toString());
            assertTrue(((TextView) result.findViewById(R.id.message_txtv)).getText().toString().startsWith(starts[i]));
            // The next-lesson button shows only from 50 up, so 49 is the only score here that
            // hides it.
            assertEquals(scores[i] >= 50, result.findViewById(R.id.next_lesson_btn).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void everyResultIsSavedUnderItsLessonFromTheFirstOn() {
        // Lesson 3 is saved at index 2 and lesson 7 at index 6: lessons count from 1 in the extras
        // and from 0 in the saved list of 30.
        result(80, 3, 4);
        result(40, 7, 2);
        List<QuizResultModel> saved = QuizResultModel.getSavedData(app);
        assertEquals(30, saved.size());
        assertTrue(saved.get(2).isAttempted());
        assertEquals("80%", saved.get(2).getPercentage());
        assertEquals("4", saved.get(2).getCorrectCount());
        assertTrue(saved.get(6).isAttempted());
        assertEquals("40%", saved.get(6).getPercentage());
        // Lesson 1 never got a result, so it stays unattempted.
        assertFalse(saved.get(0).isAttempted());
    }

    @Test
    public void resultButtonsReturnExitRetryAndNextLesson() {
        int[] buttons = {R.id.btn_exit, R.id.btn_retry, R.id.next_lesson_btn};
        String[] types = {null, "quiz", "lesson"};
        for (int i = 0; i < buttons.length; i++) {
            Activity result = result(90, 2, 5);
            result.findViewById(buttons[i]).performClick();
            assertTrue(result.isFinishing());
            // Exit cancels while retry and next lesson return OK. All three still set a result
            // intent, whose type extra (null, quiz or lesson) tells the caller what to do next.
            assertEquals(i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(result).getResultCode());
            Intent data = shadowOf(result).getResultIntent();
            assertEquals(types[i], data.getStringExtra("type"));
        }
    }

    /** ResultActivity as QuizActivity starts it. */
    private static Activity result(int percentage, int lesson, int count) {
        // Builds and resumes the result screen with the percentage, the lesson number under "data"
        // and the count of correct answers.
        return Screens.start(ResultActivity.class, new Intent()
                .putExtra("percentage", percentage).putExtra("data", lesson).putExtra("count", count));
    }
}
