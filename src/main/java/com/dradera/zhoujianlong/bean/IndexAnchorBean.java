package com.dradera.zhoujianlong.bean;

/**
 * Hot anchor row on the home page (HomeAnchorAdapter).
 */
public class IndexAnchorBean {

    public static class ResultBean {
        private String avatar;
        private String anchor_name;
        /**
         * 1 means the user already follows this anchor.
         */
        private int is_follow;

        public String getAvatar() {
            return avatar;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
