/*
 * Drives the Pronunciation and Spell checker screens under Robolectric, each opened from its Home
 * card, and checks what their buttons do to the text, the clipboard, the started intents, the
 * speech engine and the media player. Most tests open a screen, set or paste text, click a button,
 * then finish the text-to-speech start-up by hand with engineReady, because the shadow engine
 * never calls its init listener by itself. Whether the US locale is registered as available
 * decides between spoken text and a played audio URL. The last test destroys both screens and
 * checks that every engine, player and recognizer they made is let go.
 */
package com.ralnefen.www.LearnEnglish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.ralnefen.www.LearnEnglish.activities.MainActivity;
import com.ralnefen.www.LearnEnglish.activities.PronunciationActivity;
import com.ralnefen.www.LearnEnglish.activities.SpellCheckerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 (Pronunciation) and 12 (Spell checker), opened from their Home cards. */
public class PronunciationSpellCheckerTest extends AppTest {

    /**
     * Starts Home, clicks the given card and returns the screen that click started, already built
     * and resumed by Screens.next; the card id alone chooses which screen the test gets.
     */
    private Activity open(int card) throws Exception {
        Activity home = Screens.start(MainActivity.class, new Intent());
        home.findViewById(card).performClick();
        return Screens.next(home);
    }

    /** The device's TTS engine finishes starting: the engine created last reports SUCCESS. */
    private static TextToSpeech engineReady() {
        // The screen must already have created its engine; only the most recent TextToSpeech
        // instance is completed here.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // One second of looper time lets the work the screen posts from onInit, such as speaking
        // or starting a player, run before the caller asserts.
        Screens.pass(1);
        return tts;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Robolectric removes each intent it returns, so successive calls give the starts in order and
     * null once all have been read.
     */
    private Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pronunciationSpeaksTheTypedSentence() throws Exception {
        // Registering the US locale as available is what makes the screen speak through the engine
        // instead of playing the audio URL.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Activity screen = open(R.id.card_pronunciation);
        ((TextView) screen.findViewById(R.id.txtSpeechInput)).setText("How are you today?");
        screen.findViewById(R.id.card_speaker).performClick();
        // The engine finishes starting only after the click, so the typed sentence must be held
        // until onInit and spoken then.
        TextToSpeech tts = engineReady();
        assertEquals("How are you today?", shadowOf(tts).getLastSpokenText());
        // The engine's language is set to US English, not left at a default.
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void pronunciationClearPasteCopyAndMessageWorkOnTheField() throws Exception {
        Activity screen = open(R.id.card_pronunciation);
        TextView field = screen.findViewById(R.id.txtSpeechInput);
        field.setText("Nice to meet you");
        // Copy runs before clear so the clipboard still holds the sentence that paste needs later.
        screen.findViewById(R.id.iv_copy).performClick();
        assertEquals("Nice to meet you", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(screen, R.id.txtSpeechInput));
        // Paste appends the clip to the field's current text: "Hello. " plus "Nice to meet you"
        // gives the asserted "Hello. Nice to meet you".
        field.setText("Hello. ");
        screen.findViewById(R.id.ivPaste).performClick();
        assertEquals("Hello. Nice to meet you", text(screen, R.id.txtSpeechInput));

        screen.findViewById(R.id.iv_message).performClick();
        Intent sms = started(screen);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The sms: URI carries no number; the text travels only in the sms_body extra.
        assertEquals("sms:", sms.getDataString());
        assertEquals("Hello. Nice to meet you", sms.getStringExtra("sms_body"));
    }

    @Test
    public void pronunciationShareDialogStartsEachOfItsFourChoices() throws Exception {
        Activity screen = open(R.id.card_pronunciation);
        ((TextView) screen.findViewById(R.id.txtSpeechInput)).setText("Good night");
        screen.findViewById(R.id.iv_share).performClick();
        // The same dialog stays open for all four choices below, and each click is checked against
        // the intent it started, read in turn through started.
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = started(screen);
        // WhatsApp and Messenger are reached by fixing the intent's package, and both must carry
        // the text as EXTRA_TEXT.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("Good night", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        dialog.findViewById(R.id.message).performClick();
        assertEquals("Good night", started(screen).getStringExtra("sms_body"));
        dialog.findViewById(R.id.messanger).performClick();
        Intent messenger = started(screen);
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals("Good night", messenger.getStringExtra(Intent.EXTRA_TEXT));
        dialog.findViewById(R.id.more).performClick();
        Intent chooser = started(screen);
        // The last choice wraps a send intent in a chooser, so the text sits on the inner intent
        // and not on the chooser itself.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Good night", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyTextOnlyGetsAToastOnBothScreens() throws Exception {
        Activity screen = open(R.id.card_pronunciation);
        for (int button : new int[]{R.id.iv_message, R.id.iv_copy, R.id.iv_share}) {
            // Reset before each click so the asserted toast comes from this button and not from
            // the one before it.
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertEquals("Please type something !!!", ShadowToast.getTextOfLatestToast());
        }
        // After the three refused clicks nothing was started, no share dialog opened and the
        // clipboard still holds no clip.
        assertNull(started(screen));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(clipboard().getPrimaryClip());

        Activity checker = open(R.id.card_spellcheckertop);
        // On the spell checker the speaker and copy buttons each have their own message for an
        // empty text.
        checker.findViewById(R.id.iv_speaker).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        checker.findViewById(R.id.iv_copy).performClick();
        assertEquals("Please Speak Something First", ShadowToast.getTextOfLatestToast());
    }

    /** Without an English voice on the device, both screens hand the audio URL of the template setting to the player. */
    @Test
    public void withoutAnEnglishVoiceBothScreensPlayTheAudioUrl() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates so the test can inspect the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The screen's URL is this template with ** replaced by the country code and ## by the
        // text with spaces as +; the test must build exactly the URL the screen hands to the
        // player.
        String template = app.getString(R.string.audio_url_template);
        // Registers a 60000 ms clip with no preparation delay for that URL, so the shadow player
        // can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(template.replace("**", "US").replace("##", "Good+morning")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        Activity screen = open(R.id.card_pronunciation);
        ((TextView) screen.findViewById(R.id.txtSpeechInput)).setText("Good morning");
        screen.findViewById(R.id.card_speaker).performClick();
        TextToSpeech tts = engineReady();
        // No US voice was registered, so the engine spoke nothing and the player took over.
        assertNull(shadowOf(tts).getLastSpokenText());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(players.size() - 1)).getState());
        screen.finish();

