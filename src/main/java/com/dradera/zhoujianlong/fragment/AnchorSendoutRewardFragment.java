package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.UserRewardAdapter;
import com.dradera.zhoujianlong.bean.UserRewardBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我送出的: the rewards this anchor gave as a user (app_my_reward, the list UserRewardActivity
 * shows to users who are not anchors).
 */
public class AnchorSendoutRewardFragment extends BaseFragment {

    private final List<UserRewardBean.ResultBean> list = new ArrayList<>();
    private UserRewardAdapter adapter;

    public static AnchorSendoutRewardFragment newInstance() {
        return new AnchorSendoutRewardFragment();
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
        adapter = new UserRewardAdapter(activity, list);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_comment, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (!UIUtils.isLogin(activity)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        map.put("offsetNum", 0);
        map.put("countNum", 999999);
        InterfaceManager.executeHttpPostRequest(handler, "http://service.example/api/app_my_reward", map, 119);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            MyLogger.i("REQUEST_APP_MY_REWARD", "response--" + response);
            UserRewardBean bean = gson.fromJson(response, UserRewardBean.class);
            list.clear();
            if (bean.getCode() == 200 && !UIUtils.isNullOrEmpty(bean.getResult())) {
                list.addAll(bean.getResult());
            }
            adapter.notifyDataSetChanged();
        }
    };
}
