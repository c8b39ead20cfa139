/*
 * Binds latest albums to item_home_latest_work rows with cover, name, outline, anchor and author.
 * Tapping a row opens PlayAlbumActivity for that album's book_id.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.bean.LatestAlbumBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//最新作品
public class HomeLatestWorkAdapter extends BaseQuickAdapter<LatestAlbumBean.BooksBean, BaseViewHolder> {

    private Context context;

    public HomeLatestWorkAdapter(Context context, @Nullable List<LatestAlbumBean.BooksBean> data) {
        super(R.layout.item_home_latest_work, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestAlbumBean.BooksBean item) {
        Glide.with(context).load(item.getBook_img()).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_album));
        helper.setText(R.id.tv_book_name, item.getBook_name());
        helper.setText(R.id.tv_book_outline, item.getBook_outline());
        helper.setText(R.id.tv_book_anchor, item.getAnchor());
        // The author goes into tv_book_auchor, while the anchor goes into tv_book_anchor.
        helper.setText(R.id.tv_book_auchor, item.getBook_author());
        // item can be used inside the listener without being declared final only because convert
        // never reassigns it. Setting the listener on each bind keeps a recycled row pointing to
        // its current book.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PlayAlbumActivity.class).putExtra("book_id", item.getBook_id()));
            }
        });
    }
}
