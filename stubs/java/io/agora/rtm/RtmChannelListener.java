/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): events of an
 * RtmChannel the user has joined, on the main thread in this stand-in. */
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {

    void onMemberCountUpdated(int memberCount);

    /** The channel's attributes changed: nothing sets them in this app, so it does not come. */
    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    /** A message another member sent to the channel. */
    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
