/* Stand-in for Tencent LiteAV (com.tencent.rtmp; the served SDK needs native code and a live-streaming cloud):
 * event codes the stand-in reports, numbered as in the real SDK. */
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Bundle key of an event's text. */
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
}
