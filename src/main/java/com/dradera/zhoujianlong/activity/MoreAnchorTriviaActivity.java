/*
 * Shows a two-column grid of an anchor's video clips in pages, and starts playback of a clip when
 * it is tapped. The anchor id comes from the AnchorInfoData extra in initData, which then requests
 * the first page. Each load-more requests the page at offsetNum until it reaches totalCount.
 * handler parses each reply, appends its items, and keeps the server's total and next offset for
 * the next request. The list, offset and total are shared by the load-more callback, the request
 * method and the handler.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.MoreTriviaAdapter;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.bean.MoreAnchorTriviaData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多花絮页面
 */
public class MoreAnchorTriviaActivity extends BaseActivity {


    TextView titleBar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * anchor_id is set from the intent extra in initData. offsetNum begins at 0 and then follows
     * each 200 reply's next_offset. size is the page size in the URL.
     */
    private String anchor_id;
    private int offsetNum = 0;
    private int size = 6;
    /**
     * totalCount is 0 until a 200 reply arrives, so a load-more before then ends paging at once,
     * since 0 >= 0.
     */
    private int totalCount;
    private AnchorInfoData infoData;
    private MoreTriviaAdapter adapter;
    private List<MoreAnchorTriviaData.ResultsBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_trivia_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("更多花絮");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The launching screen must put a serializable AnchorInfoData under this key, with
        // non-null results; without it, reading anchor_id throws.
        infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        anchor_id = infoData.results.anchor_id;
        requestSidelights();
    }

    private void initRecyclerView() {
        // The grid lays items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new MoreTriviaAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's video URL, title and picture are passed to the player screen.
                startActivity(new Intent(activity, PlayVideoActivity.class)
                        .putExtra("videoUrl", listData.get(position).video)
                        .putExtra("liveTitle", listData.get(position).title)
                        .putExtra("livePic", listData.get(position).pic));
            }
        });
        // Pull-to-refresh is disabled, so paging comes only from load-more.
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
                        // Example: with total 12, pages start at offsets 0 and 6. When next_offset
                        // reaches 12, a toast is shown and the footer is put into its no-more-data
                        // state.
                        if (offsetNum >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestSidelights();
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * 更多花絮
     */
    private void requestSidelights() {
        // The handler dismisses this dialog when the reply comes back. The URL is
        // base/anchor_id/offset/size.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_sidelights/" + anchor_id + "/" + offsetNum + "/" + size, HttpManager.REQUEST_FMAPP_SIDELIGHTS);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_SIDELIGHTS:
                    // The raw reply is parsed as MoreAnchorTriviaData; errorcode selects which of
                    // the following steps run.
                    MoreAnchorTriviaData triviaData = gson.fromJson(response, MoreAnchorTriviaData.class);
                    // Only a 200 reply adds items and advances total and offset. Any other code
                    // leaves them unchanged. Every reply ends the load-more.
                    if (triviaData.errorcode == 200) {
                        // A 200 reply with null or empty results adds nothing but still updates
                        // total and offset. So when next_offset reaches total, the next load-more
                        // ends paging.
                        if (!UIUtils.isNullOrEmpty(triviaData.results)) {
                            listData.addAll(triviaData.results);
                        }
                        adapter.notifyDataSetChanged();
                        totalCount = triviaData.total;
                        offsetNum = triviaData.next_offset;
                    }
                    refreshLayout.finishLoadMore();
                    break;
            }
        }
    };


    /**
     * The binder forwards back-view clicks here, and that view finishes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
