/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): events of an
 * RtmClient, on the main thread in this stand-in. */
package io.agora.rtm;

public interface RtmClientListener {

    /**
     * @param state 1 disconnected, 3 connected
     * @param reason 2 login succeeded, 6 logged out
     */
    void onConnectionStateChanged(int state, int reason);

    /** A message from one user to another: no such messages are sent in this stand-in. */
    void onMessageReceived(RtmMessage message, String peerId);

    /** Never comes here: tokens are not checked. */
    void onTokenExpired();
}