        // On the spell checker the text comes from the clipboard; the mic has not been used.
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "Good morning"));
        Activity checker = open(R.id.card_spellcheckertop);
        // Paste puts the clipboard text on the screen, giving the speaker something to play.
        checker.findViewById(R.id.iv_paste).performClick();
        checker.findViewById(R.id.iv_speaker).performClick();
        engineReady();
        // Once its engine is ready, the spell checker falls back to the player in the same way.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void spellCheckerAsksForTheMicThenShowsAndSpeaksWhatWasRecognised() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ResolveInfo recognizer = new ResolveInfo();  // the device's speech recognition service
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.speech";
        recognizer.serviceInfo.name = "com.example.speech.Recognizer";
        // Registers a service for the RecognitionService interface with the package manager, so
        // the device reports speech recognition; the screen's SpeechRecognizer is then read back
        // as the latest one created.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        Activity screen = open(R.id.card_spellcheckertop);
        SpeechRecognizer speech = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        screen.findViewById(R.id.iv_mic).performClick();
        // Without the permission, the first mic click only requests RECORD_AUDIO and sends no
        // recognizer intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        assertNull(shadowOf(speech).getLastRecognizerIntent());

        // Once the permission is granted, the second click starts listening after a second of
        // looper time, asking for en_US.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.iv_mic).performClick();
        Screens.pass(1);
        assertEquals("en_US", shadowOf(speech).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("good morning")));
        // Delivers one recognised phrase as if the recognizer had heard it; the screen shows it in
        // tv_text.
        shadowOf(speech).triggerOnResults(results);
        assertEquals("good morning", text(screen, R.id.tv_text));
        // The engine is completed only now, so the recognised phrase had to be kept until onInit
        // to be spoken.
        TextToSpeech tts = engineReady();
        assertEquals("good morning", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void spellCheckerSpeakCopyPasteAndClearWorkOnTheText() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "See you soon"));
        Activity screen = open(R.id.card_spellcheckertop);
        // The pasted clip becomes the screen's text, the same text the speaker then speaks.
        screen.findViewById(R.id.iv_paste).performClick();
        assertEquals("See you soon", text(screen, R.id.tv_text));
        screen.findViewById(R.id.iv_speaker).performClick();
        TextToSpeech tts = engineReady();
        assertEquals("See you soon", shadowOf(tts).getLastSpokenText());

        // The clipboard is changed first so the assertion shows that copy wrote the screen's text
        // rather than leaving an old clip.
        clipboard().setPrimaryClip(ClipData.newPlainText("text", "other"));
        screen.findViewById(R.id.iv_copy).performClick();
        assertEquals("See you soon", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(screen, R.id.tv_text));
    }

    /** Audio replayed, played to its end and replayed again; then both screens are left: engines, players and recognizer are let go. */
    @Test
    public void leavingBothScreensShutsTheirEnginesAndReleasesPlayersAndRecognizer() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String template = app.getString(R.string.audio_url_template);
        // A 1000 ms clip, so two seconds of looper time play it to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(template.replace("**", "US").replace("##", "Hello")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        // Built directly rather than from Home, so the controller can later drive pause, stop and
        // destroy.
        ActivityController<PronunciationActivity> pronunciation = Robolectric.buildActivity(PronunciationActivity.class).setup();
        ((TextView) pronunciation.get().findViewById(R.id.txtSpeechInput)).setText("Hello");
        View speaker = pronunciation.get().findViewById(R.id.card_speaker);
        speaker.performClick();
        engineReady();
        speaker.performClick();     // while it plays
        Screens.pass(2);            // to its end
        speaker.performClick();
        // With zero seconds no timed ticks run, only the drain loop that finishes queued
        // background work and idles the main looper.
        Screens.pass(0);
        // After playing, a click mid-play, playing to the end and a replay, the newest player is
        // playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(players.size() - 1)).getState());
        pronunciation.pause().stop().destroy();

        clipboard().setPrimaryClip(ClipData.newPlainText("text", "Hello"));
        ActivityController<SpellCheckerActivity> checker = Robolectric.buildActivity(SpellCheckerActivity.class).setup();
        checker.get().findViewById(R.id.iv_paste).performClick();
        checker.get().findViewById(R.id.iv_speaker).performClick();
        engineReady();
        checker.get().findViewById(R.id.iv_speaker).performClick();
        checker.pause().stop().destroy();

        // Every player either screen created, including those from replays, must reach END, the
        // state after release.
        for (MediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        for (Object screen : new Object[]{pronunciation.get(), checker.get()}) {
            // Both screens keep an engine in a private textToSpeech field, read by reflection; the
            // pronunciation screen keeps a second one in mTextToSpeech.
            assertTrue(shadowOf((TextToSpeech) ReflectionHelpers.getField(screen, "textToSpeech")).isShutdown());
        }
        assertTrue(shadowOf((TextToSpeech) ReflectionHelpers.getField(pronunciation.get(), "mTextToSpeech")).isShutdown());
        // mSpeechRecognizer is read straight off the spell checker, and its shadow must report it
        // destroyed.
        assertTrue(shadowOf(checker.get().mSpeechRecognizer).isDestroyed());
    }
}
