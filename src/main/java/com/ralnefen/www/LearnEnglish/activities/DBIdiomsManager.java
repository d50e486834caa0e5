/*
 * Gives access to a prebuilt SQLite file, "idioms_words.db", that is shipped in the assets and
 * copied to the app's database path. createDataBase copies the asset only when no readable
 * database exists yet. getInstance keeps one manager whose writable handle is opened through the
 * static DatabaseHelper. The insert, update and query helpers catch their own exceptions and
 * return -1 or an empty or partial list instead of throwing.
 */
package com.ralnefen.www.LearnEnglish.activities;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnefen.www.LearnEnglish.modelclasses.IdiomModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBIdiomsManager {
    private static final String DATABASE_NAME = "idioms_words.db";
    /**
     * The helper's onCreate and onUpgrade are empty, so every table comes from the copied asset
     * and version 1 never triggers an upgrade.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TBL_ENGLISH_DATA = "english_data";
    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
    public static final String TBL_HISTORY = "history";
    public static final String TBL_RECORD_WORDS = "table_words";
    public static final String TBL_FAVORITES = "favorites";

    public static final String FLD_ID = "_id";

    public static final String FLD_TOPIC_1 = "topic_1";
    public static final String FLD_TOPICS_0 = "topic_0";
    public static final String FLD_TOPIC_ID = "topic_id";
    public static final String FLD_LEVEL = "level";
    public static final String FLD_IDIOM = "idiom";
    public static final String FLD_MEANING_0 = "meaning_0";

    public static final String FLD_EXAMPLE_00 = "example_00";
    public static final String FLD_EXAMPLE_01 = "example_01";
    public static final String FLD_EXAMPLE_02 = "example_02";

    public static final String FLD_FAVORITE_ID = "favorite_Id";

    /**
     * Static, and replaced by every constructor call, so the helper always belongs to the latest
     * manager built.
     */
    private static DatabaseHelper DBHelper;
    private final Context context;
    @SuppressLint("StaticFieldLeak")
    private static DBIdiomsManager manager;

    private SQLiteDatabase db;

    public static DBIdiomsManager getInstance(Context context) {
        // Builds a new instance whenever the instance, its open database or the shared helper is
        // missing. The database is opened here, not in open().
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            manager = new DBIdiomsManager(context);
            // SQLiteOpenHelper creates an empty database file when none exists. createDataBase
            // must therefore run before the first getInstance; otherwise checkDataBase finds that
            // empty file and the asset is never copied.
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    public DBIdiomsManager(Context context) {
        this.context = context;
        DBHelper = new DatabaseHelper(context);
    }

    public void close() {
        try {
            if (DBHelper != null)
                DBHelper.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SdCardPath"})
    public void createDataBase() throws IOException {
        // Copies only when no database file can be opened, so an existing database is kept.
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // By calling this method an empty database will be created into the default system path of your application
            // so we are going to be able to overwrite that database with our database.
            DBHelper.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is rethrown as an unchecked Error, not as the declared
                // IOException.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        SQLiteDatabase tempDB = null;
        try {
            // Opening read-only throws SQLiteException when the file is absent, leaving tempDB
            // null. The handle is used only to test for the file and is closed straight away.
            tempDB = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database doesn't exist yet.
        }
        if (tempDB != null) {
            tempDB.close();
        }
        return tempDB != null;
    }

    public void copyDataBase() throws IOException {
        // Overwrites whatever file is at the database path with the asset's bytes, read in
        // 1024-byte chunks until read returns no more.
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    public DBIdiomsManager open() throws SQLException {
        // Returns this same instance and does no other work.
        return this;
    }

    // ---inserts a row into the given table---
    public long insert(String table, String nullColumnHack, ContentValues initialValues) {
        try {
            // Returns the new row id, or -1 both when SQLite rejects the row and when an exception
            // is caught.
            return db.insert(table, nullColumnHack, initialValues);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String selection, String[] selectionArgs) {
        int update = -1;
        try {
            // Updates first and inserts only when no row matched. The result is the updated row
            // count, or the new row id cast to int, or -1 on failure.
            update = db.update(table, values, selection, selectionArgs);
            if (update == 0) {
                update = (int) db.insert(table, nullColumnHack, values);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }

    public ArrayList<IdiomModel> getIdiomAllData(String fldName, String value, String groupBy) {
        Cursor c = null;
        ArrayList<IdiomModel> list = new ArrayList<>();
        try {
            // fldName is placed into the SQL as a column name, while value is passed as a bound
            // argument.
            String where = fldName + "=?";
            // Reads seven columns from table_words. groupBy is passed straight to the query, and
            // null means no grouping.
            c = db.query(TBL_RECORD_WORDS, new String[]{"topic_id", "level", "topic_0", "idiom", "meaning_0", "example_00", "favorite_Id"},
                    where, new String[]{value}, groupBy, null, null);
            // No matching rows give an empty list. An exception part-way through the loop returns
            // the rows read before it.
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String topic_id = c.getString(c.getColumnIndex("topic_id"));
                        String level = c.getString(c.getColumnIndex("level"));
                        String topic0 = c.getString(c.getColumnIndex("topic_0"));
                        String idiom = c.getString(c.getColumnIndex("idiom"));
                        String meaning0 = c.getString(c.getColumnIndex("meaning_0"));
                        String example00 = c.getString(c.getColumnIndex("example_00"));
                        String favoriteId = c.getString(c.getColumnIndex("favorite_Id"));

                        list.add(new IdiomModel(topic_id, level, topic0, idiom, meaning0, example00,favoriteId));
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
