/*
 * The outer class has no fields of its own; it only groups RanksBean, the row type read by the
 * anchor ranking adapter.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Anchor ranking row (HomeAnchorRankAdapter).
 */
public class AnchorRankBean {

    public static class RanksBean {
        /**
         * Sent to AnchorInfoActivity as the String extra "anchor_id".
         */
        private String anchor_id;
        /**
         * Separate from anchor_id; both ids are kept as Strings.
         */
        private String anchor_user_id;
        private String anchor_img;
        private String anchor_name;
        /**
         * Shown as text.
         */
        private String reward;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getReward() {
            return reward;
        }
    }
}
