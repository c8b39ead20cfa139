/*
 * Lists tags by name, one HotTagData.ResultBean per row of item_all_labels; the Context argument
 * is accepted but not kept.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.HotTagData;

import java.util.List;

//全部标签
public class AllLabelsAdapter extends BaseQuickAdapter<HotTagData.ResultBean, BaseViewHolder> {

    public AllLabelsAdapter(Context context, @Nullable List<HotTagData.ResultBean> data) {
        super(R.layout.item_all_labels, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotTagData.ResultBean item) {
        // Only the name is shown; no other field of the tag is bound here.
        helper.setText(R.id.tv_label_name, item.getName());
    }
}
