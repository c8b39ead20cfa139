/*
 * Declares the splash ad callbacks for load, show, exposure, click, dismissal and error, and gives
 * a shared EMPTY implementation that only logs each event.
 */
package com.ellaza.ads.c.splash;

import com.ellaza.ads.base.log.Logger;
import com.ellaza.ads.c.ADError;
import com.ellaza.ads.c.AdCommonListener;

/* 监听器  */
public interface SplashADListener extends AdCommonListener {

    /**
     * EMPTY logs every callback at error level under one tag and does nothing else, so it fits
     * where a listener is needed but no reaction is wanted.
     */
    SplashADListener EMPTY = new SplashADListener() {
        static final String TAG = "SplashAdEmptyListener";

        @Override
        public void onADError(ADError error) {
            // A null error is logged as "empty" instead of throwing.
            Logger.e(TAG, "onADError = " + (null != error ? error.toString() : "empty"));
        }

        @Override
        public void onADClicked() {
            Logger.e(TAG, "onADClicked enter");
        }

        @Override
        public void onADShow() {
            Logger.e(TAG, "onADShow enter");
        }

        @Override
        public void onADExposure() {
            Logger.e(TAG, "onADExposure enter");
        }

        @Override
        public void onADDismissed() {
            Logger.e(TAG, "onADDismissed enter");
        }

        @Override
        public void onADLoaded() {
            Logger.e(TAG, "onADLoaded enter");
        }
    };

    /**
     * 开屏曝光
     */
    void onADExposure();

    /**
     * 开屏广告点击
     */
    void onADClicked();

    /**
     * 开屏广告被关闭
     */
    void onADDismissed();

    @Override
    void onADError(ADError error);

    void onADLoaded();

    void onADShow();
}
