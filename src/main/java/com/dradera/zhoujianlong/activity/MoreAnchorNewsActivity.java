/*
 * Shows a paged list of news items for a fixed anchor id, and opens a detail screen when an item
 * is tapped. initData fetches the first page. Each load-more then fetches the page at offsetNum
 * until offsetNum reaches totalCount. Replies arrive through handler, which appends results,
 * refreshes the adapter, ends the load-more, and stores the server's total and next offset for the
 * following request. The list, offset and total are state shared by the load-more callback, the
 * request method and the handler.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorNewsAdapter;
import com.dradera.zhoujianlong.bean.AnchorNewsData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新动态列表页面
 */
public class MoreAnchorNewsActivity extends BaseActivity {


    TextView titleBar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * The anchor id is fixed here. offsetNum starts at 0 and is replaced by each reply's
     * next_offset. size is the page size placed in the URL.
     */
    private String anchor_id = "399";
    private int offsetNum = 0;
    private int size = 6;
    /**
     * This stays 0 until a reply arrives. A load-more before then sees 0 >= 0 and reports that
     * there is no more data.
     */
    private int totalCount;
    private AnchorNewsAdapter anchorNewsAdapter;
    /**
     * The adapter is built over this list and notified after it changes, so appending here is how
     * new rows appear.
     */
    private List<AnchorNewsData.ResultsBean> anchorNewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_news_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("最新动态");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorNews();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        anchorNewsAdapter = new AnchorNewsAdapter(activity, anchorNewList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(anchorNewsAdapter);
        anchorNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this activity's list directly, so the list must not change
                // between the adapter being notified and the tap.
                startActivity(new Intent(activity, NewsDetailActivity.class)
                        .putExtra("newsTitle", anchorNewList.get(position).title)
                        .putExtra("newsId", anchorNewList.get(position).news_id));
            }
        });
        // Pull-to-refresh is switched off; only load-more drives paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
            }
        });

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: the first reply gives total 20 and next_offset 6, so 6 < 20 and
                        // the page at offset 6 is requested. Once next_offset reaches 20 or more,
                        // a toast is shown and the layout is marked as having no more data, which
                        // stops further load-more calls.
                        if (offsetNum >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestAnchorNews();
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * 最新动态
     */
    private void requestAnchorNews() {
        // The dialog is dismissed in handler when the reply message arrives. The URL is
        // base/anchor_id/offset/size; with offset 6 it ends in 399/6/6.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_news/" + anchor_id + "/" + offsetNum + "/" + size, HttpManager.REQUEST_FMAPP_ANCHOR_NEWS);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissal happens before the switch, so any message received here closes the dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_ANCHOR_NEWS:
                    // Results are appended only when errorcode is 200. total and next_offset are
                    // still copied from every parsed reply. finishLoadMore ends the footer's
                    // loading state so the next load-more can fire.
                    AnchorNewsData anchorNewsData = gson.fromJson(response, AnchorNewsData.class);
                    if (anchorNewsData.errorcode == 200) {
                        anchorNewList.addAll(anchorNewsData.results);
                    }
                    anchorNewsAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                    totalCount = anchorNewsData.total;
                    offsetNum = anchorNewsData.next_offset;
                    break;
            }
        }
    };


    /**
     * The binder routes clicks on the back view here, and that view closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
