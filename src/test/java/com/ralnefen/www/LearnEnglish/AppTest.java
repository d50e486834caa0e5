/*
 * Prepares every test in a fixed order. It first wipes static state left by earlier tests, then
 * holds background work, then takes the application and copies the shipped databases into it. The
 * wipe must come first, or the singletons would still point at the previous test's application and
 * open databases.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Application;

import com.ralnefen.helper.LifecycleHandler;
import com.ralnefen.www.LearnEnglish.activities.DBIdiomsManager;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.DBProverbsManager;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.TextToSpeechHelper;
import com.ralnefen.www.LearnEnglish.activities.TextToSpeechHelpers;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;
import com.ralnefen.www.LearnEnglish.fragments.DictionaryFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base of the app's tests: each test gets a new application (Robolectric) but the app's singletons
 * and shared fields are static, so they are cleared first, as in a new process; background work is
 * held for Screens.pass to run; then the shipped databases are copied as the splash does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected Application app;

    @Before
    public void copyDatabases() throws Exception {
        for (Class<?> type : new Class<?>[]{DBManager.class, DBIdiomsManager.class, DBProverbsManager.class,
                WordOfDayHelper.class, QuizOfDayHelper.class, TextToSpeechHelper.class, TextToSpeechHelpers.class,
                GoogleMobileAdsConsentManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only static object fields are nulled. Strings and primitives are left alone, and
                // final fields are made accessible but keep their value, so constants and final
                // handlers survive.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() != String.class
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    if (!java.lang.reflect.Modifier.isFinal(field.getModifiers())) field.set(null, null);
                }
            }
        }
        DictionaryFragment.arrayListDictionary = new ArrayList<>();
        Constants.urduInput = Constants.urduFieldShown = Constants.clearTranslatorFields = false;
        // Without this reset, these counters would carry the previous test's resumed and paused
        // totals into this one.
        ReflectionHelpers.setStaticField(LifecycleHandler.class, "resumed", 0);
        ReflectionHelpers.setStaticField(LifecycleHandler.class, "paused", 0);
        Screens.holdBackgroundWork();
        app = RuntimeEnvironment.getApplication();
        // Each manager puts its database file in place before any test body runs. DataTest and the
        // screen tests then read these files directly by path.
        new DBManager(app).createDataBase();
        new DBIdiomsManager(app).createDataBase();
        new DBProverbsManager(app).createDataBase();
    }
}
