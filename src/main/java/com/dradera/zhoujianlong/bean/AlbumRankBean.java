package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of rank/album: one page of the album ranking.
 */
public class AlbumRankBean {

    private int code;
    private int next_offset;
    private int total;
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
         * Sent to AlbumDetailActivity as the int extra "book_id".
         */
        private int book_id;

        public int getBook_id() {
            return book_id;
        }
    }
}
