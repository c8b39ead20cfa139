package com.dradera.zhoujianlong.bean;

/**
 * The logged-in user's id and token, as app_checklogin / app_saveuser return them in user_info.
 * Kept by UseridTokenCache and sent with every user request as user_id / apptoken.
 */
public class UseridTokenBean {

    private String userid;
    private String apptoken;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }
}
