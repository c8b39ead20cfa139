package com.dradera.zhoujianlong.utils.permissions;

import java.util.List;

/**
 * Result of XXPermissions.request. When some permissions are granted and some are not, both
 * methods are called: onGranted with the granted ones (all false), then onDenied with the rest.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions
     * @param all         true when every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions not granted
     * @param never       true when the user chose "don't ask again" for at least one of them,
     *                    so only the app's settings page can grant it now
     */
    void onDenied(List<String> permissions, boolean never);
}
