package com.dradera.zhoujianlong.utils.netWorkStateUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes and tells the registered observers. Registered once for the
 * whole process (registerNetworkStateReceiver at application start); screens add and remove
 * observers. Observers are called on the main thread.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateReceiver.class.getSimpleName();

    private static final List<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetUtils.NetType type = NetUtils.getNetType(context);
        MyLogger.i(TAG, "网络状态变化---" + type.name());
        // A copy, so an observer may add or remove observers while being told.
        List<NetChangeObserver> current = new ArrayList<>(observers);
        for (NetChangeObserver observer : current) {
            if (type == NetUtils.NetType.NONE) {
                observer.onNetDisConnect();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    /**
     * 注册网络状态广播（只注册一次）
     */
    public static void registerNetworkStateReceiver(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new NetStateReceiver();
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 注销网络状态广播
     */
    public static void unRegisterNetworkStateReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }
}
