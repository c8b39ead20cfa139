/* Stand-in for Umeng analytics' MobclickAgent: the served SDK's classes fail bytecode verification under
 * Robolectric, and its statistics server can't be reached. Page views are written to the log. */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }
}
