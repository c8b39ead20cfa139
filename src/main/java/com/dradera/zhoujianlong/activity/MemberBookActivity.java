/*
 * Shows one anchor's books as a paged list and opens a book's detail page on tap. initData takes
 * the anchor id from the AnchorInfoData extra and requests the first page. handler fills the
 * shared list and moves offset to the reply's next_offset, and auto load-more keeps requesting
 * pages until offset reaches the reply's total.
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
import com.dradera.zhoujianlong.adapter.MemberBookAdapter;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.bean.MemberBookData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员作品页面
 */
public class MemberBookActivity extends BaseActivity {
    TextView titleBar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private MemberBookAdapter adapter;
    /**
     * The same list backs the adapter and the item click lookup, and only handler changes it.
     */
    private List<MemberBookData.BooksBean> anchorMemberBookList = new ArrayList<>();
    private AnchorInfoData infoData;
    private String anchor_id;
    /**
     * Paging cursor sent with each request and replaced by the reply's next_offset, so the server
     * decides where the next page starts; while it is 0, a reply replaces the list instead of
     * extending it.
     */
    private int offset = 0;
    /**
     * Page size sent with each request.
     */
    private int size = 6;
    /**
     * Total from the latest reply; it stays 0 until the first reply arrives.
     */
    private int totalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_book_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("成员作品");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The intent must carry an AnchorInfoData under "AnchorInfoData"; its results.anchor_id
        // fixes which anchor every request in this activity asks for.
        infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        anchor_id = infoData.results.anchor_id;  //主播ID
        requestApprenticebook();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter and decoration are set before any data arrives, so the list starts empty and
        // handler's notifyDataSetChanged fills it.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MemberBookAdapter(activity, anchorMemberBookList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {  //item点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes anchorMemberBookList, the same list the adapter shows.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", anchorMemberBookList.get(position).book_id));
            }
        });
        refreshLayout.setEnableRefresh(false);   //禁止下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 100);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true); //开启自动加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The check runs 100 ms later on the layout's message queue rather than inside the
                // callback.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with total 14, if replies set offset to 6, then 12, then 18,
                        // the load-more after the third reply stops here and the footer shows no
                        // more data.
                        if (offset >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestApprenticebook();
                        }
                    }
                }, 100);
            }
        });
    }

    /**
     * 主播图书接口
     */
    private void requestApprenticebook() {
        // The progress dialog is closed in handler, which does that before looking at any reply.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path carries the anchor id, offset and size in that order.
        HttpManager.executeHttpGetRequest(handler, "https://app.example/api/fmapp_apprenticebook/" + anchor_id + "/" + offset + "/" + size, HttpManager.REQUEST_FMAPP_APPRENTICE_BOOK);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_APPRENTICE_BOOK:
                    MemberBookData memberBookData = gson.fromJson(response, MemberBookData.class);
                    // The first page replaces the shown list; later pages are appended.
                    if (offset == 0) {
                        anchorMemberBookList.clear();
                    }
                    // A null or empty books list leaves the shown list as it is, but total and
                    // next_offset are still taken from the reply.
                    if (!UIUtils.isNullOrEmpty(memberBookData.books)) {
                        anchorMemberBookList.addAll(memberBookData.books);
                    }
                    adapter.notifyDataSetChanged();
                    // Ends the footer's loading state so auto load-more can fire again when the
                    // list end is reached.
                    refreshLayout.finishLoadMore();
                    // Updated only after the books are added, so the next onLoadMore compares the
                    // new offset with the new total.
                    totalCount = memberBookData.total;
                    offset = memberBookData.next_offset;
                    break;
                default:
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon is the only click bound to this method, and it closes the page.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
