/* Stand-in for cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils of YCStatusBar (not served here): dark status bar
 * icons (for light status bar colours) through the standard system UI flag (Android 6.0 and up). */
package cn.ycbjie.ycstatusbarlib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
