/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * the stream player. Nothing is fetched or rendered: it keeps its playing state. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private TXCloudVideoView playerView;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    /** The view the video would be drawn in; nothing is drawn here. */
    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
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
        playing = true;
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
}
