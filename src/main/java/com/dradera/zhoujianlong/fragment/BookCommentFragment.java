/*
 * Shows one book's comments and lets the hosting screen post a new one. getInstance stores the
 * book id in the arguments, initView reads it back and binds the adapter to the shared comments
 * list, and initData fetches the list. The GET for the list and the POST of a comment both reply
 * to the same handler, which tells them apart by request code. A successful post sends a fresh
 * list request, so the new comment appears only after the server returns it.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AlbumCommentAdapter;
import com.dradera.zhoujianlong.bean.AlbumCommentBean;
import com.dradera.zhoujianlong.bean.StatusData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PlayerDetailActivity's "评论" tab: the book's comments (fmapp_commentlist). The activity's input
 * bar posts a new one through requestBookComment (fmapp_bookcomment), after which the list reloads.
 */
public class BookCommentFragment extends BaseFragment {

    /**
     * The adapter is handed this same list, so it is changed in place and then announced with
     * notifyDataSetChanged rather than replaced.
     */
    private final List<AlbumCommentBean.CommentsBean> comments = new ArrayList<>();
    private AlbumCommentAdapter adapter;
    private String book_id;

    public static BookCommentFragment getInstance(String book_id) {
        BookCommentFragment fragment = new BookCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("book_id", book_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        // Needs the bundle written by getInstance; book_id must be set here before initData builds
        // the request URL from it.
        book_id = getArguments().getString("book_id");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AlbumCommentAdapter(activity, comments);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestCommentList();
    }

    private void requestCommentList() {
        // A logged-out user is sent as user id "0", so the path is always the list endpoint plus
        // {book_id}/{user}; for example, book 12 while logged out gives 12/0.
        String user_id = UIUtils.isLogin(activity) ? UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid() : "0";
        HttpManager.executeHttpGetRequest(handler, HttpManager.INTERFACE_FMAPP_COMMENT_LIST + book_id + "/" + user_id,
                HttpManager.REQUEST_FMAPP_COMMENT_LIST);
    }

    /**
     * Posts a comment on the book. The caller has checked the login and that text is not empty.
     */
    public void requestBookComment(String text) {
        // Nothing dismisses this dialog except the handler, which does so on any reply, including
        // the list reload that follows a successful post.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        params.put("book_id", book_id);
        params.put("content", text);
        HttpManager.executeHttpPostRequest(handler, HttpManager.INTERFACE_FMAPP_BOOK_COMMENT, params, HttpManager.REQUEST_FMAPP_BOOK_COMMENT);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for both request codes, although only the comment post showed a dialog from
            // this fragment.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("BookCommentFragment", msg.what + "--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_COMMENT_LIST:
                    AlbumCommentBean commentBean = gson.fromJson(response, AlbumCommentBean.class);
                    // Cleared before the code check, so a failed reply leaves an empty list and
                    // the adapter's empty view rather than stale comments.
                    comments.clear();
                    if (commentBean.getCode() == 200) {
                        comments.addAll(commentBean.getComments());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case HttpManager.REQUEST_FMAPP_BOOK_COMMENT:
                    StatusData statusData = gson.fromJson(response, StatusData.class);
                    // The post reply is read as StatusData and checked on errorcode, while the
                    // list reply uses AlbumCommentBean's code field.
                    if (statusData.errorcode == 200) {
                        TXToastUtil.getInstatnce().showMessage("评论成功");
                        requestCommentList();
                    } else {
                        TXToastUtil.getInstatnce().showMessage("评论失败");
                    }
                    break;
            }
        }
    };
}
