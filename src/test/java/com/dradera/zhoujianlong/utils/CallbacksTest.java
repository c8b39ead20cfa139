package com.dradera.zhoujianlong.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetChangeObserver;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetStateReceiver;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetUtils;
import com.dradera.zhoujianlong.utils.permissions.OnPermissionCallback;
import com.dradera.zhoujianlong.utils.permissions.XXPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

/** The runtime-permission and network-state callbacks the screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallbacksTest {

    @Test
    public void permissionRequestReportsGrantedAndDeniedApart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> log = new ArrayList<>();
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        log.add("granted " + permissions + " all=" + all);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        log.add("denied " + permissions + " never=" + never);
                    }
                });
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("XXPermissionsFragment");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment.onRequestPermissionsResult(1025, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{0, -1});

        assertEquals(Arrays.asList("granted [android.permission.CAMERA] all=false",
                "denied [android.permission.RECORD_AUDIO] never=true"), log);
        // Once granted, a request answers at once without asking.
        log.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                log.add("granted " + permissions + " all=" + all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                log.add("denied");
            }
        });
        assertEquals(Arrays.asList("granted [android.permission.RECORD_AUDIO] all=true"), log);
    }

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
        NetStateReceiver.registerNetworkStateReceiver(context);
        NetStateReceiver.registerObserver(observer);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        NetStateReceiver.removeRegisterObserver(observer);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("WIFI", "none"), log);
    }
}
