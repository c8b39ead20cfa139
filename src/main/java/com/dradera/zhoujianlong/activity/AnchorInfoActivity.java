/*
 * Shows an anchor's profile and books. initData reads the login state and intent extras and fires
 * two POST requests, and the shared handler parses each reply by its message code to fill either
 * the header views or the book list. The list lives in listData: the adapter built in
 * initRecyclerView is given it, and the handler refills it before calling notifyDataSetChanged.
 * Tapping a book either posts a ChangeBookIdEvent and closes, for callers from the player, or
 * opens BookInfoActivity.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorBookAdapter;
import com.dradera.zhoujianlong.bean.AnchorBookData;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.event.ChangeBookIdEvent;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播信息
 */

public class AnchorInfoActivity extends BaseActivity {
    /**
     * Defaults to true, and initData keeps true when the "isPlayerCome" extra is absent, so a
     * caller that wants BookInfoActivity on tap must pass false.
     */
    private boolean isPlayerCome = true;
    /**
     * These are sent as request parameters; for a user who is not logged in, the defaults "0" and
     * an empty token go out unchanged.
     */
    private String anchor_id, user_id = "0", apptoken = "";
    private AnchorBookAdapter adapter;
    private List<AnchorBookData.ResultsBean> listData = new ArrayList<>();

    TextView titleBar;
    ImageView ivAnchorImg;
    TextView tvAnchorName;
    TextView tvAnchorDescription;
    ImageView ivDescription;
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_info_layout;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {

        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        isPlayerCome = getIntent().getBooleanExtra("isPlayerCome", true);
        anchor_id = getIntent().getStringExtra("anchor_id");
        // Both requests share handler, and each reply is told apart by its msg.what, so the order
        // in which they arrive does not matter to the handler.
        requestAnchorInfo();
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AnchorBookAdapter(activity, listData);
        recyclerView.setAdapter(adapter);
        // The empty view shows while listData is empty, including after a book reply whose
        // errorcode is not 200.
        View emptyview = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        adapter.setEmptyView(emptyview);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isPlayerCome) {
                    // position indexes listData, the same list the adapter displays. With
                    // isPlayerCome true, the event carries true and the tapped book_id, and the
                    // activity then closes.
                    EventBus.getDefault().post(new ChangeBookIdEvent(true, listData.get(position).book_id));
                    finish();
                } else {
                    startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", listData.get(position).book_id));
                }
            }
        });
    }

    /**
     * 网络请求主播信息
     */
    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        // The last argument, 24, is the code the handler switches on to parse this reply as
        // AnchorInfoData; 25 in requestAnchorBook does the same for the book list.
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_anchor", map, 24);
    }

    /**
     * 网络请求主播书列表
     */
    private void requestAnchorBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_anchorbook", map, 25);
    }

    /**
     * 设置主播信息到view中
     */
    private void setAnchorInfo(AnchorInfoData.ResultsBean infoData) {
        Glide.with(activity).load(infoData.anchor_img)
                .apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorImg);
        tvAnchorName.setText(infoData.anchor_name);
        tvAnchorDescription.setText(infoData.anchor_description);
    }

    /**
     * Created with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissal runs for every reply, so with both requests out, the first reply to arrive
            // already calls dismissProgressDialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The request layer must put the response body in msg.obj as a String, since it is
            // cast and handed straight to gson.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 24:
                    AnchorInfoData anchorInfoData = gson.fromJson(response, AnchorInfoData.class);
                    // A reply with an errorcode other than 200 leaves the header views as they
                    // were.
                    if (anchorInfoData.errorcode == 200) {
                        setAnchorInfo(anchorInfoData.results);
                    }
                    break;
                case 25:
                    AnchorBookData bookData = gson.fromJson(response, AnchorBookData.class);
                    // Clearing before the errorcode check means a failed reply empties the list:
                    // with 5 books shown and errorcode 500, listData ends with 0 items and the
                    // empty view appears.
                    listData.clear();
                    if (bookData.errorcode == 200) {
                        listData.addAll(bookData.results);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
