/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * the stream pusher. No camera is opened and nothing is sent: it keeps its pushing state and reports the start of
 * a push to its listener (connect, push begin; on the main thread). Like the real SDK it reports no event for a
 * stop. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private ITXLivePushListener pushListener;
    private TXLivePushConfig config;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    /** Preset quality; no encoder here to apply it to. */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    /** Beauty filter; no camera picture here to apply it to. @return true */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    /** Shows the camera in view: no camera is opened here, view stays as it is. */
    public void startCameraPreview(TXCloudVideoView view) {
    }

    /** No camera preview here to stop. */
    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** No camera here to switch. */
    public void switchCamera() {
    }

    /**
     * Starts pushing to an rtmp:// url.
     *
     * @return 0, or -1 for a url that is not rtmp://
     */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            return -1;
        }
        if (!pushing) {
            pushing = true;
            report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "connected to the push server");
            report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begins");
        }
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    /** Back from the background: nothing here pushes the pause picture, so nothing changes. */
    public void resumePusher() {
    }

    private void report(final int event, String description) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener listener = pushListener;
                if (listener != null) {
                    listener.onPushEvent(event, param);
                }
            }
        });
    }
}
