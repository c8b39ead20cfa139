package com.dradera.zhoujianlong.bean;

/**
 * A viewer's chat line (danmu) of a live room: who sent it and what it says.
 */
public class DanmuModel {

    private String userId;
    private String userName;
    /**
     * Address of the avatar image.
     */
    private String avatar;
    private String content;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
