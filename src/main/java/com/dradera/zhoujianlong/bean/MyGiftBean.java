/*
 * Holds a received-gift list reply: a status code, a message and one row per gift with its name,
 * icon and count. It has getters only, so its values come from deserializing the reply and never
 * from setters.
 */
package com.dradera.zhoujianlong.bean;

import java.util.List;

/**
 * Reply of app_my_gift: the gifts the user received.
 */
public class MyGiftBean {

    private int code;
    private String msg;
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
        private String gift_icon;
        private int gift_num;

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public int getGift_num() {
            return gift_num;
        }
    }
}
