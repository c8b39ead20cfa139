package com.dradera.zhoujianlong.bean;

/**
 * Reply of user_bindinfo: whether the account has a bound phone.
 */
public class UserBindInfoBean {

    private int errorcode;
    private String msg;
    private ResultBean result;

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * 1 means a phone is bound.
         */
        private int phone_audit;

        public int getPhone_audit() {
            return phone_audit;
        }
    }
}
