package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_book_fav (collect or uncollect an album).
 */
public class AlbumFavBean {

    private int code;

    public int getCode() {
        return code;
    }
}
