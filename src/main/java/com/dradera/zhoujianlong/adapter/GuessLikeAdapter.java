/*
 * Binds recommended books to item_guess_like rows: a cover loaded by Glide, plus name, outline,
 * anchor, author and episode count.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ListenBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//猜你喜欢
public class GuessLikeAdapter extends BaseQuickAdapter<ListenBean.BooksBean, BaseViewHolder> {

    private Context context;

    public GuessLikeAdapter(Context context, @Nullable List<ListenBean.BooksBean> data) {
        super(R.layout.item_guess_like,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenBean.BooksBean item) {
        Glide.with(context).load(item.getBook_img()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name,item.getBook_name());
        helper.setText(R.id.tv_book_outline,item.getBook_outline());
        helper.setText(R.id.tv_book_anchor,item.getAnchor());
        helper.setText(R.id.tv_book_author,item.getBook_author());
        // The episode count gets a fixed suffix, so 12 becomes "12集".
        helper.setText(R.id.tv_book_sectcount,item.getBook_sectcount()+"集");
        // The divider shows on every row except the last. With 5 books, positions 0 to 3 pass true
        // and keep view_line visible, and position 4 passes false and hides it.
        helper.setGone(R.id.view_line,helper.getAdapterPosition()!=getData().size()-1);
    }
}
