/* Stand-in for the Umeng share SDK's com.umeng.socialize.PlatformConfig (not served here): keeps each
 * platform's app keys and file-provider authority. A platform counts as present once its keys are set. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {

    private static final String QQ = "qq";
    private static final String WEIXIN = "weixin";
    private static final String SINA = "sina";
    private static final String ALIPAY = "alipay";

    /** platform -> (setting -> value) */
    private static final Map<String, Map<String, String>> SETTINGS = new HashMap<>();

    private PlatformConfig() {
    }

    public static void setQQZone(String appId, String appKey) {
        put(QQ, "appId", appId);
        put(QQ, "appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        put(QQ, "fileProvider", authority);
    }

    public static void setWeixin(String appId, String appSecret) {
        put(WEIXIN, "appId", appId);
        put(WEIXIN, "appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        put(WEIXIN, "fileProvider", authority);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put(SINA, "appId", appKey);
        put(SINA, "appSecret", appSecret);
        put(SINA, "redirectUrl", redirectUrl);
    }

    public static void setSinaFileProvider(String authority) {
        put(SINA, "fileProvider", authority);
    }

    public static void setAlipay(String appId) {
        put(ALIPAY, "appId", appId);
    }

    static synchronized boolean isConfigured(SHARE_MEDIA platform) {
        Map<String, String> settings = SETTINGS.get(key(platform));
        return settings != null && settings.get("appId") != null;
    }

    private static String key(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return WEIXIN;
            case QQ:
                return QQ;
            default:
                return SINA;
        }
    }

    private static synchronized void put(String platform, String name, String value) {
        Map<String, String> settings = SETTINGS.get(platform);
        if (settings == null) {
            settings = new HashMap<>();
            SETTINGS.put(platform, settings);
        }
        settings.put(name, value);
    }
}
