/*
 * Fills each banner page by loading the item's pic URL with Glide into the page's ImageView. The
 * request uses the view's own Context, so the adapter keeps no state.
 */
package com.dradera.zhoujianlong.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.bean.ZJLBannerData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Home banner pages (item_banner is a bare ImageView) showing each item's picture.
 */
public class HomeAnchorBannerAdapter implements BGABanner.Adapter<ImageView, ZJLBannerData.ResultBean> {

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, ZJLBannerData.ResultBean model, int position) {
        Glide.with(itemView.getContext()).load(model.pic).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(itemView);
    }
}
