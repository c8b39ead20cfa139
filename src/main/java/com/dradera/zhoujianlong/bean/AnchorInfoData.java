package com.dradera.zhoujianlong.bean;

import java.io.Serializable;

/**
 * Reply of fmapp_anchor: the anchor's profile. Passed whole as the "AnchorInfoData" extra,
 * so it is Serializable. Read through public fields.
 */
public class AnchorInfoData implements Serializable {

    public int errorcode;
    public ResultsBean results;

    public static class ResultsBean implements Serializable {
        public String anchor_id;
        public String anchor_name;
        public String anchor_img;
        public String anchor_description;
        /**
         * Address of the sidelights video.
         */
        public String anchor_sidelights;
        public String anchor_sidelights_title;
        public String anchor_sidelights_img;
    }
}
