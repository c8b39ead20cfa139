/*
 * Tracks first entry through the stored isFirst flag: isFirstIn passes true when reading it, and
 * once setFirstIn writes false, later checks return false.
 */
package com.dradera.zhoujianlong.constant;

import com.dradera.zhoujianlong.utils.SharedPreferenceUtils;

public class SystemShare {
    /**
     * 判断是否为第一次进入
     */
    public static boolean isFirstIn() {
        return SharedPreferenceUtils.getBooleanData("isFirst", true);
    }

    public static void setFirstIn() {
        SharedPreferenceUtils.setBooleanData("isFirst", false);
    }
}
