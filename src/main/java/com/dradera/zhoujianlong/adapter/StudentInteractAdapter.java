/*
 * Shows chat messages as rows of avatar, nickname and content: for each ChatMessage the avatar
 * source is loaded by Glide into a circle-cropped image, and the two text views are filled from
 * the message's user name and content.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.AgoraSdk.model.ChatMessage;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

public class StudentInteractAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    private Context context;

    public StudentInteractAdapter(Context context, @Nullable List<ChatMessage> data) {
        super(R.layout.item_student_interact, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage item) {

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // The request is tied to the adapter's context, and the circle-crop options come from the
        // shared GlideRequestOptions instance.
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleImgRequestOption()).into(ivAvatar);
        // A full-width colon is appended so the name reads as a prefix to the content text beside
        // it.
        holder.setText(R.id.tv_nickname, item.getUserName() + "：");
        holder.setText(R.id.tv_content, item.getContent());

    }

}
