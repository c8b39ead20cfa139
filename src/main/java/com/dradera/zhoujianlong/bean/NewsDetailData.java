package com.dradera.zhoujianlong.bean;

/**
 * Reply of the news detail request: the article as HTML. Read through public fields.
 */
public class NewsDetailData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {
        /**
         * HTML body of the news article.
         */
        public String content;
    }
}
