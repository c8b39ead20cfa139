package com.dradera.zhoujianlong.bean;

/**
 * A chat line of a live room, sent as JSON text through the IM group. type 1 is a gift message,
 * 2 and 3 change the online users.
 */
public class LiveMessage {

    private String avatar;
    private String userName;
    private String content;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }
}
