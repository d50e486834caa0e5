/*
 * Sets up process-wide state when Android creates the app's Application object: analytics, an
 * activity lifecycle listener, ad SDK setup, a shared text-to-speech engine, two static vocabulary
 * lists and push notifications. onCreate runs all of this once, and initWords fills the static
 * words and phrases lists by appending fixed Urdu and English string pairs in a set order. Other
 * code reads Global.words and Global.phrases directly and calls the static speak, which picks a
 * TextToSpeech call suited to the device's SDK level. Both depend on onCreate having run first,
 * because tts stays null and the lists stay empty until then.
 */
package com.ralnefen.www.LearnEnglish;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.ralnefen.helper.LifecycleHandler;
import com.ralnefen.model.Word;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Registered as the app's Application class, so Android builds one instance per process and calls
 * onCreate before any activity starts. Static fields are reachable from anywhere without a
 * reference to that instance.
 */
public class Global extends Application {
    /**
     * Shared by every caller of speak. It is null until onCreate assigns it, and it stays null if
     * onCreate has not run.
     */
    public static TextToSpeech tts;
    /**
     * An instance field, unlike the other fields, so other code needs the Application object to
     * reach it. onCreate sets it before anything else.
     */
    public FirebaseAnalytics analytics;
    /**
     * Holds single-word entries built by initWords. Each Word is constructed with the Urdu text
     * first and the English text second, and the list keeps them in insertion order.
     */
    public static ArrayList<Word> words = new ArrayList<>();
    /**
     * Holds the phrase entries, filled after words in the same initWords call. Besides ordinary
     * pairs, it contains rows whose first argument is empty, which mark off groups of phrases.
     */
    public static ArrayList<Word> phrases = new ArrayList<>();

