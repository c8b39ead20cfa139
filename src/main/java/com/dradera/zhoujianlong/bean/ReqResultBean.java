package com.dradera.zhoujianlong.bean;

/**
 * Generic reply {code, msg}. Most requests treat code 200 as success; register and password
 * flows use 1.
 */
public class ReqResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
