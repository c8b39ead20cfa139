/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): a small
 * in-process replacement of the messaging service. Each RtmClient logs in one user; channels, their member lists
 * and channel messages are shared by all clients of this process, so a message sent to a channel reaches the
 * listeners of its other members here. Tokens are not checked. Results and events come on the main thread. */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {

    /** Error codes, as the real SDK numbers them. */
    static final int LOGIN_ERR_REJECTED = 2;
    static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    static final int ERR_USER_NOT_LOGGED_IN = 102;

    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int REASON_LOGIN_SUCCESS = 2;

    /** Guards everything below and the state of every client and channel. */
    static final Object LOCK = new Object();
    /** user id -> the client it is logged in with */
    private static final Map<String, RtmClient> LOGGED_IN = new HashMap<>();
    /** channel id -> the channels (one per member) joined to it, in joining order */
    static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final RtmClientListener listener;
    /** channel id -> channel made by createChannel and not released */
    private final Map<String, RtmChannel> channels = new LinkedHashMap<>();
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /** @throws Exception for an empty app id */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener)
            throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("RtmClient: empty app id");
        }
        return new RtmClient(listener);
    }

    /**
     * Logs userId in. Fails for an empty user id, when this client is logged in already, or when userId is
     * logged in with another client of this process.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null || userId.isEmpty()) {
                fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "empty user id");
                return;
            }
            if (this.userId != null) {
                fail(callback, LOGIN_ERR_ALREADY_LOGIN, "already logged in");
                return;
            }
            if (LOGGED_IN.containsKey(userId)) {
                fail(callback, LOGIN_ERR_REJECTED, "user logged in with another client");
                return;
            }
            this.userId = userId;
            LOGGED_IN.put(userId, this);
        }
        succeed(callback, null);
        connectionStateChanged(CONNECTION_STATE_CONNECTED, REASON_LOGIN_SUCCESS);
    }

    /** A channel to join, or null for an empty id or one this client has made already (and not released). */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        synchronized (LOCK) {
            if (channelId == null || channelId.isEmpty() || channels.containsKey(channelId)) {
                return null;
            }
            RtmChannel channel = new RtmChannel(this, channelId, channelListener);
            channels.put(channelId, channel);
            return channel;
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage("");
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /** The attributes of a channel. Nothing in this app sets any, so the list is empty. */
    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
        }
        succeed(callback, new ArrayList<RtmChannelAttribute>());
    }

    /** The logged-in user id, null when logged out (LOCK held). */
    String userId() {
        return userId;
    }

    void forget(RtmChannel channel) {
        channels.remove(channel.getId());
    }

    private void connectionStateChanged(final int state, final int reason) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStateChanged(state, reason);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static void fail(final ResultCallback<?> callback, int code, String description) {
        if (callback == null) {
            return;
        }
        final ErrorInfo errorInfo = new ErrorInfo(code, description);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(errorInfo);
            }
        });
    }
}
