/*
 * Holds one page of waterfall books: an error code, the total, the offset of the next page and the
 * books of this page. LableBookData extends it, so a tag or channel page has the same shape. No
 * field has a setter, so each stays at its Java default (0 or null) unless the reply fills it.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_waterfall: one page of books.
 */
public class HomeWaterFallData {

    private int errorcode;
    private int total;
    /**
     * Read together with total to page through the books.
     */
    private int next_offset;
    private List<ResultsBean> results;

    public int getErrorcode() {
        return errorcode;
    }

    public int getTotal() {
        return total;
    }

    public int getNext_offset() {
        return next_offset;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One book of the page; like the outer fields, these stay null unless the reply sets them.
     */
    public static class ResultsBean {
        /**
         * Passed to BookInfoActivity, which reads it as a String extra.
         */
        private String book_id;
        private String book_name;
        private String book_cover;
        private String anchor;
        private String book_outline;

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getBook_outline() {
            return book_outline;
        }
    }
}
