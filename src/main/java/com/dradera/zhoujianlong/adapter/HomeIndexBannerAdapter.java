/*
 * Loads each banner item's picture URL from getPic into the page ImageView, using the view's own
 * Context for Glide. The adapter holds no state, and BGABanner supplies the page views.
 */
package com.dradera.zhoujianlong.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.bean.IndexBannerData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Recommend page banner pages (item_banner is a bare ImageView) showing each item's picture.
 */
public class HomeIndexBannerAdapter implements BGABanner.Adapter<ImageView, IndexBannerData.ResultBean> {

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, IndexBannerData.ResultBean model, int position) {
        Glide.with(itemView.getContext()).load(model.getPic()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(itemView);
    }
}
