/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): a message made of elements. Sent with TIMConversation.sendMessage, which sets its sender and
 * conversation. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender;

    /** @return 0, or 1 for a null element (not added) */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /** @return the element at i, or null when there is none */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    /** The conversation it was sent in; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** The user id that sent it; null before it is sent. */
    public String getSender() {
        return sender;
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    void onSent(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
    }
}
