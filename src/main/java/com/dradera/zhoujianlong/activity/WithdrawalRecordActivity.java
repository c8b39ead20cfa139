package com.dradera.zhoujianlong.activity;

import com.dradera.zhoujianlong.bean.AnchorEarningsBean;

/**
 * Withdrawal record of the anchor (anchor_id): the settled and still unsettled amounts from
 * app_settle_home.
 */
public class WithdrawalRecordActivity extends SettleHomeActivity {

    @Override
    protected String titleText() {
        return "提现记录";
    }

    @Override
    protected void showEarnings(AnchorEarningsBean bean) {
        addRow("已结算", bean.getSettled_money());
        addRow("待结算", bean.getUser_unsettled());
    }
}
