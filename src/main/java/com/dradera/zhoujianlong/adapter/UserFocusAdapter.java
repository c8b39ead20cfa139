/*
 * Binds each followed anchor into the shared avatar-and-name row, loading the anchor image through
 * Glide with the circle request options.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.UserFollowBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Anchors the user follows: avatar and name.
 */
public class UserFocusAdapter extends BaseQuickAdapter<UserFollowBean.FollowsBean, BaseViewHolder> {

    /**
     * Used only for Glide.with.
     */
    private Context context;

    public UserFocusAdapter(Context context, @Nullable List<UserFollowBean.FollowsBean> data) {
        super(R.layout.item_avatar_name, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFollowBean.FollowsBean item) {
        // Uses the same layout as UserGroupAdapter, but with circleRequestOption instead of
        // circleImgRequestOption.
        Glide.with(context).load(item.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getAnchor_name());
    }
}
