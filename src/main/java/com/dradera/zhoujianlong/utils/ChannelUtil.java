package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the application's meta-data from the manifest, e.g. the UMENG_CHANNEL channel name.
 */
public class ChannelUtil {

    /**
     * 获取application下的meta-data值
     *
     * @param key meta-data的name
     * @return 对应的值，没有该项时为null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            // A value that looks like a number is stored as one, so it is read as an Object.
            Object value = info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
