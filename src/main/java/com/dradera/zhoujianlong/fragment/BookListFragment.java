/*
 * Base class for screens that list the signed-in user's books from one POST endpoint. Subclasses
 * pass the endpoint and request code to the constructor. updateView calls loadBooks, which posts
 * the user id and app token, and the handler parses the reply as BookPage and hands its results to
 * showBooks. Subclasses may override loadBooks to fill the list another way and openBook to change
 * where a tap leads; showBooks is the one place the shared list and adapter are refreshed.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.bean.WaterfallData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of the user's books (the personal-centre tabs and the bookcase): posted for with the
 * user's id and token to an fmapp_* book-list endpoint, reloaded on every resume; a tap opens the
 * book. Logged out, the list is empty.
 */
public abstract class BookListFragment extends BaseFragment {

    /**
     * Reply of the fmapp_* book lists: errorcode 200, results the books, total and next_offset
     * where the list is paged.
     */
    static class BookPage {
        int errorcode;
        int total;
        int next_offset;
        List<WaterfallData.ResultsBean> results;
    }

    /**
     * BookAdapter shares this list by reference and only showBooks changes it, so every path ends
     * with notifyDataSetChanged.
     */
    private final List<WaterfallData.ResultsBean> books = new ArrayList<>();
    private BookAdapter adapter;
    /**
     * Only this class's loadBooks reads url and reqType, so a subclass that overrides loadBooks
     * may pass null and 0.
     */
    private final String url;
    private final int reqType;

    protected BookListFragment(String url, int reqType) {
        this.url = url;
        this.reqType = reqType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BookAdapter(books);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        adapter.setOnItemClickListener((a, v, position) -> openBook(books.get(position)));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty because the first load comes from updateView, the same as every later one.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void updateView() {
        loadBooks();
    }

    protected void loadBooks() {
        // When logged out, no request is sent, and showBooks(null) clears any list left over from
        // an earlier login.
        if (!UIUtils.isLogin(activity)) {
            showBooks(null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        HttpManager.executeHttpPostRequest(handler, url, params, reqType);
    }

    protected void openBook(WaterfallData.ResultsBean book) {
        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", book.book_id));
    }

    /**
     * A null argument means no books: the list is cleared and the adapter's empty view shows.
     */
    protected void showBooks(List<WaterfallData.ResultsBean> list) {
        books.clear();
        if (list != null) {
            books.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            MyLogger.i("BookListFragment", msg.what + "--" + response);
            BookPage page = gson.fromJson(response, BookPage.class);
            // Any errorcode other than 200 empties the list, the same as being logged out; total
            // and next_offset are not used here.
            showBooks(page.errorcode == 200 ? page.results : null);
        }
    };

    /**
     * An inner class so it can reach the fragment's activity for Glide; book_sectcount is shown
     * exactly as the string it arrives as.
     */
    private class BookAdapter extends BaseQuickAdapter<WaterfallData.ResultsBean, BaseViewHolder> {

        BookAdapter(List<WaterfallData.ResultsBean> data) {
            super(R.layout.item_fragment_book, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WaterfallData.ResultsBean item) {
            Glide.with(activity).load(item.book_img).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5))
                    .into((ImageView) helper.getView(R.id.iv_book_img));
            helper.setText(R.id.tv_book_name, item.book_name);
            helper.setText(R.id.tv_book_outline, item.book_outline);
            helper.setText(R.id.tv_book_sectcount, item.book_sectcount);
        }
    }
}
