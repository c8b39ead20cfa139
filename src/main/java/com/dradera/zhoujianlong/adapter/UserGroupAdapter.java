/*
 * Shows the Tencent IM SDK's own group info objects in the avatar-and-name row, so no local bean
 * is needed.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.List;

/**
 * The user's IM groups: face and name.
 */
public class UserGroupAdapter extends BaseQuickAdapter<TIMGroupBaseInfo, BaseViewHolder> {

    /**
     * Used only for Glide.with.
     */
    private Context context;

    public UserGroupAdapter(Context context, @Nullable List<TIMGroupBaseInfo> data) {
        super(R.layout.item_avatar_name, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMGroupBaseInfo item) {
        // Uses circleImgRequestOption, a different option set from the circleRequestOption used
        // for user avatars.
        Glide.with(context).load(item.getFaceUrl()).apply(GlideRequestOptions.getInstance().circleImgRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getGroupName());
    }
}
