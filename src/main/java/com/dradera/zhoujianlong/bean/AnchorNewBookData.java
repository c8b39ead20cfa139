package com.dradera.zhoujianlong.bean;

/**
 * Reply of fmapp_anchor_new: the anchor's latest book. Read through public fields.
 */
public class AnchorNewBookData {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean {
        public String book_id;
        public String book_name;
        public String book_img;
        public String book_outline;
        public int fav_num;
        /**
         * Address of the preview audio.
         */
        public String audio;
    }
}
