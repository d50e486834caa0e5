package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start a screen as the system would, let time pass, follow what it starts. */
public final class Screens {
    private Screens() {}

    private static PausedExecutorService background;

    /** From now on the app's AsyncTasks wait for pass(), which runs them to the end (on a background thread). */
    public static void holdBackgroundWork() {
        if (background != null) background.shutdownNow();
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    public static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent.setClassName(RuntimeEnvironment.getApplication(), className)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Lets the main looper's clock run (timers, posted work) for the given seconds, finishing the background work queued on each tick. */
    public static void pass(int seconds) {
        for (int i = 0; i < seconds * 4; i++) {
            background.runAll();
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        do {
            background.runAll();
            ShadowLooper.idleMainLooper();
        } while (background.hasQueuedTasks());
    }

    /** The activity this one started next (time passing until it does, 30 s at most), built and resumed; null if none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        for (int i = 0; i < 120; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return start(next.getComponent().getClassName(), next);
            pass(1);
        }
        return null;
    }

    /** Follows each activity started in turn from this one until one starts no other. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        for (Activity next = next(activity); next != null; next = next(activity)) {
            activity = next;
        }
        return activity;
    }

    /** Touches the key with this code on the on-screen keyboard shown (the view hands it to its listener). */
    public static void press(KeyboardView keyboard, int code) {
        ShadowLooper.idleMainLooper();
        if (!keyboard.isShown()) throw new AssertionError("the keyboard is not shown");
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] != code) continue;
            float x = key.x + key.width / 2f + keyboard.getPaddingLeft(), y = key.y + key.height / 2f + keyboard.getPaddingTop();
            long now = SystemClock.uptimeMillis();
            keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            keyboard.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        throw new AssertionError("no key " + code + " on the keyboard shown");
    }

    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of all a list's rows (ad rows have none), each scrolled into view, in order. */
    public static List<String> allRows(Activity screen, int list, int text) {
        RecyclerView rv = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            pass(1);
            TextView word = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(text);
            if (word != null) texts.add(word.getText().toString());
        }
        return texts;
    }
}
