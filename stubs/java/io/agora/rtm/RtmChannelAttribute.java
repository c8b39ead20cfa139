/* Stand-in for the Agora RTM SDK (io.agora.rtm; the served SDK needs native code and Agora's cloud): one
 * key/value attribute of a channel (see RtmClient.getChannelAttributes). */
package io.agora.rtm;

public class RtmChannelAttribute {

    private final String key;
    private final String value;

    RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
