/*
 * Holds the followed-anchor list: one entry per anchor, with its numeric anchor id, the anchor's
 * user id as text, its name and its image.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * The anchors the user follows.
 */
public class UserFollowBean {

    private List<FollowsBean> follows;

    public List<FollowsBean> getFollows() {
        return follows;
    }

    public static class FollowsBean {
        /**
         * anchor_id is an int while anchor_user_id is a String, so the two ids cannot be swapped
         * without conversion.
         */
        private int anchor_id;
        private String anchor_user_id;
        private String anchor_name;
        private String anchor_img;

        public int getAnchor_id() {
            return anchor_id;
        }

        public String getAnchor_user_id() {
            return anchor_user_id;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getAnchor_img() {
            return anchor_img;
        }
    }
}
