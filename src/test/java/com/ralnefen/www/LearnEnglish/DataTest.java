package com.ralnefen.www.LearnEnglish;

import android.content.ContentValues;

import com.ralnefen.www.LearnEnglish.activities.DBIdiomsManager;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.DBProverbsManager;
import com.ralnefen.www.LearnEnglish.activities.QuizOfDayHelper;
import com.ralnefen.www.LearnEnglish.activities.WordOfDayHelper;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.modelclasses.IdiomModel;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;
import com.ralnefen.www.LearnEnglish.modelclasses.TranslatorRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The data layer: the managers' queries on the shipped databases, and the word/quiz-of-the-day picks. */
public class DataTest extends AppTest {

    @Test
    public void dictionaryAnswersEveryIdAndSearchesBothColumns() throws Exception {
        DBManager db = DBManager.getInstance(app);
        for (int id : new int[]{1, 32350, 64700}) {
            DictionaryRecord record = db.getDayWord(id);
            assertEquals(id, record.id);
            assertFalse(record.urduWord.isEmpty() || record.engWord.isEmpty());
        }
        List<DictionaryRecord> english = db.getThesaurus("meaning", "app");
        assertFalse(english.isEmpty());
        for (DictionaryRecord r : english) assertTrue(r.engWord.toLowerCase().startsWith("app"));
        List<DictionaryRecord> urdu = db.getThesaurus("word", "سیب");
        assertFalse(urdu.isEmpty());
        for (DictionaryRecord r : urdu) assertTrue(r.urduWord.startsWith("سیب"));
    }

    @Test
    public void favouriteIsSavedFoundListedByWordIdAndDeleted() throws Exception {
        DBManager db = DBManager.getInstance(app);
        for (int id : new int[]{5, 9}) {
            ContentValues values = new ContentValues();
            values.put("word_id", id);
            values.put("urdu_word", db.getDayWord(id).urduWord);
            values.put("eng_word", db.getDayWord(id).engWord);
            values.put("is_urdu", 1);
            assertTrue(db.updateOrInsert("favorites", null, values, "word_id = ?", new String[]{String.valueOf(id)}) > 0);
        }
        assertTrue(db.checkIsFavorite(9));
        ArrayList<DictionaryRecord> favourites = db.getAllFavHisRecords("favorites");
        assertEquals(2, favourites.size());
        assertEquals(9, favourites.get(0).id);
        assertTrue(db.deleteFavoriteRecord(9));
        assertFalse(db.checkIsFavorite(9));
        assertFalse(db.deleteFavoriteRecord(9));
    }

    @Test
    public void translatorRecordIsHistoryThenFavouriteThenDeleted() throws Exception {
        TranslatorRecord record = new TranslatorRecord("پانی", "water", false, false, true);
        long id = record.saveRecord(app);
        assertTrue(id > 0);
        DBManager db = DBManager.getInstance(app);
        assertEquals("water", db.getAllRecords(false).get(0).engWord);
        assertTrue(db.getAllRecords(true).isEmpty());
        record.setWordId(id);
        record.setFavorite(true);
        assertEquals(1, record.updateRecord(app));
        assertEquals("پانی", db.getAllRecords(true).get(0).urduWord);
        assertTrue(db.deleteFavHistoryRecord(id, "is_favorite", 1));
        assertTrue(db.getAllRecords(true).isEmpty());
        assertTrue(db.getAllRecords(false).isEmpty());
    }

    @Test
    public void englishDataListsAndTenseAndGrammarRanges() throws Exception {
        DBManager db = DBManager.getInstance(app);
        ArrayList<LanguagePracticeModel> phrases = db.getEnglishDataList("Phrases");
        assertTrue(phrases.size() > 1);
        String sub = phrases.get(0).getSubCategory();
        ArrayList<LanguagePracticeModel> items = db.getEnglishItemList("Phrases", sub);
        assertTrue(items.size() > 1);
        assertTrue(db.getEnglishItemList("Phrases", phrases.get(1).getSubCategory()).get(0).getEnglish_words()
                .compareTo(items.get(0).getEnglish_words()) != 0);
        assertEquals(12, db.getEnglishTensesList(2299, 2427).size());
        List<String> grammar = new ArrayList<>();
        for (LanguagePracticeModel m : db.getEnglishTensesList(2428, 2506)) grammar.add(m.getSubCategory()); // the tense or topic name
        assertTrue(grammar.contains("Noun") && grammar.contains("Verb"));
        assertFalse(grammar.contains("Present indefinite tense"));
    }

    @Test
    public void idiomsByLevelAndTopic() {
        DBIdiomsManager db = DBIdiomsManager.getInstance(app);
        ArrayList<IdiomModel> topics = db.getIdiomAllData("level", "basic", "topic_0");
        assertFalse(topics.isEmpty());
        String topic = topics.get(0).getTopic_0();
        ArrayList<IdiomModel> idioms = db.getIdiomAllData("topic_0", topic, null);
        assertTrue(idioms.size() > 1);
        for (IdiomModel idiom : idioms) assertEquals(topic, idiom.getTopic_0());
    }

    @Test
    public void proverbsByIdRangeAndFirstLetter() {
        DBProverbsManager db = DBProverbsManager.getInstance(app);
        ArrayList<ProverbsModel> love = db.getProverbsOtherData("1507", "1536");
        assertTrue(love.size() > 1);
        for (ProverbsModel p : love) {
            int id = Integer.parseInt(p.getKEY_ID());
            assertTrue(id >= 1507 && id <= 1536);
        }
        ArrayList<ProverbsModel> l = db.getProverbsAllData("KEY_TITLE", "L");
        assertFalse(l.isEmpty());
        for (ProverbsModel p : l) assertTrue(p.getKEY_TITLE().startsWith("L"));
    }

    @Test
    public void wordOfTheDayStaysAllDayAndChangesNextDay() {
        WordOfDayHelper word = WordOfDayHelper.getInstance(app);
        word.setWordOfDay();
        int first = word.getWordNo();
        boolean turn = word.isEngTurn();
        assertTrue(first >= 1 && first <= 64700);
        assertTrue(word.getWordOfDay().engWord.length() > 0);
        word.setWordOfDay();
        assertEquals(first, word.getWordNo());
        assertEquals(turn, word.isEngTurn());

        SharedPref.getInstance(app).savePref("word_day_date", "2000-01-01");
        word.setWordOfDay();
        assertNotEquals(turn, word.isEngTurn());
        assertNotEquals("2000-01-01", word.getDate());
    }

    @Test
    public void quizOfTheDayStaysAllDayAndChangesNextDay() {
        QuizOfDayHelper quiz = QuizOfDayHelper.getInstance(app);
        quiz.setQuizOfDay();
        int first = quiz.getQuizNo();
        boolean turn = quiz.isEngTurn();
        quiz.setQuizOfDay();
        assertEquals(first, quiz.getQuizNo());
        assertEquals(3, quiz.getAnswersList(first).size());

        SharedPref.getInstance(app).savePref("quiz_day_date", "2000-01-01");
        quiz.setQuizOfDay();
        assertNotEquals(turn, quiz.isEngTurn());
    }
}
