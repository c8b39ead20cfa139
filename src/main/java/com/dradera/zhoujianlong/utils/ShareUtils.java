/*
 * Builds a UMWeb card from the link, title and description, with a thumbnail only when an image
 * URL is given, then shares it on the chosen platform through a ShareAction whose listener turns
 * each outcome into one toast.
 */
package com.dradera.zhoujianlong.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (link, title, description, thumbnail) to one platform through Umeng share, and shows
 * the outcome in a toast.
 */
public class ShareUtils {

    /**
     * The private constructor keeps the class to its static method.
     */
    private ShareUtils() {
    }

    public static void shareWeb(Activity activity, String url, String title, String desc, String imageUrl,
                                SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // Starting a share shows nothing; only its end gives a toast.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        TXToastUtil.getInstatnce().showMessage("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The Throwable is dropped, so every error shows the same toast.
                        TXToastUtil.getInstatnce().showMessage("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        // A cancel gets its own toast, separate from errors.
                        TXToastUtil.getInstatnce().showMessage("分享取消");
                    }
                })
                .share();
    }
}
