package com.dradera.zhoujianlong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradera.zhoujianlong.service.AppCache;

/**
 * App settings (isFirst, isOpenFloatWindow) in one SharedPreferences file. Uses the context that
 * AppCache.get().init(...) stored, so it works once SXJLApplication.onCreate has run.
 */
public class SharedPreferenceUtils {

    private static final String SP_NAME = "zhoujianlong_settings";

    private static SharedPreferences getSp() {
        return AppCache.get().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void setBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
