/*
 * Builds an ADLoader for splash ads that holds the ad container, an optional skip view with its
 * layout params, a timeout and a load-only flag, and forwards load() to it with the stored
 * listener. show() works only once the inner loader has an ad callback, which comes from loading.
 * release() frees the inner loader and clears the listener, so load() and show() then do nothing.
 */
package com.ellaza.ads.c.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellaza.ads.base.lifecycle.AbstractReleasable;
import com.ellaza.ads.c.ADLoader;

public final class SplashAdLoader extends AbstractReleasable {
    ADLoader adLoader;
    private SplashADListener splashADListener;

    public SplashAdLoader(Activity activity, String codeId,
                          ViewGroup parentContainer,
                          SplashADListener splashADListener) {
        // Uses a 5000 ms timeout, no skip view or params, and loadOnly false.
        this(activity, codeId, 5000, parentContainer, null, null, splashADListener);
    }

    public SplashAdLoader(Activity activity, String codeId,
                          ViewGroup parentContainer, View skipContainer,
                          FrameLayout.LayoutParams params,
                          SplashADListener splashADListener) {
        this(activity, codeId, 5000, parentContainer, skipContainer, params, splashADListener);
    }

    public SplashAdLoader(Activity activity, String codeId, int timeoutInMilliSeconds,
                          ViewGroup parentContainer, View skipContainer,
                          FrameLayout.LayoutParams params,
                          SplashADListener splashADListener) {
        // Sets loadOnly to false; only the last constructor lets a caller pass true.
        this(activity, codeId, timeoutInMilliSeconds, parentContainer, skipContainer, params, splashADListener,false);
    }

    public SplashAdLoader(Activity activity, String codeId, int timeoutInMilliSeconds,
                          ViewGroup parentContainer, View skipContainer,
                          FrameLayout.LayoutParams params,
                          SplashADListener splashADListener, boolean loadOnly) {
        this.splashADListener = splashADListener;
        // Every constructor ends here, so the container, skip view, timeout and flag are fixed for
        // the loader's lifetime.
        this.adLoader = new ADLoader.Builder(activity)
                .setCodeId(codeId).setTimeoutMs(timeoutInMilliSeconds)
                .setSkipContainer(skipContainer, params).setLoadOnly(loadOnly)
                .setAdContainer(parentContainer).build();
    }

    public final void load() {
        if (adLoader != null && splashADListener != null) {
            adLoader.loadSplashAd(splashADListener);
        }
    }

    /**
     * If release() has run, or no ad callback exists yet, this returns quietly; the container
     * passed here can differ from the one given at construction.
     */
    public final void show(ViewGroup container) {
        if (adLoader != null && adLoader.getAdCallback() != null) {
            adLoader.getAdCallback().show(container);
        }
    }

    @Override
    public final boolean release() {
        super.release();
        // A repeated release() skips this block and still returns true.
        if (null != adLoader) {
            adLoader.release();
            adLoader = null;
            splashADListener = null;
        }
        return true;
    }

}
