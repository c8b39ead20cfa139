/* Stand-in for the ByteDance applog analytics SDK's com.bytedance.applog.AppLog (not served here): there is
 * no analytics service to send to, so each event is written to the log. */
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + (params != null ? params.toString() : "{}"));
    }
}
