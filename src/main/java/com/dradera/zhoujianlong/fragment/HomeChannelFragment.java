/*
 * Adds a ranked, paged book list below the inherited tag grid. initData requests the tags under
 * the channel request code and then the first book page; both replies reach the inherited handler,
 * where this onReply takes the book code and passes any other code to the parent. Pull-to-refresh
 * resets offsetNum to 0, load-more continues from the server's next_offset until it reaches total,
 * and an offset of 0 is what makes a reply replace the list instead of appending to it.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.HomeChannelTagBookAdapter;
import com.dradera.zhoujianlong.bean.HotLabelData;
import com.dradera.zhoujianlong.bean.WaterfallData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.TXToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SquareFragment's page for one channel (a hot label): the channel's tags above its books ranked
 * by r_rank (fmapp_waterfall/{type_id}/r_rank/{offset}/{count}), paged by load-more. The adapter
 * opens a tapped book.
 */
public class HomeChannelFragment extends HomeOtherTagsFragment {

    private SmartRefreshLayout refreshLayout;
    private final List<WaterfallData.ResultsBean> books = new ArrayList<>();
    private HomeChannelTagBookAdapter bookAdapter;
    private int offsetNum = 0;
    /**
     * The page size sent with every request; the server's next_offset, not this count, decides
     * where the next page starts.
     */
    private int countNum = 20;
    private int totalCount;

    public static HomeChannelFragment getInstance(HotLabelData.ResultsBean label) {
        return withLabel(new HomeChannelFragment(), label);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_channel;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        bookAdapter = new HomeChannelTagBookAdapter(activity, books);
        bookAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        recyclerView.setAdapter(bookAdapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            offsetNum = 0;
            requestBooks();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Before any reply both values are 0, so load-more reports no more data. For example,
            // with total 45, pages returning next_offset 20, 40 and then 45 stop the footer after
            // the third load.
            if (offsetNum >= totalCount) {
                TXToastUtil.getInstatnce().showMessage("暂无更多数据啦");
                layout.finishLoadMoreWithNoMoreData();
            } else {
                requestBooks();
            }
        });
    }

    @Override
    protected void initData() {
        requestTags(HttpManager.REQUEST_FMAPP_12TAGS_CHANNEL_TAG);
        requestBooks();
    }

    private void requestBooks() {
        HttpManager.executeHttpGetRequest(handler, HttpManager.INTERFACE_FMAPP_WATERFALL + label.type_id + "/r_rank/"
                + offsetNum + "/" + countNum, HttpManager.REQUEST_FMAPP_WATERFALL_CHANNEL_TAG);
    }

    @Override
    protected void onReply(int what, String response) {
        if (what != HttpManager.REQUEST_FMAPP_WATERFALL_CHANNEL_TAG) {
            super.onReply(what, response);
            return;
        }
        // Both are finished on every reply because the reply does not say whether refresh or
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        BookListFragment.BookPage page = gson.fromJson(response, BookListFragment.BookPage.class);
        if (page.errorcode == 200) {
            // A refresh sets offsetNum to 0 before requesting, so its reply replaces the list, and
            // later pages append to it.
            if (offsetNum == 0) {
                books.clear();
            }
            books.addAll(page.results);
            totalCount = page.total;
            offsetNum = page.next_offset;
        }
        bookAdapter.notifyDataSetChanged();
    }
}
