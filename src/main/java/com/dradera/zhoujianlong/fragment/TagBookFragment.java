/*
 * Shows the books of one hot tag in a two-column grid, with pull-to-refresh and load-more paging.
 * getInstance puts the tag in the fragment arguments, and refresh reads it back, resets the offset
 * and calls requestWaterfall. requestWaterfall shows a progress dialog and issues a GET whose path
 * carries the tag id, offset and page size. The reply comes back to handler, which ends the
 * refresh and load-more animations, replaces or extends waterFallList, and moves offsetNum to the
 * server's next offset. The adapter is built on waterFallList itself, so handler only changes the
 * list and then calls notifyDataSetChanged.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.adapter.TagBookAdapter;
import com.dradera.zhoujianlong.bean.HomeWaterFallData;
import com.dradera.zhoujianlong.bean.HotTagData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class TagBookFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TagBookAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared or appended to but never reassigned, so
     * the adapter always sees the same instance.
     */
    private List<HomeWaterFallData.ResultsBean> waterFallList = new ArrayList<>();
    private HotTagData.ResultBean mHomeCate;//标签分类bean
    /**
     * Offset sent with the next request; 0 means the first page, and each successful reply
     * replaces it with the server's next_offset.
     */
    private int offsetNum = 0;
    /**
     * Page size, fixed at 20 items per request.
     */
    private int countNum = 20;
    /**
     * Total reported by the last successful reply; load-more stops once offsetNum reaches it.
     */
    private int totalCount;

    /**
     * Stores the tag under the homecatelist key that refresh reads, so the fragment needs these
     * arguments before initData runs.
     */
    public static TagBookFragment getInstance(HotTagData.ResultBean homeCateList) {
        TagBookFragment fragment = new TagBookFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("homecatelist", homeCateList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_book;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        refresh();
    }

    /*** 数据刷新*/
    private void refresh() {
        // mHomeCate must be set before requestWaterfall, because the request path uses its id.
        mHomeCate = (HotTagData.ResultBean) getArguments().getSerializable("homecatelist");
        MyLogger.i("refresh", "getArguments---" + mHomeCate.getName());
        // An offset of 0 makes the handler clear the list before adding results, so the reply
        // replaces the old data.
        offsetNum = 0;
        requestWaterfall();
    }

    private void initRecyclerView() {
        // Grid of two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new TagBookAdapter(activity, waterFallList);
        recyclerView.setAdapter(adapter);
        // The adapter shows this view while waterFallList is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes waterFallList directly, which works because the adapter was
                // built on that same list.
                startActivity(new Intent(activity, BookInfoActivity.class)
                        .putExtra("book_id", waterFallList.get(position).getBook_id()));
            }
        });

        //smartRefresh控件
        refreshLayout.setEnableRefresh(true);//启用下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request runs 100 ms later on the layout's view; resetting offsetNum to 0
                // makes the reply replace the list instead of appending to it.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offsetNum = 0;
                        requestWaterfall();
                    }
                }, 100);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);//启用加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With totalCount 45 and a page size of 20, offsets 20 and 40 still load,
                        // while a next offset of 45 or more ends paging with the no-more-data
                        // footer.
                        if (offsetNum >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshlayout.finishLoadMoreWithNoMoreData();// 结束加载并显示没有更多数据
                            return;
                        }
                        requestWaterfall();
                    }
                }, 100);
            }
        });
    }

    /**
     * waterfall 标签
     */
    private void requestWaterfall() {
        // The dialog stays up until handler dismisses it when the reply message arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Path order is tag id, the fixed public_time segment, offset, then page size; for
        // example, tag 7 at offset 20 ends in /7/public_time/20/20.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_waterfall/" + mHomeCate.getId() + "/public_time/" + offsetNum + "/" + countNum, HttpManager.REQUEST_FMAPP_WATERFALL);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every message, whatever its what code, before the response is read.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // msg.obj is expected to hold the response body as a String.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_WATERFALL:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_WATERFALL--" + response);
                    HomeWaterFallData waterFallData = gson.fromJson(response, HomeWaterFallData.class);
                    // Both animations are ended whichever gesture started the request, so neither
                    // spinner is left running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Checked before offsetNum is overwritten below, so it still holds the offset
                    // this request was sent with.
                    if (offsetNum == 0) {
                        waterFallList.clear();
                    }
                    // Only errorcode 200 updates total, offset and list; any other code leaves the
                    // list as it is, already cleared if this was a first page.
                    if (waterFallData.getErrorcode() == 200) {
                        totalCount = waterFallData.getTotal();
                        offsetNum = waterFallData.getNext_offset();
                        waterFallList.addAll(waterFallData.getResults());
                    }
                    // Called on failure too, so a first-page list that was just cleared shows the
                    // empty view.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
