/*
 * Binds an anchor's audio books into the shared item_book_list row: the cover through Glide, then
 * title and outline, with the anchor line hidden.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.anchorClientBean.AnchorAudioBookBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//主播的有声书
public class AnchorAudioBookAdapter extends BaseQuickAdapter<AnchorAudioBookBean.BooksBean, BaseViewHolder> {

    /**
     * Context for the Glide cover loads.
     */
    private Context context;

    public AnchorAudioBookAdapter(Context context, @Nullable List<AnchorAudioBookBean.BooksBean> data) {
        super(R.layout.item_book_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAudioBookBean.BooksBean item) {
        Glide.with(context).load(item.getBook_cover()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        // item_book_list has a tv_book_anchor line that the other book adapters fill; false makes
        // it GONE here, so the row shrinks to title and outline.
        helper.setGone(R.id.tv_book_anchor, false);
    }
}
