/*
 * Wraps one process-wide Agora RtmClient, built with the app id that RtcManager holds, and at most
 * one RtmChannel at a time. joinChannel logs in once under a fresh random UUID user id. Then join
 * releases any previous channel, creates and joins the new one, and after success loads its
 * members and attributes. Channel events and those loads reach the RtmEventListener only while one
 * is set, and client-level events are ignored. sendMessage needs a current channel from an earlier
 * join.
 */
package com.dradera.zhoujianlong.AgoraSdk.manager;

import android.content.Context;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One Agora RTM client for the live course chat: logs in on the first join, joins one channel,
 * sends text to it and passes the channel's events on to the listener.
 */
public class RtmManager {

    private static RtmManager instance;
    private RtmClient mRtmClient;
    private RtmChannel mRtmChannel;
    private RtmEventListener listener;
    /**
     * Set only after a successful login and never cleared here, so every later joinChannel goes
     * straight to join.
     */
    private boolean loggedIn;

    public interface RtmEventListener {
        void onMessageReceived(RtmMessage message);

        void onMemberJoined(String member, Map<String, String> attributes);

        void onMemberLeft(String member);

        void onInitMembers(List<RtmChannelMember> members);

        void onChannelAttributesUpdated(Map<String, String> attributes);

        void onChannelAttributesLoaded();
    }

    /**
     * Member-count changes are ignored; the other channel events are forwarded only while a
     * listener is set.
     */
    private final RtmChannelListener channelListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(int memberCount) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
            if (listener != null) listener.onChannelAttributesUpdated(toMap(attributes));
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            if (listener != null) listener.onMessageReceived(message);
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            // Always an empty attribute map, since only the member's user id is taken from the
            // event.
            if (listener != null) listener.onMemberJoined(member.getUserId(), Collections.<String, String>emptyMap());
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            if (listener != null) listener.onMemberLeft(member.getUserId());
        }
    };

    private RtmManager(Context context) {
        try {
            mRtmClient = RtmClient.createInstance(context, RtcManager.APP_ID, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                }

                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                }

                @Override
                public void onTokenExpired() {
                }
            });
        } catch (Exception e) {
            // A creation failure is rethrown unchecked, so the singleton stays null and a later
            // instance() call tries again.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized RtmManager instance(Context context) {
        if (instance == null) {
            instance = new RtmManager(context);
        }
        return instance;
    }

    public void setListener(RtmEventListener listener) {
        this.listener = listener;
    }

    public void joinChannel(final String channelId, final ResultCallback<Void> callback) {
        if (loggedIn) {
            join(channelId, callback);
            return;
        }
        // Logs in with a null token and a new random UUID as the user id, so each login uses a
        // different RTM user id; a login failure goes to callback and no join is attempted.
        mRtmClient.login(null, UUID.randomUUID().toString(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                loggedIn = true;
                join(channelId, callback);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) callback.onFailure(errorInfo);
            }
        });
    }

    private void join(final String channelId, final ResultCallback<Void> callback) {
        // Releases any current channel first, so only one channel is held at a time.
        leaveChannel();
        final RtmChannel channel = mRtmClient.createChannel(channelId, channelListener);
        // The field is assigned before the null check, so on failure it is null and sendMessage
        // reports that there is no channel.
        mRtmChannel = channel;
        if (channel == null) {
            // Error code -1 marks failures raised here rather than by the SDK; sendMessage uses
            // the same code.
            if (callback != null) callback.onFailure(new ErrorInfo(-1, "cannot create channel " + channelId));
            return;
        }
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The caller hears of success before members and attributes load, so onInitMembers
                // and the attribute callbacks come after it.
                if (callback != null) callback.onSuccess(v);
                loadMembersAndAttributes(channel);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) callback.onFailure(errorInfo);
            }
        });
    }

    /**
     * Two separate async requests with no order between them; failures of either are dropped, so
     * the listener may get one result, both or none.
     */
    private void loadMembersAndAttributes(RtmChannel channel) {
        channel.getMembers(new ResultCallback<List<RtmChannelMember>>() {
            @Override
            public void onSuccess(List<RtmChannelMember> members) {
                if (listener != null) listener.onInitMembers(members);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
        mRtmClient.getChannelAttributes(channel.getId(), new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> attributes) {
                if (listener == null) return;
                listener.onChannelAttributesUpdated(toMap(attributes));
                // onChannelAttributesLoaded follows the update only on this first load, which lets
                // the listener tell the initial snapshot from later attribute pushes.
                listener.onChannelAttributesLoaded();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    public void leaveChannel() {
        if (mRtmChannel != null) {
            // Releases the channel and clears the field, so sendMessage fails until the next join
            // creates a channel.
            mRtmChannel.release();
            mRtmChannel = null;
        }
    }

    public void sendMessage(String text, ResultCallback<Void> callback) {
        if (mRtmChannel == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(-1, "not in a channel"));
            return;
        }
        mRtmChannel.sendMessage(mRtmClient.createMessage(text), callback);
    }

    /**
     * A later key overwrites an earlier one, so a duplicate key keeps its last value; an empty
     * list gives an empty map.
     */
    private static Map<String, String> toMap(List<RtmChannelAttribute> attributes) {
        Map<String, String> map = new HashMap<>();
        for (RtmChannelAttribute attribute : attributes) {
            map.put(attribute.getKey(), attribute.getValue());
        }
        return map;
    }
}
