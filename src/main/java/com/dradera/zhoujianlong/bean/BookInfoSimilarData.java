package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_related: books like the one shown. Read through public fields.
 */
public class BookInfoSimilarData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {
        /**
         * Passed on in a ChangeBookIdEvent.
         */
        public String book_id;
        public String book_name;
        public String book_cover;
        public String book_outline;
        public String anchor;
    }
}
