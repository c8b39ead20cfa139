package com.dradera.zhoujianlong.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: login state, empty checks, input checks, time text, the
 * status bar colour and the dynamic's report/shield dialog.
 */
public class UIUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * UMENG_CHANNEL of the build whose book info comes from sogou_app_bookinfo.
     */
    private static final String FREE_CHANNEL = "sogou";

    /**
     * 是否已登录：本地存有登录用户的userid
     */
    public static boolean isLogin(Context context) {
        UseridTokenCache cache = UseridTokenCache.getUseridTokenCache(context);
        return cache.getDataBean() != null && !TextUtils.isEmpty(cache.getDataBean().getUserid());
    }

    /**
     * True for null, a blank string, and an empty collection, map or array. Any other object is
     * not empty.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().trim().length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * 判断字符串是否是JSON（对象或数组）
     */
    public static boolean getJSONType(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String text = str.trim();
        try {
            if (text.startsWith("{")) {
                new JSONObject(text);
                return true;
            }
            if (text.startsWith("[")) {
                new JSONArray(text);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /**
     * 校验邮箱格式
     */
    public static boolean checkEmaile(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 校验手机号格式
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Milliseconds as "mm:ss"; minutes go past 59 for long tracks (65400 gives "01:05").
     */
    public static String formatTime(long millis) {
        return SystemUtils.formatTime("mm:ss", millis);
    }

    /**
     * "mm:ss" (or "hh:mm:ss") back to whole seconds, e.g. "01:05" gives 65. Text that is not in
     * that form gives 0.
     */
    public static int durationToSecond(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        int seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * 是否安装了指定包名的应用
     */
    public static boolean hasApp(Context context, String packageName) {
        return PackageUtils.isInstalled(context, packageName);
    }

    /**
     * 是否是平板：屏幕尺寸类别为large及以上
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 是否是免费渠道包（按清单里的UMENG_CHANNEL判断）
     */
    public static boolean isFreeChannel(Context context) {
        return FREE_CHANNEL.equals(ChannelUtil.getAppMetaData(context, "UMENG_CHANNEL"));
    }

    /**
     * 从集合中随机取number个不重复的元素。The caller's list is left as it is, so the same full
     * list can be drawn from again. Asking for more than the list holds returns all of it in
     * random order.
     */
    public static <T> List<T> getSubStringByRadom(List<T> list, int number) {
        List<T> pool = new ArrayList<>(list);
        List<T> subList = new ArrayList<>();
        Random random = new Random();
        int count = Math.min(number, pool.size());
        for (int i = 0; i < count; i++) {
            subList.add(pool.remove(random.nextInt(pool.size())));
        }
        return subList;
    }

    /**
     * 设置状态栏背景色（5.0及以上）
     */
    public static void setStatusBarBgColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Bottom dialog for someone else's dynamic: report it, shield the author's dynamics, or shield
     * this one. The three rows (ll_report_dynamic, ll_shield_his_dynamic,
     * ll_shield_this_dynamic) call listener, which dismisses the dialog itself; the cancel row
     * only closes it.
     */
    public static Dialog showDynamicPermissionsDialog(Activity activity, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.utils_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = View.inflate(activity, R.layout.dialog_dynamic_permissions_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        view.findViewById(R.id.ll_report_dynamic).setOnClickListener(listener);
        view.findViewById(R.id.ll_shield_his_dynamic).setOnClickListener(listener);
        view.findViewById(R.id.ll_shield_this_dynamic).setOnClickListener(listener);
        view.findViewById(R.id.tv_dynamic_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
