package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from a reminder notification: type 1 opens the word of the day, any other type the quiz
 * of the day.
 */
public class AlarmNotification extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        startActivity(new Intent(this, type == 1 ? WordOfTheDay.class : QuizOfTheDay.class));
        finish();
    }
}
