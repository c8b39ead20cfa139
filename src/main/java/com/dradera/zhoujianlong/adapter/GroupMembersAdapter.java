/*
 * Adapter for GroupMemberInfo items using the item_group_members row layout. convert writes no
 * member data into the row, so each row shows only what the layout itself defines.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.dradera.zhoujianlong.R;

import java.util.List;

public class GroupMembersAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    private Context context;

    public GroupMembersAdapter(Context context, @Nullable List<GroupMemberInfo> data) {
        super(R.layout.item_group_members, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {

    }
}
