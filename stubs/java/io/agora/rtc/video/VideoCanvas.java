/* Stand-in for the Agora RTC SDK (io.agora.rtc; the served SDK needs native code and Agora's cloud): where the
 * video of a user (uid; 0 = the local user) would be drawn. */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    /** Fill the view, cropping the picture. */
    public static final int RENDER_MODE_HIDDEN = 1;
    /** Fit the whole picture into the view. */
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
