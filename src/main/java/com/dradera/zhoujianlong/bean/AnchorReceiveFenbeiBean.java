package com.dradera.zhoujianlong.bean;

/**
 * Reply of app_my_receive_rewardfenbei: the fenbei an anchor has received.
 */
public class AnchorReceiveFenbeiBean {

    private int code;
    /**
     * Shown as text.
     */
    private String totalfenbei;

    public int getCode() {
        return code;
    }

    public String getTotalfenbei() {
        return totalfenbei;
    }
}
