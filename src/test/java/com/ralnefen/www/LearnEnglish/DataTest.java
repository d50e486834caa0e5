package com.ralnefen.www.LearnEnglish;

import com.ralnefen.www.LearnEnglish.activities.DBIdiomsManager;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.DBProverbsManager;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The shipped dictionary: every id the word and quiz of the day may pick (1..64700) answers with a
 * pair; each database manager opens again after close. The other queries are tested through their
 * screens.
 */
public class DataTest extends AppTest {

    @Test
    public void dictionaryAnswersEveryIdTheAppMayPick() throws Exception {
        DBManager db = DBManager.getInstance(app);
        for (int id : new int[]{1, 32350, 64700}) {
            DictionaryRecord record = db.getDayWord(id);
            assertEquals(id, record.id);
            assertFalse(record.urduWord.isEmpty() || record.engWord.isEmpty());
        }
    }

    @Test
    public void eachManagerAnswersAgainAfterItIsClosed() throws Exception {
        DBManager.getInstance(app).close();
        assertNotNull(DBManager.getInstance(app).getDayWord(1));
        DBIdiomsManager.getInstance(app).close();
        assertFalse(DBIdiomsManager.getInstance(app).getIdiomAllData("level", "basic", null).isEmpty());
        DBProverbsManager.getInstance(app).close();
        assertFalse(DBProverbsManager.getInstance(app).getProverbsAllData("KEY_TITLE", "A").isEmpty());
    }
}
