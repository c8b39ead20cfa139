/*
 * Binds an anchor's group chats: a circular face, the name, and a status label from statusText,
 * which maps the status string to the shown text.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorUserGroupBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//主播的群聊
public class AnchorGroupAdapter extends BaseQuickAdapter<AnchorUserGroupBean.ResultBean, BaseViewHolder> {

    /**
     * Context for the Glide face loads.
     */
    private Context context;

    public AnchorGroupAdapter(Context context, @Nullable List<AnchorUserGroupBean.ResultBean> data) {
        super(R.layout.item_anchor_group, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorUserGroupBean.ResultBean item) {
        Glide.with(context).load(item.getFace()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_group_face));
        helper.setText(R.id.tv_group_name, item.getGroup_name());
        helper.setText(R.id.tv_group_status, statusText(item.getStatus()));
    }

    /**
     * The label of a group status: joined, notfull, joining or isfull.
     */
    static String statusText(String status) {
        // equals is called on the literal, so a null status does not throw and falls through to
        // the join label.
        if ("joined".equals(status)) {
            return "已加入";
        } else if ("joining".equals(status)) {
            return "审核中";
        } else if ("isfull".equals(status)) {
            return "已满";
        }
        // Any status not matched above, such as "notfull", null or an unknown string, shows 申请加入.
        return "申请加入";
    }
}
