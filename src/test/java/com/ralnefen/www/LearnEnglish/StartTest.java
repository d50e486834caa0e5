/*
 * Checks the app's entry. The launcher intent resolves to the splash screen, which loads the
 * dictionary data and hands over to Home. Each Home card then opens its own screen, with screens
 * driven through Screens.start and Screens.next.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.content.Intent;

import com.ralnefen.www.LearnEnglish.activities.DictionaryActivity;
import com.ralnefen.www.LearnEnglish.activities.IdiomsActivity;
import com.ralnefen.www.LearnEnglish.activities.LanuagePracticeActivity;
import com.ralnefen.www.LearnEnglish.activities.MainActivity;
import com.ralnefen.www.LearnEnglish.activities.PhrasesActivity;
import com.ralnefen.www.LearnEnglish.activities.PronunciationActivity;
import com.ralnefen.www.LearnEnglish.activities.ProverbsActivity;
import com.ralnefen.www.LearnEnglish.activities.SpeakingPracticeActivity;
import com.ralnefen.www.LearnEnglish.activities.SpellCheckerActivity;
import com.ralnefen.www.LearnEnglish.activities.SplashActivity;
import com.ralnefen.www.LearnEnglish.activities.TranslatorActivity;
import com.ralnefen.www.LearnEnglish.fragments.DictionaryFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the launcher leads to Home, and each Home card opens its screen. */
public class StartTest extends AppTest {

    @Test
    public void launcherCopiesTheDataAndOpensHome() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving the launcher intent through the package manager checks the manifest's entry
        // point, not just the class.
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), name);

        Activity splash = Screens.start(name, launcher);
        Activity home = Screens.next(splash);
        assertTrue(home instanceof MainActivity);
        // The splash finishes itself once Home has started.
        assertTrue(splash.isFinishing());
        // Holding 64700 entries in the static list shows the splash loaded the dictionary before
        // Home opened.
        assertEquals(64700, DictionaryFragment.arrayListDictionary.size());
    }

    @Test
    public void everyHomeCardOpensItsScreen() throws Exception {
        // The cards card_translator and Rl_translator both lead to TranslatorActivity, so the
        // arrays pair the fourth and the last entry with the same screen.
        int[] cards = {R.id.card_speakingP, R.id.card_languageP, R.id.card_dictionary, R.id.card_translator,
                R.id.card_idioms, R.id.card_phrases, R.id.card_proverbs, R.id.card_pronunciation,
                R.id.card_spellcheckertop, R.id.Rl_translator};
        Class<?>[] screens = {SpeakingPracticeActivity.class, LanuagePracticeActivity.class, DictionaryActivity.class,
                TranslatorActivity.class, IdiomsActivity.class, PhrasesActivity.class, ProverbsActivity.class,
                PronunciationActivity.class, SpellCheckerActivity.class, TranslatorActivity.class};
        Activity home = Screens.start(MainActivity.class, new Intent());
        for (int i = 0; i < cards.length; i++) {
            // A hidden card could still be clicked in code, so visibility is checked first.
            assertTrue("card " + i + " not shown", home.findViewById(cards[i]).isShown());
            home.findViewById(cards[i]).performClick();
            Activity screen = Screens.next(home);
            assertNotNull("card " + i + " opened nothing", screen);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
            // Each screen is finished before the next card is tried; Screens.next takes Home's
            // started intents one at a time, so each turn sees only its own card's start.
            screen.finish();
        }
    }
}
