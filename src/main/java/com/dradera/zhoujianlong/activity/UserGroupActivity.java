/*
 * Shows the groups the signed-in user belongs to, fetched through the Tencent IM SDK, and opens a
 * group chat when a row is tapped. initView sets the title, shows the add-group icon only when
 * Constants.isTypeAnchor is set, and builds the RecyclerView over timGroupList. updateView then
 * fills that list from TIMGroupManager. The callback refills timGroupList in place and calls
 * notifyDataSetChanged, so the list object passed to the adapter is never replaced. The back icon
 * finishes the screen and the add icon opens CreateGroupActivity.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.UserGroupAdapter;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组
 */

public class UserGroupActivity extends BaseActivity {

    @BindView(R.id.titleBarText) TextView titleBarText;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private UserGroupAdapter adapter;
    /**
     * Shared by the adapter and the item-click listener: the listener indexes this list by adapter
     * position, so it must stay in step with what is displayed.
     */
    private List<TIMGroupBaseInfo> timGroupList = new ArrayList<TIMGroupBaseInfo>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_group_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("我的群组");
        // Only anchor accounts get the add-group icon made visible here; for everyone else it
        // keeps whatever visibility the layout gives it.
        if (Constants.isTypeAnchor) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.icon_add_group);
        }
        initRecyclerView();
    }

    @Override
    protected void updateView() {
        getGroupList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserGroupAdapter(this,timGroupList);
        recyclerView.setAdapter(adapter);

        //无数据的View
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        // BaseQuickAdapter shows this view while the data list is empty, for example before
        // getGroupList returns or when the user is in no groups.
        adapter.setEmptyView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chat target is built from the tapped group's id and name and marked as a
                // group conversation, then passed to TIMChatActivity as the chatInfo extra.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(timGroupList.get(position).getGroupId());
                chatInfo.setChatName(timGroupList.get(position).getGroupName());
                chatInfo.setType(TIMConversationType.Group);
                Intent intent = new Intent(activity, TIMChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    /**
     * 获取用户加入的群聊列表
     */
    private void getGroupList(){
        // The call is asynchronous, so updateView returns before the list is filled. On error the
        // current rows are left as they are and only a log line is written.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("timGroupBaseInfos","code--"+code+"--s--"+desc);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                MyLogger.i("timGroupBaseInfos", JSON.toJSONString(timGroupBaseInfos));
                // Clearing before addAll makes each refresh replace the rows rather than append to
                // them, so calling updateView again does not duplicate groups.
                timGroupList.clear();
                timGroupList.addAll(timGroupBaseInfos);
                adapter.notifyDataSetChanged();
            }
        });
    }



    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // Both ids reach this method from the binder's click listeners. Any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, CreateGroupActivity.class));
                break;
        }
    }

}
