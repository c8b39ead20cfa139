/*
 * Binds anchor ranking entries, each showing a circular avatar, the anchor's name and reward text.
 * Tapping a row opens AnchorInfoActivity for that anchor.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AnchorInfoActivity;
import com.dradera.zhoujianlong.bean.AnchorRankBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class HomeAnchorRankAdapter extends BaseQuickAdapter<AnchorRankBean.RanksBean, BaseViewHolder> {

    private Context context;

    public HomeAnchorRankAdapter(Context context, @Nullable List<AnchorRankBean.RanksBean> data) {
        super(R.layout.item_home_anchor_rank, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean.RanksBean item) {
        // circleRequestOption applies the circular image options to the avatar, unlike the normal
        // option used elsewhere.
        Glide.with(context).load(item.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_anchor_name,item.getAnchor_name());
        helper.setText(R.id.tv_anchor_reward,item.getReward());
        // The click listener is reset on every bind, so a recycled row opens the anchor it shows
        // now. The extras send isPlayerCome as false, together with the anchor's id and its user
        // id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AnchorInfoActivity.class).putExtra("isPlayerCome", false).putExtra("anchor_id",item.getAnchor_id()).putExtra("anchor_user_id",item.getAnchor_user_id()));
            }
        });
    }
}
