/*
 * Holds the parsed anchor info reply: a status code and one nested info object, read only through
 * getters because the fields have no setters.
 */
package com.dradera.zhoujianlong.anchorClientBean;

/**
 * Reply of the anchor info request for the anchor home page.
 */
public class AnchorInfoBean {

    private int code;
    /**
     * Stays null if the reply lacks an info key.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * anchor_id is an int here while user_id is a String, so the two ids are of different
         * types.
         */
        private int anchor_id;
        private String anchor_img;
        private String anchor_name;
        private String anchor_description;
        private String user_id;

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_description() {
            return anchor_description;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
