/*
 * Shows the signed-in user's blacklist and lets them remove entries. initData reads the user id
 * and app token from UseridTokenCache and posts a list request. InterfaceManager delivers each
 * response string to the handler with what set to 273 for the list or 274 for a removal. A 273
 * reply refills the list the adapter wraps. Tapping a row's remove button sends a 274 request, and
 * a successful 274 reply fetches the list again. Every request shows the progress dialog, and
 * every handler message dismisses it.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.UserBlacklistAdapter;
import com.dradera.zhoujianlong.bean.BlackListBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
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

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UserBlacklistAdapter adapter;

    /**
     * Shared with the adapter and only cleared and refilled in place, so notifyDataSetChanged
     * shows the new rows.
     */
    private List<BlackListBean.ResultBean> list = new ArrayList<>();
    private String user_id;
    private String apptoken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_blacklist_layout;
    }

    @Override
    protected void initView() {//初始化控件
        titleBarText.setText("黑名单");
        // The adapter must exist before any reply reaches the handler, which calls
        // notifyDataSetChanged on it.
        initRecyclerView();
    }

    @Override
    protected void initData() {//初始化数据
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        requestUserBlacklist();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//创建布局管理

        adapter = new UserBlacklistAdapter(activity, list);

        recyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));//增加分隔符

        recyclerView.setAdapter(adapter);

        // Inflated without a parent; the adapter shows it while the list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_remove_black:
                        //点击移出黑名单
                        requestUserDelblack(list.get(position).getUser_id());
                        break;
                    default:
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 273://用户黑名单列表数据
                    MyLogger.i("REQUEST_APP_USER_BLACKLIST", "response--" + response);
                    BlackListBean blackListBean = gson.fromJson(response, BlackListBean.class);
                    // Cleared before the code check, so a non-200 reply shows an empty list rather
                    // than old rows.
                    list.clear();
                    if (blackListBean.getCode() == 200) {
                        if (!UIUtils.isNullOrEmpty(blackListBean.getResult()))
                            list.addAll(blackListBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 274://用户黑名单移出
                    MyLogger.i("REQUEST_APP_USER_DELBLACK", "response--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // The server's message is shown whatever the code; only 200 triggers a reload.
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    if (reqResultBean.getCode() == 200) {
                        //继续请求列表数据
                        requestUserBlacklist();
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Needs user_id and apptoken from initData; what 273 routes the reply to the list case.
     */
    private void requestUserBlacklist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> pargram = new HashMap<>();
        pargram.put("user_id", user_id);
        pargram.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.audioapp.example/api/app_user_blacklist", pargram, 273);
    }

    /**
     * anchor_user_id names the user to remove from the list; what 274 routes the reply to the
     * removal case.
     */
    private void requestUserDelblack(String anchor_user_id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> pargram = new HashMap<>();
        pargram.put("user_id", user_id);
        pargram.put("apptoken", apptoken);
        pargram.put("anchor_user_id", anchor_user_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.audioapp.example/api/app_user_delblack", pargram, 274);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
