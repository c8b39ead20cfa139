/*
 * Holds compile-time settings for third-party push channels. Each channel has a business id of
 * type long, and most also have an app id string; three of them add an app key that must pair with
 * that app id.
 */
package com.dradera.zhoujianlong.thirdpush;

/**
 * All members are public static final constants, so callers compile their values in, and changing
 * one means rebuilding those callers.
 */
public class PrivateConstants {

    // 小米推送业务id
    public static final long XM_PUSH_BUZID = 8467;
    // 小米的appid
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    // 小米的appKey与appId对应
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";

    // 华为推送业务id
    public static final long HW_PUSH_BUZID = 8473;
    // 华为的appId
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";

    // vivo推送业务id
    public static final long VIVO_PUSH_BUZID = 8484;
    // vivo的appId
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID";
    // vivo的appKey与appId对应
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY";

    // 魅族推送业务id
    public static final long MZ_PUSH_BUZID = 8477;
    // 魅族的appId
    public static final String MZ_PUSH_APPID = "YOUR_MZ_PUSH_APPID";
    // 魅族的appKey与appId对应
    public static final String MZ_PUSH_APPKEY = "YOUR_MZ_PUSH_APPKEY";
    // 谷歌Fcm的推送业务Id
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;

    // bugly的appId
    public static final String BUGLY_APPID = "";

}
