/*
 * Shows the signed-in user's reward history from the app server in a list. initData sends one
 * request, and its reply returns to the handler under request code 119. There the list is cleared
 * and refilled in place before notifyDataSetChanged is called. offsetNum and countNum go out
 * unchanged with the request. The back icon finishes the screen.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.UserRewardAdapter;
import com.dradera.zhoujianlong.bean.UserRewardBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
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
 * 我的打赏
 */

public class UserRewardActivity extends BaseActivity {

    @BindView(R.id.titleBarText) TextView titleBarText;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private UserRewardAdapter adapter;
    /**
     * Backs the adapter; handleMessage empties and refills this same object, so the adapter's list
     * is never replaced.
     */
    private List<UserRewardBean.ResultBean> list = new ArrayList<>();
    /**
     * Nothing in the class changes these paging values, so each request sends offsetNum 0 and
     * countNum 999999.
     */
    private int offsetNum = 0;
    private int countNum = 999999;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_reward_layout;
    }

    @Override
    protected void initData() {
        // The reply is handled asynchronously and uses adapter, so initRecyclerView must have run
        // before it arrives.
        requestMyReward();
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的打赏");
        initRecyclerView();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserRewardAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        //无数据的View
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog opened in requestMyReward is closed for every reply before the request
            // code is checked.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 119:
                    //我的打赏返回
                    MyLogger.i("REQUEST_APP_MY_REWARD", "response--" + response);
                    UserRewardBean rewardBean = gson.fromJson(response, UserRewardBean.class);
                    // Clearing before the code check means a non-200 reply leaves an empty list
                    // showing the empty view, with no message to the user.
                    list.clear();
                    if (rewardBean.getCode()==200) {
                        //重新赋值
                        if (!UIUtils.isNullOrEmpty(rewardBean.getResult())) {
                            list.addAll(rewardBean.getResult());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 获取我的打赏
     */
    private void requestMyReward() {
        // When not logged in, nothing is sent and the dialog never opens, so the list keeps its
        // empty view.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("offsetNum", offsetNum);
            map.put("countNum", countNum);
            // Request code 119 ties this call to the matching case in handleMessage, so changing
            // one means changing the other.
            InterfaceManager.executeHttpPostRequest(handler, "https://service.example/api/app_my_reward", map, 119);
        }
    }

}
