/*
 * Creates and opens the app's SQLite file, which holds one advertisement table, and reads its rows
 * by ad key and menu id. The table is made on first open, and a version change rebuilds it empty.
 */
package com.symera.Util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. Advertisements are stored per key and menu id, with the ad's own data.
 */
public class SQLiteDatabaseHandler extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "symera.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_ADVERTISEMENT = "advertisement";
    public static final String KEY_ID = "id";
    public static final String KEY_AD_KEY = "ad_key";
    public static final String KEY_MENU_ID = "menu_id";
    public static final String KEY_AD_DATA = "ad_data";

    public SQLiteDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id follows insertion order, and it is the column the query sorts by.
        db.execSQL("CREATE TABLE " + TABLE_ADVERTISEMENT + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_AD_KEY + " TEXT, " + KEY_MENU_ID + " TEXT, " + KEY_AD_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating discards every stored ad on an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADVERTISEMENT);
        onCreate(db);
    }

    public Cursor getAdvertiesMentData(String key, String menuId) {
        // A null column list returns all columns. Rows must match both values, and the caller
        // closes the cursor.
        return getReadableDatabase().query(TABLE_ADVERTISEMENT, null, KEY_AD_KEY + " = ? AND " + KEY_MENU_ID + " = ?",
                new String[]{key, menuId}, null, null, KEY_ID);
    }
}
