/*
 * Central store of app-wide values: storage paths built from one root, a log tag, network codes,
 * and mutable static fields that any class can read or overwrite as shared state.
 */
package com.dradera.zhoujianlong.constant;

import com.dradera.zhoujianlong.SXJLApplication;
import com.dradera.zhoujianlong.bean.CurrentUserInfoBean;

public class Constants {

    //开关日志
    public static final boolean DEBUG = true;

    // root
    public static final String ROOT_DIR = SXJLApplication.getContext().getExternalFilesDir("download").getAbsolutePath();
    /**
     * Each subdirectory ends in a slash so a file name can be appended directly, e.g. AUDIO_DIR +
     * "a.mp3" gives ROOT_DIR + "/SXJL_DIR/Audio/a.mp3".
     */
    public static final String APP_DIR = ROOT_DIR + "/SXJL_DIR/";
    // 音频文件夹
    public static final String AUDIO_DIR = APP_DIR + "Audio/";
    // 专辑图片文件夹
    public static final String ALBUM_DIR = APP_DIR + "Album/";
    // 图片文件夹
    public static final String IMAGE_DIR = APP_DIR + "Image/";
    // Video文件夹
    public static final String VIDEO_DIR = APP_DIR + "Video/";
    // Cache文件夹
    public static final String CACHE_DIR = APP_DIR + "Cache/";
    // APK文件夹
    public static final String APK_DIR = APP_DIR + "Apk/";
    // Log日志文件夹
    public static final String LOG_DIR = APP_DIR + "Log/";
    // Database文件夹
    public static final String DB_DIR = APP_DIR + "Db/";

    //debug标签
    public static final String TAG = "APP_SXJL";

    //LOGOUT
    public static final String LOGOUT = "logout";
    //自动登录
    public static final String AUTO_LOGIN = "auto_login";
    //USERINFO
    public static final String USERINFO = "userInfo";
    //CHAT
    public static final String CHAT_INFO = "chatInfo";
    //  是否有播放历史
    public static boolean isHavePlayHistory = false;
    /**
     * From here on most fields are non-final, so their values change at run time and readers see
     * whatever was last assigned; userInfoBean stays null until some code sets it.
     */
    public static CurrentUserInfoBean.UserInfoBean userInfoBean = null;
    public static String DEFAULT_LIVE_ROOM = "";
    public static boolean isTypeAnchor = false;
    public static String AnchorId = "";
    //声网RTC token; empty: the channel is joined without one
    public static String agora_rtc_token = "";
    //anchorclient
    public static boolean isAnchorClient = false;
    public static boolean isPlayLocalAudio = false;
    public static boolean IS_SHOW_AD = false;

    public static String userid = "2";
    public static String apptoken = "YOUR_APP_TOKEN";

    /**
     * apk的文件的后缀名
     */
    public static final String APK_SUBFIX = ".apk";

    /**
     * Two distinct numeric codes, 200 and 1, kept for comparing against response codes.
     */
    public static final int NET_CODE_200 = 200;
    public static final int NET_CODE_1 = 1;

    //  微信的appid
    public static final String WX_APPID = "YOUR_WX_APPID";
    //微信商户的appkey
    public static final String WX_KEY = "YOUR_WX_KEY";
    public static boolean isChecked = false;
    public static boolean isToPlayerView = false;
}
