/* Stand-in for the Agora RTC SDK (io.agora.rtc; the served SDK needs native code and Agora's cloud): the engine,
 * one per process as in the real SDK. No audio or video is captured, sent or drawn: it keeps the call's state
 * (channel, uid, what is enabled or muted) and reports joining and leaving to its handler, on the main thread.
 * Renderer views are plain SurfaceViews. Methods return 0, or a negative Constants.ERR_* code. */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

public class RtcEngine {

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private boolean videoEnabled;
    private boolean localAudioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean previewing;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private String channel;
    private int uid;
    private long joinedAt;
    private int nextUid = 1;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The engine; the one made before if destroy() was not called since.
     *
     * @throws Exception for an empty app id
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("RtcEngine: empty app id");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    /** Drops the engine, leaving its channel without events. */
    public static synchronized void destroy() {
        instance = null;
    }

    /** A view to draw a user's video in (see VideoCanvas); nothing is drawn in it here. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public synchronized int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    /**
     * Joins channel as uid (0: the engine picks one); onJoinChannelSuccess follows.
     *
     * @return 0, -ERR_INVALID_ARGUMENT for an empty channel name, -ERR_JOIN_CHANNEL_REJECTED while in a channel
     */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : nextUid++;
        joinedAt = SystemClock.elapsedRealtime();
        final String joined = channel;
        final int joinedUid = uid;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(joined, joinedUid, 0);
            }
        });
        return 0;
    }

    /** Leaves the channel, if in one; onLeaveChannel follows. */
    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        channel = null;
        uid = 0;
        remoteCanvases.clear();
        post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public synchronized int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public synchronized int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    /** @return 0, -ERR_INVALID_ARGUMENT for a canvas without a view */
    public synchronized int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null || remote.view == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        remoteCanvases.put(remote.uid, remote);
        return 0;
    }

    /** Starts the local preview: no camera here, the local canvas stays blank. */
    public synchronized int startPreview() {
        previewing = true;
        return 0;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
