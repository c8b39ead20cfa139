/*
 * Binds hot labels as circular images with titles. A tap is routed by the label's type string to
 * the matching screen, passing along the label's type_id, title or link.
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
import com.dradera.zhoujianlong.activity.CollectionToBuyActivity;
import com.dradera.zhoujianlong.activity.LableAlbumActivity;
import com.dradera.zhoujianlong.activity.WebViewActivity;
import com.dradera.zhoujianlong.bean.HomeHotTagBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class HomeHotLabelsAdapter extends BaseQuickAdapter<HomeHotTagBean.ResultBean, BaseViewHolder> {

    private Context context;

    public HomeHotLabelsAdapter(Context context, @Nullable List<HomeHotTagBean.ResultBean> data) {
        super(R.layout.item_home_hot_labels, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeHotTagBean.ResultBean bean) {
        Glide.with(context).load(bean.getPic()).apply(GlideRequestOptions.getInstance().circleImgRequestOption()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.tv_labels, bean.getTitle());
        // The listener is set again on each bind, so a recycled row routes by the bean it shows
        // now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type decides the destination. "book" opens PlayAlbumActivity with type_id as
                // book_id. "tag" opens LableAlbumActivity with the title and tagId. "link" opens
                // WebViewActivity with the title and the link as loadUrl. "compilation" opens
                // CollectionToBuyActivity with compilation_id. Any other type makes the tap do
                // nothing.
                if (bean.getType().equals("book")) { // 专辑
                    context.startActivity(new Intent(context, PlayAlbumActivity.class).putExtra("book_id", bean.getType_id()));
                } else if (bean.getType().equals("tag")) { // 标签专辑
                    context.startActivity(new Intent(context, LableAlbumActivity.class).putExtra("tagTitle", bean.getTitle()).putExtra("tagId", bean.getType_id()));
                } else if (bean.getType().equals("link")) {// 外链
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title", bean.getTitle()).putExtra("loadUrl", bean.getLink()));
                } else if (bean.getType().equals("compilation")) { // 合集
                    context.startActivity(new Intent(context, CollectionToBuyActivity.class).putExtra("compilation_id", bean.getType_id()));
                }
            }
        });
    }
}
