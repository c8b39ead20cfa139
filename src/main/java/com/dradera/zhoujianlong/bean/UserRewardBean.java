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
    }
}
