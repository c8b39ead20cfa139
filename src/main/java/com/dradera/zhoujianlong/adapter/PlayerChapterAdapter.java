/*
 * Lists an album's chapters with title and duration. The title of the chapter whose section_index
 * equals chapterIndex gets the primary colour, and all others are black. The comparison uses
 * section_index rather than row position, so the highlight follows the chapter even if the list
 * order changes. updateChapterIndex sets the index and rebinds all rows.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AlbumDetailBean;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.List;

/**
 * Chapters of the playing album; the chapter whose section_index is chapterIndex is highlighted.
 */
public class PlayerChapterAdapter extends BaseQuickAdapter<AlbumDetailBean.BookInfoBean.BookArticlesBean, BaseViewHolder> {

    private Context context;
    private int chapterIndex;

    public PlayerChapterAdapter(Context context, @Nullable List<AlbumDetailBean.BookInfoBean.BookArticlesBean> data, int chapterIndex) {
        super(R.layout.item_player_chapter, data);
        this.context = context;
        this.chapterIndex = chapterIndex;
    }

    public void updateChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumDetailBean.BookInfoBean.BookArticlesBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getSection_title());
        title.setTextColor(context.getResources().getColor(item.getSection_index() == chapterIndex ? R.color.colorPrimary : R.color.black));
        // durationtime is multiplied by 1000 before formatting, so 90 becomes 90000; the 1000L
        // keeps the product in long arithmetic.
        helper.setText(R.id.tv_duration, UIUtils.formatTime(item.getDurationtime() * 1000L));
    }
}
