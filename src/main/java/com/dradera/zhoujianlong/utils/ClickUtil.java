package com.dradera.zhoujianlong.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps that come too close together.
 */
public class ClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * @return true when at least one second has passed since the last accepted tap
     */
    public static synchronized boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
