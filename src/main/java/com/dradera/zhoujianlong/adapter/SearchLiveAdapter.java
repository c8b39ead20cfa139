/*
 * Binds each live from a search to a row, loading the cover through Glide with the shared normal
 * request options and mapping the numeric state to a label.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.SearchLiveListBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Lives found by a search: cover, title and state (0 not started, 1 live, 2 replay).
 */
public class SearchLiveAdapter extends BaseQuickAdapter<SearchLiveListBean.ResultBean, BaseViewHolder> {

    /**
     * Indexed directly by status, so the order of the labels must match the codes 0, 1 and 2.
     */
    private static final String[] STATUS = {"未开始", "直播中", "回放"};
    /**
     * Held for Glide.with, which ties the image loads to this context.
     */
    private Context context;

    public SearchLiveAdapter(Context context, @Nullable List<SearchLiveListBean.ResultBean> data) {
        super(R.layout.item_search_live, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLiveListBean.ResultBean item) {
        Glide.with(context).load(item.getCover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getTitle());
        // A status outside 0 to 2 throws ArrayIndexOutOfBoundsException while the row is bound.
        helper.setText(R.id.tv_status, STATUS[item.getStatus()]);
    }
}
