package com.dradera.zhoujianlong.bean;

import java.io.Serializable;

/**
 * Reply of app_user/{id}: the signed-in user's profile.
 */
public class CurrentUserInfoBean {

    private int code;
    private String error_msg;
    private UserInfoBean user_info;
    private UserFollowBean user_follow;

    public int getCode() {
        return code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public UserFollowBean getUser_follow() {
        return user_follow;
    }

    /**
     * Kept in Constants and passed to the settings screens as an extra, so it is Serializable.
     */
    public static class UserInfoBean implements Serializable {
        private String avatar;
        private String nickname;
        private String profile;
        /**
         * Balance.
         */
        private int fenbei;
        /**
         * 1 means the user is an anchor.
         */
        private int is_anchor;
        private String anchor_id;
        /**
         * Shown as text.
         */
        private String fans_num;
        /**
         * Shown as text.
         */
        private String reward_num;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }

        public int getFenbei() {
            return fenbei;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getReward_num() {
            return reward_num;
        }
    }

    public static class UserFollowBean {
        /**
         * Number of anchors the user follows.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
