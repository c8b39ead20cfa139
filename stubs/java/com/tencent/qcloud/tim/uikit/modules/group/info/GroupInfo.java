/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): a group chat's details (passed as
 * an Intent extra): its id and name (as a ChatInfo) and its notice. */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {

    private String notice;

    public String getGroupName() {
        return getChatName();
    }

    public String getNotice() {
        return notice;
    }
}
