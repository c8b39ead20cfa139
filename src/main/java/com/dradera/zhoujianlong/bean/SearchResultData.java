package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_search: the books found for a keyword.
 */
public class SearchResultData {

    private int errorcode;
    private List<ResultsBean> results;

    public int getErrorcode() {
        return errorcode;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * Passed to BookInfoActivity, which reads it as a String extra.
         */
        private String book_id;

        public String getBook_id() {
            return book_id;
        }
    }
}
