/*
 * Binds each group chat row of item_discover_group with the group face loaded by Glide, the group
 * name and a status label. The label text comes from AnchorGroupAdapter.statusText, so both group
 * lists show the same wording for a status value.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.GroupListBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//发现-群聊
public class DiscoverGroupAdapter extends BaseQuickAdapter<GroupListBean.ResultBean, BaseViewHolder> {

    private Context context;

    public DiscoverGroupAdapter(Context context, @Nullable List<GroupListBean.ResultBean> data) {
        super(R.layout.item_discover_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.ResultBean item) {
        Glide.with(context).load(item.getFace()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_group_face));
        helper.setText(R.id.tv_group_name, item.getGroup_name());
        // The status mapping is shared with the anchor group list, so changing it there changes
        // this list too.
        helper.setText(R.id.tv_group_status, AnchorGroupAdapter.statusText(item.getStatus()));
    }
}