    /**
     * Only appends and never clears, so each call adds every entry again to the static lists.
     * Because onCreate calls it once per process, the lists hold one copy of the data for the life
     * of the process.
     */
    private void initWords() {
        // The order of these adds is the order of entries in the list, so moving a line changes
        // the index at which that Word appears to any code that reads the list by position.
        words.add(new Word("ملک", "Country"));
        words.add(new Word("صوبہ", "Province"));
        words.add(new Word("شہر", "City"));
        words.add(new Word("ٹاؤن", "Town "));
        words.add(new Word("علاقہ", "Area"));
        words.add(new Word("سیاست دان", "Politician"));
        words.add(new Word("استاد", "Teacher"));
        words.add(new Word("طالب علم", "Student"));
        words.add(new Word("والدین", "Parents"));
        words.add(new Word("خواب", "Dream"));
        words.add(new Word("سڑک", "Road"));
        words.add(new Word("پانی", "Water"));
        words.add(new Word("ہوا", "Air"));
        words.add(new Word("آگ", "Fire"));
        words.add(new Word("برف", "Snow"));
        words.add(new Word("تیل", "Oil"));

        // Question words form their own run, separated from the preceding nouns only by a blank
        // source line. The list itself has no marker between groups.
        words.add(new Word("کیسے", "How"));
        words.add(new Word("کب", "When"));
        words.add(new Word("کیا", "What"));
        words.add(new Word("کیوں", "Why"));
        words.add(new Word("کون", "Who"));

        // Common function words and verbs follow. English capitalisation varies, as in "help"
        // below, and the strings are stored exactly as written.
        words.add(new Word("پسند", "Like"));
        words.add(new Word("محبت", "Love"));
        words.add(new Word("وقت", "Time"));
        words.add(new Word("مزید", "More"));
        words.add(new Word("مدد", "help"));
        words.add(new Word("اور", "And"));
        words.add(new Word("تم", "You"));
        words.add(new Word("تمہارا", "Your"));
        words.add(new Word("لفظ", "Word"));
        words.add(new Word("جملہ", "Sentence"));
        words.add(new Word("لیکن", "But"));
        words.add(new Word("تمام", "All"));
        words.add(new Word("ہم", "We"));
        words.add(new Word("کہا", "Said"));
        words.add(new Word("اگر", "If"));
        words.add(new Word("اوپر", "Up"));
        words.add(new Word("بہت", "Many"));
        words.add(new Word("تو", "So"));
        words.add(new Word("کچھ", "Some"));
        words.add(new Word("بنانا", "Make"));
        words.add(new Word("جاؤ", "Go"));
        words.add(new Word("ہاں", "Yes"));
        words.add(new Word("نہیں", "No"));

        // People and times of day come next. Multi-word entries such as "After Noon" are single
        // strings, not separate Word objects.
        words.add(new Word("لوگ", "People"));
        words.add(new Word("آبادی", "Population"));
        words.add(new Word("عوام", "Populace"));
        words.add(new Word("قوم", "Nation"));
        words.add(new Word("قومی", "National"));
        words.add(new Word("دن", "Day"));
        words.add(new Word("رات", "Night"));
        words.add(new Word("دوپہر", "Noon"));
        words.add(new Word("دوپہر کے بعد", "After Noon"));
        words.add(new Word("شام", "Evening"));

        // Entries may repeat the same pair at different positions in this run. ArrayList keeps
        // every add as its own element, so each occurrence takes its own index.
        words.add(new Word("ابھی", "Now"));
        words.add(new Word("نیا", "New"));
        words.add(new Word("پرانا", "Old"));
        words.add(new Word("استعمال", "Use"));
        words.add(new Word("استعمال شدہ", "Used"));
        words.add(new Word("کام", "Work"));
        words.add(new Word("دفتر", "Office"));
        words.add(new Word("لکھنا", "Write"));
        words.add(new Word("پڑھنا", "Read"));
        words.add(new Word("بولنا", "Speak"));
        words.add(new Word("سوچو", "Think"));
        words.add(new Word("ابھی", "Now"));

        // Feelings and states follow. The entry after this run is written with Java unicode
        // escapes instead of literal script, and at runtime it becomes an ordinary String.
        words.add(new Word("زندگی", "Life"));
        words.add(new Word("موت", "Death"));
        words.add(new Word("تنہا", "Lonely"));
        words.add(new Word("محسوس", "Feel"));
        words.add(new Word("احساس", "Feeling"));
        words.add(new Word("درد", "Pain"));
        words.add(new Word("خوشی", "Happy"));
        words.add(new Word("\u0627\u062f\u0627\u0633", "Sad"));

        // People and family terms follow in two short runs. Each constructor call builds a new
        // Word, so none of them share an instance.
        words.add(new Word("آدمی", "Man"));
        words.add(new Word("عورت", "Woman"));
        words.add(new Word("لڑکی", "Girl"));
        words.add(new Word("لڑکا", "Boy"));
        words.add(new Word("بچہ", "Kid"));
        words.add(new Word("انسان", "Human"));

        words.add(new Word("ماں", "Mother"));
        words.add(new Word("باپ", "Father"));
        words.add(new Word("بھائی", "Brother"));
        words.add(new Word("بہن", "Sister"));
        words.add(new Word("بیٹی", "Daughter"));
        words.add(new Word("بیٹا", "Son"));

        // Adjectives and a few health terms follow. Some literals, such as the English value for
        // ill, carry leading or trailing spaces, and initWords stores them without trimming, so a
        // later text comparison or TTS call receives those spaces.
        words.add(new Word("بڑا", "Big"));
        words.add(new Word("چھوٹا", "Small"));
        words.add(new Word("غریب", "Poor"));
        words.add(new Word("امیر", "Rich"));
        words.add(new Word("ضرورت مند", "Needy"));
        words.add(new Word("لالچی", "Greedy"));
        words.add(new Word("کنجوس", "Miser"));
        words.add(new Word("روشن", "Light"));
        words.add(new Word("گہرا", "Dark"));
        words.add(new Word("دھیما", "Dim"));
        words.add(new Word("بیمار", " ill "));
        words.add(new Word("دوائی", "Medicine"));

        //Professions
        words.add(new Word("پیشے", "Professions"));
        // Profession entries are appended to the same words list rather than to a separate list,
        // so to code reading words they follow on directly from the general vocabulary.
        words.add(new Word("مصنف", "Author"));
        words.add(new Word("کارندہ", " Agent "));
        words.add(new Word("مصور", "Artist "));
        words.add(new Word("منشی", "Accountant"));
        words.add(new Word("اداکار", "Actor"));
        words.add(new Word("وکیل", "Advocate"));
        words.add(new Word("جلدساز", "Bookbinder"));
        words.add(new Word("فقیر", "Beggar"));
        words.add(new Word("بیرا", "Bearer"));
        words.add(new Word("قصائی", " Butcher"));
        words.add(new Word("نائی", "Barber"));
        // Leading spaces occur on some Urdu values as well, as here. They too are kept verbatim.
        words.add(new Word(" ترکھان", "Carpenter"));
        words.add(new Word("گوالا", "Cowherd"));
        words.add(new Word("موچی", "Cobbler"));
        words.add(new Word("باورچی", "Cook"));
        words.add(new Word(" سراغرساں", "Detective"));
        words.add(new Word("ڈھولچی", "Drummer"));
        words.add(new Word("دندانساز", "Dentist"));
        words.add(new Word("حجام", "Dresser"));
        words.add(new Word("ممتحن", "Examiner"));
        words.add(new Word("پہلوان", "Wrestler"));
        words.add(new Word("بساطی", "General Merchant"));
        words.add(new Word("بھڑبھونجا", "Grain Parcher "));
        words.add(new Word("مالی", "Gardener"));
        words.add(new Word("صحافی", "Journalist "));
        words.add(new Word("ساہوکار", " Moneylender"));
        words.add(new Word("ناظم", "Manager "));
        words.add(new Word(" تاجر", "Merchant"));
        words.add(new Word("اخبارفروش", "News agent "));
        words.add(new Word("دستکار", "Artisan"));
        words.add(new Word("لوہار", "Blacksmith"));
        words.add(new Word("دلال", "Broker "));
        words.add(new Word("نانبائی", "Baker "));
        words.add(new Word("ملاح", "Boatman"));
        words.add(new Word("حلوائی", "Confectioner"));
        words.add(new Word("پادری", "Clergyman"));
        words.add(new Word("سائیس", "Coachman"));
        words.add(new Word("خزانچی", "Cashier"));
        words.add(new Word("ٹھیکیدار", "Contractor"));
        words.add(new Word("دواساز", "Chemist"));
        words.add(new Word("طبیب", "Doctor"));
        words.add(new Word("دواساز", "Druggist"));
        words.add(new Word("رنگریز", "Dyer"));
        words.add(new Word("کسان", " Farmer "));
        words.add(new Word("ماہی گیر", "Fisherman"));
        words.add(new Word("ماہی گیری", "Fishing"));
        words.add(new Word("کنجڑا", "Green Grocer"));
        // A slash inside one string puts alternatives in a single entry instead of creating two
        // Word objects, so one list index covers both forms.
        words.add(new Word("سنار/صراف", "Goldsmith"));
        words.add(new Word("چھابڑی فروش", "Hawker "));
        words.add(new Word(" جوہری", "Jeweller"));
        // An English value can repeat under a different or the same Urdu value elsewhere in the
        // list. Nothing here checks for uniqueness on either side.
        words.add(new Word("وکیل", "Lawyer"));
        words.add(new Word("موسیقار", "Musician"));
        words.add(new Word("دائی/نرس", "Nurse"));
        words.add(new Word("شاعر", "Poet"));
        words.add(new Word("قلی", "Porter"));
        words.add(new Word("چپڑاسی", "Peon"));
        words.add(new Word("نل ساز", "Plumber"));
        words.add(new Word("ناشر", "Publisher "));
        words.add(new Word("سپاہی", "Policeman"));
        words.add(new Word(" خاکروب", "Sweeper"));
        words.add(new Word("ملاح", " Sailor "));
        words.add(new Word("استاد", "Teacher"));
        words.add(new Word("درزی", "Tailor"));
        words.add(new Word("جولاہا", " Weaver "));
        words.add(new Word("چوکیدار", "Watchman"));
        words.add(new Word("اردلی/چپراسی", "Orderly"));
        words.add(new Word("کمہار", "Potter"));
        words.add(new Word("عطرفروش", "Perfumer"));
        words.add(new Word("ڈاکیا", "Postman"));
        words.add(new Word("مصور", "Painter "));
        words.add(new Word("پھیری والا", "Pedlar"));
        words.add(new Word("حکیم", "Physician"));
        words.add(new Word("جراح", "Surgeon"));
        words.add(new Word("دکاندار", "Shopkeeper"));
        words.add(new Word("سنگتراش", "Sculptor"));
        // The last few professions are again given as unicode escapes. They compile to the same
        // kind of String as the literal entries.
        words.add(new Word("\u0679\u0627\u0670\u0626\u067e \u0646\u0648\u06cc\u0633", "Typist"));
        words.add(new Word("\u0633\u0642\u06c1/\u0645\u0627\u0634\u06a9\u06cc", "Water carrier"));
        words.add(new Word("دھوبی", "Washerman"));

        // Phrase filling starts here. In this row and the next the first argument is empty and the
        // Urdu text sits in the second slot, reversing the usual order. Code that reads phrases
        // receives them as ordinary Word objects.
        phrases.add(new Word("", "   مختلف مواقع پر انگلش کیسے بولیں    "));
        phrases.add(new Word("", "         کسی سے ملتے وقت کیا بولیں    "));
        // Ordinary phrase rows resume here with Urdu first and English second, matching the words
        // list.
        phrases.add(new Word("سلام", "Hi!"));
        phrases.add(new Word("اسلام علیکم/صبح بخیر", "Good morning!"));
        phrases.add(new Word("خوش آمدید", "Welcome!"));
        phrases.add(new Word("کیا حال ہے؟", "How are you?"));
        // Some Urdu values begin with punctuation such as "!", and the string is stored in that
        // character order.
        phrases.add(new Word("!میں ٹھیک ہوں،شکر یہ", "I'm fine, thanks!"));
        phrases.add(new Word("اور آپ؟", "And you?"));
        phrases.add(new Word("\u0627\u0686\u06be\u0627/\ufb90\ufb7d\ufbad \u0679\u06be\u06cc\u06a9", "Good/ So-So."));
        phrases.add(new Word("!بہت بہت شکریہ", "thank you (very much)"));
        phrases.add(new Word("!دوست سنو", "Hey! Friend!"));
        phrases.add(new Word("!مجھے آپکی بہت کمی محسوس ہوی", "I missed you so much!"));
        phrases.add(new Word("\u06a9\u0648\u06cc \u0646\u064b\u06cc \u062e\u0628\u0631\u061f", "What's new?"));
        phrases.add(new Word("\u06a9\u0648\u06cc \u0646\u064b\u06cc \u062e\u0628\u0631 \u0646\u06c1\u06cc\u06ba", "Nothing much"));
        phrases.add(new Word("شب بخیر", "Good night!"));
        phrases.add(new Word("!\u067e\u06be\u0631\u0645\u0644\u06cc\u0646\u06af\u06d2", "See you later!"));
        phrases.add(new Word("!خدا حافظ", "Good bye!"));

        // A Word with two empty strings separates one group of phrases from the next. It counts as
        // a list element, so it shifts the index of every later entry by one.
        phrases.add(new Word("", ""));
        // The heading of the next group follows the same pattern, with an empty first argument and
        // the heading text second, here written as unicode escapes.
        phrases.add(new Word("", "\u06a9\u0633\u06cc \u0633\u06d2 \u0645\u062f\u062f \u06a9\u06d2 \u0644\u06d3 \u06a9\u06c1\u0646\u0627"));
        phrases.add(new Word("میں کھوگیاہوں", "I'm lost"));
        phrases.add(new Word("کیا میں آپکی مدد کر سکتاہوں ؟", "Can I help you?"));
        phrases.add(new Word("کیا آپ میرئ مدد کر سَکتےہیں ؟", "Can you help me?"));
        phrases.add(new Word("\u062f\u0627\u0648\u0627\u062e\u0627\u0646\u06c1 \u06a9\u06c1\u0627\u06ba \u06c1\u06d2 \u061f", "Where is the pharmacy?"));
        phrases.add(new Word("!\u0633\u06cc\u062f\u06be\u06d2\u062c\u0627\u06a9\u0631 \u062f\u0627\u064b\u06c1\u06cc\u06ba/\u0628\u0627\u064b\u06c1\u06cc\u06ba \u0645\u0691\u062c\u0627\u064b\u06c1\u06d2", "Go straight! then turn left/ right!"));
        // Example sentences may include proper names inside the strings. They are stored as
        // literal text only.
        phrases.add(new Word("میں جَون کَوڈھونڈرہاہوں", "I'm looking for john."));
        phrases.add(new Word("\u0628\u064e\u0631\u0627\u064b\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u06a9\u0686\u06be \u062f\u06cc\u0631 \u0627\u0646\u062a\u0638\u0627\u0631\u06a9\u06cc\u062c\u06cc\u064b\u06d2", "One moment please!"));
        phrases.add(new Word("\u064e\u0631\u0627\u064b\u06d2\u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u06c1\u0648\u0644\u0688 \u06a9\u06cc\u062c\u06cc\u064b\u06d2", "Hold on please!"));
        phrases.add(new Word("یہ کِتنےکاہے؟", "How much is this?"));

        phrases.add(new Word("", ""));
        // Each group from here on starts with the same pair: an all-empty separator row, then a
        // heading row with an empty first argument.
        phrases.add(new Word("", "اپنا تعارف کراتے وقت"));
        // Parenthesised and slash-separated alternatives in the English text are part of one
        // string, so speaking this entry reads the parentheses and slash characters as they are.
        phrases.add(new Word("کیا آپ انگریزی/اردوبول سکتےہیں؟", "Do you speak (English/ Urdu)?"));
        phrases.add(new Word("صرف تھوڑی سی", "Just a little."));
        phrases.add(new Word("آپ کانام کیاہے؟", "What's your name?"));
        phrases.add(new Word("\u0645\u06cc\u0631\u0627\u0646\u0627\u0645\u06d4\u06d4\u06d4\u06d4\u06d4\u06d4\u06d4\u06d4\u06d4\u06d4\u06d4 \u06c1\u06d2", "My name is ..."));
        phrases.add(new Word("آپ سَے ملکر خوشی ہوًی", "Nice to meet you!"));
        phrases.add(new Word("آ پ بہت مہربان ہیں", "You're very kind!"));
        phrases.add(new Word("آ پکا تعلق کہاں سے ہے؟", "Where are you from?"));
        phrases.add(new Word("میراتعلق امریکہ/پاکستان سے ہے", "I'm from (U.S/ Pakistan)"));
        phrases.add(new Word("میں امریکی ہوں", "I'm (American)"));
        phrases.add(new Word("آپ کہاں رہتے ہیں؟", "Where do you live?"));
        phrases.add(new Word("کیا آپ کو یہاں اچھا لگا؟", "Do you like it here?"));
        phrases.add(new Word("پاکستان بہت اچھا ملک ہے", "Pakistan is a wonderful country"));
        phrases.add(new Word("آ پ کیا کام کرتے ہیں؟", "What do you do for a living?"));
        phrases.add(new Word("میں مترجم /تاجر ہوں", "I work as a (translator/ businessman)"));
        phrases.add(new Word("مجھےاردو اچھی لگتی ہے", "I like Urdu"));
        // Numbers inside phrases, such as the digit here, stay as digits in the string, and any
        // spoken form depends on the TTS engine.
        phrases.add(new Word("میں ایک مہینہ سے اردو سیکھ رہاہوں", "I've been learning Urdu for 1 month"));
        phrases.add(new Word("واہ بہت اچھا", "Oh! That's good!"));
        phrases.add(new Word("آپ کی عمر کتنی ہے؟", "How old are you?"));
        phrases.add(new Word("میری عمر تیس سال ہے", "I'm thirty years old"));
        phrases.add(new Word("مجھے جانا ہے", "I have to go"));
        phrases.add(new Word("میں فوراّ واپس آیا", "I will be right back!"));

        phrases.add(new Word("", ""));
        // Heading rows may contain leading spaces in the second argument. Those spaces are part of
        // the stored string.
        phrases.add(new Word("", "           کسی کو مبارک باد کیسے دیں"));
        phrases.add(new Word("اللہ کا فضل ہو", "Good luck!"));
        phrases.add(new Word("سالگرِہ مبارک", "Happy birthday!"));
        phrases.add(new Word("نیا سَال مبارک", "Happy new year!"));
        phrases.add(new Word("کرسمَس مبارک", "Merry Christmas!"));
        phrases.add(new Word("مبارک ہو", "Congratulations!"));
        phrases.add(new Word("مزےکریں", "Enjoy!"));
        phrases.add(new Word("میں ایک دن پاکستان جانا چاہتاہوں", "I'd like to visit Pakistan one day"));
        phrases.add(new Word("َعمر کو میرا سلام کہنا", "Say hi to Umar for me"));
        phrases.add(new Word("اللہ رحم کرے (چھنکتے وقت)", "Bless you (when sneezing)"));
        phrases.add(new Word("شب بخیر اور سہانے خواب", "Good night and sweet dreams!"));

        phrases.add(new Word("", ""));
        // Another separator and heading pair opens the next group, so this group's first ordinary
        // entry comes two positions after the previous group's last.
        phrases.add(new Word("", "            غلط فہمی دور کرتے وقت"));
        phrases.add(new Word("معزرت چا ہتا ہوں", "I'm Sorry! (if you don't hear something)"));
        phrases.add(new Word("معاف کرنا", "Sorry (for a mistake)"));
        phrases.add(new Word("کوی بات نہیں", "No Problem!"));
        phrases.add(new Word("کیا آپ اسے دوبارہ کہ سکتےہیں؟", "Can You Say It Again?"));
        phrases.add(new Word("کیا آپ آہستہ کہ سکتےہیں؟", "Can You Speak Slowly?"));
        phrases.add(new Word("\u0628\u0631\u0627\u064b\u06d2\u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0644\u0650\u06a9\u06be\u06cc\u064b\u06d2", "Write It Down Please!"));
        phrases.add(new Word("میں سمجھا نہیں", "I Don't Understand!"));
        phrases.add(new Word("مجھے نہیں معلوم", "I Don't Know!"));
        phrases.add(new Word("مجھے اندازہ نہیں", "I Have No Idea"));
        phrases.add(new Word("اسے اردو میں کیا کہتے ہیں", "What's That Called In Urdu?"));
        phrases.add(new Word("آپ اردو میں“ پلیز“کوکیا کہتےہیں؟", "How Do You Say Please In Urdu?"));
        phrases.add(new Word("یہ کیا ہے؟", "What Is This?"));
        phrases.add(new Word("میری اردو خراب ہے", "My Urdu is bad"));
        phrases.add(new Word("مجھے اردو کی مَشق کرنی چاہیے", "I need to practice my Urdu"));
        phrases.add(new Word("!پریشان نہیں ہوں", "Don't worry!"));

        phrases.add(new Word("", ""));
        // Same two-row group opening as above. Ordinary rows in this group end the Urdu text with
        // the Urdu full stop character.
        phrases.add(new Word("", "                  ملاقات کرتے وقت"));
        phrases.add(new Word("آپ سے مل کر خوشی ہوئی۔", "Glad to see you."));
        phrases.add(new Word("یہ میرے لئے باعث مسرت ہے۔", "It's my pleasure."));
        phrases.add(new Word("عرصہ درازکے بعد شرف ملاقات بخشا", "It's been a long time since we met."));
        phrases.add(new Word("میں نےآپ کےبارےمیں بہت سنا ہے", "I have heard a lot about you."));
        phrases.add(new Word("دیکھو کون ہے۔", "Who is there?"));
        phrases.add(new Word("کیا آپ مجھےدیکھ کر حیران ہو رہےہیں؟", "Are you surprised to see me?"));
        phrases.add(new Word("اچھا،پھرملیں گے", "O.K. see you next."));
        phrases.add(new Word("آپ کا سفر کامیاب ہو۔", "Have a pleasant journey!"));
        phrases.add(new Word("خدا آپ پرمہربانی کرے۔", "God bless you."));
        phrases.add(new Word("\u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u06a9\u0631 \u06a9\u06d2 \u0648\u0627\u0644\u062f \u0635\u0627\u062d\u0628 \u0633\u06d2 \u0645\u06cc\u0631\u0627 \u0633\u0644\u0627\u0645 \u06a9\u06c1\u0626\u06d2\u06af\u0627", "Please convey my copliments to your father."));
        phrases.add(new Word("قسمت آپ کا ساتھ دے۔", "Wish you good luck."));

        phrases.add(new Word("", ""));
        // Group opening for time-related phrases. The English side spells times out in words
        // rather than digits.
        phrases.add(new Word("", "                 وقت بتانا/  پوچھنا"));
        phrases.add(new Word("آپ کتنے بجے اٹھتے ہیں؟", "What time do you awake?"));
        phrases.add(new Word("تمہاری گھڑی پر کتنے بجے ہیں؟", "What is the time by your watch?"));
        phrases.add(new Word("اب سواتین بجے ہیں۔", "It is quarter past three."));
        phrases.add(new Word("میری گھڑی پر پونے چار بجے ہیں۔", "It is quarter to four by my watch."));
        phrases.add(new Word("آٹھ بج کرپانچ منٹ ہوگئے۔", "It is five past eight."));
        phrases.add(new Word("\u06cc\u06c1 \u06af\u06be\u0691\u06cc \u0679\u06be\u06cc\u06a9 \u0648\u0642\u062a \u0646\u06cc\u06c1\u06ba \u062f\u06cc\u062a\u06cc\u06d4", "This watch does not show right time."));
        phrases.add(new Word("وہ گھڑی کو چابی دے رہا ہے۔", "He is winding the watch."));
        phrases.add(new Word("اس گھڑی میں ایک سیکنڈ کا بھی فرق نہیں۔", "This watch is correct to seconds."));
        phrases.add(new Word("میں نے اسے گھنٹہ گھر سےملایاہے۔", "I have compared it with the tower clock."));
        phrases.add(new Word("تمہاری گھڑی ہر روز دس منٹ پیچھےرہ جاتی ہے۔", "Your watch loses ten minutes a day."));
        phrases.add(new Word("میری گھڑی کل بندہوگئی تھی۔", "My watch stopped yesterday."));
        phrases.add(new Word("تمہاری گھڑی ہر روز دس منٹ آگےجاتی ہے۔", "Your watch gains ten minutes a day."));

        // A blank source line here only splits the group visually. Without a separator Word, the
        // list has no break at this point.
        phrases.add(new Word("ہم نے چار بجے کا الارم لگایا۔", "We set the alam at four."));
        phrases.add(new Word("کبھی یہ آگے نکل جاتی ہے،کبھی پیچھے رہ جاتی ہے۔", "Sometimes it is too slow, and sometimes too fast."));
        phrases.add(new Word("یہ گھڑی بگڑگئی ہے۔", "The watch has gone out of order."));

        phrases.add(new Word("", ""));
        // Group opening for invitation phrases. Rows are appended with the same two-argument
        // constructor as every other entry.
        phrases.add(new Word("", "                    دعوت کے وقت"));
        phrases.add(new Word("آپ کی دعوت کا شکریہ۔", "Thanks for your invitation."));
        phrases.add(new Word("یہ آپ کے لئے دعوت نامہ ہے۔", "Here is an invitation card for you."));
        phrases.add(new Word("کیا آپ یہاں آنے کی زحمت کریں گے؟", "Would you please come over here?"));
        phrases.add(new Word("کیا آپ تمام دن ہمارےساتھ گزاریں گے؟", "Would you spend the whole day with us?"));
        phrases.add(new Word("مہربانی کر کے کچھ ٹھنڈالیجئے", "Please have something cold."));
        phrases.add(new Word("مجھےایساکرنےمیں خوشی ہوگی۔", "I'll be gald to do so."));
        phrases.add(new Word("کیا آپ میرے ساتھ ناچیں گی؟", "Would you join me in the dance?"));
        phrases.add(new Word("نہیں،میں نہیں ناچتی۔", "No,I don't dance."));
        phrases.add(new Word("آؤبس سے چلیں۔", "Let's go by bus"));
        phrases.add(new Word("\u0628\u0631\u0627\u06c1 \u06a9\u0631\u0645 \u0622\u067e \u0627\u06af\u0644\u06cc \u0627\u062a\u0648\u0627\u0631\u06c1\u0645\u0627\u0631\u06d2 \u06c1\u0627\u06ba \u06af\u0632\u0627\u0631\u06cc\u06ba\u06d4", "Please, spend next Sunday with us."));
        phrases.add(new Word("کھانے پر آپ کی دعوت نہ قبول کرنے پر مجھے افسوس ہے۔", "I regret for failing to accept your invitation to dinner."));
        phrases.add(new Word("ہم وقت پر آنے کی کوشش کریں گے۔", "We will try to be on time."));
        phrases.add(new Word("کھانےپرآپ کی دعوت کا شکریہ۔", "Thanks for your invitation to dinner."));

        phrases.add(new Word("", ""));
        // Group opening for office phrases. Several Urdu values in this group are escaped, and
        // they behave the same as literal ones at runtime.
        phrases.add(new Word("", "                     دفتر میں"));
        phrases.add(new Word("وہ ایک معمولی کلرک ہے۔", "He is an ordinary clerk."));
        phrases.add(new Word("آج کل کام زوروں پر ہے۔", "There is a heavy pressure of work these days."));
        phrases.add(new Word("صاحب ہیں؟", "Is the boss in?"));
        phrases.add(new Word("اس دفتر میں ہیڈکلرک ہی سب کچھ ہے۔", "The head clerk is all in all in this office."));
        phrases.add(new Word("\u06cc\u06c1 \u06a9\u0644\u0631\u06a9 \u0627\u0641\u0633\u0631\u0648\u06ba \u06a9\u06d2 \u0645\u0646\u06c1 \u0644\u06af\u0627 \u06c1\u0648\u0627 \u06c1\u06d2\u06d4", "This clerk is a favourite of the officers."));
        phrases.add(new Word("مجھے  کال کرنی ہے", "I want to make a call."));
        phrases.add(new Word("اس بارے میں کوئی بات نہیں ہوئی۔", "This point was not touched."));
        phrases.add(new Word("\u062a\u0645\u06c1\u06cc\u06ba \u06a9\u062a\u0646\u06d2 \u062f\u0646\u0648 \u06ba \u06a9\u06cc \u0686\u06be\u0679\u06cc \u0644\u06cc\u0646\u0627 \u067e\u0691\u06d2 \u06af\u06cc\u061f", "For how many days you would have to take leave?"));
        phrases.add(new Word("یہاں دستخط کیجئے۔", "Please sign here."));
        phrases.add(new Word("میں اس بارے میں آپ سے پھر بات کروں گا۔", "I'll talk to you about this later."));
        phrases.add(new Word("اسے چھٹی نہیں ملی۔", "He couldn't get a leave."));
        phrases.add(new Word("آج کلرک بغیر بتائے چھٹی کر گیا۔", "Today the clerk is on French leave."));
        phrases.add(new Word("\u0622\u067e \u062c\u0648 \u06a9\u0686\u06be \u06a9\u06c1\u06c1 \u0631\u06c1\u06d2\u06c1\u06cc\u06ba\u060c\u0645\u06cc\u06ba \u0633\u0628 \u0633\u0645\u062c\u06be \u0631\u06c1\u0627 \u06c1\u0648\u06ba\u06d4", "I am following whatever you are saying."));
        phrases.add(new Word("میں ضرور اس بات کا خیال کروں گا۔", "I'll surely keep this in mind."));
        phrases.add(new Word("میں اس معاملے پر سوچوں گا۔", "I'll think over this matter."));
        phrases.add(new Word("اسے وارننگ دیدی گئی ہے۔", "He has been warned."));

        phrases.add(new Word("", ""));
        // Group opening for trade phrases. English values end with a full stop, which is included
        // in the text passed to any speak call.
        phrases.add(new Word("", "           خرید و فروخت کرتے وقت"));
        phrases.add(new Word("چلیں ہم سودا کرتے ہیں۔", "Let us strike a bargain."));
        phrases.add(new Word("تم نے یہ کرسی کتنے میں خریدی؟", "What did this chair cost you?"));
        phrases.add(new Word("\u06af\u0646\u062f\u0645 \u06a9\u0627 \u0628\u06be\u0627\u0624 \u0686\u0691\u06be \u0631\u06c1\u0627\u06c1\u06d2\u06d4", "Rate of wheat is advancing."));
        phrases.add(new Word("کپڑا سستا ہوگیا ہے۔", "Price of cloth has come down."));
        phrases.add(new Word("وہ ادھار نہیں بیچتا ہے۔", "He does not sell on credit."));
        phrases.add(new Word("وہ نقد قیمت مانگتا ہے۔", "He demands the value in cash."));
        phrases.add(new Word("\u0622\u062c\u06a9\u0644 \u062a\u062c\u0627\u0631\u062a \u06a9\u0627 \u0645\u0646\u062f\u0627\u06c1\u06d2\u06d4", "Nowadays, trade is badly suffering."));
        phrases.add(new Word("اس کے نرخ زیادہ ہیں۔", "His rates are higher."));
        phrases.add(new Word("وہ تھوک فروش نہیں خوردہ فروش ہے۔", "He is not a wholesale dealer,but a retailer."));
        phrases.add(new Word("\u0645\u06a9\u0627\u0646 \u0646\u06cc\u0644\u0627\u0645 \u06c1\u0648\u06af\u06cc\u0627\u06c1\u06d2\u06d4", "The house is auctioned."));
        phrases.add(new Word("میں نے اس کیلئے بولی دی ہے۔", "I have made a bid for it."));
        phrases.add(new Word("گندم کا بازار نرم ہے۔", "The wheat market is dull."));
        phrases.add(new Word("\u0645\u06cc\u0631\u0627\u0627\u0646 \u0633\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u06cc\u0646 \u062f\u06cc\u0646 \u0646\u06c1\u06cc\u06ba\u06d4", "I have no dealings with them."));
        phrases.add(new Word("بازار میں بڑی رونق ہے۔", "The Market is busy."));
        phrases.add(new Word("کیا تم اتنی قیمت لے سکتے ہو؟", "Does it suit your pocket?"));
        phrases.add(new Word("یہاں نقد قیمت پر اشیاء ملتی ہیں۔", "Terms are strictly cash here."));
        phrases.add(new Word("یہ آم بازار میں رہنے نہیں پائیں گے۔", "These mangoes will be sold off at once."));
        phrases.add(new Word("میں بقایا رقم قسطوں میں دوں گا۔", "I shall pay the balance in instalments."));

        // This heading's escaped text is built the same way as the others and contains no special
        // handling.
        phrases.add(new Word("", ""));
        phrases.add(new Word("", "      \u0644\u0691\u0627\u200f\u0626\u06cc \u062c\u06be\u06af\u0691\u06d2 \u06a9\u0627 \u0641\u06cc\u0635\u0644\u06c1 \u06a9\u0631\u0627\u062a\u06d2 \u0648\u0642\u062a"));
        phrases.add(new Word("جھگڑے کا فیصلہ ہو گیا۔", "The quarrel is settled."));
        phrases.add(new Word("اب ایک دوسرے سے مل جاؤ۔", "Now be friends."));
        phrases.add(new Word("آپ آپے سے باہر کیوں ہورہے ہیں؟", "Why are you losing temper?"));
        phrases.add(new Word("جوش میں مت آؤ۔", "Don't get excited."));
        phrases.add(new Word("اسے دونوں طرف فیصلہ کرانے دو۔", "Let him mediate between the two parties."));
        phrases.add(new Word("اب کسی طرح بات کو ختم کرو۔", "Now settle the matter somehow."));
        phrases.add(new Word("خبر دار! اب دوبارہ نہ کہنا۔", "Beware, don't utter it again!"));
        phrases.add(new Word("بات کو زیادہ نہ بڑھاؤ۔", "Don't strech the matter further."));
        phrases.add(new Word("کیوں اس سے جھگڑا مول لیتے ہو؟", "Why do you quarrel with him unnecessarily?"));
        phrases.add(new Word("کیا آپ کے ہوش ٹھکانے ہیں؟", "Are you in your senses?"));
        phrases.add(new Word("تم بڑے چڑ چڑے مزاج کے ہو۔", "You are very short-tempered."));
        phrases.add(new Word("بھاڑ میں جاؤ۔", "Go to hell."));
        phrases.add(new Word("میری نظروں سے دور ہوجاؤ۔", "Get lost."));
        phrases.add(new Word("\u0627\u0633 \u0646\u06d2 \u0645\u06cc\u0631\u06cc \u0646\u0627 \u06a9 \u0645\u06cc\u06ba \u062f\u0645 \u06a9\u0631 \u0631\u06a9\u06be\u0627 \u06c1\u06d2\u06d4", "He has got on my nerves"));
        phrases.add(new Word("تمہیں اپنے آپ کو سدھارنا پڑے گا۔", "You'll have to mend your ways."));
        phrases.add(new Word("\u0622\u067e \u06a9\u0627 \u06c1\u0645\u0627\u0631\u06cc \u0628\u0627\u062a\u0648\u06ba \u0633\u06d2 \u06a9\u06cc\u0627 \u062a\u0639\u0644\u0642\u061f", "How are you concerned with our affairs?"));

        phrases.add(new Word("", ""));
        // Group opening for sports and recreation phrases. As in every group, the Urdu text goes
        // first in ordinary rows.
        phrases.add(new Word("", "             \u06a9\u06be\u06cc\u0644 \u0648 \u062a\u0641\u0631\u062d \u06a9\u06d2 \u0648\u0642\u062a"));
        phrases.add(new Word("اچھی صحت اچھےدماغ کی ضامن ہے۔", "A sound mind is a sound body."));
        phrases.add(new Word("آپ کے زیادہ چوٹ تو نہیں آئی؟", "Hope you are not badly hurt."));
        phrases.add(new Word("\u0622\u0632\u0645\u0627\u0626\u0634\u06cc \u06af\u06cc\u0646\u062f \u067e\u06be\u06cc\u0646\u06a9\u06cc \u062c\u0627 \u0686\u06a9\u06cc \u06c1\u06d2\u06d4", "The trial ball is over."));
        phrases.add(new Word("میں پتنگ اڑارہا ہوں۔", "I am flying a kite."));
        phrases.add(new Word("آج ہم شطرنج کھیلیں گے۔", "We'll play chess today."));
        phrases.add(new Word("شاہد نے لاہور میں سنچری کی تھی۔", "Shahid scored a century at Lahore."));
        phrases.add(new Word("کون جیتا؟", "Who won?"));
        phrases.add(new Word("تم کون سے کھیل کھیلتےہو؟", "Which games do you play?"));
        phrases.add(new Word("ؤ تاش کھیلیں۔", "Let's play cards."));
        phrases.add(new Word("تم پتوں کو ملاؤ، میں کاٹتا ہوں۔", "You shuffle the cards and I'll cut."));
        phrases.add(new Word("ہماری ٹیم جیتی ہے۔", "Our team has won."));
        phrases.add(new Word("چلو کھیلیں۔", "Let's play."));
        phrases.add(new Word("کھیلنا اتنا ہی ضروری ہے جتنا پڑھنا۔", "Games are as important as studies."));

        // Another visual break inside the same group, with no separator entry added to the list.
        phrases.add(new Word("چھلانگ لگاتے ہوئے میرے ٹخنے پر موچ آگئی۔", "I sprained my ankle while jumping."));
        phrases.add(new Word("میں نے اونچی چھلانگ لگانے میں ریکارڈ قائم کیا۔", "I have set a record in high jump."));
        phrases.add(new Word("وہ تیز دوڑنے والا ہے۔", "He is a fast sprinter."));

        // Group opening for travel phrases. Place names are written inside the strings and are not
        // looked up anywhere.
        phrases.add(new Word("", ""));
        phrases.add(new Word("", "                   سفر کے دوران"));
        phrases.add(new Word("مہربانی کر کے مجھے بھاٹی کا راستہ بتائیں۔", "Please tell me the way to Bhatti."));
        phrases.add(new Word("ہم راستہ بھول گئے ہیں۔", "We have lost our way."));
        phrases.add(new Word("سفر طویل ہے۔", "It's a long journey."));
        phrases.add(new Word("مہربانی کر کے پنڈی کیلئے ایک ٹکٹ دے دیں۔", "Please give me a single ticket to Pindi."));
        phrases.add(new Word("آپ کہاں ٹھہرے ہوئے ہیں؟", "Where are you staying?"));
        phrases.add(new Word("کیا آپ نے ٹکٹ لے لیا۔", "Have you bought the ticket?"));
        phrases.add(new Word("نشست پر بیٹھ کر پھر پیٹی باندھ لیجئے۔", "Fasten the belt while seated."));
        phrases.add(new Word("\u062d\u0641\u0627 \u0638\u062a\u06cc \u062c\u06cc\u06a9\u0679 \u0622\u067e \u06a9\u06cc \u0633\u06cc\u0679 \u06a9\u06d2 \u0646\u06cc\u0686\u06d2 \u06c1\u06d2\u06d4", "Life vest in under your seat."));
        phrases.add(new Word("تم پیدل چلو گے یا گاڑی سے؟", "Will you go on foot or by Car?"));
        phrases.add(new Word("گاڑی یہاں کتنی دیر رکتی ہے؟", "How long the train stops here?"));
        phrases.add(new Word("ہم ساتھ ساتھ چلیں گے۔", "We'll go together."));
        phrases.add(new Word("چناب ایکسپریس کس وقت جاتی ہے؟", "When does the Chenab Express leave?"));
        phrases.add(new Word("گاڑی کس پلیٹ فارم پر آئے گی؟", "On which platform will the train arrive?"));
        phrases.add(new Word("ریلوے سٹیشن یہاں سے کتنی دور ہے؟", "How far is the railway station from here?"));
        phrases.add(new Word("جلدی کیجئے ورنہ گاڑی چھوٹ جائے گی۔", "Hurry up, or you'll miss the train."));
        phrases.add(new Word("اگلی پرواز کب ہے؟", "When is the next flight?"));
        phrases.add(new Word("پیدل صرف دس منٹ کا راستہ ہے۔", "It is only ten minutes walk."));
        phrases.add(new Word("میں انہیں لینے سٹیشن جا رہا ہوں۔", "I'm going to the station to receive them."));
        phrases.add(new Word("پرواز اتر چکی ہے۔", "Flight has landed."));
        phrases.add(new Word("سڑک مرمت کےلئے بند ہے۔", "The road is closed for repairing."));
        phrases.add(new Word("پرواز اڑچکی ہے۔", "Flight has taken off."));

        // Group opening for the final group of general everyday phrases, which runs to the end of
        // initWords without another separator.
        phrases.add(new Word("", ""));
        phrases.add(new Word("", "        مزید روز مرہ استعمال کے جملے"));
        phrases.add(new Word("آج/ابھی", "Today/ Now"));
        phrases.add(new Word("ہاں/نہیں", "Yes/ No"));
        phrases.add(new Word("کیا یہ آپ کو پَسند آیا؟", "Do you like it?"));
        phrases.add(new Word("!\u06cc\u06c1 \u0645\u062c\u06be\u06d2\u0628\u06c1\u062a \u067e\u064e\u0633\u0646\u062f \u0622\u06cc\u0627", "I really like it!"));
        phrases.add(new Word("مجھے بھوک/پیاس لَگ رہی ہے", "I'm hungry/ thirsty."));
        phrases.add(new Word("صبح میں/شام میں/رات میں", "In The Morning/ Evening/ At Night."));
        phrases.add(new Word("سچ میں", "Really"));
        phrases.add(new Word("دیکھو", "Look!"));
        phrases.add(new Word("!جلدی کرو", "Hurry up!"));
        phrases.add(new Word(" کیا وقت ہوا ہے؟", "What time is it?"));
        // Times written with digits and "pm" are stored as typed, so how they are spoken depends
        // on the TTS engine.
        phrases.add(new Word("صبح کے دَس ۔ رات کے ساڑھے سات بَجے ہیں", "It's 10 o'clock. 07:30pm."));
        phrases.add(new Word("!مجھے یہ دیجیے/دینا", "Give me this!"));
        phrases.add(new Word("!میں آپ سے محبت کَرتا ہوں", "I love you!"));
        phrases.add(new Word("میری طبیعت خراب ہے", "I feel sick."));
        phrases.add(new Word("آپ کہاں جا رہے ہیں", "Where are you going?"));
        phrases.add(new Word("تمہارا نام کیا ہے", "What is your name?"));
        phrases.add(new Word("میرا نام ہے...", "My name is..."));
        phrases.add(new Word("آپ کیسے ہیں", "How are you feeling?"));
        // Some English values use a typographic apostrophe instead of the ASCII one. The two are
        // different characters, so string comparisons treat them as different.
        phrases.add(new Word("میں ٹھیک ہوں.", "I’m feeling good."));
        phrases.add(new Word("کیا آپ آ رہے ہو", "Are you coming?"));
        phrases.add(new Word("جی ہاں، میں آ رہا ہوں", "Yes, I’m coming."));
        phrases.add(new Word("میں معافی چاہتا ہوں.", "I’m sorry."));
        // The same English text can appear more than once in phrases under different Urdu wording.
        // Each is a separate element.
        phrases.add(new Word("آپ کیسے ہیں", "How are you?"));
        phrases.add(new Word("تمہاری فیملی کیسی ہے", " How’s your family?"));
        phrases.add(new Word("میں ٹھیک ہوں", "I’m fine."));
        phrases.add(new Word("میں ٹھیک نہیں ہوں", "I am not  well."));
        phrases.add(new Word("مجھے آپکی مدد چاہیے", "I need your help."));
        phrases.add(new Word("بہت بہت شکریہ", "Thank you so much."));
        phrases.add(new Word("آپ کی مدد کے لئے شکریہ", "Thanks for your help."));
        phrases.add(new Word("آپکا خیر مقدم ہے", "You’re welcome."));
        phrases.add(new Word("مجھے کچھ پیسوں کی ضرورت ہے", "I need some money."));
        phrases.add(new Word("میرے پاس اس وقت پیسے نہیں ہیں", "I don’t have money right now."));
        phrases.add(new Word("میں معافی چاہتا ہوں", "I’m sorry."));
        phrases.add(new Word("کوئی بات نہیں", "No problem."));
        phrases.add(new Word("آپ سے مل کر خوشی ہوئی.", "Nice to meet you."));
        phrases.add(new Word("آپ سے بات کرکے اچھا لگا", "It was nice chatting with you."));
        phrases.add(new Word("کیا آپ مجھے بتا سکتے ہیں", "Can you tell me...?"));
        phrases.add(new Word("مجھے کوئی اندازہ نہیں.", "I have no idea."));
        phrases.add(new Word("تمہارا اس بارے میں کیا خیال ہے", "What do you think about this "));
        phrases.add(new Word("میں نے کبھی اس بارے میں نہیں سوچا", "I have never given it much thought."));
        phrases.add(new Word("میں متفق نہیں", "I disagree."));
        phrases.add(new Word("میں تمہارے لیے بہت خوش ہوں.", "I’m so happy for you."));
        phrases.add(new Word("مجھے یہ سن کر بہت افسوس ہوا", "I’m so sorry to hear that."));
        phrases.add(new Word("کسی اور وقت سہی.", "Maybe another time. "));
        phrases.add(new Word("پانی پینا ہے؟", "Do you want some water?"));
        phrases.add(new Word("میں حج پر جانے کا منصوبہ بنا رہا ہوں.", "I’m planning to go for Hajj."));
        phrases.add(new Word("مجھے کرکٹ کھیلنا پسند ہے", "I like to play cricket."));
        phrases.add(new Word("آپ کہاں کام کرتے ہیں؟", "Where do you work?"));
        phrases.add(new Word("میں پولیس میں کام کرتا ہوں", "I work in Police. "));
        phrases.add(new Word("آپ کیا کرتے ہیں؟", "What do you do?"));
        phrases.add(new Word("میں پلمبر ہوں", "I’m a Plumber."));
        phrases.add(new Word("میں بے روزگار ہوں.", "I’m unemployed."));
        phrases.add(new Word("میں جون میں شادی کر رہا ہوں.", "I am getting married in June."));
        phrases.add(new Word("میں نے غیر شادی شدہ ہوں", " I’m unmarried."));
        phrases.add(new Word("کیا مطلب ہے تمہارا؟", "What do you mean?"));
        phrases.add(new Word("کیاتم سمجھ رہے ہو کہ میں کیا کہہ رہا ہوں؟", "Do you understand what I’m saying?"));
        phrases.add(new Word("مجھے کچھ مدد کی ضرورت ہے", "I need a little help."));
        phrases.add(new Word("براہ کرم بتی بجھا دو۔", "Please turn off the light."));
        phrases.add(new Word("میں تمہیں ہمیشہ یاد رکھوں گا۔", "I’ll always remember you"));
        phrases.add(new Word("میں بھول گیا", "I forgot."));
        phrases.add(new Word("خدا کا شکر ہے", "Thanks to God."));
        phrases.add(new Word("میرے سر میں درد ہے.", "I have headache."));

        // Another blank source line with no separator Word, so these rows continue the same group
        // in the list.
        phrases.add(new Word("میں پریشان ہوں", "I am worried."));
        phrases.add(new Word("آج میں بہت خوش ہوں.", "I am very happy today."));
        phrases.add(new Word("مجھے نیند آ رہی ہے", "I feel sleepy."));
        phrases.add(new Word("کیا وقت ہوا ہے.", "What time is it."));
        phrases.add(new Word("مجھے رس پینا پسند ہے.", "I like to drink Juice."));
        phrases.add(new Word("بارش ہو رہی ہے", "It is raining."));
        phrases.add(new Word("صبح سے بارش ہو رہی ہے.", "It has been raining since morning."));
        phrases.add(new Word("اردو ترجمہ", "Urdu  Translation."));
        phrases.add(new Word("میں ڈاکٹر کے پاس جا رہا ہوں", "I am going to Doctor."));
        phrases.add(new Word("یہ بہت خطرناک ہے.", "It is very dangerous."));
        phrases.add(new Word("میرے لئے چائے بنا دو", "Make tea for me."));
        phrases.add(new Word("مہمان آج رات آ رہے ہیں.", "Guests are coming tonight."));
        phrases.add(new Word("سڑک پر مت تھوکو", "Do not spit on road. "));
        phrases.add(new Word("بستر گیلا ہے.", "Bed is wet."));
        phrases.add(new Word("میں نے نئے کپڑے پہنے ہوئے ہیں.", "I am wearing new dress. "));
        phrases.add(new Word("اس کے سوا کوئی چارا نہیں۔", "There is no alternative to it."));
        phrases.add(new Word("دروازے پر دستک دو", "Knock the door. "));
        phrases.add(new Word("ریل گاڑی کس وقت نکلے گی۔", "When does the train leaves.  "));

        // Trailing spaces appear on several English values in this last stretch and are kept as
        // written.
        phrases.add(new Word("میں نے خود دیکھا ہے.", "I saw it myself. "));
        phrases.add(new Word("آپ مذاق کر رہے ہو", "You must be joking. "));
        phrases.add(new Word("میرا یہ مطلب نہیں تھا", "I did not mean that. "));
        phrases.add(new Word("شرم کی بات ہے.", "What a shame"));
        phrases.add(new Word("کیا چل رہا ہے ؟", "What’s up ?"));
        phrases.add(new Word("یہ اتنی بڑی بات نہیں ہے.", "It’s not a big deal."));
        phrases.add(new Word("اپنا منہ بند رکھو.", "Keep your mouth shut."));
        phrases.add(new Word("وہ غریب خاندان سے تعلق رکھتا ہے", "He belongs to poor family "));
        phrases.add(new Word("آج بہت گرمی ہے", "It is very hot today "));
        phrases.add(new Word("آج رات بہت ٹھنڈ ہے ", "It is very cold tonight "));
        phrases.add(new Word("  آؤ کھائیں", "Let’s eat"));
        phrases.add(new Word("چلو چلیں.", "Let’s go."));
        phrases.add(new Word("ادھر آو.", "Come here."));
        // The last phrase added. Its English value ends in an ellipsis, so it is an incomplete
        // sentence by design, and the lists are complete once this line runs.
        phrases.add(new Word("یہ ہے...", "This is..."));

    }

