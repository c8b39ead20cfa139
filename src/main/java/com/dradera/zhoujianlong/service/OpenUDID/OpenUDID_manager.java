package com.dradera.zhoujianlong.service.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps one id for this installation: made the first time sync runs and stored in
 * SharedPreferences, then reused.
 */
public class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";

    private OpenUDID_manager() {
    }

    /**
     * Makes and stores the id unless one is stored already.
     */
    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!prefs.contains(PREF_KEY)) {
            prefs.edit().putString(PREF_KEY, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }
}
