/*
 * Binds ranked books in a channel-tag list. The first three rows get medal icons on a grey
 * background, and the rest get a plain numeric rank on white. Each row shows cover, name, outline,
 * play count and episode count. Tapping a row opens BookInfoActivity with the book_id.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.bean.WaterfallData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class HomeChannelTagBookAdapter extends BaseQuickAdapter<WaterfallData.ResultsBean, BaseViewHolder> {

    private Context context;

    public HomeChannelTagBookAdapter(Context context, @Nullable List<WaterfallData.ResultsBean> data) {
        super(R.layout.item_home_channel_tag_book_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WaterfallData.ResultsBean item) {
        ImageView iv_book_rank = helper.getView(R.id.iv_book_rank);
        TextView tv_book_rank = helper.getView(R.id.tv_book_rank);
        LinearLayout ll_book_bg = helper.getView(R.id.ll_book_bg);

        // The rank comes from the adapter position, not from the bean. Positions 0, 1 and 2 get
        // icon_book_rank_1 to icon_book_rank_3. Each branch sets the visibility of both views,
        // because a recycled row may come from the other branch.
        if (helper.getAdapterPosition() < 3) {
            iv_book_rank.setVisibility(View.VISIBLE);
            tv_book_rank.setVisibility(View.GONE);
            ll_book_bg.setBackgroundColor(context.getResources().getColor(R.color.cF4F4F4));
            if (helper.getAdapterPosition() == 0) {
                iv_book_rank.setImageResource(R.drawable.icon_book_rank_1);
            } else if (helper.getAdapterPosition() == 1) {
                iv_book_rank.setImageResource(R.drawable.icon_book_rank_2);
            } else if (helper.getAdapterPosition() == 2) {
                iv_book_rank.setImageResource(R.drawable.icon_book_rank_3);
            }
        } else {
            iv_book_rank.setVisibility(View.GONE);
            tv_book_rank.setVisibility(View.VISIBLE);
            ll_book_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
            // The shown rank is the position plus one, so position 3 shows "4". Left-to-right
            // evaluation adds the numbers before converting the sum to text.
            tv_book_rank.setText(helper.getAdapterPosition() + 1 + "");
        }

        // Cover, name, outline, play count and episode count are read straight from the bean's
        // public fields.
        Glide.with(context).load(item.book_img).apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) helper.getView(R.id.iv_book_img));
        helper.setText(R.id.tv_book_name, item.book_name);
        helper.setText(R.id.tv_book_outline, item.book_outline);
        helper.setText(R.id.tv_play_num, item.play_num);
        helper.setText(R.id.tv_book_sectcount, item.book_sectcount);
        // Rebinding the listener on every convert keeps a recycled row pointing at its current
        // item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BookInfoActivity.class).putExtra("book_id",item.book_id));
            }
        });
    }
}