    /**
     * Order matters: analytics and the lifecycle callback are registered before any activity
     * exists, and tts and the lists are ready before onCreate returns, so activities started
     * afterwards see filled lists and a non-null engine.
     */
    @Override
    public void onCreate() {
        // The Application superclass must run its own onCreate first, as Android requires of
        // overrides of this method.
        super.onCreate();
        // Stores the process-wide analytics instance on this object. Code reaches it through the
        // Application instance, not statically.
        analytics = FirebaseAnalytics.getInstance(this);
        // The framework invokes this handler for the lifecycle events of every activity in the
        // process from now on. Registering it here means it also sees the first activity.
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        // Ads are initialised twice in a row, once with the banner resource string and once with
        // the interstitial resource string. Both are read from app resources at runtime.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));
        // TextToSpeech initialises asynchronously, so the constructor returns at once and the
        // engine settings in the listener are applied later. A speak call made between this line
        // and onInit reaches an engine that has not finished starting.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // When the status is anything other than SUCCESS, nothing is configured, but tts
                // still holds the instance, so speak calls still go to it.
                if (status == TextToSpeech.SUCCESS) {
                    // A rate of 0.7 is 70 percent of the normal 1.0, so words are read somewhat
                    // slower than the engine default.
                    tts.setSpeechRate(0.7f);
                    // US English is chosen for every utterance, since speak never changes the
                    // language per call.
                    tts.setLanguage(Locale.US);
                }
            }
        });
        // Runs after tts is created, so the lists and the engine are both ready once onCreate
        // returns, whatever order they are used in afterwards.
        initWords();
        // The builder chain configures push delivery before init. With the Notification option,
        // messages that arrive while the app is open still appear in the system tray, and the
        // unsubscribe flag ties the device's subscription to whether notifications are enabled.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
    }

    /**
     * The single entry point for speech. It chooses between two overloads of TextToSpeech.speak,
     * because the Bundle-based one exists only from API 21 onward.
     */
    public static void speak(String word) {
        // For example, on an API 19 device this comparison with LOLLIPOP (21) is false, so control
        // goes to speakLegacy, while API 21 and above take speakModern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakModern(word);
        } else {
            speakLegacy(word);
        }
    }

    /**
     * Uses the older speak overload that takes a HashMap of parameters, which works on devices
     * below API 21.
     */
    private static void speakLegacy(String word) {
        HashMap<String, String> params = new HashMap<>();
        // Every legacy call uses the same fixed utterance id string, so all utterances started
        // through this path carry the same id.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH discards whatever is playing or queued before speaking, so tapping two words
        // quickly plays only the second.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, params);
    }

    /**
     * The annotation lets this method call an API 21 overload without a lint error. speak is what
     * makes sure the method only runs on API 21 or higher.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void speakModern(String word) {
        // The id is the engine object's hash code converted to a decimal string, for example 12345
        // becomes "12345". Since tts is one long-lived object, every call in a process gets the
        // same id.
        String utteranceId = tts.hashCode() + "";
        // A fresh Bundle is built on each call to carry the engine parameters for this one
        // utterance.
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        // The same flush behaviour as the legacy path applies, and the hash-based id is passed as
        // the separate utterance id argument that this overload requires.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);
    }
}
