/*
 * Wraps a single process-wide Agora RtcEngine, created on the first instance(context) call and set
 * to the live-broadcasting profile with the broadcaster role and video enabled. Engine callbacks
 * arrive on the inner IRtcEngineEventHandler. It turns them into the narrower RtcEventListener
 * calls and drops them while no listener is set. Callers join and leave through joinChannel and
 * leaveChannel, and mute the local microphone stream with muteLocalAudioStream. setListener can be
 * called at any time, and later events go to the newest listener.
 */
package com.dradera.zhoujianlong.AgoraSdk.manager;

import android.content.Context;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * One Agora RTC engine for the live course: joins and leaves the video channel and passes the
 * engine's events on to the listener.
 */
public class RtcManager {

    /**
     * Package-visible so that RtmManager creates its client with the same app id.
     */
    static final String APP_ID = "zhoujianlong-agora-app";
    private static RtcManager instance;
    /**
     * Public, so outside code can call the engine directly; it is assigned in the constructor.
     */
    public RtcEngine mRtcEngine;
    private RtcEventListener listener;

    public interface RtcEventListener {
        void onAudioMixingStateChanged(boolean isOver);

        void onAudioVolumeIndication(int uid, int volume);

        void onJoinChannelSuccess(String channel);

        void onUserOnlineStateChanged(int uid, boolean online);

        void onUserMuteAudio(int uid, boolean muted);
    }

    private final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (listener != null) listener.onJoinChannelSuccess(channel);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (listener != null) listener.onUserOnlineStateChanged(uid, true);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (listener != null) listener.onUserOnlineStateChanged(uid, false);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (listener != null) listener.onUserMuteAudio(uid, muted);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (listener == null || speakers == null) return;
            for (AudioVolumeInfo info : speakers) {
                listener.onAudioVolumeIndication(info.uid, info.volume);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            // Collapses the mixing state to a flag that is true only for the stopped state and
            // false for every other state; the error code is dropped.
            if (listener != null) listener.onAudioMixingStateChanged(state == Constants.AUDIO_MIXING_STATE_STOPPED);
        }
    };

    /**
     * If engine creation throws, the failure is rethrown unchecked, so instance() fails, the
     * singleton field stays null and a later call tries again.
     */
    private RtcManager(Context context) {
        try {
            mRtcEngine = RtcEngine.create(context, APP_ID, handler);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.enableVideo();
    }

    /**
     * Synchronized so two threads cannot each build an engine; only the context of the first
     * successful call is used, and later contexts are ignored.
     */
    public static synchronized RtcManager instance(Context context) {
        if (instance == null) {
            instance = new RtcManager(context);
        }
        return instance;
    }

    public void setListener(RtcEventListener listener) {
        this.listener = listener;
    }

    public void joinChannel(String token, String channel, int uid) {
        // Passes null as the optional info; the token, channel name and uid go straight to the
        // engine, and success comes back through onJoinChannelSuccess.
        mRtcEngine.joinChannel(token, channel, null, uid);
    }

    public void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    public void muteLocalAudioStream(boolean muted) {
        mRtcEngine.muteLocalAudioStream(muted);
    }
}
