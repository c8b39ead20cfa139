/*
 * Chapter picker for BookInfoData chapters, read by public fields, that fills each row's title and
 * duration.
 */
package com.dradera.zhoujianlong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BookInfoData.ResultsBean.BookArticlesBean;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.List;

/**
 * 批量下载书籍的章节列表, selected as ChapterSelectAdapter describes.
 */
public class BatchLoadBookAdapter extends ChapterSelectAdapter<BookArticlesBean> {

    public BatchLoadBookAdapter(@Nullable List<BookArticlesBean> data) {
        super(data);
    }

    @Override
    protected void bindChapter(BaseViewHolder helper, BookArticlesBean item) {
        helper.setText(R.id.tv_section_title, item.section_title);
        // Multiplying by 1000L makes the arithmetic long, so 95 becomes 95000 with no int
        // overflow.
        helper.setText(R.id.tv_duration, UIUtils.formatTime(item.durationtime * 1000L));
    }
}
