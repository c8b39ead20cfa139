/*
 * Callback receiving a clicked keyword together with an accompanying content string.
 */
package com.dradera.zhoujianlong.listener;

/**
 * 关键词点击监听器
 *
 */
public interface OnKeywordClickListener {
    void onKeywordClick(String keyword,String content);
}
