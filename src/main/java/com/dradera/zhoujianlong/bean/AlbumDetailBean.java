/*
 * Maps the album detail reply: the outer bean carries only the code and a BookInfoBean, which
 * holds the album's fields and its chapter list. Only the inner types implement Serializable; the
 * outer bean does not, so it cannot be put into an extra itself. Every field is read through a
 * getter, and the names must match the reply's keys.
 */
package com.dradera.zhoujianlong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app_bookinfo: an album and its chapters.
 */
public class AlbumDetailBean {

    private int code;
    /**
     * Stays null when the reply lacks book_info.
     */
    private BookInfoBean book_info;

    public int getCode() {
        return code;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    /**
     * Passed whole to AlbumCommentActivity as the "bookInfoBean" extra, so it is Serializable.
     */
    public static class BookInfoBean implements Serializable {
        private int book_id;
        private String book_name;
        private String book_cover;
        private String author;
        private String anchor;
        /**
         * The status is text here rather than a numeric code.
         */
        private String book_status;
        private String first_tag_name;
        private String second_tag_name;
        /**
         * 0 means the user has collected the album.
         */
        private int fav_info;
        /**
         * Serializing BookInfoBean also serializes this list, which works because BookArticlesBean
         * is Serializable, and only if the list implementation the parser built is Serializable as
         * well.
         */
        private List<BookArticlesBean> book_articles;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getAuthor() {
            return author;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getBook_status() {
            return book_status;
        }

        public String getFirst_tag_name() {
            return first_tag_name;
        }

        public String getSecond_tag_name() {
            return second_tag_name;
        }

        public int getFav_info() {
            return fav_info;
        }

        public List<BookArticlesBean> getBook_articles() {
            return book_articles;
        }

        /**
         * A chapter. The list is passed to BatchLoadActivity as a Serializable extra.
         */
        public static class BookArticlesBean implements Serializable {
            private int id;
            private String section_title;
            private int section_index;
            /**
             * Address of the audio file.
             */
            private String audio;
            /**
             * duration is a display string kept next to durationtime in seconds; both come from
             * the reply, and neither is derived from the other here.
             */
            private String duration;
            /**
             * Length in seconds.
             */
            private int durationtime;
            /**
             * The size is kept as text.
             */
            private String filesize;
            /**
             * "unpay" for a chapter that is not paid for.
             */
            private String pay_status;

            public int getId() {
                return id;
            }

            public String getSection_title() {
                return section_title;
            }

            public int getSection_index() {
                return section_index;
            }

            public String getAudio() {
                return audio;
            }

            public String getDuration() {
                return duration;
            }

            public int getDurationtime() {
                return durationtime;
            }

            public String getFilesize() {
                return filesize;
            }

            public String getPay_status() {
                return pay_status;
            }
        }
    }
}
