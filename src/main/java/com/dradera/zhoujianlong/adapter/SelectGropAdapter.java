/*
 * Shows each group as a check box bound to its bean, so the checked state lives in the data list
 * rather than in recycled views and survives scrolling.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.SelectGroupBean;

import java.util.List;

/**
 * The anchor's groups with a check box each; checking one sets the bean's checked flag, which
 * the publish screens read when sending.
 */
public class SelectGropAdapter extends BaseQuickAdapter<SelectGroupBean.ResultBean, BaseViewHolder> {

    public SelectGropAdapter(Context context, @Nullable List<SelectGroupBean.ResultBean> data) {
        super(R.layout.item_select_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectGroupBean.ResultBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_group);
        // The listener is removed before setChecked because a recycled box still holds the
        // previous row's listener, and setChecked would otherwise write this row's state into that
        // other bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(item.getGroup_name());
        checkBox.setChecked(item.isChecked());
        // Captures this row's item, so later taps change only this bean.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
            }
        });
    }
}
