/*
 * Supplies the flow layout with one TextView chip per tag. getView inflates item_more_lables
 * against the parent without attaching it, then sets the tag name. The layout's root must be a
 * TextView, because the inflated view is cast to one.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LablesBean;
import com.dradera.zhoujianlong.widget.flowlayout.FlowLayout;
import com.dradera.zhoujianlong.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tag chips of the flow layout, one per tag name.
 */
public class MoreLablesAdapter extends TagAdapter<LablesBean.TagsBean> {

    private Context context;

    public MoreLablesAdapter(Context context, List<LablesBean.TagsBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, LablesBean.TagsBean tagsBean) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_more_lables, parent, false);
        tv.setText(tagsBean.getName());
        return tv;
    }
}
