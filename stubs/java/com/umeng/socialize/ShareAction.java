/* Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction (not served here): the platforms' share
 * services are not reached; share() writes the page it would share to the log and reports it done
 * (onStart, then onResult) on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener answer = listener;
        if (web != null) {
            Log.i("ShareAction", target + " <- " + web.getTitle() + " " + web.toUrl());
        }
        if (answer == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                answer.onStart(target);
                answer.onResult(target);
            }
        });
    }
}
