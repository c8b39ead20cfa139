/*
 * Binds each live cell of item_discover_live with its cover, a status label, the title and a
 * viewer count; the adapter itself sets no column count.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LiveListBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//发现-直播（两列）
public class DiscoverLiveAdapter extends BaseQuickAdapter<LiveListBean.ResultBean, BaseViewHolder> {

    private Context context;

    public DiscoverLiveAdapter(Context context, @Nullable List<LiveListBean.ResultBean> data) {
        super(R.layout.item_discover_live, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ResultBean item) {
        Glide.with(context).load(item.getCover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_live_cover));
        // Status 1 shows the live label and 2 the replay label; every other value, including
        // unknown ones, falls to the preview label.
        helper.setText(R.id.tv_live_status, item.getStatus() == 1 ? "直播中" : item.getStatus() == 2 ? "回放" : "预告");
        helper.setText(R.id.tv_live_title, item.getTitle());
        // e.g. a visit_count of 35 shows 35人观看.
        helper.setText(R.id.tv_visit_count, item.getVisit_count() + "人观看");
    }
}
