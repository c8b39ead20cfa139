/*
 * Drives the home recommend page: a banner header above a paged, pull-to-refresh feed. initData
 * sends three GET requests (banner, tags, feed), and all three reply to one Handler, which
 * switches on msg.what and parses each body with gson. The feed's paging state, offsetNum and
 * totalCount, is shared by that Handler and the refresh and load-more listeners. Refresh resets
 * offsetNum to 0, each successful feed reply moves it to the server's next offset, and load-more
 * stops once it reaches the total. The Handler uses the adapter, banner and refresh layout that
 * initView creates.
 */
package com.dradera.zhoujianlong.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.adapter.HomeFirstTagAdapter;
import com.dradera.zhoujianlong.adapter.HomeIndexBannerAdapter;
import com.dradera.zhoujianlong.bean.HomeTagData;
import com.dradera.zhoujianlong.bean.HomeWaterFallData;
import com.dradera.zhoujianlong.bean.IndexBannerData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendTagFragment extends BaseFragment implements BGABanner.Delegate<ImageView, IndexBannerData.ResultBean> {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Button mToTopBtn;

    private HomeFirstTagAdapter adapter;
    private HomeIndexBannerAdapter homeBannerAdapter;
    private BGABanner bgaBanner;

    /**
     * The banner reply clears and refills this one list in place before it is handed to the
     * banner.
     */
    private List<IndexBannerData.ResultBean> bannerList = new ArrayList<>();
    private View haderView;
    private int offsetNum = 0;
    private int countNum = 20;
    /**
     * This holds the total from the last successful feed reply and stays 0 until one arrives. A
     * load-more before that sees 0 >= 0 and gets the no-more-data message.
     */
    private int totalCount;

    public static RecommendTagFragment getInstance() {
        RecommendTagFragment fragment = new RecommendTagFragment();
        return fragment;
    }

    /**
     * A single Handler serves all three request codes. dismissProgressDialog is called on every
     * reply, including the first of the three that initData starts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_INDEX_BANNER:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_INDEX_BANNER--" + response);
                    IndexBannerData indexBannerData = gson.fromJson(response, IndexBannerData.class);
                    bannerList.clear();
                    // The banner data is refilled and shown only on errorcode 200. On any other
                    // code the list stays empty and setBanner is not called.
                    if (indexBannerData.getErrorcode() == 200) {
                        bannerList.addAll(indexBannerData.getResult());
                        setBanner();
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_TAGS:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_TAGS--" + response);
                    HomeTagData homeTagData = gson.fromJson(response, HomeTagData.class);
                    homeTagData.getErrorcode();
                    break;
                case HttpManager.REQUEST_FMAPP_WATERFALL:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_WATERFALL--" + response);
                    HomeWaterFallData waterFallData = gson.fromJson(response, HomeWaterFallData.class);
                    // Both finish calls run on every feed reply, even a failed one, so whichever
                    // of refresh or load-more is spinning stops.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (waterFallData.getErrorcode() == 200) {
                        // An offset of 0 means the reply is a first page, from the initial load or
                        // a refresh. The flag tells the adapter whether this reply is that first
                        // page.
                        if (offsetNum == 0) {
                            adapter.setWaterFallList(true, waterFallData.getResults());
                        } else {
                            adapter.setWaterFallList(false, waterFallData.getResults());
                        }

                        totalCount = waterFallData.getTotal();
                        // Example: with total 57, if the server returns next_offset 20, then 40,
                        // then 60, the next load-more sees 60 >= 57 and ends with no more data.
                        offsetNum = waterFallData.getNext_offset();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_tag;
    }

    @Override
    protected void initView(View view) {
        // The offset is reset so that a rebuilt view starts the feed from the first page.
        offsetNum = 0;

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new HomeFirstTagAdapter(activity);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshJlayout) {
                refreshJlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The offset is reset inside the delayed runnable, just before the
                        // request, so the reply is treated as a first page.
                        offsetNum = 0;
                        requestWaterfall();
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
                        // This compares the server-given next offset with the last reported total.
                        // On equal or greater, no request is sent and the footer is marked
                        // finished.
                        if (offsetNum >= totalCount) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestWaterfall();
                        }
                    }
                }, 100);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * @param recyclerView itemView依附的recyclerView
             * @param newState     即RecyclerView#SCROLL_STATE_*中的一个
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //等于0就是说马上就要到最顶部了
                int categoryPosition = manager.findFirstVisibleItemPosition();
                // The values 0 and 1 are RecyclerView's SCROLL_STATE_IDLE and
                // SCROLL_STATE_DRAGGING. The button is hidden while the user drags, and shown on
                // idle only when the first visible item is not position 0.
                if (newState == 0) {
                    if (categoryPosition == 0) {
                        //当前已在最顶部，隐藏回到顶部按钮
                        mToTopBtn.setVisibility(View.GONE);
                    } else {
                        mToTopBtn.setVisibility(View.VISIBLE);
                    }
                } else if (newState == 1) {
                    mToTopBtn.setVisibility(View.GONE);
                }
            }
        });

        //头部Banner
        homeBannerAdapter = new HomeIndexBannerAdapter();
        // The banner lives inside the adapter's header layout, so bgaBanner is found in the
        // returned header view and not in the fragment layout.
        haderView = adapter.setHeaderView(R.layout.item_home_index_banner, recyclerView);
        bgaBanner = haderView.findViewById(R.id.banner);
        // Banner item clicks come back to this fragment through onBannerItemClick.
        bgaBanner.setDelegate(this);
        bgaBanner.setAdapter(homeBannerAdapter);
    }

    @Override
    protected void initData() {
        requestIndexBanner();
        requestIndexTags();
        // The three requests go out together. Their replies can arrive in any order, and the
        // Handler treats each one separately by msg.what.
        requestWaterfall();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyLogger.i("setUserVisibleHint", "---推荐页面---isVisibleToUser---" + isVisibleToUser);
        }
    }


    /**
     * The view binder wires this to btn_top clicks; it scrolls the list smoothly back to position
     * 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_top:
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    private void requestIndexBanner() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_index_banner", HttpManager.REQUEST_FMAPP_INDEX_BANNER);
    }

    private void requestIndexTags() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_tags", HttpManager.REQUEST_FMAPP_TAGS);
    }

    private void requestWaterfall() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The feed request uses a fixed channel "0", the public_time sort, the current offsetNum
        // and a page size of 20.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_waterfall/" + "0" + "/" + "public_time" + "/" + offsetNum + "/" + countNum, HttpManager.REQUEST_FMAPP_WATERFALL);
    }

    private void setBanner() {
        // The banner is given data only when it exists and the list is not empty. The adapter is
        // notified either way.
        if (bgaBanner != null && bannerList.size() > 0) {
            bgaBanner.setData(R.layout.item_banner, bannerList, null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * banner点击事件
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, IndexBannerData.ResultBean model, int position) {
        // The clicked model's type_id is passed to the book detail screen as the book_id extra.
        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", model.getType_id()));
    }
}
