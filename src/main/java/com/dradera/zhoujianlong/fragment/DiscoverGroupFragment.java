/*
 * Shows a two-column grid of groups fetched by a POST request, and handles a tap on a group
 * according to that group's status. updateView and each LoginEvent call requestGroupList. It shows
 * a progress dialog and posts the cached user id and token, or the defaults, with request code 84.
 * The Handler dismisses the dialog and parses the JSON reply; on code 200 it replaces the contents
 * of resultBeans, the list the adapter was built with, and notifies the adapter. It relies on the
 * adapter that initRecyclerView creates. Group taps and the search row send a user who is not
 * logged in to LoginActivity.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.ApplyAddGroupActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.SearchGroupActivity;
import com.dradera.zhoujianlong.activity.TIMChatActivity;
import com.dradera.zhoujianlong.adapter.DiscoverGroupAdapter;
import com.dradera.zhoujianlong.bean.GroupListBean;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverGroupFragment extends BaseFragment {

    @BindView(R.id.layout_search)
    LinearLayout layout_search;

    /**
     * Given to the adapter in initRecyclerView; the handler clears and refills this same instance,
     * then calls notifyDataSetChanged, instead of assigning a new list.
     */
    private List<GroupListBean.ResultBean> resultBeans=new ArrayList<>();
    private DiscoverGroupAdapter adapter;
    /**
     * user_id "0" and an empty apptoken are sent when the token cache has no user.
     */
    private String user_id ="0";
    private String apptoken ="";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;



    public static DiscoverGroupFragment newInstance() {
        return new DiscoverGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_group;
    }

    @Override
    protected void initData() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object object){
        if (object instanceof LoginEvent) {
            LoginEvent event = (LoginEvent) object;
            if(event!=null){
                requestGroupList();
            }
        }
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        requestGroupList();
    }


    /**
     * Sets up a vertical grid with 2 columns, an empty view that the adapter shows while
     * resultBeans has no rows, and the tap handler for group items.
     */
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new FullyGridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        adapter = new DiscoverGroupAdapter(activity, resultBeans);
        recyclerView.setAdapter(adapter);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Login is checked on every tap, so a user who has logged out since the grid
                // loaded is sent to LoginActivity.
                if(UIUtils.isLogin(activity)){
                    // A group without a chat group id can be neither opened nor joined, so the tap
                    // only shows a toast saying the group does not exist.
                    if(!TextUtils.isEmpty(resultBeans.get(position).getTim_group_id())){
                            // isfull and joining only show a toast (group full, awaiting
                            // approval), joined opens the group chat, and any other status, for
                            // example "open", opens the join request screen.
                            if(resultBeans.get(position).getStatus().equals("isfull")){
                                TXToastUtil.getInstatnce().showMessage("该群已满");
                            }else if(resultBeans.get(position).getStatus().equals("joined")){
                                startChatActivity(resultBeans.get(position).getGroup_name(),resultBeans.get(position).getTim_group_id());
                            }else  if(resultBeans.get(position).getStatus().equals("joining")){
                                TXToastUtil.getInstatnce().showMessage("等待审核中");
                            } else{
                                // The numeric group id is turned into a String and put in the
                                // extra "groupId".
                                startActivity(new Intent(activity, ApplyAddGroupActivity.class).putExtra("groupId",String.valueOf(resultBeans.get(position).getGroup_id())));
                            }
                    }else{
                        TXToastUtil.getInstatnce().showMessage("该群不存在");
                    }
                }else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

    }


    /**
     * user_id and apptoken are reset to their defaults before the cache is read, so after a logout
     * the request no longer carries the previous user's id and token.
     */
    private void requestGroupList(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = "0";
        apptoken = "";
        if(UseridTokenCache.getUseridTokenCache(activity).getDataBean()!=null){
            user_id   = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken  = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String,Object> params =  new HashMap<String, Object>();
        params.put("user_id",user_id);
        params.put("apptoken",apptoken);
        // The reply does not come back as a return value; it arrives later in handler as a Message
        // whose what is 84, which matches the case below.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_group_list",params, 84);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message before what is checked, so an unmatched
            // reply still hides it.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String response = (String) msg.obj;
            switch (msg.what) {
                case 84:
                    MyLogger.i("REQUEST_APP_GROUP_LIST","response--"+response);
                    GroupListBean groupListBean =gson.fromJson(response,GroupListBean.class);
                    // A null parse result or a code other than 200 leaves the current rows and the
                    // grid unchanged.
                    if(groupListBean !=null && groupListBean.getCode()==200){
                        resultBeans.clear();
                        resultBeans.addAll(groupListBean.getResult());
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Bound to the search row; search opens only for a logged-in user, and anyone else goes to
     * LoginActivity.
     */
    @OnClick({R.id.layout_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search:  // 搜索
                if(UIUtils.isLogin(activity)){
                    startActivity(new Intent(activity, SearchGroupActivity.class));
                }else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
                default:
                break;
        }
    }


    /**
     * Wraps the group in a ChatInfo of group type, with the chat group id as its id and the group
     * name as its chat name. It passes the ChatInfo as the "chatInfo" extra and adds
     * FLAG_ACTIVITY_NEW_TASK to the intent.
     */
    private void startChatActivity(String groupName,String groupId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(groupId);
        chatInfo.setChatName(groupName);

        Intent intent = new Intent(activity, TIMChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
