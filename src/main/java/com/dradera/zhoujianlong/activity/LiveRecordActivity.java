/*
 * Shows the live-stream history for a user or anchor in a RecyclerView, and lets permitted viewers
 * delete entries. initView sets the title and delete permission from Constants flags, then builds
 * the list. initData sends a GET whose reply reaches handler as what 136 and replaces the list
 * contents. A delete is confirmed in a dialog and sent as a POST with what 134. A reply code of
 * 200 reloads the whole history. The adapter holds the same list instance, so every change clears
 * or refills it in place and then notifies.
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
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.LiveRecordAdapter;
import com.dradera.zhoujianlong.bean.LiveHistoryBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.constant.Constants;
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

//直播历史记录
public class LiveRecordActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_del_record)
    TextView tvDelRecord;

    /**
     * list is handed to the adapter when the adapter is built, so it must be changed in place and
     * never reassigned.
     */
    private LiveRecordAdapter adapter;
    private List<LiveHistoryBean.ResultBean> list = new ArrayList<>();

    /**
     * This must be decided before initRecyclerView, because initRecyclerView passes it to the
     * adapter.
     */
    private boolean isModify;  //是否展示清除按钮

    /**
     * The default "0" goes into the list URL whenever the user is not logged in.
     */
    private String userId = "0";
    private String apptoken = "";
    private String anchorUserid = "";
    /**
     * offsetNum never changes in this class, and with a count of 999999 the whole history arrives
     * in one request.
     */
    private int offsetNum = 0;  //从0开始
    private int countNum = 999999;  //获取记录的条数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_record_layout;
    }

    @Override
    protected void initView() {
        anchorUserid = getIntent().getStringExtra("anchorUserid");
        // There are three cases. Anchor client with type anchor: title "直播历史记录" with delete shown.
        // Anchor client of another type: same title, delete hidden. Any other client: "我的直播历史记录"
        // with delete shown.
        if (Constants.isAnchorClient) {
            titleBarText.setText("直播历史记录");
            if (Constants.isTypeAnchor) {
                isModify = true;
            } else {
                isModify = false;
            }
        } else {
            titleBarText.setText("我的直播历史记录");
            isModify = true;
        }
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestUserLivelist();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveRecordAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        adapter.setModify(isModify);
        // BaseQuickAdapter shows this view while the list is empty, and which layout is used
        // depends on the client type.
        View emptyView = null;
        if (Constants.isAnchorClient) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_live, null);
        } else {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        }
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Taps on the row itself are ignored; only the delete icon acts.
                    case R.id.itemView:

                        break;
                    case R.id.iv_del_live:
                        //删除当前直播记录
                        new TUIKitDialog(activity).builder()
                                .setCancelable(true)
                                .setCancelOutside(true)
                                .setTitle("是否删除当前直播记录?")
                                .setDialogWidth(0.75f)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The record id is read from the shared list at the
                                        // clicked position when the user confirms. A logged-out
                                        // user is sent to LoginActivity instead.
                                        if (UIUtils.isLogin(activity)) {
                                            int live_id = list.get(position).getId();
                                            requestDelLive(live_id);
                                        } else {
                                            startActivity(new Intent(activity, LoginActivity.class));
                                        }
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                        break;
                }

            }
        });
    }

    //获取主播的直播历史记录
    private void requestUserLivelist() {
        // Whatever reply arrives, handler dismisses this progress dialog.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // When logged out, userId keeps its current value, which starts as "0".
        if (UIUtils.isLogin(activity)) {
            userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        // For example, userId "5" and anchorUserid "9" give .../app_user_livelist/5/9/0/999999.
        String url = "https://api.example/api/" + "app_user_livelist" + "/" + userId + "/" + anchorUserid + "/" + offsetNum + "/" + countNum;
        InterfaceManager.executeHttpGetRequest(handler, url, 136);
    }

    //删除一条直播记录
    private void requestDelLive(int live_id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "https://api.example/api/" + "app_del_live";
        // The id and token are read from the cache with no login check here; the dialog's positive
        // button checks login before calling.
        userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", apptoken);
        params.put("live_id", live_id);
        InterfaceManager.executeHttpPostRequest(handler, url, params, 134);
    }

    /**
     * Replies from InterfaceManager arrive here with what 136 or 134 as the request tag, and
     * msg.obj is cast to a String response.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing before parsing means every reply clears the spinner, failed ones
            // included.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            ReqResultBean reqResultBean;
            switch (msg.what) {
                case 136:
                    LiveHistoryBean liveHistoryBean = gson.fromJson(response, LiveHistoryBean.class);
                    // The list is cleared before the code is checked, so a non-200 reply leaves
                    // the screen showing the empty view.
                    list.clear();
                    if (liveHistoryBean.getCode() == 200) {
                        if (!UIUtils.isNullOrEmpty(liveHistoryBean.getResult())) {
                            list.addAll(liveHistoryBean.getResult());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 134:
                    reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    if (reqResultBean.getCode() == 200) {
                        // A successful delete refetches the whole list instead of removing one
                        // item locally.
                        requestUserLivelist();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
