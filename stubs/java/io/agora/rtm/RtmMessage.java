/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): a text
 * message; make one with RtmClient.createMessage. */
package io.agora.rtm;

public class RtmMessage {

    private String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
