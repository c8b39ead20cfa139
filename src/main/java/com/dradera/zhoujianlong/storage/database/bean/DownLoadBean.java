package com.dradera.zhoujianlong.storage.database.bean;

/**
 * A downloaded album: one row of the download_album table (see GreenDaoManager).
 */
public class DownLoadBean {

    private Long bookId;
    private String albumName;
    private String bookCover;

    public DownLoadBean(Long bookId, String albumName, String bookCover) {
        this.bookId = bookId;
        this.albumName = albumName;
        this.bookCover = bookCover;
    }

    public Long getBookId() {
        return bookId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getBookCover() {
        return bookCover;
    }
}
