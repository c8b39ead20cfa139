/*
 * Searches live broadcasts by keyword and lists them; tapping an entry opens the live player, a
 * replay, or a notice, depending on the entry's status. updateView and the search button both call
 * requestSearchLive, which shows a progress dialog and posts the query with the user's id and
 * token. The reply returns to handler under code 135, which dismisses the dialog and refills the
 * list shared with the adapter.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.SearchLiveAdapter;
import com.dradera.zhoujianlong.bean.SearchLiveListBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLiveActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter; the handler clears and refills this same object in place, so it must
     * not be reassigned.
     */
    private List<SearchLiveListBean.ResultBean> list = new ArrayList<>();
    private SearchLiveAdapter adapter;
    /**
     * Guest values, sent when nobody is logged in; requestSearchLive overwrites them from the
     * cache once a login is detected.
     */
    private String user_id = "0", apptoken = "";

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("搜索直播");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        // Searches as soon as the screen updates, using whatever the search box holds, which may
        // be empty text.
        requestSearchLive();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_live_layout;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchLiveAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever the list has no items, including after a failed or
        // empty search.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 0 only shows a toast. Status 1 opens the live player unless the entry
                // belongs to the current user, in which case the tap does nothing. Status 2 opens
                // the replay screen when a video URL exists, and otherwise shows a toast. Any
                // other status is ignored.
                switch (list.get(position).getStatus()) {
                    case 0:
                        TXToastUtil.getInstatnce().showMessage("直播未开始");
                        break;
                    case 1:
                        if (!TextUtils.equals(list.get(position).getUser_id(), user_id)) {
                            startActivity(new Intent(activity, WatchLivingActivity.class).putExtra("liveId", list.get(position).getId()).putExtra("pull_url", list.get(position).getPull_url()).putExtra("tim_group_id", list.get(position).getTim_group_id()));
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(list.get(position).getVideo_url())) {
                            // Tells the replay screen whether the viewer owns the entry; for
                            // example, user_id "42" and an entry owner of "42" give true.
                            boolean isAnchorCome = TextUtils.equals(list.get(position).getUser_id(), user_id);
                            startActivity(new Intent(activity, LiveOverActivity.class).putExtra("isAnchorCome", isAnchorCome).putExtra("liveId", list.get(position).getId()).putExtra("video_url", list.get(position).getVideo_url()).putExtra("liveTitle", list.get(position).getTitle()));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("播放地址有误!");
                        }
                        break;
                }
            }
        });
    }

    private void requestSearchLive() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Only a logged-in user replaces the guest id "0" and the empty token; otherwise the
        // request goes out with those defaults.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("user_id", user_id);
        jsonParams.put("apptoken", apptoken);
        jsonParams.put("search_word", searchEdit.getText().toString());
        // 135 is the code the handler checks for, so the two values must stay equal.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_search_live", jsonParams, 135);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        // Both buttons share this method, and the view id decides between closing the screen and
        // searching again.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                requestSearchLive();
                break;
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity;
     * as an anonymous inner class it also refers to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every message before the code is checked, so any reply closes the
            // dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what == 135) {
                SearchLiveListBean searchLiveListBean = gson.fromJson(response, SearchLiveListBean.class);
                // Clearing before the code check means a reply that is not 200, or has no results,
                // empties the list so the empty view appears.
                list.clear();
                if (searchLiveListBean.getCode() == 200 && !UIUtils.isNullOrEmpty(searchLiveListBean.getResult())) {
                    list.addAll(searchLiveListBean.getResult());
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
}
