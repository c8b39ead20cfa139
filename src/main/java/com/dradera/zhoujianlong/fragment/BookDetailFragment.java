/*
 * Shows a book's outline, its author and a list of related books, filled only when a
 * BookInfoData.ResultsBean event arrives. The event handler stores the bean, writes the text and
 * image views, then requests related books; the Handler parses that reply into the adapter's list.
 * Tapping a related book posts a ChangeBookIdEvent with that book's id and finishes the hosting
 * activity. initView must have built the adapter before that reply comes back.
 */
package com.dradera.zhoujianlong.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.BookRecommendAdapter;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.bean.BookInfoSimilarData;
import com.dradera.zhoujianlong.event.ChangeBookIdEvent;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailFragment extends BaseFragment {
    TextView tvBookOutline;
    ImageView ivAuthorImg;
    TextView tvAuthorName;
    TextView tvAuthorDescription;
    RecyclerView recyclerView;

    /**
     * Set only by the event; requestRelated reads first_tag_id and book_id from it, so it must be
     * non-null when the request is built.
     */
    private BookInfoData.ResultsBean resultsBean;
    private List<BookInfoSimilarData.ResultsBean> listData = new ArrayList<>();
    private BookRecommendAdapter adapter;

    /**
     * A null bean is still logged and stored, but it triggers no view update or request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        MyLogger.i("onRecvNativeMessage","bean--作品--"+ JSON.toJSONString(bean));
        resultsBean = bean;
        if (resultsBean != null) {
            setViewInfo();
            requestRelated();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_detail_new;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    /**
     * Nothing loads at start-up, so the page stays blank until the event above arrives.
     */
    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BookRecommendAdapter(activity,listData);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the tapped book's id, and finishing the activity right after
                // leaves this screen.
                EventBus.getDefault().post(new ChangeBookIdEvent(true,listData.get(position).book_id));
                activity.finish();
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_RELATED: //书籍推荐
                    BookInfoSimilarData data = gson.fromJson(response, BookInfoSimilarData.class);
                    // The list is cleared before the errorcode check, so a failed reply empties
                    // the related list.
                    listData.clear();
                    if (data.errorcode == 200) {
                        listData.addAll(data.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private void requestRelated() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path ends with the current book's tag id and book id; handleMessage routes the reply
        // by matching REQUEST_FMAPP_RELATED in msg.what.
        HttpManager.executeHttpGetRequest(handler,"https://app.example/api/fmapp_related/"+resultsBean.first_tag_id+"/"+resultsBean.book_id,HttpManager.REQUEST_FMAPP_RELATED);
    }

    private void setViewInfo() {
        tvBookOutline.setText(resultsBean.book_outline);
        Glide.with(activity).load(resultsBean.anchor_info.author_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAuthorImg);
        tvAuthorName.setText(resultsBean.anchor_info.author_name);
        // The author description is shown after the fixed label 简介：.
        tvAuthorDescription.setText("简介："+resultsBean.anchor_info.author_description);
    }
}
