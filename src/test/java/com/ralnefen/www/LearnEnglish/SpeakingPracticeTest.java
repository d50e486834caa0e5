package com.ralnefen.www.LearnEnglish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.activities.ConversationScriptActivity;
import com.ralnefen.www.LearnEnglish.activities.MainActivity;
import com.ralnefen.www.LearnEnglish.activities.QuizActivity;
import com.ralnefen.www.LearnEnglish.activities.ResultActivity;
import com.ralnefen.www.LearnEnglish.activities.SpeakingPracticeActivity;
import com.ralnefen.www.LearnEnglish.activities.TextToSpeechHelper;
import com.ralnefen.www.LearnEnglish.modelclasses.QuizResultModel;
import com.ralnefen.www.LearnEnglish.modelclasses.ScriptRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: speaking practice → lesson script → quiz → result, and the text to speech of a script line. */
public class SpeakingPracticeTest extends AppTest {

    @Test
    public void homeOpensThirtyLessonsAndALessonOpensItsScriptAndQuiz() throws Exception {
        Activity home = Screens.start(MainActivity.class, new Intent());
        home.findViewById(R.id.card_speakingP).performClick();
        Activity lessons = Screens.next(home);
        assertTrue(lessons instanceof SpeakingPracticeActivity);
        ShadowActivity.PermissionsRequest asked = shadowOf(lessons).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        lessons.onRequestPermissionsResult(5, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow Audio permission to play audio ", ShadowToast.getTextOfLatestToast());

        RecyclerView list = lessons.findViewById(R.id.myrecycler);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Lesson Day 30", ((SpeakingPracticeActivity) lessons).mDataList.get(29));
        Screens.pass(1);
        View day3 = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Lesson Day 3", ((TextView) day3.findViewById(R.id.tv_lesson)).getText().toString());
        day3.performClick();
        Activity script = Screens.next(lessons);
        assertTrue(script instanceof ConversationScriptActivity);
        assertEquals("Lesson Day 3", ((Toolbar) script.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(0, ((RecyclerView) script.findViewById(R.id.myrecycler)).getAdapter().getItemCount());

        View listenAll = script.findViewById(R.id.listen_all_ll);
        TextView lessonAll = script.findViewById(R.id.tv_lessonall);
        assertEquals(View.GONE, listenAll.getVisibility());
        Screens.pass(2);
        assertEquals(View.VISIBLE, listenAll.getVisibility());
        listenAll.performClick();
        assertEquals(ContextCompat.getColor(app, R.color.light_grey), lessonAll.getCurrentTextColor());
        listenAll.performClick();
        assertEquals(ContextCompat.getColor(app, R.color.dark_grey), lessonAll.getCurrentTextColor());

        script.findViewById(R.id.btn_quiz).performClick();
        Intent quiz = shadowOf(script).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(3, quiz.getIntExtra("position", 0));
    }

    @Test
    public void quizWithoutQuestionsShowsItsErrorAndCloses() {
        Activity quiz = Screens.start(QuizActivity.class, new Intent().putExtra("position", 3));
        assertEquals("Error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resultShowsScoreAndTheMessageOfEachBand() {
        int[] scores = {85, 84, 75, 74, 50, 49};
        String[] starts = {"You are an expert", "You are an Intermediate", "You are an Intermediate",
                "You are a Beginner", "You are a Beginner", "You did not clear"};
        for (int i = 0; i < scores.length; i++) {
            Activity result = result(scores[i], 1, 4);
            assertEquals(scores[i] + "%", ((TextView) result.findViewById(R.id.score_txtv)).getText().toString());
            assertTrue(((TextView) result.findViewById(R.id.message_txtv)).getText().toString().startsWith(starts[i]));
            assertEquals(scores[i] >= 50, result.findViewById(R.id.next_lesson_btn).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void everyResultIsSavedUnderItsLessonFromTheFirstOn() {
        result(80, 3, 4);
        result(40, 7, 2);
        List<QuizResultModel> saved = QuizResultModel.getSavedData(app);
        assertEquals(30, saved.size());
        assertTrue(saved.get(2).isAttempted());
        assertEquals("80%", saved.get(2).getPercentage());
        assertEquals("4", saved.get(2).getCorrectCount());
        assertTrue(saved.get(6).isAttempted());
        assertEquals("40%", saved.get(6).getPercentage());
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
            assertEquals(i == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(result).getResultCode());
            Intent data = shadowOf(result).getResultIntent();
            assertEquals(types[i], data.getStringExtra("type"));
        }
    }

    @Test
    public void tappedLineIsSpokenWithItsVoiceAndItsStartAndEndReported() {
        // Lesson 4 starts with the female speaker: line 0 female, line 1 male.
        ConversationScriptActivity script = Screens.start(ConversationScriptActivity.class, new Intent().putExtra("position", 4));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        List<String> events = new ArrayList<>();
        TextToSpeechHelper.getInstance().setTextToSpeechListener(script, new TextToSpeechHelper.iTextToSpeechHelper() {
            public void onSpeechStart(String id) { events.add("start " + id); }
            public void onSpeechComplete(String id) { events.add("done " + id); }
            public void onSpeechError(String id) { events.add("error " + id); }
        });
        // as ScriptConversationDataAdapter reports a tapped row
        script.onSelected(1, new ScriptRecord("How are you?", "00:02"));
        assertEquals("How are you?", shadowOf(tts).getLastSpokenText());
        assertEquals(80, pitch(tts));
        Screens.pass(1);
        assertEquals(List.of("start How are you?", "done How are you?"), events);
        script.onSelected(0, new ScriptRecord("Hello.", "00:00"));
        assertEquals(120, pitch(tts));
        assertEquals("Hello.", shadowOf(tts).getLastSpokenText());
    }

    private static int pitch(TextToSpeech tts) {
        return ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("pitch");
    }

    /** ResultActivity as QuizActivity starts it. */
    private static Activity result(int percentage, int lesson, int count) {
        return Screens.start(ResultActivity.class, new Intent()
                .putExtra("percentage", percentage).putExtra("data", lesson).putExtra("count", count));
    }
}
