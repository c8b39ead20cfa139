package com.dradera.zhoujianlong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of sxjl_hot_tag2: the channel tabs of the square page. Read through public fields.
 */
public class HotLabelData {

    public int errorcode;
    public List<ResultsBean> results;

    /**
     * Handed to the channel pages' getInstance, so it is Serializable.
     */
    public static class ResultsBean implements Serializable {
        public String title;
        public String type;
        /**
         * "-1" marks the page of other tags.
         */
        public String type_id;
    }
}
