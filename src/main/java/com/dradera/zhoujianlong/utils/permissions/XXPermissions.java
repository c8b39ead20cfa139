package com.dradera.zhoujianlong.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. Usage:
 * XXPermissions.with(activity).permission(...).request(callback).
 * Ordinary dangerous permissions go through the system dialog; SYSTEM_ALERT_WINDOW opens the
 * system's overlay settings page and is checked again on return. The work is done by a headless
 * PermissionFragment added to the activity.
 */
public class XXPermissions {
    /**
     * Request code of the app details page; the caller's onActivityResult sees it on return.
     */
    public static final int REQUEST_CODE_APPLICATION_DETAILS = 1024;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * When everything is already granted the callback runs at once with all true.
     */
    public void request(OnPermissionCallback callback) {
        if (isGrantedPermission(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request(activity, new ArrayList<>(permissions), callback);
    }

    /**
     * 是否已拥有全部权限
     */
    public static boolean isGrantedPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            // Before 6.0 the manifest entry is enough.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Permissions that have a settings page instead of the system permission dialog.
     */
    static boolean isSpecial(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    /**
     * 跳转到应用详情页（在那里手动授权）
     */
    public static void startApplicationDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_APPLICATION_DETAILS);
    }
}
