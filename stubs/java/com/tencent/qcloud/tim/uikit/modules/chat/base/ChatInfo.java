/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): which conversation a chat screen
 * shows (passed as an Intent extra). */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    private String id;
    private String chatName;
    private TIMConversationType type = TIMConversationType.Group;

    /** The conversation peer: the IM group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
