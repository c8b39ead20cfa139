/*
 * Callback passing two int ids to the implementer.
 */
package com.dradera.zhoujianlong.listener;

/**
 * 首页点击事件
 */
public interface HomeOnItemClickListener {
    void onHomeItemClick(int cate_id, int item_id);
}
