package com.dradera.zhoujianlong.storage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the app's SQLite database (plain android.database.sqlite). init(Context) is called once
 * from SXJLApplication.onCreate; GreenDaoManager reads and writes its tables through it.
 */
public class DBManager {

    private static final String DB_NAME = "zhoujianlong.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_DOWNLOAD_ALBUM = "download_album";
    static final String COLUMN_BOOK_ID = "book_id";
    static final String COLUMN_ALBUM_NAME = "album_name";
    static final String COLUMN_BOOK_COVER = "book_cover";

    private SQLiteOpenHelper openHelper;

    public static DBManager get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final DBManager INSTANCE = new DBManager();
    }

    private DBManager() {
    }

    public void init(Context context) {
        openHelper = new OpenHelper(context.getApplicationContext());
    }

    SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD_ALBUM + " ("
                    + COLUMN_BOOK_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_ALBUM_NAME + " TEXT, "
                    + COLUMN_BOOK_COVER + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
