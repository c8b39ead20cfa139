/*
 * Binds an anchor's reward ranking: a rank number from the row position, a circular avatar, the
 * nickname, and the fenbei total with 分贝 appended.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorRewardRankBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//主播打赏排行
public class AnchorRewardRankAdapter extends BaseQuickAdapter<AnchorRewardRankBean.ResultBean, BaseViewHolder> {

    /**
     * Context for the Glide avatar loads.
     */
    private Context context;

    public AnchorRewardRankAdapter(Context context, @Nullable List<AnchorRewardRankBean.ResultBean> data) {
        super(R.layout.item_anchor_reward_rank, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRewardRankBean.ResultBean item) {
        // The rank follows list order, so the data must arrive sorted: position 0 shows 1 and
        // position 4 shows 5.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
        // Concatenation turns fenbei into text, so 350 becomes "350分贝".
        helper.setText(R.id.tv_fenbei, item.getFenbei() + "分贝");
    }
}
