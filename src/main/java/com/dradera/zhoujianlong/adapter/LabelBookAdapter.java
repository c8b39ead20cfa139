/*
 * Binds each book row of item_book_list with its cover, name, outline and anchor. It uses the same
 * row layout and view ids as the recommend page books but sets no click listener, so taps are left
 * to the adapter's item click listener.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LableBookData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Books of a label or channel, one row each.
 */
public class LabelBookAdapter extends BaseQuickAdapter<LableBookData.ResultsBean, BaseViewHolder> {

    private Context context;

    public LabelBookAdapter(Context context, @Nullable List<LableBookData.ResultsBean> data) {
        super(R.layout.item_book_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LableBookData.ResultsBean item) {
        Glide.with(context).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        // The anchor is prefixed with the narrator label, so an empty anchor still shows the
        // label.
        helper.setText(R.id.tv_book_anchor, "播音：" + item.getAnchor());
    }
}
