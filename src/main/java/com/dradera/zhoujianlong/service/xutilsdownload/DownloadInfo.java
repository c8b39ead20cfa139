package com.dradera.zhoujianlong.service.xutilsdownload;

/**
 * One download: a chapter of a book, where it comes from, the file it goes to and how far it got.
 * Kept in DownloadManager's download_info table; DownloadManager sets the fields.
 */
public class DownloadInfo {

    public enum State {
        /** Queued, not started yet. */
        WAITING,
        LOADING,
        SUCCESS,
        FAILURE
    }

    long id;
    int bookId;
    String albumName;
    String bookCover;
    int chapterId;
    String chapterName;
    int chapterIndex;
    String chapterDuration;
    /**
     * Length in seconds.
     */
    int chapterDurationtime;
    String chapterFilesize;
    String downloadUrl;
    String fileSavePath;
    State state = State.WAITING;
    /**
     * Bytes saved; set once the download has finished.
     */
    long progress;
    /**
     * Whether a download cut off by the end of the app is started again on the next start.
     */
    boolean autoResume;

    public long getId() {
        return id;
    }

    public int getBookId() {
        return bookId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterDuration() {
        return chapterDuration;
    }

    public int getChapterDurationtime() {
        return chapterDurationtime;
    }

    public String getChapterFilesize() {
        return chapterFilesize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public State getState() {
        return state;
    }

    public long getProgress() {
        return progress;
    }

    public boolean isAutoResume() {
        return autoResume;
    }
}
