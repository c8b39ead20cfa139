package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the two tabs of AnchorUserRewardActivity: a divided list with an empty view, refilled with the rows of
 * each reply to the request a subclass sends through handler.
 */
public abstract class RewardListFragment<T> extends BaseFragment {

    protected final List<T> list = new ArrayList<>();
    private BaseQuickAdapter<T, ?> adapter;

    @SuppressLint("HandlerLeak")
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            List<T> rows = rows(response);
            list.clear();
            if (!UIUtils.isNullOrEmpty(rows)) {
                list.addAll(rows);
            }
            adapter.notifyDataSetChanged();
        }
    };

    /** The adapter over list. */
    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    /** The rows of a reply, null when its code is not 200. */
    protected abstract List<T> rows(String response);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        adapter = createAdapter();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
        recyclerView.setAdapter(adapter);
    }
}
