/*
 * Lists a book's chapters from the book object BookInfoActivity sends over EventBus and keeps that
 * object for later taps. onRecvNativeMessage replaces the chapter list, sorts it and updates the
 * count. A chapter tap goes to play and the batch button to batchDownload, and both leave out
 * chapters whose pay_status is "unpay". Playing sets two global flags before starting the player,
 * while batch download hands its data over through the DownLoadDataHolder singleton instead of
 * intent extras.
 */
package com.dradera.zhoujianlong.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BatchLoadBookActivity;
import com.dradera.zhoujianlong.activity.PlayerDetailActivity;
import com.dradera.zhoujianlong.adapter.PlayerChapterListAdapter;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.bean.DownLoadDataHolder;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.utils.TXToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BookInfoActivity's "作品" tab: the book's chapters, from the book BookInfoActivity posts. A tap
 * plays the chapter; "批量下载" hands the playable chapters to BatchLoadBookActivity.
 */
public class BookInfoListFragment extends BaseFragment {

    private TextView tvArticleCount;
    private final List<BookInfoData.ResultsBean.BookArticlesBean> articles = new ArrayList<>();
    private PlayerChapterListAdapter adapter;
    /**
     * Null until the first event arrives; play and batchDownload read the book's id, cover and
     * name from it.
     */
    private BookInfoData.ResultsBean book;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        book = bean;
        // Cleared and refilled in place because the adapter holds this same list; a book without
        // book_articles shows 共0集.
        articles.clear();
        if (bean.book_articles != null) {
            articles.addAll(bean.book_articles);
        }
        // Sorted by the chapters' natural ordering, so the positions the click listener receives
        // refer to the sorted order.
        Collections.sort(articles);
        tvArticleCount.setText("共" + articles.size() + "集");
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_info_list;
    }

    @Override
    protected void initView(View view) {
        tvArticleCount = view.findViewById(R.id.tv_article_count);
        view.findViewById(R.id.tv_batch_download).setOnClickListener(v -> batchDownload());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // -1: no chapter of this list is marked as the one playing.
        adapter = new PlayerChapterListAdapter(activity, articles, -1);
        adapter.setOnItemClickListener((a, v, position) -> play(articles.get(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    private void play(BookInfoData.ResultsBean.BookArticlesBean article) {
        // Only the exact string "unpay" blocks playback; any other status, null included, goes on
        // to the player.
        if (TextUtils.equals(article.pay_status, "unpay")) {
            TXToastUtil.getInstatnce().showMessage("该章节需购买后收听");
            return;
        }
        // PlayerDetailActivity builds the book's play list and starts the chapter whose
        // section_index comes as historyIndex while these two flags ask it to (its play-history path).
        Constants.isHavePlayHistory = true;
        Constants.isToPlayerView = false;
        startActivity(new Intent(activity, PlayerDetailActivity.class)
                .putExtra("book_id", book.book_id).putExtra("historyIndex", article.section_index));
    }

    private void batchDownload() {
        // The button can be pressed before any book has arrived, and then it does nothing.
        if (book == null) {
            return;
        }
        List<BookInfoData.ResultsBean.BookArticlesBean> downList = new ArrayList<>();
        for (BookInfoData.ResultsBean.BookArticlesBean article : articles) {
            // Uses the same rule as play: for example, of 10 chapters with 3 marked "unpay", 7 are
            // passed to the download screen.
            if (!TextUtils.equals(article.pay_status, "unpay")) {
                downList.add(article);
            }
        }
        // The holder is a shared singleton, so all four fields are set before
        // BatchLoadBookActivity is started to read them.
        DownLoadDataHolder holder = DownLoadDataHolder.getInstance();
        holder.setBook_id(book.book_id);
        holder.setBook_cover(book.book_cover);
        holder.setAlbumName(book.book_name);
        holder.setDownList(downList);
        startActivity(new Intent(activity, BatchLoadBookActivity.class));
    }
}
