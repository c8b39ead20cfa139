package com.dradera.zhoujianlong.service;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context from SXJLApplication.onCreate for code that is given no Context
 * (SharedPreferenceUtils).
 */
public class AppCache {

    private Context context;

    public static AppCache get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final AppCache INSTANCE = new AppCache();
    }

    private AppCache() {
    }

    public void init(Application application) {
        context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
