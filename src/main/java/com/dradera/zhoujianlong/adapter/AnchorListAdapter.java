package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Rows of the switch-anchor dialog: an avatar address per row and a switch button, which goes to
 * the item-child click listener.
 */
public class AnchorListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AnchorListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_anchor_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(context).load(item).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_anchor_avatar));
        helper.addOnClickListener(R.id.tv_change_anchor);
    }
}
