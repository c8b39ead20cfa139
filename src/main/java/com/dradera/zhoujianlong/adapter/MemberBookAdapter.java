package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.MemberBookData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Books of an anchor's members, one row each.
 */
public class MemberBookAdapter extends BaseQuickAdapter<MemberBookData.BooksBean, BaseViewHolder> {

    private Context context;

    public MemberBookAdapter(Context context, @Nullable List<MemberBookData.BooksBean> data) {
        super(R.layout.item_book_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBookData.BooksBean item) {
        Glide.with(context).load(item.book_cover).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, item.book_name);
        helper.setText(R.id.tv_book_outline, item.book_outline);
        helper.setText(R.id.tv_book_anchor, "播音：" + item.anchor);
    }
}
