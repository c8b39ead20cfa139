/*
 * Maps one page of the album ranking: next_offset and total come from the reply for the caller's
 * paging, and ranks holds the rows.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of rank/album: one page of the album ranking.
 */
public class AlbumRankBean {

    private int code;
    /**
     * The offset to request for the following page, as given by the reply; nothing here checks it
     * against total.
     */
    private int next_offset;
    private int total;
    /**
     * Stays null if the reply has no ranks key.
     */
    private List<RanksBean> ranks;

    public int getCode() {
        return code;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public int getTotal() {
        return total;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public static class RanksBean {
        /**
         * Sent to PlayAlbumActivity as the int extra "book_id".
         */
        private int book_id;
        /**
         * The key is book_img here, not book_cover as in the other book beans, so the JSON keys
         * differ between replies.
         */
        private String book_img;
        private String book_name;
        private String book_outline;
        private String anchor;
        private String book_author;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_img() {
            return book_img;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_outline() {
            return book_outline;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getBook_author() {
            return book_author;
        }
    }
}
