package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorRewardRankAdapter;
import com.dradera.zhoujianlong.bean.AnchorRewardRankBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的: who rewarded this anchor (app_anchor_reward_rank of Constants.AnchorId, which
 * MyFragment sets for an anchor before it opens AnchorUserRewardActivity).
 */
public class AnchorReceivedRewardFragment extends BaseFragment {

    private final List<AnchorRewardRankBean.ResultBean> list = new ArrayList<>();
    private AnchorRewardRankAdapter adapter;

    public static AnchorReceivedRewardFragment newInstance() {
        return new AnchorReceivedRewardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        adapter = new AnchorRewardRankAdapter(activity, list);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        InterfaceManager.executeHttpGetRequest(handler, "http://api.example/api/app_anchor_reward_rank/" + Constants.AnchorId, 146);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            MyLogger.i("REQUEST_APP_ANCHOR_REWARD_RANK", "response--" + response);
            AnchorRewardRankBean bean = gson.fromJson(response, AnchorRewardRankBean.class);
            list.clear();
            if (bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                list.addAll(bean.getResult());
            }
            adapter.notifyDataSetChanged();
        }
    };
}
