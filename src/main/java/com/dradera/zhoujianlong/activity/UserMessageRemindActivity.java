/*
 * Lists the signed-in user's message reminders from the app server and, from a row, opens a linked
 * book or approves a group join request. Each request posts through InterfaceManager with this
 * activity's handler and a request code, and handleMessage dispatches the response string on that
 * code. A successful message fetch stores the two max ids and then sends the read notice with
 * them, so requestMessageRead relies on requestUserMessage having run first. A successful join
 * approval starts a fresh fetch, which in turn sends a new read notice.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.UserMessageRemindAdapter;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.UserMessageBean;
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

/**
 * 消息提醒
 */

public class UserMessageRemindActivity extends BaseActivity {

    @BindView(R.id.titleBarText) TextView titleBarText;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private UserMessageRemindAdapter adapter;
    /**
     * Backs the adapter and is indexed by adapter position in the child-click listener;
     * handleMessage clears and refills this same object.
     */
    private List<UserMessageBean.ResultBean> resultBeans = new ArrayList<>();
    /**
     * user_id and apptoken are read from the cache only in requestUserMessage. requestMessageRead
     * and requestAgreeJoinGroup reuse these fields, so they are null until a message fetch has
     * been sent.
     */
    private String user_id;
    private String apptoken;
    /**
     * Max ids from the latest fetch that returned code 200, echoed back in the read notice; both
     * stay 0 until such a reply arrives.
     */
    private int sys_msg_maxid;
    private int msg_maxid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message_remind_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("消息提醒");
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        requestUserMessage();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserMessageRemindAdapter(this, resultBeans);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        //无数据的View
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);

        // Navigation is driven by child clicks, so BaseQuickAdapter delivers only views the
        // adapter registers as clickable children. Both branches act only when the item's click
        // flag equals 1.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemView:
                        if (resultBeans.get(position).getClick()==1) {
                            // Items whose click_type is system, live, group or follow do nothing
                            // on a row click. Of the remaining types, only book starts another
                            // screen.
                            if (!TextUtils.equals(resultBeans.get(position).getClick_type(),"system")&&
                                    !TextUtils.equals(resultBeans.get(position).getClick_type(),"live")&&
                                    !TextUtils.equals(resultBeans.get(position).getClick_type(),"group")&&
                                    !TextUtils.equals(resultBeans.get(position).getClick_type(),"follow")) {
                                if (TextUtils.equals(resultBeans.get(position).getClick_type(),"book")) {
                                    // click_id is a string and is parsed into an int book_id, so a
                                    // non-numeric id throws NumberFormatException here.
                                    startActivity(new Intent(activity,PlayAlbumActivity.class)
                                            .putExtra("book_id",Integer.parseInt(resultBeans.get(position).getClick_id())));
                                }else if (TextUtils.equals(resultBeans.get(position).getClick_type(),"timeline")) {

                                }
                            }
                        }
                        break;
                    case R.id.tv_agree_group:
                        //同意加入群
                        if (resultBeans.get(position).getClick()==1) {
                            if (TextUtils.equals(resultBeans.get(position).getClick_type(),"group")) {
                                // The first argument, group_id, is sent as an empty string,
                                // click_id is sent as tim_group_id, and the message's sender id is
                                // sent as fans_id.
                                requestAgreeJoinGroup("",resultBeans.get(position).getClick_id(),
                                        resultBeans.get(position).getSender_id());
                            }
                        }
                        break;
                }
            }
        });

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Created on the activity's main thread with the no-argument constructor, so it runs on the
     * main looper and may touch the adapter and views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply closes the progress dialog before its request code is checked, whichever
            // of the three requests it answers.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // Join approval reply: the server's msg is toasted whatever the code, and only
                // code 200 reloads the message list.
                case 86:
                    //群组同意加入返回
                    MyLogger.i("REQUEST_APP_AGREE_JOIN_GROUP", "response--" + response);
                    ReqResultBean resultBean = gson.fromJson(response, ReqResultBean.class);
                    if (resultBean!=null) {
                        TXToastUtil.getInstatnce().showMessage(resultBean.getMsg());
                        if (resultBean.getCode()==200) {
                            //重新请求数据
                            requestUserMessage();
                        }
                    }
                    break;
                case 88:
                    //消息提醒返回
                    MyLogger.i("REQUEST_APP_USER_MESSAGE", "response--" + response);
                    UserMessageBean userMessageBean = gson.fromJson(response, UserMessageBean.class);
                    // The list is cleared before the code check, so a non-200 reply leaves the
                    // screen on its empty view and toasts the server's msg.
                    resultBeans.clear();
                    if (userMessageBean.getCode()==200) {
                        //重新赋值
                        sys_msg_maxid = userMessageBean.getSys_msg_maxid();
                        msg_maxid = userMessageBean.getMsg_maxid();
                        // A 200 reply with a null or empty result still ends with an empty list,
                        // and the read notice below is still sent with the new max ids.
                        if (!UIUtils.isNullOrEmpty(userMessageBean.getResult())) {
                            resultBeans.addAll(userMessageBean.getResult());
                        }
                        //已读通知
                        requestMessageRead();
                    }else {
                        TXToastUtil.getInstatnce().showMessage(userMessageBean.getMsg());
                    }
                    // Called in both branches because the list was cleared either way.
                    adapter.notifyDataSetChanged();
                    break;
                case 152:
                    //已读消息返回
                    gson.fromJson(response, ReqResultBean.class).getCode();
                    break;
            }
        }
    };


    /**
     * 获取用户消息
     */
    private void requestUserMessage() {
        // When not logged in, nothing is sent and no dialog appears, so the current rows stay as
        // they are.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> map = new HashMap<>();
            // Stores the credentials in fields so that the read notice and the join approval can
            // send them later.
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            // Request code 88 is the value handleMessage switches on to recognise this reply.
            InterfaceManager.executeHttpPostRequest(handler, "https://service.example/api/app_user_message", map, 88);
        }
    }

    /**
     * 消息已读通知
     */
    private void requestMessageRead() {
        // Called only from the 88 branch after a 200 reply, so the max ids it posts belong to the
        // list just shown. Its reply comes back under code 152.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("sys_msg_maxid", sys_msg_maxid);
            map.put("msg_maxid", msg_maxid);
            InterfaceManager.executeHttpPostRequest(handler, "https://service.example/api/message_read", map, 152);
        }
    }

    /**
     * 同意加入群组
     */
    private void requestAgreeJoinGroup(String group_id,String tim_group_id,int fans_id) {
        // Unlike the fetch and the read notice, a logged-out user is sent to LoginActivity here
        // instead of being ignored. A logged-in request's reply arrives under code 86.
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            //group
            map.put("group_id", group_id);
            //TXgroup
            map.put("tim_group_id", tim_group_id);
            //sender_id
            map.put("fans_id", fans_id);
            InterfaceManager.executeHttpPostRequest(handler, "https://service.example/api/app_agree_join_qroup", map, 86);
        }else {
            //未登录
            startActivity(new Intent(activity,LoginActivity.class));
        }
    }

}
