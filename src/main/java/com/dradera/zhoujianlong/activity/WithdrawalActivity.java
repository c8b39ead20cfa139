package com.dradera.zhoujianlong.activity;

import com.dradera.zhoujianlong.bean.AnchorEarningsBean;

/**
 * Withdrawal for the anchor (anchor_id): the withdrawable balance and whether a withdrawal account
 * is set, from app_settle_home.
 */
public class WithdrawalActivity extends SettleHomeActivity {

    @Override
    protected String titleText() {
        return "提现";
    }

    @Override
    protected void showEarnings(AnchorEarningsBean bean) {
        addRow("可提现金额", bean.getUser_unsettled());
        addRow("提现账户", bean.getHas_account() == 0 ? "未设置" : "已设置");
    }
}
