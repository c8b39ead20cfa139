/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): a group member row. The app only
 * uses it as the item type of GroupMembersAdapter, which binds nothing from it. */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
}
