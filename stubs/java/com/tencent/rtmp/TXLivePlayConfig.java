/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * player buffering settings. They are kept, but no stream is buffered here to apply them to. */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean autoAdjustCacheTime = true;
    private float minAutoAdjustCacheTime = 1;
    private float maxAutoAdjustCacheTime = 5;

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        this.autoAdjustCacheTime = autoAdjust;
    }

    /** Seconds. */
    public void setMinAutoAdjustCacheTime(float time) {
        this.minAutoAdjustCacheTime = time;
    }

    /** Seconds. */
    public void setMaxAutoAdjustCacheTime(float time) {
        this.maxAutoAdjustCacheTime = time;
    }
}
