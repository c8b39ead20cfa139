/*
 * Binds each received gift with an icon, a name and a count. The icon is not loaded from a URL; it
 * is looked up as a drawable resource whose name is gift_icon.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.MyGiftBean;

import java.util.List;

/**
 * Gifts the user received: icon (a drawable named by gift_icon), name and count.
 */
public class MyGiftAdapter extends BaseQuickAdapter<MyGiftBean.ResultBean, BaseViewHolder> {

    private Context context;

    public MyGiftAdapter(Context context, @Nullable List<MyGiftBean.ResultBean> data) {
        super(R.layout.item_my_gift, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGiftBean.ResultBean item) {
        // getIdentifier returns 0 when no drawable has that name, a null name is also mapped to 0,
        // and 0 falls back to icon_image_normal.
        int imageId = item.getGift_icon() == null ? 0 : context.getResources().getIdentifier(item.getGift_icon(), "drawable", context.getPackageName());
        ((ImageView) helper.getView(R.id.iv_gift)).setImageResource(imageId == 0 ? R.drawable.icon_image_normal : imageId);
        helper.setText(R.id.tv_gift_name, item.getGift_name());
        // e.g. a gift_num of 5 shows x5.
        helper.setText(R.id.tv_gift_num, "x" + item.getGift_num());
    }
}
