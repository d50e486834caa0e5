/*
 * Gives the app access to a prebuilt SQLite proverb database named engproverbs that ships in the
 * assets folder. createDataBase copies that asset into the app's database path when no openable
 * file is there. getInstance then keeps one manager whose db handle comes from a static
 * SQLiteOpenHelper, which each constructor call replaces. The query methods read KEY_ID,
 * KEY_TITLE, KEY_DESC, KEY_LEVEL and KEY_FAVORITE into ProverbsModel lists, and insert,
 * updateOrInsert and deleteFavoriteRecord write through the same handle. The read and write
 * methods print SQLite errors and return an empty list, false or -1 instead of throwing.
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

import com.ralnefen.www.LearnEnglish.modelclasses.ProverbsModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBProverbsManager {
    // Database Name & Version
    private static final String DATABASE_NAME = "engproverbs";
    /**
     * Passed to SQLiteOpenHelper, but onCreate and onUpgrade are empty, so the helper never builds
     * or migrates tables and the schema comes only from the copied asset.
     */
    private static final int DATABASE_VERSION = 1;
    // Table Name
    public static final String TBL_RECORD_WORDS = "ENGLISH_PROVERBS";
    // Field Name
    public static final String FLD_ID = "KEY_ID";
    /**
     * Column names used by every query below; they must match the columns in the asset database,
     * since no code here creates them.
     */
    public static final String FLD_TITLE_ID = "KEY_TITLE";
    public static final String FLD_DESC = "KEY_DESC";
    public static final String FLD_LEVEL = "KEY_LEVEL";
    public static final String FLD_ADD_LOCATION = "KEY_LOCATION";
    public static final String FLD_ADD_NAME = "KEY_ADD_NAME";
    public static final String FLD_FAVORITE = "KEY_FAVORITE";
    private final Context context;
    /**
     * Static, so one helper is shared by all managers; each constructor call overwrites it, and
     * close() shuts whichever helper was made last.
     */
    @SuppressLint("StaticFieldLeak")
    private static DatabaseHelper DBHelper;
    /**
     * Set only by getInstance and never by open(), so on a manager built directly with the
     * constructor it stays null and every query ends in the catch blocks.
     */
    private SQLiteDatabase db;
    private static DBProverbsManager manager;

    public static DBProverbsManager getInstance(Context context) {
        // A new manager and writable database are built whenever the instance, its open database or
        // the shared helper is missing.
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            // The constructor replaces the static DBHelper first, so the next line always has a
            // helper, even when DBHelper == null is what sent control into this branch.
            manager = new DBProverbsManager(context);
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    /**
     * Public, so managers can also be made outside getInstance, and every such call still swaps
     * the shared helper.
     */
    public DBProverbsManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Left empty because when the file is missing, getReadableDatabase in createDataBase only
         * needs to create a file that copyDataBase then overwrites.
         */
        public void onCreate(SQLiteDatabase db) {
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    //---closes the database---
    public void close() {
        // Closing the helper also closes the database it opened, so the next getInstance call sees
        // !isOpen() on the cached handle and builds a new manager.
        try {
            if (DBHelper != null)
                DBHelper.close();
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // check that the database exists in the application & if not, copy it from assets
    public void createDataBase() throws IOException {
        // The existence check must run before the helper touches the path, because
        // getReadableDatabase creates a file that would make the check pass.
        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            // Opens the database once through the helper so that the file and its folder exist
            // before copyDataBase writes over them.
            DBHelper.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException mIOException) {
                // A copy failure becomes an unchecked Error, so a caller's IOException handler
                // does not catch it.
                throw new Error("Error copying database");
            }
        }
    }

    //****************************************************************************
    //this method checks for database exist or not
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // Opening read-only succeeds only when a readable SQLite file is already at the app's
            // database path; a missing or unreadable file raises SQLiteException and leaves
            // checkDB null.
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException ignored) {
            //database does't exist yet.
        }
        // The probe handle is closed at once; only whether the open worked is kept.
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    //****************************************************************************
    //this method copy your database from assets to application default database path
    public void copyDataBase() throws IOException {
        //Open your local db as the input stream
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        // The asset name is the database name, so the asset must be stored as engproverbs with no
        // extension.
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and the > 0 test also stops on a zero-length read;
        // each pass writes only the bytes filled, so a 2500-byte asset goes out as 1024 + 1024 +
        // 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }


    //---insert a record into the database---
    public long insert(String tbl_name, String null_name, ContentValues initialValues) {
        // SQLiteDatabase.insert returns the new row id or -1 when the insert fails; a thrown
        // exception is printed and also yields -1.
        try {
            return db.insert(tbl_name, null_name, initialValues);
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return -1;
    }


    /**
     * Tries an update first and inserts only when no row matched, so the result is either the
     * updated row count or the new row id cast to int. For example, an update touching one row
     * returns 1, a miss followed by an insert that gets row id 42 returns 42, and -1 means the
     * insert failed or an exception was thrown.
     */
    public int updateOrInsert(String tbl_name, String null_name, ContentValues initialValues, String whereClause, String whereArgs[]) {
        int status = -1;
        try {
            status = db.update(tbl_name, initialValues, whereClause, whereArgs);
            if (status == 0)
                status = (int) db.insert(tbl_name, null_name, initialValues);
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return status;
    }


    //---deletes a particular record---
    public boolean deleteFavoriteRecord(long rowId) {
        try {
            // Deletes from ENGLISH_PROVERBS by KEY_ID, with the long rowId joined into the clause;
            // the result is true when at least one row was removed, and false on no match or an
            // exception.
            return this.db.delete(TBL_RECORD_WORDS, FLD_ID + "=" + rowId, null) > 0;
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    //---retrieves all words and its data---
    public ArrayList<ProverbsModel> getProverbsAllData(String fldName, String queryString) {
        // No ORDER BY is given, so rows come in whatever order SQLite yields; if an error hits
        // mid-loop, the rows already read stay in the returned list.
        ArrayList<ProverbsModel> data = new ArrayList<>();
        Cursor c = null;
        try {
            // fldName is concatenated into the clause, so it must be a column name; only queryString
            // is bound. With queryString "Ab" the pattern is "Ab%", a prefix match, and any % or _
            // in queryString act as wildcards.
            c = this.db.query(TBL_RECORD_WORDS, new String[]{
                            FLD_ID,
                            FLD_TITLE_ID,
                            FLD_DESC,
                            FLD_LEVEL,
                            FLD_FAVORITE}, fldName + " LIKE ?",
                    new String[]{queryString + "%"}, null, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        // Columns are looked up by name on each row, so their order in the
                        // projection does not matter; ProverbsModel takes them as id, title, desc,
                        // level, favorite, which differs from the read order.
                        String id = c.getString(c.getColumnIndex(DBProverbsManager.FLD_ID));
                        String titleName = c.getString(c.getColumnIndex(DBProverbsManager.FLD_TITLE_ID));
                        String level = c.getString(c.getColumnIndex(DBProverbsManager.FLD_LEVEL));
                        String desc = c.getString(c.getColumnIndex(DBProverbsManager.FLD_DESC));
                        String favorite = c.getString(c.getColumnIndex(DBProverbsManager.FLD_FAVORITE));
                        data.add(new ProverbsModel(id, titleName, desc, level, favorite));

                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return data;
    }


    /**
     * Returns rows whose KEY_ID lies between lowValue and highValue with both ends included; both
     * bounds are bound as string arguments, and no order is requested.
     */
    public ArrayList<ProverbsModel> getProverbsOtherData(String lowValue, String highValue) {
        ArrayList<ProverbsModel> data = new ArrayList<>();
        Cursor c = null;
        try {
            String where = FLD_ID + " BETWEEN ? AND ?";

            c = this.db.query(TBL_RECORD_WORDS, new String[]{
                            FLD_ID,
                            FLD_TITLE_ID,
                            FLD_DESC,
                            FLD_LEVEL,
                            FLD_FAVORITE}, where
                    , new String[]{lowValue, highValue}, null, null, null);

            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex(DBProverbsManager.FLD_ID));
                        String titleName = c.getString(c.getColumnIndex(DBProverbsManager.FLD_TITLE_ID));
                        String level = c.getString(c.getColumnIndex(DBProverbsManager.FLD_LEVEL));
                        String desc = c.getString(c.getColumnIndex(DBProverbsManager.FLD_DESC));
                        String favorite = c.getString(c.getColumnIndex(DBProverbsManager.FLD_FAVORITE));
                        data.add(new ProverbsModel(id, titleName, desc, level, favorite));

                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return data;
    }


    //---retrieves all history list of words and its data---
    public ArrayList<ProverbsModel> getAllFavHisRecords(String tblName) throws SQLException {
        // tblName picks the table, which must have all five listed columns, and rows come newest
        // KEY_ID first. The declared SQLException is caught inside, so an error yields an empty or
        // partial list.
        ArrayList<ProverbsModel> data = new ArrayList<>();
        Cursor c = null;
        try {
            c = this.db.query(tblName, new String[]{
                            FLD_ID,
                            FLD_TITLE_ID,
                            FLD_DESC,
                            FLD_LEVEL,
                            FLD_FAVORITE}, null
                    , null, null, null, FLD_ID + " DESC");
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String id = c.getString(c.getColumnIndex(DBProverbsManager.FLD_ID));
                        String titleName = c.getString(c.getColumnIndex(DBProverbsManager.FLD_TITLE_ID));
                        String level = c.getString(c.getColumnIndex(DBProverbsManager.FLD_LEVEL));
                        String desc = c.getString(c.getColumnIndex(DBProverbsManager.FLD_DESC));
                        String favorite = c.getString(c.getColumnIndex(DBProverbsManager.FLD_FAVORITE));
                        data.add(new ProverbsModel(id, titleName, desc, level, favorite));

                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return data;
    }

    /**
     * Reads only KEY_FAVORITE for the single row with this id; a missing row or any exception
     * gives false.
     */
    public boolean checkIsFavorite(long rowID) throws SQLException {
        Cursor c;
        boolean check = false;
        try {
            c = this.db.query(TBL_RECORD_WORDS, new String[]{
                            FLD_FAVORITE}, FLD_ID + "=" + rowID
                    , null, null, null, null, null);
            if (c != null) {
                // True only when the row with this id exists and its KEY_FAVORITE is "1".
                check = c.moveToFirst() && "1".equals(c.getString(c.getColumnIndex(FLD_FAVORITE)));
                c.close();
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }

        return check;
    }

    //---opens the database---
    public DBProverbsManager open() throws SQLException {
        // Returns this without opening anything; the handle the other methods use comes from
        // getInstance.
        return this;
    }
}
