/*
 * Fills rows of the live-course item layout for a list of strings, styling each row by its adapter
 * position rather than by its string. Each row gets a random progress percent, a status label
 * whose look depends on whether the position is 0, 1, 2 or later, and four child views registered
 * for clicks. BaseQuickAdapter calls convert on each bind and routes taps on the registered views
 * to whatever OnItemChildClickListener the owning screen sets.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.RandomUtil;
import com.dradera.zhoujianlong.widget.TextRoundProgress;

import java.util.List;

public class LiveCourseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public LiveCourseListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_live_course_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        TextRoundProgress roundProgress = holder.getView(R.id.roundProgress);
        TextView tvLiveStatus = holder.getView(R.id.tv_live_status);

        // Drawn fresh on each bind, so the percent shown for a row is not stable across rebinds;
        // it is logged first.
        int percent = RandomUtil.getRandomPercent();
        MyLogger.i("getRandomPercent", "percent---" + percent);
        roundProgress.setProgress(percent);

        // All four branches set the same four properties so a recycled holder never keeps another
        // position's look.
        if (holder.getAdapterPosition() == 0) {
            roundProgress.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("继续学习");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
        } else if (holder.getAdapterPosition() == 1) {
            roundProgress.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("观看回放");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
        } else if (holder.getAdapterPosition() == 2) {
            // Position 2 alone hides the ring (GONE, taking no space) and switches to white text
            // on the yellow background.
            roundProgress.setVisibility(View.GONE);
            tvLiveStatus.setText("进入班级");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.white));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_yellow_corner_10px);
        } else {
            roundProgress.setVisibility(View.VISIBLE);
            tvLiveStatus.setText("即将开始");
            tvLiveStatus.setTextColor(context.getResources().getColor(R.color.c999999));
            tvLiveStatus.setBackgroundResource(R.drawable.shape_f2f2f2_corner_10px);
        }

        // These registrations are repeated on every bind; BaseQuickAdapter then reports taps on
        // these ids to the listener set with setOnItemChildClickListener, which must switch on the
        // same ids to react.
        holder.addOnClickListener(R.id.itemView);
        holder.addOnClickListener(R.id.tv_course_profile); // 课程简介
        holder.addOnClickListener(R.id.tv_course_courseware); // 课程课件
        holder.addOnClickListener(R.id.tv_course_homework); // 课后作业


    }
}
