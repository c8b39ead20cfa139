package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_saveuser after a third-party sign-in: the app's user id and token.
 */
public class ThreeLoginBean {

    private int code;
    private UserInfoBean user_info;

    public int getCode() {
        return code;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String user_id;
        private String apptoken;

        public String getUser_id() {
            return user_id;
        }

        public String getApptoken() {
            return apptoken;
        }
    }
}
