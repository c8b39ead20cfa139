package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * One page of app_newest: the newest albums.
 */
public class LatestAlbumBean extends AlbumRankBean {

    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean extends RanksBean {
    }
}
