/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * the stream player. Nothing is fetched or rendered: it keeps its playing state and reports the start of playing
 * to its listener (connect, play begin; on the main thread). Like the real SDK it reports no event for a stop. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private ITXLivePlayListener playListener;
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    /** The view the video would be drawn in; nothing is drawn here. */
    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.playListener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /**
     * Starts playing url as type (PLAY_TYPE_*).
     *
     * @return 0, -1 for an empty url, -2 for a url that does not fit type (rtmp:// for LIVE_RTMP, http(s) for
     * the others)
     */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        boolean rtmp = url.startsWith("rtmp://");
        boolean http = url.startsWith("http://") || url.startsWith("https://");
        if (type == PLAY_TYPE_LIVE_RTMP ? !rtmp : !http) {
            return -2;
        }
        if (!playing) {
            playing = true;
            report(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "connected to the stream server");
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begins");
        }
        return 0;
    }

    /** @return 0 */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void report(final int event, String description) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener listener = playListener;
                if (listener != null) {
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
