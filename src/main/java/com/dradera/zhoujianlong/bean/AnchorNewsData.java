package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of fmapp_news: one page of the anchor's news. Read through public fields.
 */
public class AnchorNewsData {

    public int errorcode;
    public int total;
    public int next_offset;
    public List<ResultsBean> results;

    public static class ResultsBean {
        public String news_id;
        public String title;
        public String public_time;
    }
}
