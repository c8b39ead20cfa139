/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): a member of a group as listed by TIMGroupManager.getGroupMembers (a snapshot taken then). */
package com.tencent.imsdk;

public class TIMGroupMemberInfo {

    private final String user;
    private final String nameCard;

    TIMGroupMemberInfo(String user, String nameCard) {
        this.user = user;
        this.nameCard = nameCard;
    }

    /** The member's user id. */
    public String getUser() {
        return user;
    }

    /** The member's name in this group, "" when not set. */
    public String getNameCard() {
        return nameCard;
    }
}
