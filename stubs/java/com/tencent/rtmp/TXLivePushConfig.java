/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * pusher settings. They are kept, but no stream is encoded here to apply them to. */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    private boolean touchFocus = true;
    private boolean pureAudioPush;
    private int videoResolution;
    private Bitmap pauseImg;
    private int pauseTime;
    private int pauseFps;
    private int pauseFlag;

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    /** Pushes sound only. */
    public void enablePureAudioPush(boolean enable) {
        this.pureAudioPush = enable;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    /** Picture pushed while the app is in the background. */
    public void setPauseImg(Bitmap bitmap) {
        this.pauseImg = bitmap;
    }

    /** How long (seconds) and at what frame rate the pause picture is pushed. */
    public void setPauseImg(int time, int fps) {
        this.pauseTime = time;
        this.pauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        this.pauseFlag = flag;
    }
}
