/*
 * Shows the logged-in user's own timeline posts, lets the user delete a post after confirming, and
 * opens the comment page for a post. Loading goes through requestUserTimeline (GET, code 102) and
 * deletion through requestDelTimeline (POST, code 114). Both show a progress dialog and report
 * back to handler, which dismisses it. The list is only changed by a load reply, so a successful
 * delete triggers a fresh load instead of removing the row locally.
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
import com.dradera.zhoujianlong.adapter.AnchorDynamicAdapter;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.TimeLineBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDynamicActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter and refilled in place by the handler on each load reply.
     */
    private List<TimeLineBean.ResultBean> list = new ArrayList<>();
    private AnchorDynamicAdapter adapter;
    private String user_id = "0", apptoken = "";
    /**
     * No paging: every load asks for items starting at offset 0 with a count of 999999, so one
     * request covers the whole timeline.
     */
    private int offsetNum = 0, countNum = 999999;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("我的动态");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        requestUserTimeline();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_layout;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorDynamicAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setDelete(true);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // The delete button asks for confirmation first; only the positive button
                    // sends the request, and the negative button does nothing.
                    case R.id.iv_del_dynamic:
                        new TUIKitDialog(activity)
                                .builder()
                                .setCancelable(true)
                                .setCancelOutside(true)
                                .setTitle("是否删除当前动态?")
                                .setDialogWidth(0.75f)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position is captured when the row is tapped but read
                                        // only when the user confirms.
                                        requestDelTimeline(list.get(position).getId());
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                        break;
                    case R.id.layout_comment:
                        // Passes the whole post bean to the comment page under the key resultBean.
                        startActivity(new Intent(activity, DynamicCommentDetailsActivity.class).putExtra("resultBean", list.get(position)));
                        break;
                }
            }
        });
    }

    private void requestUserTimeline() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Reads the id and token from the cache with no login check, so this screen expects a
        // logged-in user.
        user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        // The user id fills two path segments, followed by the offset and the count; for example,
        // id 42 gives a path ending in 42/42/0/999999.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_user_timeline/" + user_id + "/" + user_id + "/" + offsetNum + "/" + countNum, 102);
    }

    private void requestDelTimeline(int timeline_id) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("user_id", user_id);
        jsonParams.put("apptoken", apptoken);
        jsonParams.put("timeline_id", timeline_id);
        // 114 marks the reply as a delete result for the handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_del_timeline", jsonParams, 114);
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
            // The message code picks the reply type; any other code only dismisses the dialog and
            // logs the response.
            switch (msg.what) {
                case 102:
                    MyLogger.i("REQUEST_APP_USER_TIMELINE", "response--" + response);
                    TimeLineBean timeLineBean = gson.fromJson(response, TimeLineBean.class);
                    // Cleared before the check, so a failed or empty reply leaves an empty list
                    // and the empty view.
                    list.clear();
                    if (timeLineBean.getCode() == 200 && !UIUtils.isNullOrEmpty(timeLineBean.getResult())) {
                        list.addAll(timeLineBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 114:
                    MyLogger.i("REQUEST_APP_DEL_TIMELINE", "response--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // The server's message is shown whatever the outcome; only code 200 reloads
                    // the timeline, which opens the progress dialog again.
                    TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    if (reqResultBean.getCode() == 200) {
                        requestUserTimeline();
                    }
                    break;
            }
        }
    };
}
