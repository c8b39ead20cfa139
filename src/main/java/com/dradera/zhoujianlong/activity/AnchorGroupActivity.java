/*
 * Lists the chat groups tied to one anchor and lets the user act on a group according to its
 * status. initView reads anchor_user_id and sets up an adapter over the shared list. updateView
 * requests the groups. The handler replaces the list contents when the reply with what 133 arrives
 * and then refreshes the adapter. Tapping a row opens the group chat or the join screen, or shows
 * a message, depending on the row's status string.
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
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorGroupAdapter;
import com.dradera.zhoujianlong.bean.AnchorUserGroupBean;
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

public class AnchorGroupActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private AnchorGroupAdapter adapter;
    /**
     * The adapter is built over this exact list instance, so the handler changes it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<AnchorUserGroupBean.ResultBean> list = new ArrayList<>();

    private String anchor_user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_group_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("群聊");
        // Sent with every list request; if the extra is missing it is null.
        anchor_user_id=getIntent().getStringExtra("anchor_user_id");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        // The group list is requested anew each time updateView runs.
        requestUserGroupList();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This dismisses the progress dialog that requestUserGroupList showed.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 133:
                    AnchorUserGroupBean anchorUserGroupBean = gson.fromJson(response, AnchorUserGroupBean.class);
                    // The list is cleared before the result is checked. A non-200 code or an empty
                    // result therefore leaves the list empty, and the adapter shows its empty
                    // view.
                    list.clear();
                    if (anchorUserGroupBean.getCode() == 200 && !UIUtils.isNullOrEmpty(anchorUserGroupBean.getResult())) {
                        list.addAll(anchorUserGroupBean.getResult());
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorGroupAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage,
                15));
        recyclerView.setAdapter(adapter);
        // The empty layout appears whenever the list holds no rows, including before the first
        // reply.
        View emptyView=getLayoutInflater().inflate(R.layout.layout_empty_comment,null);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row without an IM group id only shows a message. Otherwise the status decides:
                // joined opens the chat, notfull opens the join request screen, and joining and
                // isfull only show a message. Any other status does nothing.
                if(!TextUtils.isEmpty(list.get(position).getTim_group_id())){
                    switch (list.get(position).getStatus()) {
                        case "joined":
                            startChatActivity(list.get(position).getGroup_name(), list.get(position).getTim_group_id());

                            break;
                        case "notfull":
                            // The numeric group_id is passed as a string extra, not the IM group
                            // id used for chat.
                            startActivity(new Intent(activity, ApplyAddGroupActivity.class).putExtra("groupId", String.valueOf(list.get(position).getGroup_id())));
                            break;
                        case "joining":
                            TXToastUtil.getInstatnce().showMessage("等待审核中");
                            break;
                        case "isfull":
                            TXToastUtil.getInstatnce().showMessage("该群已满");
                            break;
                    }
                }else{
                    TXToastUtil.getInstatnce().showMessage("该群不存在");
                }

            }
        });


    }

    /**
     * The shared handler hides this dialog when the reply arrives.
     */
    private void requestUserGroupList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> paramsValue = new HashMap<>();
        paramsValue.put("user_id", user_id);
        paramsValue.put("apptoken", apptoken);
        paramsValue.put("anchor_user_id",anchor_user_id);
        // 133 is the what code the handler matches for this reply.
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_user_group_list", paramsValue, 133);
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
     * Builds a group-type ChatInfo keyed by the IM group id and hands it to TIMChatActivity
     * through the intent extra.
     */
    private void startChatActivity(String groupName, String tim_group_id) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(tim_group_id);
        chatInfo.setChatName(groupName);
        Intent intent = new Intent(activity, TIMChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
