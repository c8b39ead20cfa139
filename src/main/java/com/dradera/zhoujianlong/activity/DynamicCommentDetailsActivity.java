/*
 * Shows one timeline post, passed as the serializable extra resultBean, with its comments and a
 * box to add a comment. The post is drawn by AnchorDynamicAdapter from a one-item list with its
 * button row hidden. The comments are drawn by AlbumCommentAdapter with the like views hidden.
 * Both requests answer on one main-thread handler: code 21 replaces the comment list, and code 50
 * clears the box and reloads the list on success. Sending needs a login and non-empty text, which
 * onSendClicked checks before posting.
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
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AlbumCommentAdapter;
import com.dradera.zhoujianlong.adapter.AnchorDynamicAdapter;
import com.dradera.zhoujianlong.bean.AlbumCommentBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.TimeLineBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态评论详情 of the post "resultBean" (TimeLineBean.ResultBean): the post as its list row shows it
 * (without its buttons), its comments, and a field to add one.
 */
public class DynamicCommentDetailsActivity extends BaseActivity {

    private TimeLineBean.ResultBean bean;
    private EditText editText;
    private AlbumCommentAdapter adapter;
    private List<AlbumCommentBean.CommentsBean> commentsBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_comment_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("评论详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> onSendClicked());
        editText = findViewById(R.id.editText);
        // Read in initView, before initData runs, because both requests use the post's id.
        bean = (TimeLineBean.ResultBean) getIntent().getSerializableExtra("resultBean");

        RecyclerView post = findViewById(R.id.rv_post);
        post.setLayoutManager(new LinearLayoutManager(this));
        // A one-element list lets the post render exactly as its row does in the list of posts.
        post.setAdapter(new AnchorDynamicAdapter(this, Collections.singletonList(bean)) {
            @Override
            protected void convert(BaseViewHolder helper, TimeLineBean.ResultBean item) {
                // The base binding runs first, so the hiding below applies to the filled row.
                super.convert(helper, item);
                // the row of like / comment / reward buttons
                ((View) helper.getView(R.id.layout_zan).getParent()).setVisibility(View.GONE);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // comments of a post take no likes
        adapter = new AlbumCommentAdapter(this, commentsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, AlbumCommentBean.CommentsBean item) {
                super.convert(helper, item);
                // With this adapter library's helper, setGone(id, false) hides the view, since the
                // flag means visible.
                helper.setGone(R.id.iv_zan, false);
                helper.setGone(R.id.tv_zan_num, false);
            }
        };
        recyclerView.setAdapter(adapter);
        // Shown while commentsBeans is empty, for example before the first reply or after a reply
        // whose code is not 200.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
    }

    @Override
    protected void initData() {
        requestCommentList();
    }

    /**
     * 评论列表
     */
    private void requestCommentList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The post id forms the path, and the reply comes back under code 21.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_timeline_commentlist/" + bean.getId(), 21);
    }

    /**
     * 发布评论
     */
    private void requestSubmitComment() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("timeline_id", bean.getId());
        // The text is sent as typed, because onSendClicked has already rejected an empty box.
        map.put("content", editText.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_timeline_comment", map, 50);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for either reply code, because both requests show the same dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 21://评论列表
                    AlbumCommentBean commentBean = gson.fromJson(response, AlbumCommentBean.class);
                    if (commentBean != null) {
                        commentsBeans.clear();
                        // The list is cleared before the code check, so a non-200 reply empties it
                        // and shows the empty view; a reply that fails to parse leaves it
                        // unchanged.
                        if (commentBean.getCode() == 200) {
                            commentsBeans.addAll(commentBean.getComments());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 50://发布评论
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean != null) {
                        if (reqResultBean.getCode() == 200) {
                            // On success, the box is cleared and the list is reloaded so it
                            // includes the new comment; the server's msg is shown whether or not
                            // the post succeeded.
                            editText.setText("");
                            requestCommentList();
                        }
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
            }
        }
    };

    private void onSendClicked() {
        // Guests go to LoginActivity, because requestSubmitComment reads the cached id and token.
        if (UIUtils.isLogin(activity)) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                hideKeyBroad();
                requestSubmitComment();
            } else {
                TXToastUtil.getInstatnce().showMessage("请先编辑评论");
            }
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
