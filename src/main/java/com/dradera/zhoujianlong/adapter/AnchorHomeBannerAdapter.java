/*
 * Fills each page of the anchor home carousel by loading the model's pic into the page's
 * SimpleDraweeView with Glide.
 */
package com.dradera.zhoujianlong.adapter;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.anchorClientBean.AnchorHomeBannerBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import cn.bingoogolapple.bgabanner.BGABanner;

//主播端首页轮播图
public class AnchorHomeBannerAdapter implements BGABanner.Adapter<SimpleDraweeView, AnchorHomeBannerBean.ResultBean> {

    @Override
    public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, AnchorHomeBannerBean.ResultBean model, int position) {
        // The page view's own context is used, so no Context has to be held.
        Glide.with(itemView.getContext()).load(model.getPic()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(itemView);
    }
}
