/*
 * Builds an ADLoader for feed-list native ads from a code id and a request count, with video
 * support added only when a VideoConfig is given, and passes load() through to it with the stored
 * listener. release() frees the inner loader and clears the listener, so any later load() does
 * nothing.
 */
package com.ellaza.ads.c.feedlist;

import android.app.Activity;
import android.content.Context;

import com.ellaza.ads.base.lifecycle.AbstractReleasable;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.c.VideoConfig;

/**
 * 信息流广告加载器
 */
public final class FeedListNativeAdLoader extends AbstractReleasable {
    ADLoader adLoader;
    private FeedListNativeADListener feedListNativeADListener;

    public FeedListNativeAdLoader(Activity activity, String codeId, int adCount,
                                  FeedListNativeADListener feedListNativeADListener) {
        // Only the activity's application context reaches the builder; the activity itself is not
        // kept.
        this(activity.getApplicationContext(), codeId, adCount, feedListNativeADListener);
    }

    public FeedListNativeAdLoader(Context context, String codeId, int adCount,
                                  FeedListNativeADListener feedListNativeADListener) {
        this.feedListNativeADListener = feedListNativeADListener;
        adLoader = new ADLoader.Builder(context).setCodeId(codeId).setAdRequestCount(adCount).build();
    }

    public FeedListNativeAdLoader(Context context, String codeId, int adCount, VideoConfig videoConfig,
                                  FeedListNativeADListener feedListNativeADListener) {
        this.feedListNativeADListener = feedListNativeADListener;
        // A null videoConfig gives the same loader as the four-argument constructor, while a
        // non-null one also turns on video support.
        if (videoConfig != null) {
            adLoader = new ADLoader.Builder(context).setCodeId(codeId)
                    .setSupportVideo(true).setVideoConfig(videoConfig).setAdRequestCount(adCount).build();
        } else {
            adLoader = new ADLoader.Builder(context).setCodeId(codeId).setAdRequestCount(adCount).build();
        }
    }

    public final void load() {
        // Both fields are null after release(), so load() then returns quietly; a null listener
        // given at construction also skips loading without any error.
        if (adLoader != null && feedListNativeADListener != null) {
            adLoader.loadFeedListNativeAd(feedListNativeADListener);
        }
    }

    @Override
    public final boolean release() {
        super.release();
        // A repeated release() skips this block and still returns true.
        if (null != adLoader) {
            adLoader.release();
            adLoader = null;
            feedListNativeADListener = null;
        }
        return true;
    }

}
