/*
 * Holds the room users reply: a code, a user count and a list of users, each of which holds only
 * an avatar.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_live_userlist: the users in a live room.
 */
public class LiveRoomUserBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Read separately from user_list; nothing here ties it to the list's size.
         */
        private int user_count;
        private List<UserListBean> user_list;

        public int getUser_count() {
            return user_count;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
