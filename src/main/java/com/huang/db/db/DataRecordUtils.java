package com.huang.db.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. It holds the camera screenshot records (table screen: device, user,
 * file name and path). The file is opened on first use, not when this is built.
 */
public class DataRecordUtils extends SQLiteOpenHelper {
    static final String DB_NAME = "talromex.db";
    static final String TABLE_SCREEN = "screen";

    public DataRecordUtils(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SCREEN + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "device_id TEXT, user_id TEXT, screen_name TEXT, screen_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
