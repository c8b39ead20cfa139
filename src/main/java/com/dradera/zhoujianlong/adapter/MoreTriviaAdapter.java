/*
 * Binds each trivia video as an item_cover_grid cell, with the pic URL loaded by Glide into the
 * cover and the title below it. Both values are read straight from the bean's public fields. The
 * adapter sets no column layout itself.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.MoreAnchorTriviaData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * An anchor's trivia videos as grid cells: picture and title.
 */
public class MoreTriviaAdapter extends BaseQuickAdapter<MoreAnchorTriviaData.ResultsBean, BaseViewHolder> {

    private Context context;

    public MoreTriviaAdapter(Context context, @Nullable List<MoreAnchorTriviaData.ResultsBean> data) {
        super(R.layout.item_cover_grid, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreAnchorTriviaData.ResultsBean item) {
        Glide.with(context).load(item.pic).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.title);
    }
}
