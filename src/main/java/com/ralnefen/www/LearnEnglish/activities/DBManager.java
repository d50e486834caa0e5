/*
 * Gives the app one access point to a prebuilt SQLite database that ships as an asset and is
 * copied into the app's database directory on first run. createDataBase copies the asset when no
 * openable database exists yet, and getInstance then returns a shared manager whose db handle
 * comes from the static helper. Every query and write method goes through that handle and turns
 * cursor rows into DictionaryRecord, TranslatorRecord or LanguagePracticeModel objects. These
 * methods catch their exceptions, so failures come back as -1, false, null or an empty list rather
 * than as thrown errors. close shuts the shared helper, and the next getInstance call then builds
 * a fresh manager.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.modelclasses.LanguagePracticeModel;
import com.ralnefen.www.LearnEnglish.modelclasses.TranslatorRecord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Holds table, column and category names as public constants so callers can build ContentValues
 * and where clauses with the same strings the queries here use.
 */
public class DBManager {
    //Table, field and category names
    public static final String TBL_RECORD = "dictionary";
    public static final String TBL_ENGLISH_DATA = "english_data";
    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
    public static final String TBL_HISTORY = "history";
    public static final String TBL_FAVORITES = "favorites";
    public static final String FLD_ID = "_id";
    public static final String FLD_WORD = "word";
    public static final String FLD_MEANING = "meaning";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_ENG_WORD = "eng_word";
    public static final String FLD_WORD_ID = "word_id";
    public static final String FLD_IS_URDU = "is_urdu";
    public static final String FLD_IS_FAVORITE = "is_favorite";
    public static final String FLD_IS_HISTORY = "is_history";
    public static final String FLD_FAVORITE = "favorite";
    public static final String FLD_SUB_CATEGORY = "subCategory";
    public static final String FLD_CATEGORY_NAME = "category_name";
    public static final String FLD_ENGLISH_WORDS = "english_words";
    public static final String FLD_URDU_WORDS = "urdu_words";
    public static final String FLD_TRANSLITERATION = "transliteration";
    public static final String FLD_VOICE = "voice";
    public static final String CATEGORY_CONVERSATIONS = "Conversations";
    public static final String CATEGORY_VERB = "Verb";
    public static final String CATEGORY_NOUN = "Noun";
    public static final String CATEGORY_PRONOUN = "Pronoun";
    public static final String CATEGORY_PREPOSITION = "Preposition";
    public static final String CATEGORY_CONJUNCTION = "Conjunction";
    public static final String CATEGORY_ADJECTIVE = "Adjective";
    public static final String CATEGORY_ADVERB = "Adverb";
    public static final String CATEGORY_INTERJECTION = "Interjection";
    public static final String CATEGORY_VOCABULARY1 = "vocabulary1";
    public static final String CATEGORY_VOCABULARY2 = "vocabulary2";
    public static final String CATEGORY_GRAMMAR = "Grammar";
    public static final String CATEGORY_TENSES = "Tenses";
    public static final String CATEGORY_PHRASES = "Phrases";
    public static final String CATEGORY_PAST_INDEFINITE_TENSE = "Past indefinite tense";
    public static final String CATEGORY_PRESENT_INDEFINITE_TENSE = "Present indefinite tense";
    public static final String CATEGORY_FUTURE_INDEFINITE_TENSE = "Future indefinite tense";
    public static final String CATEGORY_PAST_CONTINUOUS_TENSE = "Past continuous tense";
    public static final String CATEGORY_PRESENT_CONTINUOUS_TENSE = "Present continuous tense";
    public static final String CATEGORY_FUTURE_CONTINUOUS_TENSE = "Future continuous tense";
    public static final String CATEGORY_PAST_PERFECT_TENSE = "Past perfect tense";
    public static final String CATEGORY_PRESENT_PERFECT_TENSE = "Present perfect tense";
    public static final String CATEGORY_FUTURE_PERFECT_TENSE = "Future perfect tense";
    public static final String CATEGORY_PAST_PERFECT_CONTINUOUS_TENSE = "Past perfect continuous tense";
    public static final String CATEGORY_PRESENT_PERFECT_CONTINUOUS_TENSE = "Present perfect continuous tense";
    public static final String CATEGORY_FUTURE_PERFECT_CONTINUOUS_TENSE = "Future perfect continuous tense";
    /**
     * Used both as the file name under the app's database directory and as the asset name that
     * copyDataBase reads, so the two must stay identical.
     */
    private static final String DATABASE_NAME = "learnenglish";
    /**
     * Passed to the helper; because onUpgrade does nothing, raising this number would not change
     * the copied schema.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Static and replaced by every constructor call, so close and getInstance act on whichever
     * helper was built last.
     */
    private static DatabaseHelper DBHelper;
    private static DBManager manager;
    private final Context context;
    /**
     * Assigned only in getInstance; a manager made directly with the constructor keeps this null,
     * so its query methods fall into their catch blocks and return their default values.
     */
    private SQLiteDatabase db;

