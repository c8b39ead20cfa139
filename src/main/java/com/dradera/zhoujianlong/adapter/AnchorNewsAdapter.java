/*
 * Lists an anchor's news items in item_anchor_news rows, showing the title and publish time from
 * public fields of AnchorNewsData.ResultsBean; the Context argument is not kept.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorNewsData;

import java.util.List;

//主播资讯
public class AnchorNewsAdapter extends BaseQuickAdapter<AnchorNewsData.ResultsBean, BaseViewHolder> {

    public AnchorNewsAdapter(Context context, @Nullable List<AnchorNewsData.ResultsBean> data) {
        super(R.layout.item_anchor_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorNewsData.ResultsBean item) {
        helper.setText(R.id.tv_news_title, item.title);
        // public_time is shown as the string it arrives in, with no formatting.
        helper.setText(R.id.tv_news_time, item.public_time);
    }
}
