/*
 * Binds comment rows: a circular avatar, name, time, text, like count, and a star showing whether
 * the current user liked the comment. setListener sends row taps and like-icon taps, each by
 * position, to one OnRecyclerViewClickListener. convert registers iv_zan as a child view so that
 * its taps reach the child click listener.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AlbumCommentBean;
import com.dradera.zhoujianlong.listener.OnRecyclerViewClickListener;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import java.util.List;

//作品评论
public class AlbumCommentAdapter extends BaseQuickAdapter<AlbumCommentBean.CommentsBean, BaseViewHolder> {

    /**
     * Used only to start Glide loads for the avatars.
     */
    private Context context;

    public AlbumCommentAdapter(Context context, @Nullable List<AlbumCommentBean.CommentsBean> data) {
        super(R.layout.item_album_comment, data);
        this.context = context;
    }

    /**
     * Row taps go to onItemViewClick, taps on the like icon to onChildViewClick with its id.
     */
    public void setListener(final OnRecyclerViewClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onItemViewClick(position));
        // The child listener fires only for views registered with addOnClickListener in convert,
        // which here is only iv_zan; view.getId() lets the receiver tell which view was tapped.
        setOnItemChildClickListener((adapter, view, position) -> listener.onChildViewClick(position, view.getId()));
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumCommentBean.CommentsBean item) {
        Glide.with(context).load(item.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setText(R.id.tv_create_time, item.getCreate_time());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_zan_num, String.valueOf(item.getPraise_num()));
        // A praise id other than 0 means the current user has liked this comment.
        ((ImageView) helper.getView(R.id.iv_zan)).setImageResource(item.getPraise_id() != 0
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // Registered on every bind, so recycled rows keep forwarding like taps.
        helper.addOnClickListener(R.id.iv_zan);
    }
}
