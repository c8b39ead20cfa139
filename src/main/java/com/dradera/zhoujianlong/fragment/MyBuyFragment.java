/*
 * Binds the shared book-list screen to the purchased-books endpoint and its request code;
 * everything else is inherited.
 */
package com.dradera.zhoujianlong.fragment;

import com.dradera.zhoujianlong.httpRequest.HttpManager;

/**
 * 个人中心：已购买的书
 */
public class MyBuyFragment extends BookListFragment {

    public MyBuyFragment() {
        super(HttpManager.INTERFACE_FMAPP_PURCHASED_BOOKLIST, HttpManager.REQUEST_FMAPP_PURCHASED_BOOKLIST);
    }
}
