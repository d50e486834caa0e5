package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnefen.stubs.TranslationServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * "Starts the program": starts the translation stand-in server, launches the launcher activity
 * (or -Dactivity=fully.qualified.Name) in Robolectric's sandbox, lets its timers and background
 * work run and follows each activity it starts, then prints the texts on screen and writes
 * target/screenshots/NAME.png. Not a test (its name matches no Surefire include); run it with
 *   mvn -q test -Dtest=Launch [-Dactivity=com.ralnefen.www.LearnEnglish.SplashActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        TranslationServer.start();
        Screens.holdBackgroundWork();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            name = info.activityInfo.name;
        }
        Activity activity = Screens.follow(Screens.start(name, intent));
        System.out.println("=== " + activity.getClass().getName() + " — title: " + activity.getTitle());
        dump(activity.getWindow().getDecorView(), "");
        File png = Screens.screenshot(activity, new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) { // skip generated ids
            try { id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
