/* Stand-in for the OpenInstall install-attribution SDK's com.fm.openinstall.OpenInstall (not served here):
 * no attribution service is reached. A wake-up is read from the link in the Intent itself: its query
 * parameter "channel" is the channel, and the other parameters make the data, a JSON object string
 * (e.g. ...?channel=x&name=book&scheme_id=12 -> {"name":"book","scheme_id":"12"}). An Intent with no such
 * link reports nothing. The install answer, having no service to ask, carries an empty channel and data.
 * Answers come on the main thread, after the call returns. */
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public final class OpenInstall {

    private static final String CHANNEL = "channel";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenInstall() {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", ""));
            }
        });
    }

    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        if (adapter == null || intent == null) {
            return;
        }
        Uri link = intent.getData();
        if (link == null || link.isOpaque() || link.getQueryParameterNames().isEmpty()) {
            return;
        }
        String channel = "";
        JSONObject data = new JSONObject();
        for (String name : link.getQueryParameterNames()) {
            String value = link.getQueryParameter(name);
            if (CHANNEL.equals(name)) {
                channel = value;
            } else {
                try {
                    data.put(name, value);
                } catch (JSONException e) {
                    // put fails only for a null name, which a query never has.
                }
            }
        }
        final AppData appData = new AppData(channel, data.length() > 0 ? data.toString() : "");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(appData);
            }
        });
    }
}
