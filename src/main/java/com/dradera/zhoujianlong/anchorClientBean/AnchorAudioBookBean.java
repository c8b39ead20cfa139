/*
 * Holds the parsed anchor_book reply. The fields have no setters or constructor, so they are
 * filled only by reflection and their names must match the reply's keys.
 */
package com.dradera.zhoujianlong.anchorClientBean;

import java.util.List;

/**
 * Reply of anchor_book: an anchor's audio books.
 */
public class AnchorAudioBookBean {

    private int code;
    /**
     * Stays null when the reply has no books key.
     */
    private List<BooksBean> books;

    public int getCode() {
        return code;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {
        /**
         * Sent to PlayAlbumActivity as the int extra "book_id".
         */
        private int book_id;
        private String book_cover;
        private String book_name;
        private String book_outline;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_outline() {
            return book_outline;
        }
    }
}
