/*
 * Binds each blocked user to a row: the avatar loads through Glide with the circle options, then
 * the nickname is set. The remove button is registered as a child view, so the caller's item-child
 * listener receives its taps along with the row's position.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BlackListBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Blocked users with a remove button, whose taps go to the item-child click listener.
 */
public class UserBlacklistAdapter extends BaseQuickAdapter<BlackListBean.ResultBean, BaseViewHolder> {

    /**
     * Used only for Glide.with.
     */
    private Context context;

    public UserBlacklistAdapter(Context context, @Nullable List<BlackListBean.ResultBean> data) {
        super(R.layout.item_user_blacklist, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.ResultBean item) {
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getNickname());
        // BaseQuickAdapter routes child taps only for view ids added through addOnClickListener,
        // so this is done on every bind.
        helper.addOnClickListener(R.id.tv_remove_black);
    }
}
