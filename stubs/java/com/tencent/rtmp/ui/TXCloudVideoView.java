/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * the video view of a pusher or player. A plain FrameLayout: no video is rendered here. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Resumes rendering: nothing is rendered here. */
    public void onResume() {
    }

    /** Pauses rendering: nothing is rendered here. */
    public void onPause() {
    }
}
