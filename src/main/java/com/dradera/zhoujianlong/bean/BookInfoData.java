package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_bookinfo: a book, its anchor and its chapters. Read through public fields.
 */
public class BookInfoData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {
        /**
         * Numeric text.
         */
        public String book_id;
        public String book_name;
        public String book_cover;
        public String book_outline;
        public String author;
        public String anchor;
        public String anchor_id;
        public String first_tag_id;
        public int article_count;
        public int share_num;
        /**
         * 0 means the user has subscribed to the book.
         */
        public int fav_info;
        public AnchorInfoBean anchor_info;
        public List<BookArticlesBean> book_articles;

        public static class AnchorInfoBean {
            public String author_name;
            public String author_img;
            public String author_description;
        }

        /**
         * A chapter. Sorted by section_index.
         */
        public static class BookArticlesBean implements Comparable<BookArticlesBean> {
            public int id;
            public String section_title;
            public int section_index;
            /**
             * Address of the audio file.
             */
            public String audio;
            public String duration;
            /**
             * Length in seconds.
             */
            public int durationtime;
            public String filesize;
            /**
             * "unpay" for a chapter that is not paid for.
             */
            public String pay_status;
            /**
             * 0 means the user has collected the chapter.
             */
            public int fav_info;

            @Override
            public int compareTo(BookArticlesBean other) {
                return Integer.compare(section_index, other.section_index);
            }
        }
    }
}
