package com.dradera.zhoujianlong.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the display metrics. Needs no Context.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
