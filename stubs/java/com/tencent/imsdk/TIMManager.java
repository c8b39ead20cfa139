/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM* API; the served SDK needs native code and Tencent's
 * cloud): a small in-process replacement. One user at a time is logged in; groups (TIMGroupManager),
 * conversations and their messages live in this process only, and are lost with it. Every callback and every
 * delivery to a TIMMessageListener runs on the main thread, after the call returns. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    /** Error codes, as the real SDK numbers them. */
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private String loginUser = "";

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs identifier in, replacing any user logged in before. The user sig is not checked: there is no cloud
     * here to check it against. Fails for an empty identifier.
     */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (identifier == null || identifier.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "empty identifier");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        postSuccess(callback);
    }

    /** The logged-in user id, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with the group peer, the same object on every call. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** For TIMServerApi.reset: drops the conversations and their messages. */
    synchronized void clearConversations() {
        conversations.clear();
    }

    /** Hands a sent message to the listeners, on the main thread, if it reaches the user logged in by then. */
    void deliver(final TIMMessage msg) {
        main().post(new Runnable() {
            @Override
            public void run() {
                String user;
                List<TIMMessageListener> current;
                synchronized (TIMManager.this) {
                    user = loginUser;
                    current = new ArrayList<>(listeners);
                }
                if (!msg.getConversation().reaches(user)) {
                    return;
                }
                List<TIMMessage> msgs = Collections.singletonList(msg);
                for (TIMMessageListener listener : current) {
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static void postSuccess(final TIMCallBack callback) {
        if (callback == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static <T> void postSuccess(final TIMValueCallBack<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static void postError(final TIMCallBack callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    static void postError(final TIMValueCallBack<?> callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
