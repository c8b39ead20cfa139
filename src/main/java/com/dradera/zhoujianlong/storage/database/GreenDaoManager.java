package com.dradera.zhoujianlong.storage.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dradera.zhoujianlong.storage.database.bean.DownLoadBean;

/**
 * Downloaded albums, stored in DBManager's database (DBManager.get().init must have run).
 */
public class GreenDaoManager {

    public static GreenDaoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    }

    private GreenDaoManager() {
    }

    /**
     * Adds the album, or replaces the row of the same book_id when chapters of an album already
     * downloaded are fetched again.
     */
    public void insertDownLoadBean(DownLoadBean bean) {
        ContentValues values = new ContentValues();
        values.put(DBManager.COLUMN_BOOK_ID, bean.getBookId());
        values.put(DBManager.COLUMN_ALBUM_NAME, bean.getAlbumName());
        values.put(DBManager.COLUMN_BOOK_COVER, bean.getBookCover());
        DBManager.get().getDatabase().insertWithOnConflict(DBManager.TABLE_DOWNLOAD_ALBUM, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
