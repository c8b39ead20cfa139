/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): a channel
 * made by RtmClient.createChannel. Joining, leaving and messages reach the listeners of the channel's other members
 * in this process (the sender does not get its own message back); member lists are the real ones. */
package io.agora.rtm;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RtmChannel {

    /** Error codes, as the real SDK numbers them. */
    private static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
    private static final int LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = 3;
    private static final int CHANNEL_MESSAGE_ERR_FAILURE = 1;
    private static final int CHANNEL_MESSAGE_ERR_INVALID_MESSAGE = 4;
    private static final int GET_MEMBERS_ERR_NOT_IN_CHANNEL = 5;
    private static final int ERR_NOT_INITIALIZED = 101;
    /** longest message text, in bytes */
    private static final int MAX_MESSAGE_BYTES = 32 * 1024;

    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;
    private boolean joined;
    private boolean released;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    /** Joins as the client's user; the other members get onMemberJoined, everyone onMemberCountUpdated. */
    public void join(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            int code = check(false);
            if (code == 0 && joined) {
                code = JOIN_CHANNEL_ERR_ALREADY_JOINED;
            }
            if (code != 0) {
                RtmClient.fail(callback, code, "cannot join " + id);
                return;
            }
            List<RtmChannel> members = RtmClient.JOINED.get(id);
            if (members == null) {
                members = new ArrayList<>();
                RtmClient.JOINED.put(id, members);
            }
            members.add(this);
            joined = true;
            RtmClient.succeed(callback, null);
            final RtmChannelMember me = new RtmChannelMember(client.userId(), id);
            for (final RtmChannel other : members) {
                if (other != this) {
                    other.event(new Event() {
                        @Override
                        public void deliver(RtmChannelListener l) {
                            l.onMemberJoined(me);
                        }
                    });
                }
            }
            countUpdated(members);
        }
    }

    /** Sends to the other members (onMessageReceived with a copy of message). */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            int code = check(true);
            if (code == LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL) {
                code = CHANNEL_MESSAGE_ERR_FAILURE;
            }
            String text = message == null ? null : message.getText();
            if (code == 0 && (text == null || text.isEmpty() || text.getBytes(StandardCharsets.UTF_8).length > MAX_MESSAGE_BYTES)) {
                code = CHANNEL_MESSAGE_ERR_INVALID_MESSAGE;
            }
            if (code != 0) {
                RtmClient.fail(callback, code, "cannot send to " + id);
                return;
            }
            RtmClient.succeed(callback, null);
            final RtmChannelMember from = new RtmChannelMember(client.userId(), id);
            for (RtmChannel other : RtmClient.JOINED.get(id)) {
                if (other != this) {
                    final RtmMessage copy = new RtmMessage(text);
                    other.event(new Event() {
                        @Override
                        public void deliver(RtmChannelListener l) {
                            l.onMessageReceived(copy, from);
                        }
                    });
                }
            }
        }
    }

    /** The members, in joining order; for members only. */
    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        synchronized (RtmClient.LOCK) {
            int code = check(true);
            if (code == LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL) {
                code = GET_MEMBERS_ERR_NOT_IN_CHANNEL;
            }
            if (code != 0) {
                RtmClient.fail(callback, code, "cannot list members of " + id);
                return;
            }
            List<RtmChannelMember> list = new ArrayList<>();
            for (RtmChannel member : RtmClient.JOINED.get(id)) {
                list.add(new RtmChannelMember(member.client.userId(), id));
            }
            RtmClient.succeed(callback, list);
        }
    }

    /** Leaves (if joined) and drops the channel; it cannot be used afterwards. */
    public void release() {
        synchronized (RtmClient.LOCK) {
            leaveQuietly();
            released = true;
            client.forget(this);
        }
    }

    /** Leaves if joined, telling the other members (LOCK held). */
    void leaveQuietly() {
        if (!joined) {
            return;
        }
        joined = false;
        List<RtmChannel> members = RtmClient.JOINED.get(id);
        members.remove(this);
        if (members.isEmpty()) {
            RtmClient.JOINED.remove(id);
        }
        final RtmChannelMember me = new RtmChannelMember(client.userId(), id);
        for (RtmChannel other : members) {
            other.event(new Event() {
                @Override
                public void deliver(RtmChannelListener l) {
                    l.onMemberLeft(me);
                }
            });
        }
        countUpdated(members);
    }

    /** 0, or why the channel cannot be used now (LOCK held). */
    private int check(boolean mustBeJoined) {
        if (released) {
            return ERR_NOT_INITIALIZED;
        }
        if (client.userId() == null) {
            return RtmClient.ERR_USER_NOT_LOGGED_IN;
        }
        if (mustBeJoined && !joined) {
            return LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL;
        }
        return 0;
    }

    private static void countUpdated(List<RtmChannel> members) {
        final int count = members.size();
        for (RtmChannel member : members) {
            member.event(new Event() {
                @Override
                public void deliver(RtmChannelListener l) {
                    l.onMemberCountUpdated(count);
                }
            });
        }
    }

    private void event(final Event event) {
        if (listener == null) {
            return;
        }
        RtmClient.post(new Runnable() {
            @Override
            public void run() {
                event.deliver(listener);
            }
        });
    }

    private interface Event {
        void deliver(RtmChannelListener listener);
    }
}
