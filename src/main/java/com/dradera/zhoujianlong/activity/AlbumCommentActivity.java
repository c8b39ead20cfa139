/*
 * Shows one album's details and its comment list, lets a logged-in user post a comment or like
 * one, and reloads the list after each successful change. The album comes from a serialized intent
 * extra read in initView, and its book id then keys all three HTTP requests. Each request shows a
 * progress dialog and hands the shared handler a distinct code. handleMessage dismisses the
 * dialog, parses the JSON reply for that code, and then updates the list or shows a toast. The
 * comment list object is shared with the adapter, so it is only cleared and refilled in place,
 * never replaced.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AlbumCommentAdapter;
import com.dradera.zhoujianlong.bean.AlbumCommentBean;
import com.dradera.zhoujianlong.bean.AlbumDetailBean;
import com.dradera.zhoujianlong.bean.AlbumZanBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.listener.OnRecyclerViewClickListener;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 作品评论
 */
public class AlbumCommentActivity extends BaseActivity implements OnRecyclerViewClickListener {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.iv_album_cover)
    ImageView ivAlbumCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_anchor)
    TextView tvBookAnchor;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.tv_first_tag_name)
    TextView tvFirstTagName;
    @BindView(R.id.tv_second_tag_name)
    TextView tvSecondTagName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    private AlbumCommentAdapter adapter;
    private AlbumDetailBean.BookInfoBean bookInfoBean;
    /**
     * Overwritten from the intent extra in initView before any request uses it.
     */
    private int book_id = 166;  //作品id
    /**
     * Stays "0" until a cached login record supplies a real id, so list and like requests made
     * while logged out send this value.
     */
    private String user_id = "0";//用户id
    /**
     * Passed by reference to the adapter, so reassigning this field would leave the adapter
     * showing a stale list.
     */
    private List<AlbumCommentBean.CommentsBean> commentsBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_comment_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("作品评论");
        initRecyclerView();
        // The activity must be started with a "bookInfoBean" extra; without it bookInfoBean is
        // null and the next line throws a NullPointerException.
        bookInfoBean = (AlbumDetailBean.BookInfoBean) getIntent().getSerializableExtra("bookInfoBean");
        book_id = bookInfoBean.getBook_id();
        setDefaultView();
    }

    @Override
    protected void initData() {
        requestCommentlist();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumCommentAdapter(this, commentsBeans);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        // The adapter shows this view while the list has no rows, for instance after a failed list
        // reply clears it.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);
    }


    /**
     * 加载作品信息
     */
    private void setDefaultView() {
        Glide.with(activity).load(bookInfoBean.getBook_cover()).
                apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivAlbumCover);
        tvBookName.setText(bookInfoBean.getBook_name());
        tvBookAuthor.setText("作者：" + bookInfoBean.getAuthor());
        tvBookAnchor.setText("播音：" + bookInfoBean.getAnchor());
        tvBookStatus.setText(bookInfoBean.getBook_status());
        tvFirstTagName.setText(bookInfoBean.getFirst_tag_name());
        tvSecondTagName.setText(bookInfoBean.getSecond_tag_name());
    }

    /**
     * 请求评论列表信息
     */
    private void requestCommentlist() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // A missing login record leaves user_id at its last value, which is "0" unless an earlier
        // call filled it in.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        // Code 21 selects the comment-list branch of the handler when the reply arrives.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_commentlist/" + book_id + "/" + user_id, 21);
    }

    /**
     * 发布评论
     */
    private void requestSubmitBookComment() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Reads the login record without a null check. Its only caller, the send click, first
        // checks that the user is logged in.
        String userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        // The name kept from the last user-info reply; the id stands in until one has arrived.
        String username = Constants.userInfoBean == null ? userid : Constants.userInfoBean.getNickname();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", book_id);
        // The text is sent exactly as typed. The send click only rejects an empty field, so a
        // comment of spaces alone still passes.
        map.put("content", editText.getText().toString());
        map.put("user_id", userid);
        map.put("user_name", username);
        map.put("apptoken", apptoken);
        // Code 50 routes the reply to the post-comment branch.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_bookcomment", map, 50);
    }

    /**
     * 给评论点赞
     */
    private void requestCommentpraise(int commentId, int praiseId) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        }
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_commentpraise/" + book_id + "/" + user_id + "/" +
                commentId + "/" + praiseId, 51);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, successful or not, closes the progress dialog first; a reload started
            // below opens it again.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 21://评论列表
                    AlbumCommentBean commentBean = gson.fromJson(response, AlbumCommentBean.class);
                    // A null parse leaves the current list untouched. Any parsed reply clears the
                    // list and refills it only on code 200, so a non-200 reply leaves the list
                    // empty and shows the empty view.
                    if (commentBean != null) {
                        commentsBeans.clear();
                        if (commentBean.getCode() == 200) {
                            commentsBeans.addAll(commentBean.getComments());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 50://发布评论
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean != null) {
                        // On success the whole list is fetched again rather than the new comment
                        // being inserted locally. The server's message is toasted whatever the
                        // code.
                        if (reqResultBean.getCode() == 200) {
                            requestCommentlist();
                        }
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
                case 51://评论点赞
                    AlbumZanBean albumZanBean = gson.fromJson(response, AlbumZanBean.class);
                    if (albumZanBean != null) {
                        // A successful like also reloads the whole list, so the row's state comes
                        // from the server; any other code shows a fixed failure toast.
                        if (albumZanBean.getCode() == 200) {
                            requestCommentlist();
                        } else {
                            TXToastUtil.getInstatnce().showMessage("操作失败!");
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // When the user is not logged in, the login screen opens instead. When logged in
                // but the field is empty, a hint is shown and nothing is sent.
                if (UIUtils.isLogin(activity)) {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();
                        requestSubmitBookComment();
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请先编辑评论");
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onItemViewClick(int position) {

    }

    @Override
    public void onChildViewClick(int position, int viewId) {
        // Only taps on the like icon are handled. position indexes the same list the adapter
        // shows, so it matches the tapped comment.
        switch (viewId) {
            case R.id.iv_zan:
                if (UIUtils.isLogin(activity)) {
                    requestCommentpraise(commentsBeans.get(position).getId(), commentsBeans.get(position).getPraise_id());
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }
}
