/*
 * Shows books related to the one BookInfoActivity sends over EventBus. Each received book triggers
 * a GET built from its first_tag_id and book_id, and the handler replaces the list with the
 * reply's results. Tapping a result posts a ChangeBookIdEvent carrying that book's id instead of
 * opening a screen itself. initData sends nothing, so the list stays empty until a book arrives.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.BookRecommendAdapter;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.bean.BookInfoSimilarData;
import com.dradera.zhoujianlong.event.ChangeBookIdEvent;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BookInfoActivity's "找相似" tab: books related to the posted book (fmapp_related). A tap posts
 * ChangeBookIdEvent, on which BookInfoActivity shows that book.
 */
public class BookInfoSimilarFragment extends BaseFragment {

    private final List<BookInfoSimilarData.ResultsBean> listData = new ArrayList<>();
    private BookRecommendAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        // The path is the related endpoint plus first_tag_id/book_id; for example, tag 3 and book
        // 57 give 3/57.
        HttpManager.executeHttpGetRequest(handler, HttpManager.INTERFACE_FMAPP_RELATED + bean.first_tag_id + "/" + bean.book_id,
                HttpManager.REQUEST_FMAPP_RELATED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BookRecommendAdapter(activity, listData);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        // listData is read at tap time, so the position refers to the order of the latest reply.
        adapter.setOnItemClickListener((a, v, position) ->
                EventBus.getDefault().post(new ChangeBookIdEvent(true, listData.get(position).book_id)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler serves a single request, so msg.what is logged but never switched on.
            String response = (String) msg.obj;
            MyLogger.i("REQUEST_FMAPP_RELATED", "response--" + response);
            BookInfoSimilarData data = gson.fromJson(response, BookInfoSimilarData.class);
            // Cleared before the code check, so a failed reply shows the empty view rather than
            // the previous book's matches.
            listData.clear();
            if (data.errorcode == 200) {
                listData.addAll(data.results);
            }
            adapter.notifyDataSetChanged();
        }
    };
}
