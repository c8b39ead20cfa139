/*
 * Shows a paged list of the newest albums, with pull-to-refresh and load-more. initView sets the
 * title and builds the list and its refresh, load-more and item-click callbacks, and initData
 * sends the first request. Each request shows a progress dialog and sends a GET with the current
 * offset and page size. The reply comes back on handler, which moves offset and total forward and
 * then either replaces or extends objectList according to refreshType. Tapping a book opens
 * PlayAlbumActivity with that book's id.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AlbumListAdapter;
import com.dradera.zhoujianlong.bean.LatestAlbumBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LatestAlbumActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backs the adapter built in initRecyclerView; the handler changes this list and then calls
     * notifyDataSetChanged.
     */
    private List<Object> objectList=new ArrayList<>();
    private AlbumListAdapter adapter;

    /**
     * offset is where the next page starts and is taken from each reply's next_offset; total is
     * the reply's total count, and load-more compares the two to decide whether to stop.
     */
    private int offset=0,total;
    /**
     * Page size, sent as the last path segment of each request.
     */
    private int count=20;

    /**
     * true when the pending request came from pull-to-refresh, so its reply replaces the list. The
     * first request from initData leaves it false, so the first page is appended and
     * finishLoadMore is called.
     */
    private boolean refreshType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("最新作品");

        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestNewest();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new AlbumListAdapter(this,objectList);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view while objectList is empty.
        View view=getLayoutInflater().inflate(R.layout.layout_empty_comment,null);
        adapter.setEmptyView(view);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After 100 ms, offset goes back to 0 and the refresh flag is set, so the reply
                // replaces the whole list instead of adding to it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType=true;
                        offset=0;
                        requestNewest();
                    }
                },100);
            }
        });

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType=false;
                        // For example, after two pages of 20 with total 40, offset is 40. No
                        // request is sent; the user gets a toast and the layout enters its
                        // no-more-data state.
                        if (offset>=total){
                            TXToastUtil.getInstatnce().showMessage("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            requestNewest();
                        }
                    }
                },100);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only BooksBean entries open the player; a tap on any other entry type does
                // nothing.
                if (objectList.get(position) instanceof LatestAlbumBean.BooksBean){
                    LatestAlbumBean.BooksBean booksBean= (LatestAlbumBean.BooksBean) objectList.get(position);

                    startActivity(new Intent(activity,PlayAlbumActivity.class).putExtra("book_id",booksBean.getBook_id()));
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void requestNewest(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // offset and count become path segments. With offset 20 and count 20 the URL ends in
        // "/20/20".
        String url="https://api.service.example/api/app_newest/public_time/"+offset+"/"+count;
        // 34 is the message code that handleMessage checks to pick out this reply.
        InterfaceManager.executeHttpGetRequest(handler,url,34);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, before the reply is parsed, so a failed
            // reply still removes it.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            LatestAlbumBean latestAlbumBean;
            if (msg.what==34){
                latestAlbumBean=gson.fromJson(response,LatestAlbumBean.class);
                if (latestAlbumBean!=null&&latestAlbumBean.getCode()==200){
                    // The next load-more request starts from next_offset, not from offset + count.
                    offset=latestAlbumBean.getNext_offset();
                    total=latestAlbumBean.getTotal();

                    if (refreshType){
                        // A refresh drops the old rows. resetNoMoreData makes load-more work again
                        // after an earlier no-more-data state.
                        objectList.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }else {
                        // Load-more path; it also covers the first page, which loads with
                        // refreshType false.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                    // Both paths append the new books. After a refresh, this fills the list that
                    // was just cleared.
                    objectList.addAll(latestAlbumBean.getBooks());
                    adapter.notifyDataSetChanged();
                }else {
                    // A failed or empty reply still ends the spinner of the refresh or load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }
    };
}
