/*
 * Binds the shared book-list screen to the subscribed-books endpoint and its request code, and
 * gives it its own layout; loading, login handling and taps all come from BookListFragment.
 */
package com.dradera.zhoujianlong.fragment;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.httpRequest.HttpManager;

/**
 * 书架：HomeActivity's second tab, the books the user subscribed to.
 */
public class BookCaseFragment extends BookListFragment {

    public BookCaseFragment() {
        super(HttpManager.INTERFACE_FMAPP_SUBSCRIBE_BOOKLIST, HttpManager.REQUEST_FMAPP_SUBSCRIBE_BOOKLIST);
    }

    public static BookCaseFragment newInstance() {
        return new BookCaseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_case;
    }
}
