/*
 * Binds each live-room user as a single avatar in item_live_online_user, loaded through Glide with
 * the shared circle request options from GlideRequestOptions. No text or listener is set, so taps
 * are left to the owner's item click listener.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LiveRoomUserBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Round avatars of the users in a live room.
 */
public class LiveOnLineUsersAdapter extends BaseQuickAdapter<LiveRoomUserBean.ResultBean.UserListBean, BaseViewHolder> {

    private Context context;

    public LiveOnLineUsersAdapter(Context context, @Nullable List<LiveRoomUserBean.ResultBean.UserListBean> data) {
        super(R.layout.item_live_online_user, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomUserBean.ResultBean.UserListBean item) {
        // Glide ties the request to the adapter's Context and replaces any load still pending on a
        // recycled avatar view.
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
