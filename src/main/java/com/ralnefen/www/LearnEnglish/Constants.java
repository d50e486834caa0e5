package com.ralnefen.www.LearnEnglish;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnefen.helper.AlarmReceiver;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.Calendar;
import java.util.Locale;

/**
 * V1's constants. The helpers V1 shares with V2 come from the V2 class it extends.
 */
public class Constants extends com.ralnefen.www.LearnEnglish.activities.Constants {

    /**
     * The translation URL template, read once by Translator.
     */
    public static String translateUrlTemplate = "";

    /**
     * Translator state: Urdu input (Urdu to English) is selected, the Urdu field is shown, and the
     * translator is to clear its fields on return.
     */
    public static boolean urduInput = false, urduFieldShown = false, clearTranslatorFields = false;

    /**
     * Speech locales of the translated text and of its translation.
     */
    public static Locale primaryLocale = Locale.US;
    public static Locale secondaryLocale = new Locale("ur", "PK");

    /**
     * Texts of the daily reminder notification and of the reminder setting dialog.
     */
    public static String notifTitle = "";
    public static String notifMessage = "Word of the day";
    public static String notifDialogTitle = "Daily reminder";

    public static String shareSubject = "";
    public static String shareMessage = "";
    public static String marketLink1 = "market://details?id=com.ralnefen.www.LearnEnglish";
    public static String moreAppsLink = "https://play.google.com/store/apps";
    public static String privacyPolicyLink = "https://play.google.com/store/apps/details?id=com.ralnefen.www.LearnEnglish";

    /**
     * Request codes and notification ids of the morning (word) and evening (lesson) reminders.
     */
    public static int morningAlarmId = 101;
    public static int eveningAlarmId = 102;

    /**
     * Builds the share texts, which name the app.
     */
    public static void initStrings(Context context) {
        shareSubject = context.getString(R.string.app_name);
        shareMessage = shareSubject + ": " + marketLink2;
    }

    /**
     * Ads are shown unless the app was bought, and only while online.
     */
    public static boolean shouldShowAds(Context context) {
        return !SharedPref.getInstance(context).getBooleanPref("app_purchased", false)
                && isNetworkConnected(context);
    }

    public static void openPlayStore(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            showToast(context, "No app found to open the link");
        }
    }

    public static String capitalize(String text) {
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * The sentence as it should be spoken: on one line, without surrounding blanks.
     */
    public static String prepareSpeechText(String text) {
        return text.replaceAll("\\s+", " ").trim();
    }

    /**
     * The word of the day reminder, every day at 9:00.
     */
    public static void scheduleMorningAlarm(Context context) {
        scheduleAlarm(context, 1, 9, morningAlarmId);
    }

    /**
     * The lesson reminder, every day at 18:00.
     */
    public static void scheduleEveningAlarm(Context context) {
        scheduleAlarm(context, 2, 18, eveningAlarmId);
    }

    public static void cancelAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context, 1, morningAlarmId));
        alarmManager.cancel(alarmIntent(context, 2, eveningAlarmId));
    }

    private static void scheduleAlarm(Context context, int type, int hour, int requestCode) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(context, type, requestCode));
    }

    /**
     * The broadcast to AlarmReceiver with the reminder's type: 1 word of the day, 2 lesson.
     */
    private static PendingIntent alarmIntent(Context context, int type, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("type", type);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
