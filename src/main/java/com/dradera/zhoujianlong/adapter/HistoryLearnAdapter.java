/*
 * Fills rows of the history-learn item layout for a list of strings without reading the string
 * itself. Each row gets a round progress indicator and a status label whose text, colour and
 * background depend only on the row's adapter position. BaseQuickAdapter calls convert for every
 * row it binds, and the held context supplies the colour resources.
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

public class HistoryLearnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public HistoryLearnAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_history_learn_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        TextRoundProgress roundProgress = holder.getView(R.id.roundProgress);
        TextView tvLiveStatus = holder.getView(R.id.tv_live_status);

        // A new random percent is drawn on every bind, so a row scrolled out and back in can show
        // a different value; the value is logged before it is applied.
        int percent = RandomUtil.getRandomPercent();
        MyLogger.i("getRandomPercent", "percent---" + percent);
        roundProgress.setProgress(percent);

        // Every branch sets visibility, text, colour and background together, because recycled
        // holders keep whatever the previous row set; leaving one call out of a branch would let
        // styling from another position show through.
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
            // Only position 2 hides the ring, and GONE also removes the space it took; it is also
            // the only style with white text on the yellow background.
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
    }
}
