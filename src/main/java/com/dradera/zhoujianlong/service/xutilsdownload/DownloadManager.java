package com.dradera.zhoujianlong.service.xutilsdownload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradera.zhoujianlong.bean.LoadChapterBean;
import com.dradera.zhoujianlong.httpRequest.HttpCallback;
import com.dradera.zhoujianlong.httpRequest.HttpClient;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Downloads chapters to files through HttpClient.downloadFile, at most MAX_RUNNING at a time, and
 * keeps one DownloadInfo row per chapter (book id + chapter id) in its own SQLite table. Use it
 * from the main thread; results arrive there too.
 * <p>
 * Downloads cut off when the app ended (left waiting or loading) start again when the manager is
 * made, if they were added with autoResume, else they are marked failed.
 */
public class DownloadManager {

    private static final int MAX_RUNNING = 3;

    private static final String DB_NAME = "xutils_download.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "download_info";

    private final SQLiteOpenHelper dbHelper;
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();
    private final LinkedList<Task> waiting = new LinkedList<>();
    private int running;

    public DownloadManager(Context appContext) {
        dbHelper = new DbHelper(appContext);
        loadRows();
        for (DownloadInfo info : downloadInfoList) {
            if (info.state == DownloadInfo.State.WAITING || info.state == DownloadInfo.State.LOADING) {
                if (info.autoResume) {
                    info.state = DownloadInfo.State.WAITING;
                    waiting.add(new Task(info, null));
                } else {
                    info.state = DownloadInfo.State.FAILURE;
                }
                saveState(info);
            }
        }
        startWaiting();
    }

    /**
     * A copy of the list of all downloads, in the order they were added.
     */
    public List<DownloadInfo> getDownloadInfoList() {
        return new ArrayList<>(downloadInfoList);
    }

