/*
 * Lists the accounts the logged-in user follows and opens an account's info page when a row is
 * tapped. updateView calls requestGetUserFollow, which shows a progress dialog and sends a GET
 * tagged 149. handler then dismisses the dialog and replaces the contents of followsBeans, the
 * list given to the adapter, with the reply's follows.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.UserFocusAdapter;
import com.dradera.zhoujianlong.bean.UserFollowBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class UserFocusActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<UserFollowBean.FollowsBean> followsBeans = new ArrayList<>();
    private UserFocusAdapter adapter;
    /**
     * Fixed values: one request, starting at offset 0, for up to 999999 entries.
     */
    private int offsetNum = 0, countNum = 999999;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("我的关注");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        requestGetUserFollow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_focus_layout;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserFocusAdapter(this, followsBeans);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the info page with isPlayerCome set to false; anchor_id is turned into a
                // String with String.valueOf, while anchor_user_id is passed in whatever type the
                // bean returns.
                startActivity(new Intent(activity, AnchorInfoActivity.class).putExtra("isPlayerCome", false).putExtra("anchor_id", String.valueOf(followsBeans.get(position).getAnchor_id())).putExtra("anchor_user_id", followsBeans.get(position).getAnchor_user_id()));
            }
        });
    }

    private void requestGetUserFollow() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Taken from the cache without a login check, so a logged-in user is expected; for
        // example, id 42 requests a path ending in 42/0/999999.
        String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_userfollow/" + user_id + "/" + offsetNum + "/" + countNum, 149);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // Only code 149 is handled; other codes just close the dialog and log the response.
            if (msg.what == 149) {
                MyLogger.i("REQUEST_APP_USER_FOLLOW", "response--" + response);
                UserFollowBean userFollowBean = gson.fromJson(response, UserFollowBean.class);
                followsBeans.clear();
                // No response code is checked here: any reply with a non-empty follows list is
                // shown, and anything else leaves the list empty.
                if (!UIUtils.isNullOrEmpty(userFollowBean.getFollows())) {
                    followsBeans.addAll(userFollowBean.getFollows());
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
}
