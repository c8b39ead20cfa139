/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): keeps the application context
 * for ToastUtil. The real init also takes the cloud app id and configs, which have no use here. */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** null until init is called. */
    public static Context getAppContext() {
        return appContext;
    }
}
