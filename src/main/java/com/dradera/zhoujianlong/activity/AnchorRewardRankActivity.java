/*
 * Shows the reward ranking for one anchor, whose id arrives as the "anchorId" intent extra.
 * initView sets the title and wires a vertical RecyclerView whose adapter shares the list field.
 * initData shows a progress dialog and sends a GET, tagged 146, whose URL ends in the anchor id.
 * The handler receives the response string, dismisses the dialog, parses it with gson, refills the
 * shared list and tells the adapter to redraw.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorRewardRankAdapter;
import com.dradera.zhoujianlong.bean.AnchorRewardRankBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :主播打赏排行
 */
public class AnchorRewardRankActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBarText)
    TextView titleBarText;

    private AnchorRewardRankAdapter adapter;
    /**
     * The adapter is built on this same instance, so updates must change it in place; assigning a
     * new list would leave the adapter showing stale rows.
     */
    private List<AnchorRewardRankBean.ResultBean> list = new ArrayList<>();
    private String anchorId;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, whatever its what, so any reply closes
            // the dialog opened by the request.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            if (msg.what == 146) {
                AnchorRewardRankBean bean = gson.fromJson(response, AnchorRewardRankBean.class);
                // The list is cleared before the code check, so a reply with a code other than
                // 200, or with an empty result, leaves the list empty and the redraw shows no
                // rows.
                list.clear();
                if (bean.getCode() == 200) {
                    if (!UIUtils.isNullOrEmpty(bean.getResult())) {
                        list.addAll(bean.getResult());
                    }
                }
                // This relies on adapter having been set by initRecyclerView before the first
                // reply arrives.
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_reward_rank_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("主播打赏排行");
        anchorId = getIntent().getStringExtra("anchorId");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestAnchorRewardRank();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorRewardRankAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
    }

    private void requestAnchorRewardRank() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_anchor_reward_rank/" + anchorId, 146);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
