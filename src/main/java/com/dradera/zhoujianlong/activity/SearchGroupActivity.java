/*
 * Searches groups on the client side. Tapping the search icon hides the keyboard and posts the
 * user id and apptoken to the group list endpoint under code 84. The handler keeps only the groups
 * whose name contains the typed word and refreshes a two-column grid. The list field is filled by
 * the handler and read by both the adapter and the item click, which routes a group by its status
 * to a toast, its chat or a join request. Nothing loads until the first search.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.DiscoverGroupAdapter;
import com.dradera.zhoujianlong.bean.GroupListBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group search (login-gated caller): loads app_group_list and keeps the groups whose name contains
 * the search word. Tapping a group acts as in DiscoverGroupFragment.
 */
public class SearchGroupActivity extends BaseActivity {

    private EditText searchEdit;
    /**
     * Shared with DiscoverGroupAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<GroupListBean.ResultBean> list = new ArrayList<>();
    private DiscoverGroupAdapter adapter;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // Only replies with code 84, the code requestGroupList uses, rebuild the list.
            if (msg.what != 84) return;
            GroupListBean bean = gson.fromJson(response, GroupListBean.class);
            // Cleared before any check, so a failed or empty reply shows the empty view instead of
            // the previous results.
            list.clear();
            if (bean != null && bean.getCode() == 200 && bean.getResult() != null) {
                // The word is read when the reply arrives, not when search was tapped. contains is
                // case-sensitive, and an empty word matches every named group. Example: the word
                // "读书" keeps "周末读书会" and drops "跑步群".
                String word = searchEdit.getText().toString().trim();
                for (GroupListBean.ResultBean group : bean.getResult()) {
                    // Groups with a null name are skipped.
                    if (group.getGroup_name() != null && group.getGroup_name().contains(word)) {
                        list.add(group);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("搜索群组");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_search).setOnClickListener(v -> {
            hideKeyBroad();
            requestGroupList();
        });
        searchEdit = findViewById(R.id.searchEdit);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DiscoverGroupAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // The adapter shows this view while list is empty, including before any search.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
        adapter.setOnItemClickListener((a, view, position) -> openGroup(list.get(position)));
    }

    @Override
    protected void initData() {
    }

    private void requestGroupList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_group_list", params, 84);
    }

    private void openGroup(GroupListBean.ResultBean group) {
        // Checks run in order, so a missing IM group id wins over any status; for example, a full
        // group with no id still reports that it does not exist.
        if (TextUtils.isEmpty(group.getTim_group_id())) {
            TXToastUtil.getInstatnce().showMessage("该群不存在");
        } else if ("isfull".equals(group.getStatus())) {
            TXToastUtil.getInstatnce().showMessage("该群已满");
        } else if ("joining".equals(group.getStatus())) {
            TXToastUtil.getInstatnce().showMessage("等待审核中");
        } else if ("joined".equals(group.getStatus())) {
            // Only joined groups open the chat, addressed by the IM group id and titled with the
            // group name.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.Group);
            chatInfo.setId(group.getTim_group_id());
            chatInfo.setChatName(group.getGroup_name());
            startActivity(new Intent(activity, TIMChatActivity.class).putExtra("chatInfo", chatInfo));
        } else {
            // Any other status, including null, opens the join request screen with the group id as
            // a string.
            startActivity(new Intent(activity, ApplyAddGroupActivity.class).putExtra("groupId", String.valueOf(group.getGroup_id())));
        }
    }
}
