/*
 * Binds one anchor post per row of item_anchor_dynamic. convert fills the texts and counts,
 * rebuilds the picture grid from the item's image URLs, and registers five tappable views.
 * BaseQuickAdapter reports taps on those views through its item-child click callback. The Context
 * passed in is used for Glide requests and for creating the grid's ImageViews.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.TimeLineBean;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.ScreenUtils;

import java.util.List;

/**
 * 主播动态: avatar, name, time, text, pictures, and the like / comment / reward buttons; every
 * button goes to the item-child click listener.
 */
public class DiscoverAnchorDynamicAdapter extends BaseQuickAdapter<TimeLineBean.ResultBean, BaseViewHolder> {

    private Context context;

    public DiscoverAnchorDynamicAdapter(Context context, @Nullable List<TimeLineBean.ResultBean> data) {
        super(R.layout.item_anchor_dynamic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineBean.ResultBean item) {
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_create_time, item.getCreate_time());
        helper.setText(R.id.tv_contents, item.getContents());
        // An is_praise of 0 means not yet liked, and any other value shows the liked label; e.g.
        // is_praise 1 with praise_num 12 gives 已赞 12.
        helper.setText(R.id.tv_zan, (item.getIs_praise() == 0 ? "赞 " : "已赞 ") + item.getPraise_num());
        helper.setText(R.id.tv_comment, "评论 " + item.getComment_num());

        GridLayout grid = helper.getView(R.id.grid_images);
        // Rows are recycled, so the grid may still hold the previous item's pictures; clearing it
        // first keeps one row from showing the images of two posts.
        grid.removeAllViews();
        List<String> images = item.getImages();
        // The grid is shown only when there is at least one URL; a null or empty list hides it.
        helper.setGone(R.id.grid_images, images != null && !images.isEmpty());
        if (images != null) {
            // Each cell is a 96dp square with 4dp gaps on its right and bottom; the size is
            // converted once per bind, outside the loop.
            int size = ScreenUtils.dp2px(96);
            for (String url : images) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(0, 0, ScreenUtils.dp2px(4), ScreenUtils.dp2px(4));
                grid.addView(imageView, params);
                Glide.with(context).load(url).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(imageView);
            }
        }

        // The listeners are registered on every bind, and the owner tells the five targets apart
        // by view id in its item-child click handler.
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.iv_operation);
        helper.addOnClickListener(R.id.layout_zan);
        helper.addOnClickListener(R.id.layout_reward);
        helper.addOnClickListener(R.id.layout_comment);
    }
}
