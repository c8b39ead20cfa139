/*
 * Binds each channel tab's title. The tab whose layout position equals mposition gets the primary
 * colour and fake bold, and all others are grey and regular. setMposition moves the highlight and
 * rebinds every tab.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.HotLabelData;

import java.util.List;

/**
 * Horizontal channel tabs of the square page; the tab at mposition is highlighted.
 */
public class HomeHotLabelAdapter extends BaseQuickAdapter<HotLabelData.ResultsBean, BaseViewHolder> {

    private Context context;
    private int mposition;

    public HomeHotLabelAdapter(Context context, @Nullable List<HotLabelData.ResultsBean> data, int mposition) {
        super(R.layout.item_hot_label_tab, data);
        this.context = context;
        this.mposition = mposition;
    }

    public void setMposition(int mposition) {
        this.mposition = mposition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLabelData.ResultsBean item) {
        TextView label = helper.getView(R.id.tv_label);
        label.setText(item.title);
        // mposition is compared with the holder's layout position, so a value outside the list
        // highlights no tab.
        boolean selected = helper.getLayoutPosition() == mposition;
        label.setTextColor(context.getResources().getColor(selected ? R.color.colorPrimary : R.color.c666666));
        // Both colour and bold are set on every bind, since a recycled tab would otherwise keep
        // the style of an earlier selection.
        label.getPaint().setFakeBoldText(selected);
    }
}
