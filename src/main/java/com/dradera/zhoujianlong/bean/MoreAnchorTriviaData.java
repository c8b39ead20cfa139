package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * One page of an anchor's trivia videos. Read through public fields.
 */
public class MoreAnchorTriviaData {

    public int errorcode;
    public int total;
    public int next_offset;
    public List<ResultsBean> results;

    public static class ResultsBean {
        public String title;
        public String pic;
        public String video;
    }
}
