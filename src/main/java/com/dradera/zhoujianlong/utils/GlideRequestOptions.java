/*
 * Hands out shared Glide RequestOptions from a lazily created singleton. Each option set is built
 * on its first request and then returned as the same object, so every caller shares it. The
 * round-corner set is the one that is rebuilt when the requested radius changes.
 */
package com.dradera.zhoujianlong.utils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dradera.zhoujianlong.R;

/**
 * Glide设置属性工具类
 *
 */
public class GlideRequestOptions {
    private static GlideRequestOptions instance;
    private RequestOptions requestOptions;
    private RequestOptions requestOptionsCircle;
    private RequestOptions requestAvtarOptionsRound;
    private RequestOptions requestRoundCornerOptions;
    private int roundCornerRadiusDp;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static GlideRequestOptions getInstance() {
        if (instance == null) {
            synchronized (GlideRequestOptions.class) {
                if (instance == null) {
                    instance = new GlideRequestOptions();
                }
            }
        }
        return instance;
    }

    public RequestOptions normalRequestOption() {
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .error(R.drawable.icon_image_normal)
                    .placeholder(R.drawable.icon_image_normal);

        }
        return requestOptions;
    }

    /**
     * Generic circle images and user avatars share GlideCircleTransform and differ only in their
     * placeholder and error drawables.
     */
    public RequestOptions circleImgRequestOption() {
        if (requestOptionsCircle == null) {
            requestOptionsCircle = new RequestOptions()
                    .error(R.drawable.icon_image_circle)
                    .placeholder(R.drawable.icon_image_circle)
                    .transform(new GlideCircleTransform());

        }
        return requestOptionsCircle;
    }

    public RequestOptions circleRequestOption() {
        if (requestAvtarOptionsRound == null) {
            //代表设置占位图同时转成圆形
            requestAvtarOptionsRound = new RequestOptions()
                    .error(R.drawable.icon_user_avatar)
                    .placeholder(R.drawable.icon_user_avatar)
                    .transform(new GlideCircleTransform());

        }
        return requestAvtarOptionsRound;
    }

    /**
     * Cached for the last radiusDp asked for, and built again when a call asks for another one.
     * The value is in dp and converted to px.
     */
    public RequestOptions roundCornerRequestOption(int radiusDp) {
        // roundCornerRadiusDp starts at 0, so the null check is what forces the first build when 0
        // is requested. Alternating calls with 4 and 8 rebuild the options on every call.
        if (requestRoundCornerOptions == null || roundCornerRadiusDp != radiusDp) {
            roundCornerRadiusDp = radiusDp;
            requestRoundCornerOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(radiusDp)));
        }
        return requestRoundCornerOptions;
    }

}
