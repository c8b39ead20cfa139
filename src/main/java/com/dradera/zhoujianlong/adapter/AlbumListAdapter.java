/*
 * Binds album rows that hold any Object. Only AlbumRankBean.RanksBean items are drawn, with cover,
 * name, outline, anchor and author, plus a rank number taken from the row position.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AlbumRankBean;
import com.dradera.zhoujianlong.bean.LatestAlbumBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Album rows of the ranking (AlbumRankBean.RanksBean, numbered) and of the newest list
 * (LatestAlbumBean.BooksBean).
 */
public class AlbumListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Used only for Glide image loads.
     */
    private Context context;

    public AlbumListAdapter(Context context, @Nullable List<Object> data) {
        super(R.layout.item_album_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast below needs a RanksBean, so other items return here before it.
        if (!(item instanceof AlbumRankBean.RanksBean)) {
            return;
        }
        AlbumRankBean.RanksBean bean = (AlbumRankBean.RanksBean) item;
        Glide.with(context).load(bean.getBook_img()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, bean.getBook_name());
        helper.setText(R.id.tv_book_outline, bean.getBook_outline());
        helper.setText(R.id.tv_book_anchor, "播音：" + bean.getAnchor());
        helper.setText(R.id.tv_book_author, "作者：" + bean.getBook_author());
        // Only the ranking is numbered; its rows are RanksBean but not the newest list's BooksBean.
        boolean ranked = !(item instanceof LatestAlbumBean.BooksBean);
        if (ranked) {
            // The rank is the adapter position plus one, so the third row, at position 2, shows
            // "3".
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        }
        // setGone with true keeps tv_rank visible and with false hides it, so unnumbered rows
        // leave no gap.
        helper.setGone(R.id.tv_rank, ranked);
    }
}
