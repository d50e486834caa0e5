package com.ralnefen.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's notes, kept in their own database.
 */
public class DBManager extends SQLiteOpenHelper {
    private static DBManager instance;

    private DBManager(Context context) {
        super(context, "notes.db", null, 1);
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a note with the given title; true when it was stored.
     */
    public boolean addNote(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        return getWritableDatabase().insert("notes", null, values) != -1;
    }
}
