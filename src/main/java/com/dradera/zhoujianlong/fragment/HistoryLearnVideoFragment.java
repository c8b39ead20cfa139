/*
 * Behaves like the live-history fragment and even uses the same layout id: a RecyclerView backed
 * by a HistoryLearnAdapter over a list of strings, inside a RefreshLayout. initView calls
 * initRecyclerView, which needs the two bound views to be set first. The refresh and load-more
 * listeners each post a 150 ms task that updates the paging fields.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.HistoryLearnAdapter;
import com.dradera.zhoujianlong.utils.TXToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryLearnVideoFragment extends BaseFragment {

    /**
     * Set by the generated ViewBinder's required lookups, so initRecyclerView must run after
     * binding or these fields are null.
     */
    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private int total;
    private List<String> list = new ArrayList<>();
    private HistoryLearnAdapter adapter;
    private int offsetNum = 0;  //起始位置
    private int countNum = 20;  //每页数量
    private boolean refreshType; //true为刷新   false为加载

    public static HistoryLearnVideoFragment newInstance() {
        return new HistoryLearnVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        // Shared with the live fragment, so both view binders depend on this layout holding
        // refreshLayout and recyclerView.
        return R.layout.fragment_course_list_live;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initData() {
    }

    private void initRecyclerView() {
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets this same list object, which already holds the ten entries added just
        // above.
        adapter = new HistoryLearnAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                //这个是模拟网络请求
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        // Runs 150 ms after the pull, so offsetNum returns to 0 only after the
                        // refresh has already been reported finished below.
                        offsetNum = 0;

                    }
                }, 150);
                layout.finishRefresh();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                //这个是模拟网络请求
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = false;
                        // Example: offsetNum 20 with total 20 does not match, because the test is
                        // strictly greater; at 21 the toast appears and run returns.
                        if (offsetNum > total) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据");
                            refreshLayout.resetNoMoreData();
                            return;
                        }
                    }
                }, 150);
                // Reported finished at once, before the delayed check above has run.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void updateView() {

    }
}
