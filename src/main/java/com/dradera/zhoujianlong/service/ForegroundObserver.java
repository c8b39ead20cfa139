/*
 * Counts activity starts and stops through the lifecycle callbacks that init registers, and
 * isForeground reads that count; before init runs, nothing is counted and the app reads as
 * background.
 */
package com.dradera.zhoujianlong.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground: true while at least one of its activities is
 * started.
 */
public class ForegroundObserver implements Application.ActivityLifecycleCallbacks {

    private static final ForegroundObserver INSTANCE = new ForegroundObserver();

    /**
     * Started minus stopped activities. It never goes below zero: a stop with no matching start,
     * such as one for an activity started before init, is ignored.
     */
    private int startedActivities;

    private ForegroundObserver() {
    }

    /**
     * Called once, from SXJLApplication.onCreate.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static boolean isForeground() {
        // For example, two activities started and one stopped leave a count of 1, so the app is
        // still in the foreground.
        return INSTANCE.startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
