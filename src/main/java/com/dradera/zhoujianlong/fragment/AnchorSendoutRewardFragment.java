/*
 * Fills a reward list with the rewards the current user gave. initData posts the user's id and
 * token together with a range, rows keeps the reply's rows only when the code is 200, and
 * createAdapter binds UserRewardAdapter to the base class's list.
 */
package com.dradera.zhoujianlong.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.adapter.UserRewardAdapter;
import com.dradera.zhoujianlong.bean.UserRewardBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我送出的: the rewards this anchor gave as a user (app_my_reward, the list UserRewardActivity
 * shows to users who are not anchors).
 */
public class AnchorSendoutRewardFragment extends RewardListFragment<UserRewardBean.ResultBean> {

    public static AnchorSendoutRewardFragment newInstance() {
        return new AnchorSendoutRewardFragment();
    }

    @Override
    protected BaseQuickAdapter<UserRewardBean.ResultBean, ?> createAdapter() {
        return new UserRewardAdapter(activity, list);
    }

    @Override
    protected void initData() {
        // With no login, no request is sent and nothing from this method fills the list; the id
        // and token read below are only looked up after this check passes.
        if (!UIUtils.isLogin(activity)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        // Offset 0 with a count of 999999 asks for every row from the start in a single request,
        // so this page does no paging.
        map.put("offsetNum", 0);
        map.put("countNum", 999999);
        // 119 is passed along with this request, the same way the received list passes 146.
        InterfaceManager.executeHttpPostRequest(handler, "https://service.example/api/app_my_reward", map, 119);
    }

    @Override
    protected List<UserRewardBean.ResultBean> rows(String response) {
        UserRewardBean bean = gson.fromJson(response, UserRewardBean.class);
        // Same rule as the received list: a non-200 code, or a 200 reply without a result, gives
        // null.
        return bean.getCode() == 200 ? bean.getResult() : null;
    }
}
