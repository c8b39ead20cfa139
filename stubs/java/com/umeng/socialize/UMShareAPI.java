/* Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (not served here): the platforms'
 * sign-in services are not reached. A platform whose keys PlatformConfig holds counts as installed, and
 * getPlatformInfo answers (onStart, then onComplete, on the main thread) with the profile of a local account
 * kept per platform in SharedPreferences: "uid" (made once, then stable), "name", "gender", "iconurl", and
 * "unionid" for WeChat. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String PREFS = "umeng_socialize_accounts";
    private static UMShareAPI instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new UMShareAPI(app != null ? app : context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return PlatformConfig.isConfigured(platform);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile(platform));
            }
        });
    }

    /** No platform app is opened, so no answer comes back through here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Map<String, String> profile(SHARE_MEDIA platform) {
        // WeChat and WeChat Moments are the same account.
        String account = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN.name() : platform.name();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(account + ".uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit()
                    .putString(account + ".uid", uid)
                    .putString(account + ".unionid", UUID.randomUUID().toString().replace("-", ""))
                    .putString(account + ".name", displayName(platform) + uid.substring(0, 6))
                    .apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", prefs.getString(account + ".name", displayName(platform) + uid.substring(0, 6)));
        data.put("gender", prefs.getString(account + ".gender", ""));
        data.put("iconurl", prefs.getString(account + ".iconurl", ""));
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            data.put("unionid", prefs.getString(account + ".unionid", uid));
        }
        return data;
    }

    private static String displayName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信用户";
            case QQ:
                return "QQ用户";
            default:
                return "微博用户";
        }
    }
}
