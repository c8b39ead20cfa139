package com.dradera.zhoujianlong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a book and the chapters to download to BatchLoadBookActivity, which reads it instead of
 * Intent extras. The screen that opens it fills it first.
 */
public class DownLoadDataHolder {

    private static final DownLoadDataHolder INSTANCE = new DownLoadDataHolder();

    private String book_id;
    private String book_cover;
    private String albumName;
    private List<BookInfoData.ResultsBean.BookArticlesBean> downList = new ArrayList<>();

    private DownLoadDataHolder() {
    }

    public static DownLoadDataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Numeric text.
     */
    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public void setBook_cover(String book_cover) {
        this.book_cover = book_cover;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * Empty until a list is set.
     */
    public List<BookInfoData.ResultsBean.BookArticlesBean> getDownList() {
        return downList;
    }

    public void setDownList(List<BookInfoData.ResultsBean.BookArticlesBean> downList) {
        this.downList = downList;
    }
}
