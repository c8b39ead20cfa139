package com.dradera.zhoujianlong.activity;

import com.dradera.zhoujianlong.bean.AnchorEarningsBean;

/**
 * Withdrawal account of the anchor (Constants.AnchorId): whether one is set (app_settle_home
 * has_account).
 */
public class AccountSettingsActivity extends SettleHomeActivity {

    @Override
    protected String titleText() {
        return "提现账户";
    }

    @Override
    protected void showEarnings(AnchorEarningsBean bean) {
        addRow("提现账户", bean.getHas_account() == 0 ? "未设置" : "已设置");
    }
}
