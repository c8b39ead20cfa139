/*
 * Extends SettleHomeActivity's earnings screen. showEarnings adds four amount rows from the settle
 * reply. initData also posts a second request under code 151, whose reply comes back through
 * onReply. When that reply parses with code 200, one more row is added with the total fenbei
 * received.
 */
package com.dradera.zhoujianlong.activity;

import com.dradera.zhoujianlong.bean.AnchorEarningsBean;
import com.dradera.zhoujianlong.bean.AnchorReceiveFenbeiBean;

/**
 * Earnings details of the anchor (anchor_id): the app_settle_home amounts and the fenbei received
 * as rewards (app_my_receive_rewardfenbei).
 */
public class FenbeiEarningsActivity extends SettleHomeActivity {

    @Override
    protected String titleText() {
        return "收益明细";
    }

    @Override
    protected void initData() {
        // super runs first, so the base screen's own request is still sent; the fenbei request is
        // added after it.
        super.initData();
        post("https://api.app.example/api/app_my_receive_rewardfenbei", 151);
    }

    @Override
    protected void showEarnings(AnchorEarningsBean bean) {
        addRow("本月收益", bean.getCurrent_month_money());
        addRow("本月待结算", bean.getCurrent_month_unsettled());
        addRow("已结算", bean.getSettled_money());
        addRow("可提现", bean.getUser_unsettled());
    }

    @Override
    protected void onReply(int what, String response) {
        if (what != 151) return;
        AnchorReceiveFenbeiBean bean = gson.fromJson(response, AnchorReceiveFenbeiBean.class);
        if (bean != null && bean.getCode() == 200) {
            // Added after whatever rows already exist, so its position depends on when this reply
            // arrives.
            addRow("累计收到分贝", bean.getTotalfenbei());
        }
    }
}
