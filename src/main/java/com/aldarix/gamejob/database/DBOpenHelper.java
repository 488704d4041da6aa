/*
 * Defines the app's SQLite schema and the table and column names that DBManager uses to build its
 * SQL. The first open creates both tables. Any version increase drops both tables and recreates
 * them empty, so stored history is lost on upgrade.
 */
package com.aldarix.gamejob.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * database.
     */
    private static final int DATABASE_VERSION = 7;
    private static final String DATABASE_NAME = "GamejobDatabase";

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String createSQL = "CREATE TABLE " + SEARCH_HISTORY.TABLE_NAME + "(" + SEARCH_HISTORY.KEY_ID + " INTEGER PRIMARY KEY autoincrement not null,"
                + SEARCH_HISTORY.KEY_NAME + " TEXT," + SEARCH_HISTORY.KEY_DATE + " TEXT)";
        sqLiteDatabase.execSQL(createSQL);

        // gino has no unique constraint; DBManager.updateNewly keeps it unique by deleting before
        // it inserts.
        createSQL = "CREATE TABLE " + NEWLY_HISTORY.TABLE_NAME + "(" + NEWLY_HISTORY.KEY_ID + " INTEGER PRIMARY KEY autoincrement not null,"
                + NEWLY_HISTORY.KEY_COMPANY_NAME + " TEXT," + NEWLY_HISTORY.KEY_TITLE + " TEXT," + NEWLY_HISTORY.KEY_GI_NO + " INTEGER," + NEWLY_HISTORY.KEY_END_DATE + " TEXT," + NEWLY_HISTORY.KEY_CAREER + " TEXT," + NEWLY_HISTORY.KEY_FIELD + " TEXT," + NEWLY_HISTORY.KEY_DATE + " TEXT)";
        sqLiteDatabase.execSQL(createSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SEARCH_HISTORY.TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + NEWLY_HISTORY.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    public static class SEARCH_HISTORY {
        public static final String TABLE_NAME = "search_history";
        public static final String KEY_ID = "id";
        public static final String KEY_NAME = "name";
        public static final String KEY_DATE = "datetime";
    }

    /**
     * KEY_COMPANY_NAME maps to the column "name", and both tables share the column names "id" and
     * "datetime".
     */
    public static class NEWLY_HISTORY {
        public static final String TABLE_NAME = "newly_history";
        public static final String KEY_ID = "id";
        public static final String KEY_COMPANY_NAME = "name";
        public static final String KEY_TITLE = "title";
        public static final String KEY_GI_NO = "gino";
        public static final String KEY_END_DATE = "end_date";
        public static final String KEY_CAREER = "career";
        public static final String KEY_FIELD = "field";
        public static final String KEY_DATE = "datetime";
    }
}
