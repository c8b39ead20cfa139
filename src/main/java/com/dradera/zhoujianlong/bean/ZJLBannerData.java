package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of zjl_anchor_index_banner: the home banner. Read through public fields.
 */
public class ZJLBannerData {

    public int code;
    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * book, userlink, link, tag, compilation or player.
         */
        public String type;
        /**
         * Id of what a tap opens; numeric text for compilations.
         */
        public String type_id;
        public String title;
        public String link;
        public String pic;
    }
}
