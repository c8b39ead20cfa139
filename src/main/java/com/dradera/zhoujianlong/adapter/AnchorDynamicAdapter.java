/*
 * Reuses DiscoverAnchorDynamicAdapter's post rows. After its convert runs, this adapter hides the
 * operation icon and shows or hides the delete icon on every row by one flag.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.TimeLineBean;

import java.util.List;

/**
 * The user's own posts: the dynamic row without the operation menu, with a delete button when
 * setDelete(true).
 */
public class AnchorDynamicAdapter extends DiscoverAnchorDynamicAdapter {

    private boolean isDelete;

    public AnchorDynamicAdapter(Context context, @Nullable List<TimeLineBean.ResultBean> data) {
        super(context, data);
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        // Every row depends on the flag, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeLineBean.ResultBean item) {
        super.convert(helper, item);
        helper.setGone(R.id.iv_operation, false);
        helper.setGone(R.id.iv_del_dynamic, isDelete);
        // The delete icon is registered for child clicks even while hidden, but a GONE view gets
        // no taps.
        helper.addOnClickListener(R.id.iv_del_dynamic);
    }
}
