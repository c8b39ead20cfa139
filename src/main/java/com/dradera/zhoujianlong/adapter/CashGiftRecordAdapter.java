/*
 * Lists gift exchange records: the gift name, the count shown as x followed by the number, and the
 * creation time as the string given.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.GiftExchangeLogBean;

import java.util.List;

//兑换记录
public class CashGiftRecordAdapter extends BaseQuickAdapter<GiftExchangeLogBean.ResultBean, BaseViewHolder> {

    public CashGiftRecordAdapter(Context context, @Nullable List<GiftExchangeLogBean.ResultBean> data) {
        super(R.layout.item_cash_gift_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftExchangeLogBean.ResultBean item) {
        helper.setText(R.id.tv_gift_name, item.getGift_name());
        // Concatenation turns the count into text, so 3 becomes "x3".
        helper.setText(R.id.tv_gift_num, "x" + item.getGift_num());
        helper.setText(R.id.tv_create_time, item.getCreate_time());
    }
}
