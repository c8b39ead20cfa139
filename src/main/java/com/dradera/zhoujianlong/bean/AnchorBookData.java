package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_anchorbook6: an anchor's books. Read through public fields.
 */
public class AnchorBookData {

    public int errorcode;
    public List<ResultsBean> results;

    public static class ResultsBean {
        /**
         * Passed on as a String (BookInfoActivity extra, ChangeBookIdEvent).
         */
        public String book_id;
        public String book_name;
        public String book_cover;
        public String anchor;
        public String book_outline;
    }
}
