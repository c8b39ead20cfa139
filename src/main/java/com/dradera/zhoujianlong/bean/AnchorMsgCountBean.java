package com.dradera.zhoujianlong.bean;

/**
 * Reply of my_unread_msg_num: the number of unread messages.
 */
public class AnchorMsgCountBean {

    private int code;
    /**
     * Shown as text.
     */
    private String msg_num;

    public int getCode() {
        return code;
    }

    public String getMsg_num() {
        return msg_num;
    }
}
