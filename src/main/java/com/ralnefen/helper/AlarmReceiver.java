/*
 * Posts one of two notifications when an alarm broadcast arrives while the app is not in the
 * foreground. onReceive stores the context and a DBHelper in fields read by the private methods,
 * creates the "stt_channel" channel on Android O and later, then reads the "type" extra: 1 leads
 * to the daily word notification and any other value leads to the lesson notification. The word
 * notification keeps one random word id per day in SharedPref under "number" and "oldtime". It
 * loads that word from the database and hands its English text to the builder through the static
 * Constants.notifTitle.
 */
package com.ralnefen.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.ralnefen.model.TensesDetailModel;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;
import com.ralnefen.www.LearnEnglish.AlarmNotification;
import com.ralnefen.www.LearnEnglish.Constants;
import com.ralnefen.www.LearnEnglish.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Inclusive bounds of the random word id picked by pickRandomNumber.
     */
    int minRandom = 1;
    int maxRandom = 36793;
    /**
     * Assigned at the start of every onReceive; the private helpers read these fields, so they
     * must only run after that assignment.
     */
    Context context;
    DBHelper dbHelper;


    /**
     * The date as year, month and day, e.g. "20240105", so a new month never matches a stored day.
     */
    private String getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }

    @RequiresApi
    private void createChannel(Context context) {

        // createNotificationChannel with an id that already exists does not add a second channel,
        // so running this on every broadcast is fine. The id "stt_channel" must match the one
        // passed to both NotificationCompat.Builder calls.
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence name = "Learn English in Urdu Alarm";
        String description = "Learn English in Urdu Alarm";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel mChannel =
                new NotificationChannel("stt_channel", name, importance);

        mChannel.setDescription(description);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);


        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void updateQuote(String wordId) {
        // Builds the word notification's title from the English text of the word with this id; the
        // result goes into the static Constants.notifTitle.
        TensesDetailModel word = dbHelper.getWordById(wordId);
        Constants.notifTitle = word.getEnglishText();

    }

    private void showNotification() {
        String wordId;
        String currentDay = getCurrentDay();
        // The "" default never equals a date value, so the first alarm always picks a new number.
        String oldDay = SharedPref.getInstance(context).getStringPref("oldtime", "");
        // a new random word is picked once a day, otherwise the stored one is reused
        if (!currentDay.equals(oldDay)) {
            wordId = String.valueOf(pickRandomNumber());
        } else {
            wordId = String.valueOf(SharedPref.getInstance(context).getIntPref("number", 0));
        }
        // Must run before the builder below, because the title is read from Constants.notifTitle
        // rather than passed as an argument.
        updateQuote(wordId);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, AlarmNotification.class);
        // Marks this as the word notification; showLessonNotification puts 2 under the same key.
        intent.putExtra("type", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // FLAG_UPDATE_CURRENT replaces the extras of a pending intent with the same request code.
        // Types 1 and 2 keep separate intents only while morningAlarmId and eveningAlarmId
        // differ.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.morningAlarmId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "stt_channel")
                .setContentTitle(Constants.notifTitle)
                .setContentText(Constants.notifMessage)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {

            // Notification id morningAlarmId: a newer word notification replaces one still showing
            // instead of stacking.
            notificationManager.notify(Constants.morningAlarmId, notification);
        }
    }


    private int pickRandomNumber() {
        Random random = new Random();
        int randomNumber = -1;
        // Worked range: nextInt(36793 - 1 + 1) returns 0 to 36792, and adding 1 gives 1 to 36793,
        // with both ends included.
        randomNumber = random.nextInt(maxRandom - minRandom + 1) + minRandom;
        SharedPref.getInstance(context).savePref("number", randomNumber);
        // Saving the id together with today's date sends later alarms on the same day to the else
        // branch of showNotification, so they reuse this id.
        SharedPref.getInstance(context).savePref("oldtime", getCurrentDay());
        return randomNumber;
    }

    private void showLessonNotification() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, AlarmNotification.class);
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.eveningAlarmId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "stt_channel")
                .setContentTitle("Learn Todays Lesson")
                .setContentText("Quiz Of The Day")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {

            // Notification id eveningAlarmId, so a new lesson notification replaces an earlier one
            // still on screen.
            notificationManager.notify(Constants.eveningAlarmId, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        dbHelper = new DBHelper(context);

        // While the app is in the foreground the broadcast is consumed without posting anything.
        if (!(LifecycleHandler.isApplicationInForeground())) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context);
            }
            // A missing extra yields 0, which falls into the lesson branch just like 2.
            int alarmCode = intent.getIntExtra("type", 0);
            Log.e("alarmCode", String.valueOf(alarmCode));
            if (alarmCode == 1) {
                showNotification();
            } else {
                showLessonNotification();
            }
        }
    }
}
