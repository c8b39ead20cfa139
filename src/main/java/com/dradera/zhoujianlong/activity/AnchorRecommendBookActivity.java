/*
 * Lists the books recommended for one fixed anchor id. They are fetched once in initData by a POST
 * whose reply comes back on the main-thread handler under code 25. The handler refills the shared
 * list that the adapter reads. When the reply is not a 200 with results, the list stays empty and
 * the empty view shows. Tapping a row opens BookInfoActivity with that row's book id.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorBookAdapter;
import com.dradera.zhoujianlong.bean.AnchorBookData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The anchor's recommended books (fmapp_anchorbook6, the home anchor "399" as in HomeFragment);
 * a tap opens the book.
 */
public class AnchorRecommendBookActivity extends BaseActivity {

    /**
     * The adapter holds this same list object, and the handler refills it in place, so it is final
     * and must not be replaced.
     */
    private final List<AnchorBookData.ResultsBean> list = new ArrayList<>();
    private AnchorBookAdapter adapter;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the code check, so the dialog closes for any reply, including
            // replies under other codes.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what != 25) return;
            AnchorBookData data = gson.fromJson(response, AnchorBookData.class);
            // Cleared before refilling, so a failed or empty reply shows the empty view instead of
            // stale rows.
            list.clear();
            if (data != null && data.errorcode == 200 && data.results != null) {
                list.addAll(data.results);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_recommend_book_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("主播推荐");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorBookAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_list_data, null));
        adapter.setOnItemClickListener((a, view, position) ->
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", list.get(position).book_id)));
    }

    @Override
    protected void initData() {
        // Guests send user id "0" with no token, and logged-in users send their cached id and
        // token.
        String user_id = "0", apptoken = "";
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", "399");
        HttpManager.executeHttpPostRequest(handler, "https://wx.example/api/fmapp_anchorbook6", map, 25);
    }
}