    public DBManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public static DBManager getInstance(Context context) {
        // A new manager is built when there is none, when its db was never set or has been closed,
        // or when the shared helper is null. Each DBManager constructor replaces the static
        // DBHelper, so every instance shares whichever helper was built last.
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            manager = new DBManager(context);
            // The handle is opened here and kept for the manager's lifetime. If createDataBase has
            // not yet run, this call makes the helper create an empty file with no tables.
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    /**
     * Opens nothing and only returns this for call chaining; the usable handle comes from
     * getInstance.
     */
    public DBManager open() throws SQLException {
        return this;
    }

    /**
     * Closing the helper also closes the database it opened, so manager.db.isOpen() becomes false
     * and the next getInstance builds a new manager and handle.
     */
    public void close() {
        try {
            if (DBHelper != null) {
                DBHelper.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the first getInstance call. Otherwise the helper has already created an
     * empty file, checkDataBase reports it as existing and the asset is never copied.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper creates the database file and its directory, so the
            // FileOutputStream in copyDataBase has a path to write to; the copy then overwrites
            // that empty file.
            DBHelper.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // Turns the checked IOException into an Error, so a failed copy is not caught by
                // ordinary Exception handlers in callers.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Treats the database as present only if SQLite can open the file read-only. A missing or
     * unreadable file raises SQLiteException, leaves checkDB null and gives false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does not exist yet
        }
        if (checkDB != null) {
            // The probe handle is closed at once so it does not stay open next to the helper's own
            // handle.
            checkDB.close();
        }
        return checkDB != null;
    }

    public void copyDataBase() throws IOException { // Open your local db as the input stream
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = context.getAssets().open(DATABASE_NAME); // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName); // transfer bytes from the inputfile to the outputfile
        // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which ends the loop
        // because of the greater-than-zero test.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        } // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * columName is passed as SQLite's null-column hack for empty ContentValues. Returns the new
     * row id, or -1 when the insert fails or throws.
     */
    public long insert(String tableName, String columName, ContentValues values) {

        long id = -1;
        try {
            id = db.insert(tableName, columName, values);
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Tries an update first and inserts only when no row matched. The result is therefore either a
     * count of updated rows or a new row id. For example, two matched rows give 2, and no match
     * followed by an insert that assigns id 17 gives 17, so callers cannot tell the two cases
     * apart by value.
     */
    public int updateOrInsert(String tableName, String colName, ContentValues values, String where, String[] whereArgs) {
        int id = -1;
        try {
            id = db.update(tableName, values, where, whereArgs);
            if (id == 0) {
                // The insert uses the same ContentValues as the update, so they must contain every
                // column needed for a new row, not only the changed ones.
                id = (int) db.insert(tableName, colName, values);
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Removes every favorites row whose word_id equals id, for example the clause word_id=42.
     * Returns true if at least one row was deleted.
     */
    public boolean deleteFavoriteRecord(long id) {
        boolean flag = false;
        try {
            flag = db.delete(TBL_FAVORITES, FLD_WORD_ID + "=" + id, null) > 0;
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Deletes a translator row only when its flag column still holds the given value. For example,
     * fld is_favorite and value 1 build _id=5 AND is_favorite=1, so a row whose flag is already 0
     * is left alone and false is returned.
     */
    public boolean deleteFavHistoryRecord(long id, String fld, int value) {
        boolean flag = false;
        try {
            flag = db.delete(TBL_TRANSLATOR_RECORDS, FLD_ID + "=" + id + " AND " + fld + "=" + value, null) > 0;
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Empties the history table first and then resets is_history from 1 to 0 in the translator
     * table. Translator rows are kept rather than deleted, so their favorite flags survive.
     */
    public void deleteAllHistoryRecords() {
        try {
            db.delete(TBL_HISTORY, null, null);
            ContentValues cv = new ContentValues();
            cv.put(FLD_IS_HISTORY, 0);
            db.update(TBL_TRANSLATOR_RECORDS, cv,
                    FLD_IS_HISTORY + " = ?",
                    new String[]{String.valueOf(1)});
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every dictionary row with no ordering, so the list follows whatever order SQLite
     * returns. An empty table or any error yields an empty list.
     */
    public ArrayList<DictionaryRecord> getDictionaryAllWords() {
        ArrayList<DictionaryRecord> itemList = new ArrayList<>();
        try {
            Cursor cursor = db.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING}, null, null, null, null, null);
            if (cursor != null) if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                    DictionaryRecord item = new DictionaryRecord(id, word, meaning);
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Looks up a single dictionary row by _id and builds the record from the first row only.
     * Returns null when no row has that id or the query fails.
     */
    public DictionaryRecord getDayWord(int id) throws SQLException {
        DictionaryRecord item = null;
        try {
            Cursor cursor = db.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING}, FLD_ID + "=" + id, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int dictId = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                    item = new DictionaryRecord(dictId, word, meaning);
                }
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * tableName must name a table that has word_id, urdu_word, eng_word and is_urdu columns. Rows
     * come back newest first by word_id descending and use the DictionaryRecord constructor that
     * carries the is_urdu flag.
     */
    public ArrayList<DictionaryRecord> getAllFavHisRecords(String tableName) throws SQLException {
        ArrayList<DictionaryRecord> recordList = new ArrayList<>();
        try {
            Cursor cursor = db.query(tableName, new String[]{FLD_WORD_ID, FLD_URDU_WORD, FLD_ENG_WORD, FLD_IS_URDU}, null, null, null, null, FLD_WORD_ID + " DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex(FLD_WORD_ID));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORD));
                        String engWord = cursor.getString(cursor.getColumnIndex(FLD_ENG_WORD));
                        int isUrdu = cursor.getInt(cursor.getColumnIndex(FLD_IS_URDU));
                        DictionaryRecord item = new DictionaryRecord(id, isUrdu, urduWord, engWord);
                        recordList.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordList;
    }

    /**
     * A word counts as a favorite when the favorites table has at least one row with that word_id,
     * which moveToFirst reports.
     */
    public boolean checkIsFavorite(long id) throws SQLException {
        boolean isFavorite = false;
        try {
            Cursor cursor = db.query(TBL_FAVORITES, new String[]{FLD_WORD_ID}, FLD_WORD_ID + "=" + id, null, null, null, null, null);
            if (cursor != null) {
                isFavorite = cursor.moveToFirst();
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFavorite;
    }

    /**
     * Prefix search: fldName is spliced into the SQL and the word is bound with a trailing percent
     * sign. For example, fldName word and word app match apple and apply. SQLite's LIKE ignores
     * ASCII case by default, and a percent or underscore inside word also acts as a wildcard.
     */
    public ArrayList<DictionaryRecord> getThesaurus(String fldName, String word) throws SQLException {
        ArrayList<DictionaryRecord> itemList = new ArrayList<>();
        try {
            Cursor cursor = db.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING}, fldName + " LIKE ?", new String[]{word + "%"}, null, null, null, null);
            if (cursor != null) if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    String wordItem = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                    DictionaryRecord item = new DictionaryRecord(id, wordItem, meaning);
                    itemList.add(item);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Chooses the favorite or the history subset of the translator table by its 0/1 flag. Grouping
     * by _id yields one row per id, and both branches sort by eng_word descending.
     */
    public ArrayList<TranslatorRecord> getAllRecords(boolean isFavorite) throws SQLException {
        ArrayList<TranslatorRecord> records = new ArrayList<>();
        try {
            Cursor cursor;
            if (isFavorite) {
                cursor = db.query(TBL_TRANSLATOR_RECORDS,
                        new String[]{FLD_ID, FLD_URDU_WORD, FLD_ENG_WORD, FLD_IS_URDU, FLD_IS_FAVORITE, FLD_IS_HISTORY},
                        FLD_IS_FAVORITE + "=1", null, FLD_ID, null,
                        FLD_ENG_WORD + " DESC");
            } else {
                cursor = db.query(TBL_TRANSLATOR_RECORDS,
                        new String[]{FLD_ID, FLD_URDU_WORD, FLD_ENG_WORD, FLD_IS_URDU, FLD_IS_FAVORITE, FLD_IS_HISTORY},
                        FLD_IS_HISTORY + "=1", null, FLD_ID, null,
                        FLD_ENG_WORD + " DESC");
            }
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORD));
                        String engWord = cursor.getString(cursor.getColumnIndex(FLD_ENG_WORD));
                        int isUrdu = cursor.getInt(cursor.getColumnIndex(FLD_IS_URDU));
                        int isFav = cursor.getInt(cursor.getColumnIndex(FLD_IS_FAVORITE));
                        int isHis = cursor.getInt(cursor.getColumnIndex(FLD_IS_HISTORY));
                        TranslatorRecord item = new TranslatorRecord(id, isUrdu, urduWord, engWord, isFav, isHis);
                        records.add(item);
                    } while (cursor.moveToNext());
                }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Grouping by subCategory returns one row per subcategory of the given category, so the result
     * lists subcategories rather than every item. The non-grouped columns come from whichever row
     * SQLite picks for each group.
     */
    public ArrayList<LanguagePracticeModel> getEnglishDataList(String categoryName) throws SQLException {
        ArrayList<LanguagePracticeModel> languagePracticeList = new ArrayList<>();
        try {
            String selection = FLD_CATEGORY_NAME + "=?";
            Cursor cursor = db.query(TBL_ENGLISH_DATA,
                    new String[]{FLD_ID, FLD_CATEGORY_NAME, FLD_SUB_CATEGORY, FLD_ENGLISH_WORDS, FLD_URDU_WORDS, FLD_TRANSLITERATION, FLD_VOICE },
                    selection, new String[]{categoryName}, FLD_SUB_CATEGORY, null, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(FLD_ID));
                        String englishWord = cursor.getString(cursor.getColumnIndex(FLD_ENGLISH_WORDS));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORDS));
                        String transliteration = cursor.getString(cursor.getColumnIndex(FLD_TRANSLITERATION));
                        String subCategory = cursor.getString(cursor.getColumnIndex(FLD_SUB_CATEGORY));
                        String category = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY_NAME));
                        LanguagePracticeModel languagePracticeModel = new LanguagePracticeModel(id, urduWord, englishWord, transliteration, subCategory, category);
                        languagePracticeList.add(languagePracticeModel);
                    } while (cursor.moveToNext());
                }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languagePracticeList;
    }


    /**
     * Returns every row that matches both the category and the subcategory, with both values bound
     * as arguments. The four-argument model constructor leaves out the category fields.
     */
    public ArrayList<LanguagePracticeModel> getEnglishItemList(String categoryName, String subCategoryName) throws SQLException {
        ArrayList<LanguagePracticeModel> languagePracticeList = new ArrayList<>();
        try {
            String selection = FLD_CATEGORY_NAME + "=?" + " AND " + FLD_SUB_CATEGORY + "=?";
            Cursor cursor = db.query(TBL_ENGLISH_DATA,
                    new String[]{FLD_ID, FLD_CATEGORY_NAME, FLD_SUB_CATEGORY, FLD_ENGLISH_WORDS, FLD_URDU_WORDS, FLD_TRANSLITERATION, FLD_VOICE },
                    selection, new String[]{categoryName, subCategoryName}, null, null, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(FLD_ID));
                        String englishWord = cursor.getString(cursor.getColumnIndex(FLD_ENGLISH_WORDS));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORDS));
                        String transliteration = cursor.getString(cursor.getColumnIndex(FLD_TRANSLITERATION));
                        LanguagePracticeModel languagePracticeModel = new LanguagePracticeModel(id, urduWord, englishWord, transliteration);
                        languagePracticeList.add(languagePracticeModel);
                    } while (cursor.moveToNext());
                }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languagePracticeList;
    }


    /**
     * BETWEEN includes both ends, so start 1 and end 50 cover ids 1 through 50. Grouping by
     * category_name then keeps one row for each distinct category in that range.
     */
    public ArrayList<LanguagePracticeModel> getEnglishTensesList(int start, int end) throws SQLException {
        ArrayList<LanguagePracticeModel> languagePracticeList = new ArrayList<>();
        try {
            String selection = FLD_ID + " BETWEEN '" + start + "' AND '" + end + "'";
            Cursor cursor = db.query(TBL_ENGLISH_DATA,
                    new String[]{FLD_ID, FLD_CATEGORY_NAME, FLD_SUB_CATEGORY, FLD_ENGLISH_WORDS, FLD_URDU_WORDS, FLD_TRANSLITERATION, FLD_VOICE },
                    selection, null, FLD_CATEGORY_NAME, null, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex(FLD_ID));
                        String englishWord = cursor.getString(cursor.getColumnIndex(FLD_ENGLISH_WORDS));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORDS));
                        String transliteration = cursor.getString(cursor.getColumnIndex(FLD_TRANSLITERATION));
                        String subCategory = cursor.getString(cursor.getColumnIndex(FLD_SUB_CATEGORY));
                        String category = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY_NAME));
                        LanguagePracticeModel languagePracticeModel = new LanguagePracticeModel(id, urduWord, englishWord, transliteration, category, subCategory);
                        languagePracticeList.add(languagePracticeModel);
                    } while (cursor.moveToNext());
                }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languagePracticeList;
    }

    /**
     * Used only to create and open the file at DATABASE_NAME; the tables themselves come from the
     * copied asset.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Left empty because the schema arrives with the copied asset. A file this helper creates
         * without the copy therefore has no tables.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {

        }

        /**
         * Does nothing, so a version change keeps the existing file and schema unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

}
