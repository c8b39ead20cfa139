/*
 * Holds the given-reward list: a code, which AnchorSendoutRewardFragment checks against 200, and
 * one row per reward with the anchor, the gift, the fenbei amount and the time.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_my_reward: the rewards the user gave.
 */
public class UserRewardBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String anchor_name;
        private String gift_name;
        private int fenbei;
        /**
         * Kept as text exactly as the reply sends it; no date parsing happens here.
         */
        private String create_time;

        public String getAnchor_name() {
            return anchor_name;
        }

        public String getGift_name() {
            return gift_name;
        }

        public int getFenbei() {
            return fenbei;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
