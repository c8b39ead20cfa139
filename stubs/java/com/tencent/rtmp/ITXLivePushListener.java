/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * pusher events (codes in TXLiveConstants), on the main thread. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
