/*
 * Holds the live-room entry reply: a code and the anchor's image, name and reward count for the
 * room's header. With no setters, a field stays null or 0 when the reply lacks it.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_live_in: the anchor header of a live room.
 */
public class LiveInBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String anchor_img;
        private String anchor_name;
        /**
         * Reward count kept as text rather than an int.
         */
        private String reward_num;

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getReward_num() {
            return reward_num;
        }
    }
}
