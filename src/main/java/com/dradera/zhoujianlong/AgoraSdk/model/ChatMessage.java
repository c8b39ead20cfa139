package com.dradera.zhoujianlong.AgoraSdk.model;

import com.google.gson.Gson;

/**
 * A chat line of a live course, sent as JSON text over the RTM channel.
 */
public class ChatMessage {

    private String avatar;
    private String userName;
    private String content;
    /**
     * "send" for lines the user sends.
     */
    private String type;

    public ChatMessage(String avatar, String userName, String content, String type) {
        this.avatar = avatar;
        this.userName = userName;
        this.content = content;
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public static ChatMessage fromJsonString(String json) {
        return new Gson().fromJson(json, ChatMessage.class);
    }
}
