/*
 * Asks the PackageManager for a package's info and reads a NameNotFoundException as not installed;
 * UIUtils.hasApp uses the same check.
 */
package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether other apps are installed.
 */
public class PackageUtils {
    private static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";

    public static boolean isSinaWeiboInstalled(Context context) {
        return isInstalled(context, SINA_WEIBO_PACKAGE);
    }

    static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details, since only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
