package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dradera.zhoujianlong.bean.AnchorBookData;

import java.util.List;

/**
 * All of an anchor's books, one row each.
 */
public class MoreBookAdapter extends AnchorBookAdapter {

    public MoreBookAdapter(Context context, @Nullable List<AnchorBookData.ResultsBean> data) {
        super(context, data);
    }
}
