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

    private Context context;

    public AlbumListAdapter(Context context, @Nullable List<Object> data) {
        super(R.layout.item_album_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof AlbumRankBean.RanksBean) {
            AlbumRankBean.RanksBean bean = (AlbumRankBean.RanksBean) item;
            fill(helper, bean.getBook_img(), bean.getBook_name(), bean.getBook_outline(), bean.getAnchor(), bean.getBook_author());
            helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
            helper.setGone(R.id.tv_rank, true);
        } else if (item instanceof LatestAlbumBean.BooksBean) {
            LatestAlbumBean.BooksBean bean = (LatestAlbumBean.BooksBean) item;
            fill(helper, bean.getBook_img(), bean.getBook_name(), bean.getBook_outline(), bean.getAnchor(), bean.getBook_author());
            helper.setGone(R.id.tv_rank, false);
        }
    }

    private void fill(BaseViewHolder helper, String img, String name, String outline, String anchor, String author) {
        Glide.with(context).load(img).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, name);
        helper.setText(R.id.tv_book_outline, outline);
        helper.setText(R.id.tv_book_anchor, "播音：" + anchor);
        helper.setText(R.id.tv_book_author, "作者：" + author);
    }
}
