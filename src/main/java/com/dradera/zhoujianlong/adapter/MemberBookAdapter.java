/*
 * Reuses AnchorMemberBookAdapter's row binding unchanged for member books, only forwarding the
 * context and data.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dradera.zhoujianlong.bean.MemberBookData;

import java.util.List;

/**
 * Books of an anchor's members, one row each.
 */
public class MemberBookAdapter extends AnchorMemberBookAdapter {

    public MemberBookAdapter(Context context, @Nullable List<MemberBookData.BooksBean> data) {
        super(context, data);
    }
}
