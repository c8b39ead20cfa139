/*
 * Chapter picker for AlbumDetailBean chapters that fills each row's title and duration.
 */
package com.dradera.zhoujianlong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AlbumDetailBean.BookInfoBean.BookArticlesBean;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 批量下载的章节列表, selected as ChapterSelectAdapter describes.
 */
public class BatchLoadAdapter extends ChapterSelectAdapter<BookArticlesBean> {

    public BatchLoadAdapter(@Nullable List<BookArticlesBean> data) {
        super(data);
    }

    public HashMap<Integer, Boolean> getMap() {
        // Returns the live selection map of position → true, not a copy, so changes made by the
        // caller change the adapter's selection.
        return map();
    }

    @Override
    protected void bindChapter(BaseViewHolder helper, BookArticlesBean item) {
        helper.setText(R.id.tv_section_title, item.getSection_title());
        // Multiplying by 1000L makes the arithmetic long, so 95 becomes 95000 with no int
        // overflow.
        helper.setText(R.id.tv_duration, UIUtils.formatTime(item.getDurationtime() * 1000L));
    }
}
