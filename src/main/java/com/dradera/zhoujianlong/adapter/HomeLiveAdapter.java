/*
 * Binds live rooms to item_home_live rows: a cover loaded by Glide, plus title, anchor name and
 * visitor count. No click handling is attached here.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.HomeIndexLivingBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class HomeLiveAdapter extends BaseQuickAdapter<HomeIndexLivingBean.ResultBean, BaseViewHolder> {

    private Context context;

    public HomeLiveAdapter(Context context, @Nullable List<HomeIndexLivingBean.ResultBean> data) {
        super(R.layout.item_home_live, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeIndexLivingBean.ResultBean item) {
        Glide.with(context).load(item.getCover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_live_title,item.getTitle());
        helper.setText(R.id.tv_live_anchor_name,item.getAnchor_name());
        // The visitor count gets a fixed suffix, so 230 becomes "230人".
        helper.setText(R.id.tv_live_visit_count,item.getVisit_count()+"人");
    }
}
