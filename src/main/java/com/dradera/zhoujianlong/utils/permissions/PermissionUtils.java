/*
 * Two checks for the home screen, built on XXPermissions. For the overlay permission,
 * XXPermissions counts it as granted below 6.0 and otherwise asks Settings.canDrawOverlays.
 */
package com.dradera.zhoujianlong.utils.permissions;

import android.Manifest;
import android.content.Context;

/**
 * Checks for the permissions the home screen needs.
 */
public class PermissionUtils {

    /**
     * 是否已允许悬浮窗
     */
    public static boolean isGrantedWindowPermission(Context context) {
        return XXPermissions.isGranted(context, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    /**
     * 是否已有存储读写权限
     */
    public static boolean isGrantedStoragePermission(Context context) {
        // True only when both storage permissions are granted; the loop returns false at the first
        // missing one.
        return XXPermissions.isGrantedPermission(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
