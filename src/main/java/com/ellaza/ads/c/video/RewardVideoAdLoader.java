/*
 * Builds an ADLoader for reward video ads from a code id, reward name, reward amount, user id and
 * load-only flag. load() asks the inner loader to load and show, while show() only displays an ad
 * whose callback already exists. release() frees the inner loader and clears the listener.
 */
package com.ellaza.ads.c.video;

import android.app.Activity;

import com.ellaza.ads.base.lifecycle.AbstractReleasable;
import com.ellaza.ads.c.ADLoader;
import com.ellaza.ads.v.processor.common.AdProcessorCallback;

/**
 * (激励)视频广告
 */
public class RewardVideoAdLoader extends AbstractReleasable {

    private ADLoader adLoader;
    private RewardVideoADListener rewardVideoADListener;
    public AdProcessorCallback callback;

    public RewardVideoAdLoader(Activity activity, String codeId, String rewardName, int rewardAmount, String userID, RewardVideoADListener rewardVideoADListener) {
        // Sets loadOnly to false.
        this(activity, codeId, rewardName, rewardAmount, userID, rewardVideoADListener, false);
    }

    public RewardVideoAdLoader(Activity activity, String codeId, String rewardName, int rewardAmount, String userID, RewardVideoADListener rewardVideoADListener, boolean loadOnly) {
        this.rewardVideoADListener = rewardVideoADListener;
        this.adLoader = new ADLoader.Builder(activity)
                .setCodeId(codeId).setRewardName(rewardName)
                .setRewardAmount(rewardAmount).setLoadOnly(loadOnly)
                .setUserID(userID).build();
    }

    /**
     * 直接展示视频广告
     */
    public void load() {
        if (adLoader != null && rewardVideoADListener != null) {
            // The call is always the load-and-show method; the loadOnly flag is passed only
            // through the builder.
            adLoader.loadAndShowRewardVideoAd(rewardVideoADListener);
        }
    }

    /**
     * 普通加载获取到广告对象之后，调用此方法显示视频广告
     * @return 调用 成功 true，失败false
     */
    public boolean show() {
        // Returns false after release() or before any ad callback exists; true means only that
        // show() was called, not that the video played.
        if (adLoader != null && adLoader.getAdCallback() != null) {
            adLoader.getAdCallback().show();
            return true;
        }
        return false;
    }

    @Override
    public boolean release() {
        super.release();
        // A repeated release() skips this block and still returns true.
        if (null != adLoader) {
            adLoader.release();
            adLoader = null;
            rewardVideoADListener = null;
        }
        return true;
    }

}
