/* Stand-in for the Agora RTC SDK (io.agora.rtc; the served SDK needs native code and Agora's cloud): constants,
 * numbered as in the real SDK. */
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    /** onUserOffline reason: the user left. */
    public static final int USER_OFFLINE_QUIT = 0;

    /** onAudioMixingStateChanged states. */
    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;

    /** Return codes (negated when returned). */
    public static final int ERR_OK = 0;
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
}
