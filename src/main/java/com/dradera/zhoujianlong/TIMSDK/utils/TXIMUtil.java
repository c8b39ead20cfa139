package com.dradera.zhoujianlong.TIMSDK.utils;

import android.app.Activity;

import com.dradera.zhoujianlong.utils.MyLogger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * 腾讯IM工具类: logs the app user into Tencent IM and keeps the live-room chat groups.
 * The IM user id is the app's user id (the server imports it into IM first: app_tim_import_user).
 */
public class TXIMUtil {

    /**
     * The IM sig is issued for the app's IM account by Tencent's cloud; none is at hand here.
     */
    private static final String USER_SIG = "";

    private static TXIMUtil instance;

    public static TXIMUtil getInstatnce() {
        if (instance == null) {
            synchronized (TXIMUtil.class) {
                if (instance == null) {
                    instance = new TXIMUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 自动登录IM, called once the server has imported the user. Failures are only logged.
     */
    public void autoLoginTxIm(Activity activity, String userId) {
        TUIKit.init(activity);
        TIMManager.getInstance().login(userId, USER_SIG, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("autoLoginTxIm", "login failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                MyLogger.i("autoLoginTxIm", "login succ");
            }
        });
    }

    /**
     * 登录IM before a live room's chat group is made; the result goes to callBack.
     */
    public void initTxImWithGroup(String userId, TIMCallBack callBack) {
        TIMManager.getInstance().login(userId, USER_SIG, callBack);
    }

    /**
     * 创建直播聊天室: a live-room group ("AVChatRoom") owned by the logged-in user; callBack gets its group id.
     */
    public void createChatRoom(String name, TIMValueCallBack<String> callBack) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", name);
        TIMGroupManager.getInstance().createGroup(param, callBack);
    }

    /**
     * 解散群组. Only the owner can; the result is only logged.
     */
    public static void deleteGroup(final String groupId) {
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("deleteGroup", "delete group " + groupId + " failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                MyLogger.i("deleteGroup", "delete group succ: " + groupId);
            }
        });
    }
}