    /**
     * Queues the download of chapter (from its audio address) to targetPath. A chapter of the
     * book already downloaded (its file still there) or on its way is not added again; one that
     * failed or whose file is gone is fetched again in its old row.
     *
     * @param autoRename not applied: the file always takes the name of targetPath
     * @param callback   may be null
     * @throws DbException when the row can't be written
     */
    public void addNewDownload(int bookId, String albumName, String bookCover, LoadChapterBean chapter,
                               String targetPath, boolean autoResume, boolean autoRename,
                               RequestCallBack<File> callback) throws DbException {
        DownloadInfo info = find(bookId, chapter.getAudioId());
        if (info != null) {
            if (info.state == DownloadInfo.State.WAITING || info.state == DownloadInfo.State.LOADING
                    || (info.state == DownloadInfo.State.SUCCESS && new File(info.fileSavePath).exists())) {
                return;
            }
        } else {
            info = new DownloadInfo();
            info.bookId = bookId;
            info.chapterId = chapter.getAudioId();
        }
        info.albumName = albumName;
        info.bookCover = bookCover;
        info.chapterName = chapter.getAudioName();
        info.chapterIndex = chapter.getAudioIndex();
        info.chapterDuration = chapter.getAudioDuration();
        info.chapterDurationtime = chapter.getAudioDurationtime();
        info.chapterFilesize = chapter.getAudioFilesize();
        info.downloadUrl = chapter.getAudioPath();
        info.fileSavePath = targetPath;
        info.state = DownloadInfo.State.WAITING;
        info.progress = 0;
        info.autoResume = autoResume;
        try {
            ContentValues values = rowValues(info);
            if (info.id == 0) {
                info.id = dbHelper.getWritableDatabase().insertOrThrow(TABLE, null, values);
                downloadInfoList.add(info);
            } else {
                dbHelper.getWritableDatabase().update(TABLE, values, "id = ?",
                        new String[]{String.valueOf(info.id)});
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
        waiting.add(new Task(info, callback));
        startWaiting();
    }

    /**
     * The file of a finished download of the chapter, if it is still there; else null.
     */
    public String getDownloadedPath(long bookId, int chapterId) {
        for (DownloadInfo info : downloadInfoList) {
            if (info.bookId == bookId && info.chapterId == chapterId
                    && info.state == DownloadInfo.State.SUCCESS && info.fileSavePath != null
                    && new File(info.fileSavePath).exists()) {
                return info.fileSavePath;
            }
        }
        return null;
    }

    private DownloadInfo find(int bookId, int chapterId) {
        for (DownloadInfo info : downloadInfoList) {
            if (info.bookId == bookId && info.chapterId == chapterId) {
                return info;
            }
        }
        return null;
    }

    private void startWaiting() {
        while (running < MAX_RUNNING && !waiting.isEmpty()) {
            start(waiting.removeFirst());
        }
    }

    private void start(final Task task) {
        final DownloadInfo info = task.info;
        info.state = DownloadInfo.State.LOADING;
        saveState(info);
        running++;
        File target = new File(info.fileSavePath);
        HttpClient.downloadFile(info.downloadUrl, target.getParent(), target.getName(), new HttpCallback<File>() {
            @Override
            public void onSuccess(File file) {
                info.state = DownloadInfo.State.SUCCESS;
                info.progress = file.length();
                saveState(info);
                if (task.callback != null) {
                    task.callback.onSuccess(file);
                }
            }

            @Override
            public void onFail(Exception e) {
                info.state = DownloadInfo.State.FAILURE;
                info.progress = 0;
                saveState(info);
                if (task.callback != null) {
                    task.callback.onFailure(e, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                running--;
                startWaiting();
            }
        });
    }

    private void saveState(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("state", info.state.name());
        values.put("progress", info.progress);
        try {
            dbHelper.getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(info.id)});
        } catch (SQLException e) {
            // The row in memory stays right; the table catches up with the next change.
        }
    }

    private static ContentValues rowValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("book_id", info.bookId);
        values.put("album_name", info.albumName);
        values.put("book_cover", info.bookCover);
        values.put("chapter_id", info.chapterId);
        values.put("chapter_name", info.chapterName);
        values.put("chapter_index", info.chapterIndex);
        values.put("chapter_duration", info.chapterDuration);
        values.put("chapter_durationtime", info.chapterDurationtime);
        values.put("chapter_filesize", info.chapterFilesize);
        values.put("url", info.downloadUrl);
        values.put("file_path", info.fileSavePath);
        values.put("state", info.state.name());
        values.put("progress", info.progress);
        values.put("auto_resume", info.autoResume ? 1 : 0);
        return values;
    }

    private void loadRows() {
        Cursor c = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.id = c.getLong(c.getColumnIndexOrThrow("id"));
                info.bookId = c.getInt(c.getColumnIndexOrThrow("book_id"));
                info.albumName = c.getString(c.getColumnIndexOrThrow("album_name"));
                info.bookCover = c.getString(c.getColumnIndexOrThrow("book_cover"));
                info.chapterId = c.getInt(c.getColumnIndexOrThrow("chapter_id"));
                info.chapterName = c.getString(c.getColumnIndexOrThrow("chapter_name"));
                info.chapterIndex = c.getInt(c.getColumnIndexOrThrow("chapter_index"));
                info.chapterDuration = c.getString(c.getColumnIndexOrThrow("chapter_duration"));
                info.chapterDurationtime = c.getInt(c.getColumnIndexOrThrow("chapter_durationtime"));
                info.chapterFilesize = c.getString(c.getColumnIndexOrThrow("chapter_filesize"));
                info.downloadUrl = c.getString(c.getColumnIndexOrThrow("url"));
                info.fileSavePath = c.getString(c.getColumnIndexOrThrow("file_path"));
                info.state = DownloadInfo.State.valueOf(c.getString(c.getColumnIndexOrThrow("state")));
                info.progress = c.getLong(c.getColumnIndexOrThrow("progress"));
                info.autoResume = c.getInt(c.getColumnIndexOrThrow("auto_resume")) != 0;
                downloadInfoList.add(info);
            }
        } finally {
            c.close();
        }
    }

    private static class Task {
        final DownloadInfo info;
        final RequestCallBack<File> callback;

        Task(DownloadInfo info, RequestCallBack<File> callback) {
            this.info = info;
            this.callback = callback;
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "book_id INTEGER NOT NULL, "
                    + "album_name TEXT, "
                    + "book_cover TEXT, "
                    + "chapter_id INTEGER NOT NULL, "
                    + "chapter_name TEXT, "
                    + "chapter_index INTEGER, "
                    + "chapter_duration TEXT, "
                    + "chapter_durationtime INTEGER, "
                    + "chapter_filesize TEXT, "
                    + "url TEXT, "
                    + "file_path TEXT, "
                    + "state TEXT NOT NULL, "
                    + "progress INTEGER, "
                    + "auto_resume INTEGER, "
                    + "UNIQUE (book_id, chapter_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
