/*
 * Maps a share-info reply into a code and one result holding what a share needs: the page address,
 * name, outline and cover.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Reply of shareinfo / album_shareinfo: what a shared album page shows.
 */
public class AlbumShareInfoBean {

    private int code;
    /**
     * Stays null if the reply has no result key.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The address of the shared page, kept as text.
         */
        private String book_url;
        private String book_name;
        private String book_outline;
        private String book_cover;

        public String getBook_url() {
            return book_url;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_outline() {
            return book_outline;
        }

        public String getBook_cover() {
            return book_cover;
        }
    }
}
