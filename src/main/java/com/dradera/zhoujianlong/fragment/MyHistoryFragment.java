/*
 * A BookListFragment bound to one HttpManager endpoint; its constructor is its only code.
 */
package com.dradera.zhoujianlong.fragment;

import com.dradera.zhoujianlong.httpRequest.HttpManager;

/**
 * 个人中心：听过的书
 */
public class MyHistoryFragment extends BookListFragment {

    public MyHistoryFragment() {
        // Passes the history book-list interface constant first, then its request constant.
        super(HttpManager.INTERFACE_FMAPP_HISTORY_BOOKLIST, HttpManager.REQUEST_FMAPP_HISTORY_BOOKLIST);
    }
}
