/*
 * Maps the sign-in reply: msg carries the server's text and user_info carries the id and token
 * pair.
 */
package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_checklogin (account sign-in): the app's user id and token.
 */
public class AccountLoginBean {

    private int code;
    private String msg;
    private UserInfoBean user_info;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String user_id;
        /**
         * The token is kept as a String, exactly as sent.
         */
        private String apptoken;

        public String getUser_id() {
            return user_id;
        }

        public String getApptoken() {
            return apptoken;
        }
    }
}
