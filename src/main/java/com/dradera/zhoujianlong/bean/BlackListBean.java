package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_user_blacklist: the users the user has blocked.
 */
public class BlackListBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Sent as anchor_user_id to remove the entry.
         */
        private String user_id;
        private String avatar;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
