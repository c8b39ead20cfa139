/* Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served SDK needs native code and Tencent's cloud): what an
 * app's backend does through the IM cloud's server-side API, done on the groups this process keeps. The real SDK
 * has no such class; the replacement backend (stubs/server) calls it, so the groups it lists are the groups the
 * app chats in. */
package com.tencent.imsdk;

import java.util.Collection;

public final class TIMServerApi {

    private TIMServerApi() {
    }

    /** Forgets every group and its messages, as a fresh cloud. */
    public static void reset() {
        TIMGroupManager.getInstance().clear();
        TIMManager.getInstance().clearConversations();
    }

    /** Makes (or makes again) the group groupId of type ("Public", "AVChatRoom", ...), owned by owner, with members. */
    public static void createGroup(String groupId, String type, String name, String owner, Collection<String> members) {
        TIMGroupManager.getInstance().put(groupId, type, name, owner, members);
    }

    /** Adds member to the group, if there is one of that id. */
    public static void addGroupMember(String groupId, String member) {
        TIMGroupManager.getInstance().addMember(groupId, member);
    }
}
