/*
 * Holds the after-live summary reply: a code, a message, and the anchor's image and name with the
 * visit and reward counts.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_live_info: the summary shown after a live.
 */
public class LiveOverInfoBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String anchor_img;
        private String anchor_name;
        /**
         * Visit count is text here, though LiveListBean and LiveHistoryBean keep it as an int.
         */
        private String visit_count;
        private String reward_num;

        public String getAnchor_img() {
            return anchor_img;
        }

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public String getReward_num() {
            return reward_num;
        }
    }
}
