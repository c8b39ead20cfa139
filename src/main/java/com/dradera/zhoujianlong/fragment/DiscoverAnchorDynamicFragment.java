/*
 * Shows the signed-in user's list of timeline posts and lets them like, comment on, tip, report,
 * hide or delete entries. requestTimeline fetches the whole list with an HTTP GET, and each action
 * method posts the user id and token from UseridTokenCache. Every request passes the shared
 * handler with its own what code, and handleMessage decodes the JSON reply according to that code.
 * Successful likes, hides and deletes call requestTimeline again, so the list is rebuilt and the
 * adapter, which wraps the same list instance, is refreshed. A LoginEvent or updateView also
 * starts a reload, and signing out empties the list.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.wx.goodview.GoodView;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AnchorInfoActivity;
import com.dradera.zhoujianlong.activity.DynamicCommentDetailsActivity;
import com.dradera.zhoujianlong.activity.GiftGivingActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.PublishDynamicActivity;
import com.dradera.zhoujianlong.adapter.DiscoverAnchorDynamicAdapter;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.TimeLineBean;
import com.dradera.zhoujianlong.bean.TimeLinePraiseBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverAnchorDynamicFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;


    /**
     * The adapter built in initRecyclerView holds this same instance, so the list must be changed
     * in place (clear, addAll) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<TimeLineBean.ResultBean> list = new ArrayList<>();
    private DiscoverAnchorDynamicAdapter adapter;
    private GoodView mGoodView;
    /**
     * Held in a field so the menu's own click listener can dismiss it once an option is chosen.
     */
    private Dialog dialog = null;
    /**
     * Refreshed from the cache on each request. The avatar click compares post authors against it
     * so that the user's own posts do not open the anchor page.
     */
    private String user_id = "0";  //登陆用户id，未登陆为0
    private String apptoken = "";  //登陆标记，未登陆为空
    private int offsetNum = 0;  //偏移量
    /**
     * Both values go into the list URL path; with offset 0 and count 999999, one request asks for
     * the posts from the start in a single page.
     */
    private int countNum = 999999;  //显示条数

    public static DiscoverAnchorDynamicFragment newInstance() {
        return new DiscoverAnchorDynamicFragment();
    }

    /**
     * Only a LoginEvent triggers a reload; any other event object is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object obj) {
        if (obj instanceof LoginEvent) {
            if (obj != null) {
                requestTimeline();
            }
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initData() {
        mGoodView = new GoodView(activity);
    }

    @Override
    protected void updateView() {
        requestTimeline();
    }


    /**
     * Sets up a vertical list over list, with an empty view that stands in while there are no
     * entries. On anchor clients it also adds a footer. A single child-click listener dispatches
     * on the id of the tapped view.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new DiscoverAnchorDynamicAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment,null);
        adapter.setEmptyView(view);

        // The footer is added only when Constants.isAnchorClient is set, and tapping it only shows
        // a toast.
        if (Constants.isAnchorClient) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_footerview_more_dynamic,null);
            adapter.addFooterView(footerView);
            footerView.findViewById(R.id.ll_more_dynamic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TXToastUtil.getInstatnce().showMessage("更多主播动态");
                }
            });
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_avatar: {  //主播头像点击事件
                        // Tapping your own avatar does nothing; TextUtils.equals also copes with a
                        // null id without throwing.
                        if (!TextUtils.equals(user_id, list.get(position).getUser_id())) {
                            startActivity(new Intent(activity, AnchorInfoActivity.class).putExtra("isPlayerCome", false)
                                    .putExtra("anchor_user_id", list.get(position).getUser_id())
                                    .putExtra("anchor_id", list.get(position).getAnchor_id()));
                        }
                        break;
                    }
                    case R.id.iv_operation: {  //动态操作
                        if (UIUtils.isLogin(activity)) {
                            // Compares the post's author with the cached user id. Your own posts
                            // get a delete confirmation, and other users' posts get the report and
                            // hide menu.
                            if (list.get(position).getUser_id().equals(UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid())) {
                                //我发的动态，可删除
                                new TUIKitDialog(activity)
                                        .builder()
                                        .setCancelable(true)
                                        .setCancelOutside(true)
                                        .setTitle("是否删除当前动态?")
                                        .setDialogWidth(0.75f)
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Reached only after the UIUtils.isLogin check
                                                // above, so requestDelTimeline has no login check of
                                                // its own.
                                                requestDelTimeline(list.get(position).getId());
                                            }
                                        })
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).show();
                            } else {
                                //别人发的动态，只可举报和屏蔽
                                dialog = UIUtils.showDynamicPermissionsDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each option passes the post id, the author id, or both,
                                        // taken from the entry at position when the option is
                                        // tapped.
                                        switch (v.getId()) {
                                            case R.id.ll_report_dynamic: {  //举报
                                                requestTimelineTipoff(list.get(position).getId());
                                                break;
                                            }
                                            case R.id.ll_shield_his_dynamic: {  //屏蔽他的动态
                                                requestUserAddblack(list.get(position).getUser_id());
                                                break;
                                            }
                                            case R.id.ll_shield_this_dynamic: {  //屏蔽这条动态
                                                requestTimelineAddblack(list.get(position).getId(), list.get(position).getUser_id());
                                                break;
                                            }
                                        }
                                        // Runs after any tap in the menu, including on a view
                                        // whose id matches none of the cases above.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    }
                    case R.id.layout_zan: {  //赞
                        // An is_praise of 0 means the post is not yet liked in the loaded data. In
                        // that case requestTimelinePraise checks login itself and sends signed-out
                        // users to LoginActivity. An already liked post only shows a toast and
                        // sends no request.
                        if (list.get(position).getIs_praise() == 0) {
                            requestTimelinePraise(list.get(position).getId());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("已点赞");
                        }
                        break;
                    }
                    case R.id.layout_reward: {  //打赏
                        if (UIUtils.isLogin(activity)) {
                            // Tipping your own post is blocked. Otherwise the post goes to
                            // GiftGivingActivity as a Serializable extra, with type
                            // "timeLineReward".
                            if (!TextUtils.equals(UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid(), list.get(position).getUser_id())) {
                                startActivity(new Intent(activity, GiftGivingActivity.class)
                                        .putExtra("type", "timeLineReward").putExtra("resultBean", (Serializable) list.get(position)));
                            } else {
                                TXToastUtil.getInstatnce().showMessage("不可打赏自己呦~");
                            }
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    }
                    case R.id.layout_comment: {  //评论
                        if (UIUtils.isLogin(activity)) {
                            // The whole post object is handed to the comment screen as a
                            // Serializable extra.
                            startActivity(new Intent(activity, DynamicCommentDetailsActivity.class).putExtra("resultBean", (Serializable) list.get(position)));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    }
                }
            }
        });

    }

    /**
     * Sets the send button's visibility from Constants.isTypeAnchor on every call, then either
     * fetches or clears. When signed in, it shows the progress dialog, stores the current user id
     * and GETs the list with what code 101, which case 101 handles. When signed out, it empties
     * list without a request, so the adapter falls back to its empty view.
     */
    private void requestTimeline() {
        if (Constants.isTypeAnchor) {
            ivSendDynamic.setVisibility(View.VISIBLE);
        } else {
            ivSendDynamic.setVisibility(View.GONE);
        }
        if (UIUtils.isLogin(activity)){
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            // The path ends with user id, offset and count; for example, user id "42" gives a path
            // ending in /42/0/999999.
            String url = "https://app.example/api/app_timeline/" + user_id + "/" + offsetNum + "/" + countNum;
            InterfaceManager.executeHttpGetRequest(handler, url, 101);
        }else {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }
    //主播动态点赞
    private void requestTimelinePraise(int id) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("timeline_id", id);
            // Sends user_id, apptoken and timeline_id. The reply comes back as what 103, which
            // toasts the server message and reloads the list on code 200.
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_timeline_praise", map, 103);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
    //主播动态举报
    private void requestTimelineTipoff(int id) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("tl_id", id);
            // The reply comes back as what 264, which only shows a toast; the list is not reloaded
            // after a report.
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_timeline_tipoff", map, 264);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
    //屏蔽这条动态
    private void requestTimelineAddblack(int id, String anchor_user_id) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("tl_id", id);
            map.put("anchor_user_id", anchor_user_id);
            // Sends both the post id and its author. The reply comes back as what 265, which
            // reloads the list on code 200.
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_timeline_addblack", map, 265);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
    //屏蔽ta的动态
    private void requestUserAddblack(String anchor_user_id) {
        if (UIUtils.isLogin(activity)) {
            DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            map.put("anchor_user_id", anchor_user_id);
            // Only the author id is sent, so this targets that author rather than a single post.
            // The reply comes back as what 272, which reloads on code 200.
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_user_addblack", map, 272);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
    //删除动态
    private void requestDelTimeline(int id) {
        // No login check here, because the only caller is the delete confirmation, which is
        // reached after UIUtils.isLogin in the operation click. The reply comes back as what 114.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("timeline_id", id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_del_timeline", map, 114);
    }
    /**
     * Receives every reply for this fragment on the looper of the thread that built the fragment.
     * msg.what selects how the reply is read, and msg.obj is cast to the JSON string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs first for every reply, so the progress dialog opened by any request closes
            // whatever the what code is.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String json = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + json);
            ReqResultBean bean;
            switch (msg.what) {
                case 101: {  //用户动态列表
                    MyLogger.i("REQUEST_APP_TIMELINE","response--"+json);
                    TimeLineBean timeLineBean = gson.fromJson(json, TimeLineBean.class);
                    // A null parse leaves the current list untouched. Otherwise the list is
                    // cleared before the code is checked, so a non-200 code or an empty result
                    // leaves an empty list and the empty view.
                    if (timeLineBean != null) {
                        list.clear();
                        if (timeLineBean.getCode() == 200) {
                            if (!UIUtils.isNullOrEmpty(timeLineBean.getResult())) {
                                list.addAll(timeLineBean.getResult());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 103: {  //主播动态点赞
                    MyLogger.i("REQUEST_APP_TIMELINE_PRAISE","response--"+json);
                    TimeLinePraiseBean timeLinePraiseBean = gson.fromJson(json, TimeLinePraiseBean.class);
                    if (timeLinePraiseBean != null) {
                        // The server message is shown whatever the code; only code 200 reloads the
                        // list.
                        TXToastUtil.getInstatnce().showMessage(timeLinePraiseBean.getMsg());
                        if (timeLinePraiseBean.getCode() == 200) {
                            requestTimeline();
                        }
                    }
                    break;
                }
                case 264: {  //主播动态举报
                    bean = gson.fromJson(json, ReqResultBean.class);
                    // A report reply is shown as a toast without checking its code.
                    TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    break;
                }
                case 265: {  //屏蔽这条动态
                    bean = gson.fromJson(json, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    if (bean.getCode() == 200) {
                        requestTimeline();
                    }
                    break;
                }
                case 272: {  //屏蔽ta的动态
                    bean = gson.fromJson(json, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    if (bean.getCode() == 200) {
                        requestTimeline();
                    }
                    break;
                }
                case 114: {  //删除动态
                    MyLogger.i("REQUEST_APP_DEL_TIMELINE","response--"+json);
                    bean = gson.fromJson(json, ReqResultBean.class);
                    TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    if (bean.getCode() == 200) {
                        requestTimeline();
                    }
                    break;
                }
            }
        }
    };

    /**
     * The view binder attaches this to the send button. Signed-in users go to
     * PublishDynamicActivity, and others go to LoginActivity. The button is visible only when
     * Constants.isTypeAnchor is set, as requestTimeline decides.
     */
    @OnClick(R.id.iv_send_dynamic)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_send_dynamic: {  //发布动态
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, PublishDynamicActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recyclerView and iv_send_dynamic, which the binder looks up as
        // required views.
        return R.layout.fragment_discover_anchor_dynamic;
    }
}
