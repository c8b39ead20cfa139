/*
 * Shows a paged album ranking with pull-to-refresh and load-more, and opens the player for a
 * tapped album. offset and count form each request, and the reply supplies the next offset and the
 * total. refreshType tells the handler whether to replace the list or append to it. A refresh
 * resets offset to 0 and sets refreshType, while a load-more clears it and is refused once offset
 * reaches total.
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
import com.dradera.zhoujianlong.bean.AlbumRankBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 作品排行
 */
public class AlbumRankActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AlbumListAdapter adapter;
    /**
     * Typed as Object, so the click handler checks each item's type before casting. It is shared
     * with the adapter and only changed in place.
     */
    private List<Object> objectList = new ArrayList<>();
    /**
     * Start of the next page; replaced by next_offset from each successful reply.
     */
    private int offset = 0;
    /**
     * Page size sent with every request.
     */
    private int count = 20;
    /**
     * true for a pull-to-refresh and false otherwise. It defaults to false, so the first load from
     * initData appends to the empty list like a load-more.
     */
    private boolean refreshType;
    /**
     * Stays 0 until a successful reply arrives, so a load-more before then finds offset 0 >= total
     * 0 and reports no more data.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("作品排行");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestRank();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumListAdapter(this, objectList);
        recyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The request runs 100 ms after the pull, posted through the refresh layout's
                // view.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        // Restarting from 0 makes the reply replace the list with the first page.
                        offset = 0;
                        requestRank();
                    }
                }, 100);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = false;
                        // Example: with total 45 and offset 40, a load-more requests from 40. If
                        // that reply sets offset to 45, the next load-more stops here with a toast
                        // and sends no request.
                        if (offset >= total) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多的数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestRank();
                        }
                    }
                }, 100);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ranking rows open the player, passing that row's book id.
                if (objectList.get(position) instanceof AlbumRankBean.RanksBean) {
                    AlbumRankBean.RanksBean ranksBean = (AlbumRankBean.RanksBean) objectList.get(position);
                    startActivity(new Intent(activity, PlayAlbumActivity.class).
                            putExtra("book_id", ranksBean.getBook_id()));
                }
            }
        });
    }

    private void requestRank() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Code 8449 routes the reply to the ranking branch.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/rank/album/" + offset + "/" + count, 8449);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed on every reply before parsing.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 8449:
                    AlbumRankBean rankBean = gson.fromJson(response, AlbumRankBean.class);
                    // A failed or empty reply still ends the spinner of the refresh or load-more.
                    if (rankBean == null || rankBean.getCode() != 200) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    if (rankBean != null) {
                        if (rankBean.getCode() == 200) {
                            offset = rankBean.getNext_offset();
                            total = rankBean.getTotal();
                            // A refresh drops the old rows and clears the no-more-data state, so
                            // load-more works again after the end of the list had been reached.
                            if (refreshType) {
                                objectList.clear();
                                refreshLayout.finishRefresh();
                                refreshLayout.resetNoMoreData();
                            } else {
                                // Load-more is re-enabled on each appended page, including the
                                // first load.
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.finishLoadMore();
                            }
                            // New rows are appended in both cases; on a refresh they land in the
                            // just-emptied list.
                            objectList.addAll(rankBean.getRanks());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
