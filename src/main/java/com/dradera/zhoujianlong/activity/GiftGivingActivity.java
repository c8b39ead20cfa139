/*
 * Lets a user reward a timeline post with a gift. initData posts for the gift list and the fenbei
 * balance under code 72. The grid adapter reads giftList, and a tap records chosenGift and marks
 * that cell. 赠送 checks the choice and the balance locally, then posts the reward to the post's
 * author under code 153. The handler reads both replies as a gift-list payload: a 200 reply resets
 * the balance, clears the choice and refills the grid, and a 153 reply also shows its msg.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.GiftViewAdapter;
import com.dradera.zhoujianlong.bean.LiveGiftBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.RewardGiftBean;
import com.dradera.zhoujianlong.bean.RewardGiftData;
import com.dradera.zhoujianlong.bean.TimeLineBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打赏 a post ("type" is "timeLineReward", "resultBean" the TimeLineBean.ResultBean): the gifts and
 * the user's fenbei balance of app_live_gift; 赠送 sends the chosen gift to the post's author by
 * app_reward, whose reply gives the balance after it.
 */
public class GiftGivingActivity extends BaseActivity {

    private final List<RewardGiftBean> giftList = new ArrayList<>();
    private GiftViewAdapter adapter;
    private TextView tvBreadCount;
    /**
     * Kept as a number so that the send check can compare gift prices with it.
     */
    private int userFenbei;
    private RewardGiftBean chosenGift;
    private TimeLineBean.ResultBean bean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // A reward reply is read twice: here as ReqResultBean for its message, and below as
            // LiveGiftBean for the new balance and gifts.
            if (msg.what == 153) {
                ReqResultBean reply = gson.fromJson((String) msg.obj, ReqResultBean.class);
                if (reply != null) {
                    TXToastUtil.getInstatnce().showMessage(reply.getMsg());
                }
            }
            LiveGiftBean data = gson.fromJson((String) msg.obj, LiveGiftBean.class);
            if ((msg.what == 72 || msg.what == 153) && data != null && data.getCode() == 200) {
                // The balance comes as a string, so it is parsed for the price check and shown
                // unchanged as text.
                userFenbei = Integer.parseInt(data.getResult().getUser_fenbei());
                tvBreadCount.setText(data.getResult().getUser_fenbei());
                // The choice is cleared because the list is rebuilt and the old selection may no
                // longer match a position.
                chosenGift = null;
                giftList.clear();
                giftList.addAll(RewardGiftData.getLiveGiftList(data.getResult().getGift_list()));
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_giving;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("打赏");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The post's id labels the reward target, and its user id is the gift's recipient.
        bean = (TimeLineBean.ResultBean) getIntent().getSerializableExtra("resultBean");
        ((TextView) findViewById(R.id.tv_reward_target)).setText("打赏动态：" + bean.getId());
        tvBreadCount = findViewById(R.id.tv_bread_count);
        GridView giftGrid = findViewById(R.id.gift_grid);
        adapter = new GiftViewAdapter(this, giftList, true, false, false);
        giftGrid.setAdapter(adapter);
        giftGrid.setOnItemClickListener((parent, view, position, id) -> {
            chosenGift = giftList.get(position);
            adapter.updateStatus(position, true);
        });
        findViewById(R.id.ll_recharge).setOnClickListener(v -> startActivity(new Intent(activity, BreadRechargeActivity.class)));
        findViewById(R.id.tv_give).setOnClickListener(v -> {
            if (chosenGift == null) {
                TXToastUtil.getInstatnce().showMessage("请先选择要赠送的礼物");
            } else if (chosenGift.getGiftCount() == 0 && chosenGift.getGiftPrice() > userFenbei) {
                TXToastUtil.getInstatnce().showMessage("账户分贝不足，请充值！");
            } else {
                DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
                params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
                params.put("gift_id", chosenGift.getId());
                // The gift goes to the post's author, found by the post's user id.
                params.put("to_user_id", bean.getUser_id());
                InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_reward", params, 153);
            }
        });
    }

    @Override
    protected void initData() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        // The cached id and token are read without a login check.
        params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_live_gift", params, 72);
    }
}
