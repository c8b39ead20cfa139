/*
 * Holds the gift exchange log reply: a code, a message and one ResultBean per exchange, each
 * giving the gift's name, how many were exchanged and the creation time as text.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_exchange_log: the user's gift exchanges.
 */
public class GiftExchangeLogBean {

    private int code;
    private String msg;
    /**
     * Stays null if the reply carries no result list; nothing here puts an empty list in its
     * place.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String gift_name;
        private int gift_num;
        private String create_time;

        public String getGift_name() {
            return gift_name;
        }

        public int getGift_num() {
            return gift_num;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
