package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_usercancel (close the account).
 */
public class CancelAccountBean {

    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
