/*
 * Wraps one "guess you like" book row in the nested BooksBean, whose getters give its image, name,
 * outline, anchor, author and chapter count; the outer class holds nothing itself.
 */
package com.dradera.zhoujianlong.bean;

/**
 * A "guess you like" book row (GuessLikeAdapter).
 */
public class ListenBean {

    public static class BooksBean {
        private String book_img;
        private String book_name;
        private String book_outline;
        private String anchor;
        private String book_author;
        /**
         * Chapter count kept as text, not as a number.
         */
        private String book_sectcount;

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

        public String getBook_sectcount() {
            return book_sectcount;
        }
    }
}
