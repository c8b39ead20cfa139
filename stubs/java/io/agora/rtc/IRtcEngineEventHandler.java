/* Stand-in for the Agora RTC SDK (io.agora.rtc; the served SDK needs native code and Agora's cloud): events of
 * an RtcEngine; override the ones wanted. This stand-in calls them on the main thread. With no cloud here no remote
 * user ever joins, so only the local ones (join, leave, errors) come. */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Volume of one speaker (uid 0 = the local user), 0-255. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    /** Statistics of a call, reported when it ends. */
    public static class RtcStats {
        /** seconds in the channel */
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    /** @param state Constants.AUDIO_MIXING_STATE_* */
    public void onAudioMixingStateChanged(int state, int errorCode) {
    }

    public void onError(int err) {
    }
}
