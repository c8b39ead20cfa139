/*
 * Fills the shared cover-grid cell with a book's cover, loaded by Glide with the normal request
 * options, and with its name. The rows come from the list given to the constructor.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.HomeWaterFallData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Books of a hot tag as grid cells: cover and name.
 */
public class TagBookAdapter extends BaseQuickAdapter<HomeWaterFallData.ResultsBean, BaseViewHolder> {

    /**
     * Used only for Glide.with.
     */
    private Context context;

    public TagBookAdapter(Context context, @Nullable List<HomeWaterFallData.ResultsBean> data) {
        super(R.layout.item_cover_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWaterFallData.ResultsBean item) {
        // The cell gets only an image and text; any tap handling comes from listeners the caller
        // sets on the adapter.
        Glide.with(context).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getBook_name());
    }
}
