/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): screen size helpers. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

public class ScreenUtil {

    /** dp converted to whole pixels with the screen's density. */
    public static int getPxByDp(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
