/*
 * Maps the active connection to a NetType for NetStateReceiver's observers. A missing service, no
 * active network, or a network that is not connected all give NONE. Any connection type other than
 * Wi-Fi or mobile gives OTHER.
 */
package com.dradera.zhoujianlong.utils.netWorkStateUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Kind of the active network connection.
 */
public class NetUtils {

    /**
     * NONE is the one value NetStateReceiver tests for; it calls onNetDisConnect for it and
     * onNetConnected for the other three.
     */
    public enum NetType {
        WIFI, MOBILE, OTHER, NONE
    }

    /**
     * 当前网络类型，未连接时为NONE
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }
}
