/*
 * Wraps an ADLoader for interstitial ads, built from the activity, code id and optional video
 * config, and forwards load() to it with the stored listener until release() clears both.
 */
package com.ellaza.ads.c.interstitial;

import android.app.Activity;

import com.ellaza.ads.base.lifecycle.AbstractReleasable;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.VideoConfig;

/**
 * 插屏广告加载器
 */
public class InterstitialAdLoader extends AbstractReleasable {

    private ADLoader adLoader;
    private InterstitialADListener interstitialADListener;

    public InterstitialAdLoader(Activity activity, String codeId,
                                InterstitialADListener interstitialADListener) {
        // Uses a null video config.
        this(activity, codeId, null, interstitialADListener);
    }

    public InterstitialAdLoader(Activity activity, String codeId,
                                VideoConfig videoConfig,
                                InterstitialADListener interstitialADListener) {
        this.interstitialADListener = interstitialADListener;
        // The video config reaches the builder even when null, and unlike the feed-list loader,
        // video support is not set here.
        this.adLoader = new ADLoader.Builder(activity)
                .setVideoConfig(videoConfig).setCodeId(codeId).build();
    }

    public void load() {
        // After release(), or with a null listener, load() does nothing.
        if (adLoader != null && interstitialADListener != null) {
            adLoader.loadInterstitialAd(interstitialADListener);
        }
    }

    @Override
    public boolean release() {
        super.release();
        // A second call skips this block and still returns true.
        if (null != adLoader) {
            adLoader.release();
            adLoader = null;
            interstitialADListener = null;
        }
        return true;
    }
}
