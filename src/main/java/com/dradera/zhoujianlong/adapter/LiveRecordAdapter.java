/*
 * Binds each past live with its cover, title, creation time and view count, and shows the delete
 * button only while modify is set. setModify flips the edit mode and rebinds every row, so
 * toggling needs no other refresh.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LiveHistoryBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Past lives; the delete button shows only when modify is on. Taps on the row and on the delete
 * button go to the item-child click listener.
 */
public class LiveRecordAdapter extends BaseQuickAdapter<LiveHistoryBean.ResultBean, BaseViewHolder> {

    private Context context;
    /**
     * Defaults to false, so rows start without a delete button.
     */
    private boolean modify;

    public LiveRecordAdapter(Context context, @Nullable List<LiveHistoryBean.ResultBean> data) {
        super(R.layout.item_live_record, data);
        this.context = context;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHistoryBean.ResultBean item) {
        Glide.with(context).load(item.getCover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_visit, item.getVisit_count() + "人看过");
        // setGone shows the delete button when modify is true and removes it from layout when
        // false.
        helper.setGone(R.id.iv_del_live, modify);
        // Both ids are registered on each bind, and the owner tells a row tap from a delete tap by
        // the clicked view's id.
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.iv_del_live);
    }
}
