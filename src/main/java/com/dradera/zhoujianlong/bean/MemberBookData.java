package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * One page of fmapp_apprenticebook: the member books of an anchor. Read through public fields.
 */
public class MemberBookData {

    public int total;
    public int next_offset;
    public List<BooksBean> books;

    public static class BooksBean {
        /**
         * Passed to BookInfoActivity, which reads it as a String extra.
         */
        public String book_id;
        public String book_name;
        public String book_cover;
        public String anchor;
        public String book_outline;
    }
}
