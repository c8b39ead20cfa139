/*
 * Shows recharge options as an amount of 面包币 and a price, and highlights the row whose position
 * equals indexSelect. setIndexSelect moves the highlight and redraws every row.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BreadRechargeData;

import java.util.List;

//充值选项，选中的一项高亮
public class BreadRechargeAdapter extends BaseQuickAdapter<BreadRechargeData, BaseViewHolder> {

    /**
     * Position of the highlighted option; a value that matches no row, such as -1, highlights
     * nothing.
     */
    private int indexSelect;

    public BreadRechargeAdapter(Context context, @Nullable List<BreadRechargeData> data, int indexSelect) {
        super(R.layout.item_bread_recharge, data);
        this.indexSelect = indexSelect;
    }

    public void setIndexSelect(int indexSelect) {
        this.indexSelect = indexSelect;
        // Both the old and the new row change background, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BreadRechargeData item) {
        helper.setText(R.id.tv_fenbei, item.fenbei + "面包币");
        helper.setText(R.id.tv_price, "¥" + item.price);
        helper.setBackgroundRes(R.id.layout_recharge, helper.getAdapterPosition() == indexSelect
                ? R.drawable.shape_yellow_corner_10px : R.drawable.shape_f2f2f2_corner_10px);
    }
}
