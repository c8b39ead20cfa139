/*
 * Checks that NetStateReceiver passes connectivity broadcasts to a registered NetChangeObserver
 * and stops once it is removed. The test sets the active network through the ConnectivityManager
 * shadow and sends CONNECTIVITY_ACTION three times. After each broadcast it idles the main looper,
 * so the receiver runs before the next change. The observer logs the NetType name or "none".
 */
package com.dradera.zhoujianlong.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetChangeObserver;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetStateReceiver;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The network-state callbacks the screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbacksTest {

    @Test
    public void networkChangesReachTheRegisteredObservers() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> log = new ArrayList<>();
        NetChangeObserver observer = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                log.add(type.name());
            }

            @Override
            public void onNetDisConnect() {
                log.add("none");
            }
        };
        // The receiver is registered on the application context before the observer is added.
        NetStateReceiver.registerNetworkStateReceiver(context);
        NetStateReceiver.registerObserver(observer);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // With no active network the observer gets onNetDisConnect, logged as none.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // After removal the third broadcast must add nothing, so the log holds only the two
        // entries.
        NetStateReceiver.removeRegisterObserver(observer);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("WIFI", "none"), log);
    }
}
