package com.dradera.zhoujianlong.bean;

/**
 * A ranked book of a home channel (HomeChannelTagBookAdapter). Read through public fields.
 */
public class WaterfallData {

    public static class ResultsBean {
        /**
         * Passed to BookInfoActivity, which reads it as a String extra.
         */
        public String book_id;
        public String book_img;
        public String book_name;
        public String book_outline;
        public String play_num;
        public String book_sectcount;
    }
}
