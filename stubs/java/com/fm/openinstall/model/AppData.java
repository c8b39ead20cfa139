/* Stand-in for the OpenInstall SDK's com.fm.openinstall.model.AppData (not served here): the channel and the
 * custom data (a JSON string) an install or a wake-up link carried. toString() is "" when both are empty. */
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel != null ? channel : "";
        this.data = data != null ? data : "";
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        if (channel.isEmpty() && data.isEmpty()) {
            return "";
        }
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
