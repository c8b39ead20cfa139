/*
 * Binds the shared book-list screen to the favourite-books endpoint and its request code, and
 * nothing more.
 */
package com.dradera.zhoujianlong.fragment;

import com.dradera.zhoujianlong.httpRequest.HttpManager;

/**
 * 个人中心：收藏的书
 */
public class MyCollectFragment extends BookListFragment {

    public MyCollectFragment() {
        super(HttpManager.INTERFACE_FMAPP_FAV_BOOKLIST, HttpManager.REQUEST_FMAPP_FAV_BOOKLIST);
    }
}
