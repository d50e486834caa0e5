/*
 * Reads the word list and the category tables from the packaged LearnEnglish.sqlite database,
 * which SQLiteAssetHelper opens from the app's assets. Each method runs a SQLiteQueryBuilder query
 * on a readable database and binds its arguments as "?" parameters. The matching rows are copied
 * into TensesDetailModel objects or a String, and the cursor is closed before returning. Word
 * lookups use the "words" table; category lookups filter "English_Categories" by subCategory and
 * category_name.
 */
package com.ralnefen.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.ralnefen.model.TensesDetailModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteAssetHelper {


    public DBHelper(Context context) {
        // SQLiteAssetHelper compares this version number with the one of the installed copy when
        // it decides whether to upgrade.
        super(context, "LearnEnglish.sqlite", null, 1);
    }


    /**
     * Returns "" when no row has this id; if several rows match, the loop leaves the meaning of
     * the last one.
     */
    public String getMeaning(String id) {
        String meaning = "";
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("words");
        Cursor c = qb.query(db, new String[]{"id", "word", "meaning"}, "id=?", new String[]{id}, null, null,
                "id ASC");
        if (c.moveToFirst()) {
            do {
                meaning = c.getString(c.getColumnIndex("meaning"));
            } while (c.moveToNext());
        }
        c.close();
        return meaning;
    }

    public ArrayList<TensesDetailModel> getAllWords() {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        ArrayList<TensesDetailModel> wordsList = new ArrayList<>();
        qb.setTables("words");
        Cursor c = qb.query(db, new String[]{"word", "meaning"}, null, null, null, null,
                "id ASC");
        if (c.moveToFirst()) {
            do {
                String word = c.getString(c.getColumnIndex("word"));
                String meaning = c.getString(c.getColumnIndex("meaning"));
                // The empty third argument is the slot that getCategoryEntries fills with the
                // subcategory; plain words have none.
                wordsList.add(new TensesDetailModel(word, meaning, ""));
            } while (c.moveToNext());
        }
        c.close();
        return wordsList;
    }

    /**
     * Most subcategories give one entry per row. Subcategories whose name contains "Definition" or
     * "Function or Job" join all rows into one entry with no separator. Example: rows ("A","x")
     * and ("B","y") give a single model ("AB","xy") instead of two. With no matching rows both
     * cases return an empty list, because the final add sits inside the moveToFirst block.
     */
    public ArrayList<TensesDetailModel> getCategoryEntries(String category, String subCategory) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        ArrayList<TensesDetailModel> terms = new ArrayList<>();
        String englishWords = "";
        String urduWords = "";
        qb.setTables("English_Categories");
        Cursor c = qb.query(db,
                new String[]{"id", "category_name", "english_words", "urdu_words", "subCategory"},
                "subCategory=? AND category_name=?",
                new String[]{subCategory, category}, null, null, null);
        if (c.moveToFirst()) {
            do {
                // definitions and job descriptions are joined into a single entry
                if (subCategory.contains("Definition") || subCategory.contains("Function or Job")) {
                    englishWords += c.getString(c.getColumnIndex("english_words"));
                    urduWords += c.getString(c.getColumnIndex("urdu_words"));
                } else {
                    // Plain assignment here, so each row starts fresh and is added at once, unlike
                    // the joined branch above.
                    englishWords = c.getString(c.getColumnIndex("english_words"));
                    urduWords = c.getString(c.getColumnIndex("urdu_words"));
                    terms.add(new TensesDetailModel(englishWords, urduWords, subCategory));
                }
            } while (c.moveToNext());
            if (subCategory.contains("Definition") || subCategory.contains("Function or Job")) {
                terms.add(new TensesDetailModel(englishWords, urduWords, subCategory));
            }
        }
        c.close();
        return terms;
    }

    public TensesDetailModel getWordById(String id) {
        // Stays null when no row has this id, and that null is returned to the caller.
        TensesDetailModel model = null;
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("words");
        Cursor c = qb.query(db, new String[]{"id", "word", "meaning"}, "id=?", new String[]{id}, null, null,
                "id ASC");
        if (c.moveToFirst()) {
            do {
                String word = c.getString(c.getColumnIndex("word"));
                String meaning = c.getString(c.getColumnIndex("meaning"));
                model = new TensesDetailModel(word, meaning, "");
            } while (c.moveToNext());
        }
        c.close();
        return model;
    }

    /**
     * Works like getCategoryEntries, but it never joins rows and also reads gender and alignment,
     * which go through the five-argument constructor.
     */
    public ArrayList<TensesDetailModel> getCategoryDetails(String category, String subCategory) {
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        ArrayList<TensesDetailModel> terms = new ArrayList<>();
        qb.setTables("English_Categories");
        Cursor c = qb.query(db,
                new String[]{"id", "category_name", "english_words", "urdu_words", "subCategory", "gender", "alignment"},
                "subCategory=? AND category_name=?",
                new String[]{subCategory, category}, null, null, null);
        if (c.moveToFirst()) {
            do {
                String englishWords = c.getString(c.getColumnIndex("english_words"));
                String urduWords = c.getString(c.getColumnIndex("urdu_words"));
                String gender = c.getString(c.getColumnIndex("gender"));
                String alignment = c.getString(c.getColumnIndex("alignment"));
                terms.add(new TensesDetailModel(englishWords, urduWords, subCategory, gender, alignment));
            } while (c.moveToNext());
        }
        c.close();
        return terms;
    }
}
