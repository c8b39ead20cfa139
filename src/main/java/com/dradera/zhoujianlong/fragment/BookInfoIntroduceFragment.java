/*
 * Fills the introduction tab from a book object delivered over EventBus rather than from its own
 * request. initView binds the four views, and onRecvNativeMessage, run on the main thread, writes
 * the outline and, when present, the anchor's circular avatar, name and description; initData does
 * nothing.
 */
package com.dradera.zhoujianlong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BookInfoActivity's "简介" tab: the book's outline and its anchor, from the book BookInfoActivity
 * posts.
 */
public class BookInfoIntroduceFragment extends BaseFragment {

    private TextView tvBookOutline;
    private ImageView ivAuthorImg;
    private TextView tvAuthorName;
    private TextView tvAuthorDescription;

    /**
     * Writes straight into the views bound in initView, so a book must not arrive before initView
     * has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(BookInfoData.ResultsBean bean) {
        tvBookOutline.setText(bean.book_outline);
        // Without anchor_info only the outline changes; the anchor views keep whatever they showed
        // before.
        if (bean.anchor_info != null) {
            Glide.with(activity).load(bean.anchor_info.author_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAuthorImg);
            tvAuthorName.setText(bean.anchor_info.author_name);
            tvAuthorDescription.setText(bean.anchor_info.author_description);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_info_introduce;
    }

    @Override
    protected void initView(View view) {
        tvBookOutline = view.findViewById(R.id.tv_book_outline);
        ivAuthorImg = view.findViewById(R.id.iv_author_img);
        tvAuthorName = view.findViewById(R.id.tv_author_name);
        tvAuthorDescription = view.findViewById(R.id.tv_author_description);
    }

    @Override
    protected void initData() {
    }
}
