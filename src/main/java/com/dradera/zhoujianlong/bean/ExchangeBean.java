package com.dradera.zhoujianlong.bean;

/**
 * Reply of exchange (redeem a card).
 */
public class ExchangeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
