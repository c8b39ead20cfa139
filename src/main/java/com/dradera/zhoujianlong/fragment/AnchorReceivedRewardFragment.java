/*
 * Fills a reward list with the rewards this anchor received. initData sends a GET for the id held
 * in Constants.AnchorId, rows parses the reply body into rows, and createAdapter binds
 * AnchorRewardRankAdapter to the base class's list.
 */
package com.dradera.zhoujianlong.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.adapter.AnchorRewardRankAdapter;
import com.dradera.zhoujianlong.bean.AnchorRewardRankBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;

import java.util.List;

/**
 * 我收到的: who rewarded this anchor (app_anchor_reward_rank of Constants.AnchorId, which
 * MyFragment sets for an anchor before it opens AnchorUserRewardActivity).
 */
public class AnchorReceivedRewardFragment extends RewardListFragment<AnchorRewardRankBean.ResultBean> {

    public static AnchorReceivedRewardFragment newInstance() {
        return new AnchorReceivedRewardFragment();
    }

    @Override
    protected BaseQuickAdapter<AnchorRewardRankBean.ResultBean, ?> createAdapter() {
        return new AnchorRewardRankAdapter(activity, list);
    }

    @Override
    protected void initData() {
        // Constants.AnchorId is read when the request is built, which BaseFragment does in
        // onCreateView, so it must already be set by then; 146 is passed along with the request.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_anchor_reward_rank/" + Constants.AnchorId, 146);
    }

    @Override
    protected List<AnchorRewardRankBean.ResultBean> rows(String response) {
        AnchorRewardRankBean bean = gson.fromJson(response, AnchorRewardRankBean.class);
        // Any code other than 200 gives null instead of rows, and a 200 reply without a result
        // also gives null.
        return bean.getCode() == 200 ? bean.getResult() : null;
    }
}
