/*
 * Binds each chat line of a live room: the sender's avatar loaded with Glide's circle options,
 * then the sender name and the message text. Rows set no listeners, and new messages appear only
 * when the owner adds to the data and notifies.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LiveMessage;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

/**
 * Chat lines of a live room: sender's avatar and name, then the text.
 */
public class LiveMessageAdapter extends BaseQuickAdapter<LiveMessage, BaseViewHolder> {

    private Context context;

    public LiveMessageAdapter(Context context, @Nullable List<LiveMessage> data) {
        super(R.layout.item_live_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessage item) {
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
