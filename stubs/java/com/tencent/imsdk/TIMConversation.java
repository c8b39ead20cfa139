/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): a conversation (get one with TIMManager.getConversation). Its messages are kept in this process only.
 * A sent message goes to the registered TIMMessageListeners, on the main thread, when the logged-in user is a
 * member of its group. In one process every listener belongs to the logged-in user, who
 * is also the sender, so the sender gets their own message back; TIMMessage.isSelf() tells such echoes apart. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    /** oldest first */
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The group id. */
    public String getPeer() {
        return peer;
    }

    /**
     * Sends msg: fails when nobody is logged in, the message has no element, the group does not exist or the
     * logged-in user is not a member of it.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        int code = 0;
        String desc = null;
        if (user.isEmpty()) {
            code = TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (msg == null || msg.getElementCount() == 0) {
            code = TIMManager.ERR_INVALID_PARAMETERS;
            desc = "empty message";
        } else {
            code = TIMGroupManager.getInstance().checkMember(peer, user);
            desc = TIMGroupManager.describe(code);
        }
        if (code != 0) {
            TIMManager.postError(callback, code, desc);
            return;
        }
        synchronized (messages) {
            msg.onSent(this, user);
            messages.add(msg);
        }
        TIMManager.postSuccess(callback, msg);
        manager.deliver(msg);
    }

    /**
     * Up to count messages kept here, newest first, starting before lastMsg (null: from the newest). For
     * members of the group only.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = TIMGroupManager.getInstance().checkMember(peer, user);
        if (code != 0) {
            TIMManager.postError(callback, code, TIMGroupManager.describe(code));
            return;
        }
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        TIMManager.postSuccess(callback, result);
    }

    /** Whether a message sent here reaches the given logged-in user: a member of the group. */
    boolean reaches(String user) {
        return !user.isEmpty() && TIMGroupManager.getInstance().checkMember(peer, user) == 0;
    }
}
