/*
 * Lists the books of one channel, 20 per page, sorted by one of three tabs. channelId and the
 * title come from the launching Intent. requestWaterfall builds a GET path from the channel,
 * order, offset and page size. The handler appends each page and stores the server's next offset
 * and total. Picking a tab resets the offset to 0, so the next reply replaces the list. Load-more
 * at the end of the list keeps paging until the offset reaches the total.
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
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.LabelBookAdapter;
import com.dradera.zhoujianlong.bean.LableBookData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LabelSearchBookActivity extends BaseActivity {

    TextView titleBar;

    TextView tv_label_1;
    TextView tv_label_2;
    TextView tv_label_3;
    TextView tv_count;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * Read from the "channelId" extra and placed in every request path.
     */
    private String channelId;
    private String name;
    /**
     * public_time、r_rank、r_comment
     */
    private String orderType = "public_time";
    /**
     * Start index of the next page, taken from the server's next_offset after each reply. A value
     * of 0 makes the next successful reply replace the list instead of appending.
     */
    private int offsetNum = 0;
    /**
     * Page size, sent as the last path segment.
     */
    private int countNum = 20;

    /**
     * Total from the last successful reply; load-more stops once offsetNum reaches it.
     */
    private int totalCount;

    private LabelBookAdapter labelBookAdapter;
    /**
     * The adapter is built on this same list object, so the handler edits it in place and then
     * notifies the adapter.
     */
    private List<LableBookData.ResultsBean> lableList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_search_book;
    }

    @Override
    protected void initView() {
        channelId = getIntent().getStringExtra("channelId");
        name = getIntent().getStringExtra("name");
        titleBar.setText(name);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestWaterfall();
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        labelBookAdapter = new LabelBookAdapter(activity, lableList);
        recyclerView.setAdapter(labelBookAdapter);

        // The adapter shows this view whenever lableList is empty, including before the first page
        // arrives.
        View mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        labelBookAdapter.setEmptyView(mEmptyView);

        labelBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lableList directly, since the adapter displays that same list.
                startActivity(new Intent(activity, BookInfoActivity.class)
                        .putExtra("book_id", lableList.get(position).getBook_id()));
            }
        });

        // Only load-more is enabled; pull-to-refresh is off, so new data comes from paging or the
        // tabs.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with a total of 45, replies moving the offset 0, 20, 40 keep
                        // loading. Once the server's next offset is 45 or more, the end is
                        // reported and no request is sent.
                        if (offsetNum >= totalCount){
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            requestWaterfall();
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * 获取WaterfallData
     * offset ： 从哪条数据开始，从0开始
     */
    private void requestWaterfall() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Example path for the first page of a channel: .../channelId/public_time/0/20. Replies
        // are tagged 4.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_waterfall/"+channelId+"/"+orderType+"/"+offsetNum+"/"+countNum, 4);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_label_1:
                // Each tab highlights itself, restarts at offset 0 and switches the order before
                // requesting, so the reply replaces the list with that order.
                setLabelStyle(true, false, false);
                offsetNum = 0;
                orderType = "public_time";
                requestWaterfall();
                break;
            case R.id.tv_label_2:
                setLabelStyle(false, true, false);
                offsetNum = 0;
                orderType = "r_rank";
                requestWaterfall();
                break;
            case R.id.tv_label_3:
                setLabelStyle(false, false, true);
                offsetNum = 0;
                orderType = "r_comment";
                requestWaterfall();
                break;
            case R.id.iv_back:
               finish();
               break;
        }
    }

    private void setLabelStyle(boolean hasLabel1, boolean hasLabel2, boolean hasLabel3) {
        // The selected tab gets color cBF362E and the others c535353.
        tv_label_1.setTextColor(hasLabel1 ? getResources().getColor(R.color.cBF362E) : getResources().getColor(R.color.c535353));
        tv_label_2.setTextColor(hasLabel2 ? getResources().getColor(R.color.cBF362E) : getResources().getColor(R.color.c535353));
        tv_label_3.setTextColor(hasLabel3 ? getResources().getColor(R.color.cBF362E) : getResources().getColor(R.color.c535353));
    }

    /**
     * Handles the page replies and dismisses the progress dialog before parsing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 4:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_WATERFALL--" + response);
                    LableBookData bookData = gson.fromJson(response, LableBookData.class);
                    // Called before the success check, so the load-more spinner stops even when
                    // the reply fails.
                    refreshLayout.finishLoadMore();
                    // A failed or empty reply keeps the list, the count and the paging as they are.
                    if (bookData == null || bookData.getErrorcode() != 200) {
                        break;
                    }
                    // Only the first page of an order clears the old rows; later pages append.
                    if (offsetNum == 0) {
                        lableList.clear();
                        // Page one of an order: load-more may run again after an earlier end.
                        refreshLayout.resetNoMoreData();
                    }
                    totalCount = bookData.getTotal();
                    // The next load-more continues from this server-given offset, not from the
                    // local count plus 20.
                    offsetNum = bookData.getNext_offset();
                    tv_count.setText("共" + bookData.getTotal() + "个");
                    if (bookData.getErrorcode() == 200) {
                        lableList.addAll(bookData.getResults());
                    }
                    labelBookAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
