package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.UserMessageBean;

import java.util.List;

/**
 * Message reminders; a tappable group request also shows an agree button. Taps on the row and on
 * that button go to the item-child click listener.
 */
public class UserMessageRemindAdapter extends BaseQuickAdapter<UserMessageBean.ResultBean, BaseViewHolder> {

    public UserMessageRemindAdapter(Context context, @Nullable List<UserMessageBean.ResultBean> data) {
        super(R.layout.item_user_message_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageBean.ResultBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setGone(R.id.tv_agree_group, item.getClick() == 1 && TextUtils.equals(item.getClick_type(), "group"));
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.tv_agree_group);
    }
}
