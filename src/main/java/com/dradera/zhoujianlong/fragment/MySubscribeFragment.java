/*
 * A BookListFragment bound to one HttpManager endpoint; its constructor is its only code.
 */
package com.dradera.zhoujianlong.fragment;

import com.dradera.zhoujianlong.httpRequest.HttpManager;

/**
 * 个人中心：订阅的书
 */
public class MySubscribeFragment extends BookListFragment {

    public MySubscribeFragment() {
        // Passes the subscribe book-list interface constant first, then its request constant.
        super(HttpManager.INTERFACE_FMAPP_SUBSCRIBE_BOOKLIST, HttpManager.REQUEST_FMAPP_SUBSCRIBE_BOOKLIST);
    }
}
