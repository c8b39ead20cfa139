/*
 * Maps the reward-ranking reply into a code and a list of givers, each with a nickname, an avatar
 * and a fenbei amount.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_anchor_reward_rank: who rewarded an anchor most.
 */
public class AnchorRewardRankBean {

    private int code;
    /**
     * Stays null if the reply lacks a result key.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String nickname;
        private String avatar;
        /**
         * An int here, while other beans carry fenbei amounts as text.
         */
        private int fenbei;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getFenbei() {
            return fenbei;
        }
    }
}
