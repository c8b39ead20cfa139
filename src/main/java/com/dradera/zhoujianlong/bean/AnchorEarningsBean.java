package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_settle_home: the anchor's earnings. The amounts are shown as text.
 */
public class AnchorEarningsBean {

    private int code;
    private String msg;
    private String current_month_money;
    private String current_month_unsettled;
    private String settled_money;
    private String user_unsettled;
    /**
     * 0 means no withdrawal account is set.
     */
    private int has_account;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrent_month_money() {
        return current_month_money;
    }

    public String getCurrent_month_unsettled() {
        return current_month_unsettled;
    }

    public String getSettled_money() {
        return settled_money;
    }

    public String getUser_unsettled() {
        return user_unsettled;
    }

    public int getHas_account() {
        return has_account;
    }
}
