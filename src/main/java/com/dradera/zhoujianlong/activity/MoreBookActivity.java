/*
 * Lists all of an anchor's books in a single request, with no paging, and opens a book's detail
 * screen when it is tapped. initData takes the user id and token from the cache when logged in,
 * and reads the anchor id from the AnchorInfoData extra. It then posts a form with these three
 * values. handler parses the reply, replaces the list contents, and refreshes the adapter, which
 * was built over that same list.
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
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.MoreBookAdapter;
import com.dradera.zhoujianlong.bean.AnchorBookData;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多作品列表
 */
public class MoreBookActivity extends BaseActivity {
    TextView titleBar;
    RecyclerView recyclerView;

    /**
     * These defaults are what get sent when the user is not logged in.
     */
    private String user_id = "0";
    private String apptoken = "";
    private String anchor_id;
    private List<AnchorBookData.ResultsBean> anchorBookList = new ArrayList<>();
    private MoreBookAdapter adapter;
    private AnchorInfoData infoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_book_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("更多作品");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // When logged in, both values are read from the cached user data and replace the defaults.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // The caller must supply a serializable AnchorInfoData with non-null results; otherwise
        // reading anchor_id throws.
        infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        anchor_id = infoData.results.anchor_id;
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over anchorBookList, so the handler only changes that list and
        // notifies the adapter.
        adapter = new MoreBookAdapter(activity, anchorBookList);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes anchorBookList directly; the tapped book's book_id is passed to
                // the detail screen.
                startActivity(new Intent(activity, BookInfoActivity.class)
                        .putExtra("book_id", anchorBookList.get(position).book_id));
            }
        });

    }


    /**
     * 作品列表
     */
    private void requestAnchorBook() {
        // The progress dialog is closed in handler when the reply message arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        // The three values are posted as form fields; each reply carries
        // REQUEST_FMAPP_ANCHOR_BOOK, which handler matches.
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_anchorbook", map, HttpManager.REQUEST_FMAPP_ANCHOR_BOOK);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissal happens before the switch, so any message received closes the dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_ANCHOR_BOOK:
                    AnchorBookData anchorBookData = gson.fromJson(response, AnchorBookData.class);
                    // Cleared before filling, so a repeated reply replaces the list instead of
                    // duplicating it. A non-200 reply, or one without results, leaves it empty.
                    anchorBookList.clear();
                    if (anchorBookData.errorcode == 200 && !UIUtils.isNullOrEmpty(anchorBookData.results)) {
                        anchorBookList.addAll(anchorBookData.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * The binder routes back-view clicks here, and that view closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
