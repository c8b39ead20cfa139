package com.dradera.zhoujianlong.bean;

/**
 * Reply of a post like.
 */
public class TimeLinePraiseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
