/*
 * Lists one anchor's audiobooks and opens the player for a tapped book. initView builds the list
 * and its adapter over booksBeans. initData then shows a progress dialog and sends an HTTP GET
 * whose reply comes back to handler as a string with what code 4100. The handler hides the dialog,
 * parses the JSON with gson and, on code 200, refills booksBeans before notifying the adapter. A
 * footer below the list shows a toast when its square link is tapped, and tapping a book starts
 * PlayAlbumActivity with that book's id.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

//有声书
public class AnchorAudioBookActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AnchorAudioBookAdapter adapter;
    /**
     * The adapter holds this same list, so replies clear and refill it in place instead of
     * replacing it.
     */
    private List<AnchorAudioBookBean.BooksBean> booksBeans = new ArrayList<>();
    /**
     * Appended to the request path to choose whose books are fetched.
     */
    private String anchorId = "399";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("有声书");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorBook();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorAudioBookAdapter(this, booksBeans);
        recyclerView.addItemDecoration(new CustomDecoration(activity, OrientationHelper.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.layout_footerview_anchor, null);
        // The footer is added once here, and later refills of booksBeans keep it in place below
        // the items.
        adapter.addFooterView(view);
        view.findViewById(R.id.ll_to_square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXToastUtil.getInstatnce().showMessage("去广场看看");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped book's book_id under the "book_id" extra.
                startActivity(new Intent(activity, PlayAlbumActivity.class)
                        .putExtra("book_id", booksBeans.get(position).getBook_id()));
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and can
     * touch the adapter and dialog directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the what check, so the dialog closes for any reply, including codes
            // not handled below.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what) {
                case 4100: // anchor book list
                    // If parsing gives null, the current list is left as it was.
                    AnchorAudioBookBean audioBookBean = gson.fromJson(response, AnchorAudioBookBean.class);
                    if (audioBookBean != null) {
                        // Cleared for any parsed reply. Example: a reply with code 500, or code
                        // 200 with null books, leaves booksBeans empty and the list shows no
                        // books.
                        booksBeans.clear();
                        if (audioBookBean.getCode() == 200) {
                            if (audioBookBean.getBooks() != null)
                                booksBeans.addAll(audioBookBean.getBooks());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private void requestAnchorBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The 4100 passed here must match the case in handleMessage for the reply to be processed.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.audiobook.example/api/anchor_book/" + anchorId, 4100);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                // Finishing without setResult returns nothing to the caller.
                break;
        }
    }
}
