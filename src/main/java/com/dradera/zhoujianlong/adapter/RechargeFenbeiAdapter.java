/*
 * Backs a grid of fenbei amounts. getView shows each bean's amount and price, with a yellow or
 * grey background taken from the bean's checked flag. updateStatus rewrites those flags so that
 * afterwards at most one is set, then redraws. The selection lives in the beans of the list passed
 * in, so it is shared with the caller.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.DecibleBean;

import java.util.List;

/**
 * Grid cells of the fenbei amounts on offer (10 fenbei to the yuan); one may be selected.
 */
public class RechargeFenbeiAdapter extends BaseAdapter {

    private Context context;
    private List<DecibleBean> list;

    public RechargeFenbeiAdapter(Context context, List<DecibleBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid supplies one; its text and background are reset
        // below, so no old state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_fenbei, parent, false);
        }
        // e.g. a fenbei value of 100 gives 100分贝 and a price of 100 / 10, that is 10.
        DecibleBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_fenbei)).setText(bean.getFenbeiValue() + "分贝");
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + bean.getFenbeiValue() / 10);
        convertView.setBackgroundResource(bean.isChecked() ? R.drawable.shape_yellow_corner : R.drawable.shape_gray_corner);
        return convertView;
    }

    /**
     * Single selection: every cell is cleared, then the one at position gets isChecked.
     */
    public void updateStatus(int position, boolean isChecked) {
        for (DecibleBean bean : list) {
            bean.setChecked(false);
        }
        // Passing isChecked as false leaves no cell selected.
        list.get(position).setChecked(isChecked);
        notifyDataSetChanged();
    }
}
