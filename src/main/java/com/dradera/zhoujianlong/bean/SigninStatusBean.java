package com.dradera.zhoujianlong.bean;

/**
 * Reply of a sign-in: the points it earned.
 */
public class SigninStatusBean {

    private int code;
    private String msg;
    private int core;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCore() {
        return core;
    }
}
