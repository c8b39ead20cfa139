/*
 * Binds each reward record as text only, with no images, so the Context passed in is not kept.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.UserRewardBean;

import java.util.List;

/**
 * Rewards the user gave: anchor, gift with its fenbei, and time.
 */
public class UserRewardAdapter extends BaseQuickAdapter<UserRewardBean.ResultBean, BaseViewHolder> {

    public UserRewardAdapter(Context context, @Nullable List<UserRewardBean.ResultBean> data) {
        super(R.layout.item_user_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRewardBean.ResultBean item) {
        helper.setText(R.id.tv_anchor_name, item.getAnchor_name());
        // Joins the gift name and the amount into one line; for example, a gift of 10 fenbei reads
        // as the name, a space, then 10 followed by the unit.
        helper.setText(R.id.tv_gift, item.getGift_name() + " " + item.getFenbei() + "分贝");
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
