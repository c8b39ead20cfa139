/*
 * Binds a list of strings to rows inflated from the course-list item layout through
 * BaseQuickAdapter; convert writes nothing into the row, so each row shows the layout as inflated
 * and the item's text is never read.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public CourseListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_course_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
