/*
 * Lists the audio books of one anchor and opens a book's album screen when its row is tapped.
 * initView reads the isAnchorCome and anchorId extras, picks the title and builds the
 * RecyclerView. initData sends a GET request with anchorId appended to the path. The handler
 * receives the reply tagged with what = 4100, parses it into AnchorAudioBookBean, refills list and
 * notifies the adapter. The handler, the adapter and the item-click listener all work on the same
 * list field, so a row's position is also its index in list.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorAudioBookAdapter;
import com.dradera.zhoujianlong.anchorClientBean.AnchorAudioBookBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @descript: 用户作品列表
 */

public class UserWorksActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AnchorAudioBookAdapter adapter;
    private List<AnchorAudioBookBean.BooksBean> list = new ArrayList<>();
    /**
     * initView overwrites this with the anchorId intent extra, so "399" applies only until then.
     */
    private String anchorId = "399";
    /**
     * When true the title reads "我的作品" (my works); otherwise it reads "作品列表" (works list).
     */
    private boolean isAnchorCome;//true为主播列表
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // 4100 is the tag that requestAnchorBook passes with its request.
            if (msg.what == 4100) {
                AnchorAudioBookBean data = gson.fromJson(response, AnchorAudioBookBean.class);
                // The list is cleared before the result is checked, so a failed or empty reply
                // removes the old rows instead of leaving them on screen.
                list.clear();
                // Books are added only when code is 200 and the books list is neither null nor
                // empty.
                if (data.getCode() == 200 && !UIUtils.isNullOrEmpty(data.getBooks())) {
                    list.addAll(data.getBooks());
                }
                // Called even when nothing was added, so the adapter redraws from the now-empty
                // list and can show its empty view.
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void initView() {
        isAnchorCome = getIntent().getBooleanExtra("isAnchorCome", false);
        anchorId = getIntent().getStringExtra("anchorId");
        if (isAnchorCome) {//如果是主播则标题是我的作品
            titleBarText.setText("我的作品");
        } else {
            titleBarText.setText("作品列表");
        }
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the same list object that the handler later clears and
        // refills.
        adapter = new AnchorAudioBookAdapter(this, list);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);

        // The layout is inflated without a parent and set as the view the adapter shows while it
        // has no items.
        View inflate = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(inflate);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into list, which matches the adapter's
                // rows because both use the same list.
                startActivity(new Intent(activity, PlayAlbumActivity.class).putExtra("book_id", list.get(position).getBook_id()));
            }
        });
    }


    private void requestAnchorBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // anchorId is appended to the path as it is; the progress dialog shown just before is
        // closed in the handler.
        InterfaceManager.executeHttpGetRequest(handler, "https://wx.app-server.example/api/anchor_book/" + anchorId, 4100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_works_layout;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this method, so every click here finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
