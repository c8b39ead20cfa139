package com.dradera.zhoujianlong.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class MyLogger {

    public static void i(String tag, String msg) {
        // Log refuses a null message.
        Log.i(tag, String.valueOf(msg));
    }
}
