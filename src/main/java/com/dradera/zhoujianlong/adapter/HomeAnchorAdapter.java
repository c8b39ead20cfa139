/*
 * Binds anchors to item_home_hot_anchor rows: avatar, name, and a follow button whose text and
 * background show the follow state. Click handling is left to the host through child-click
 * registration.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.IndexAnchorBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class HomeAnchorAdapter extends BaseQuickAdapter<IndexAnchorBean.ResultBean, BaseViewHolder> {


    private Context context;

    public HomeAnchorAdapter(Context context, @Nullable List<IndexAnchorBean.ResultBean> data) {
        super(R.layout.item_home_hot_anchor, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexAnchorBean.ResultBean item) {
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_anchor, item.getAnchor_name());
        // Only is_follow equal to 1 counts as followed. Any other value shows the "+关注" prompt
        // with the attention background.
        if (item.getIs_follow() == 1) {
            helper.setText(R.id.tv_focus, "已关注");
            helper.setBackgroundRes(R.id.tv_focus,R.drawable.shape_corner_attented);
        } else {
            helper.setText(R.id.tv_focus, "+关注");
            helper.setBackgroundRes(R.id.tv_focus,R.drawable.shape_corner_attention);
        }
        // Both the row and the follow button are registered as child-click views. Taps on them
        // reach whatever item-child-click listener the host has set on this adapter.
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.tv_focus);
    }
}
