package com.dradera.zhoujianlong.bean;

/**
 * Reply of get_validcode (send a verification code).
 */
public class GetValidcodeDataBean {

    private int errorcode;
    private String msg;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
