/*
 * Shows each string of the list as one text row of item_business_list; the Context argument is not
 * kept.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;

import java.util.List;

//商务合作，一行一条说明
public class BusinessListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BusinessListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_business_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no formatting.
        helper.setText(R.id.tv_business, item);
    }
}
