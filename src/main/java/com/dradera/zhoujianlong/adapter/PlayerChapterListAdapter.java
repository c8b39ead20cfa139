/*
 * Lists book chapters read from public fields, highlighting by section_index like the album
 * chapter list. updateChapterIndex takes a row position and converts it through the current data.
 * Callers therefore pass the row that was tapped, and the right chapter stays lit whatever the
 * list order.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.List;

/**
 * Chapters of the book in the player; the chapter whose section_index is chapterIndex is
 * highlighted.
 */
public class PlayerChapterListAdapter extends BaseQuickAdapter<BookInfoData.ResultsBean.BookArticlesBean, BaseViewHolder> {

    private Context context;
    private int chapterIndex;

    public PlayerChapterListAdapter(Context context, @Nullable List<BookInfoData.ResultsBean.BookArticlesBean> data, int chapterIndex) {
        super(R.layout.item_player_chapter, data);
        this.context = context;
        this.chapterIndex = chapterIndex;
    }

    /**
     * Highlights the chapter at position in the (possibly reversed) list.
     */
    public void updateChapterIndex(int position) {
        // e.g. if the list is reversed so that position 0 holds section_index 20,
        // updateChapterIndex(0) highlights chapter 20; position must lie within the data.
        chapterIndex = getData().get(position).section_index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookInfoData.ResultsBean.BookArticlesBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.section_title);
        title.setTextColor(context.getResources().getColor(item.section_index == chapterIndex ? R.color.colorPrimary : R.color.black));
        helper.setText(R.id.tv_duration, UIUtils.formatTime(item.durationtime * 1000L));
    }
}
