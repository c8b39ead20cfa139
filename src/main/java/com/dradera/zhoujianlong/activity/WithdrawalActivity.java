/*
 * Lets the anchor withdraw earnings. showEarnings keeps the bean from the settle home data and
 * shows the balance and account rows. The button calls withdraw, which checks the typed amount
 * before posting it. The reply comes back in onReply under the tag 257, and a code of 200 closes
 * the screen.
 */
package com.dradera.zhoujianlong.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorEarningsBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.utils.TXToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdrawal for the anchor (anchor_id): the withdrawable balance and whether a withdrawal account
 * is set, from app_settle_home; 提现 sends the amount typed (at most that balance) by app_withdrawal.
 */
public class WithdrawalActivity extends SettleHomeActivity {

    /**
     * Stays null until showEarnings runs, and withdraw does nothing before then.
     */
    private AnchorEarningsBean earnings;

    @Override
    protected String titleText() {
        return "提现";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_withdrawal).setOnClickListener(v -> withdraw());
    }

    @Override
    protected void showEarnings(AnchorEarningsBean bean) {
        earnings = bean;
        addRow("可提现金额", bean.getUser_unsettled());
        addRow("提现账户", bean.getHas_account() == 0 ? "未设置" : "已设置");
    }

    private void withdraw() {
        if (earnings == null) {
            return;
        }
        String amount = ((EditText) findViewById(R.id.et_withdrawal_amount)).getText().toString().trim();
        if (earnings.getHas_account() == 0) {
            TXToastUtil.getInstatnce().showMessage("请先设置提现账户");
        } else if (TextUtils.isEmpty(amount) || yuan(amount) <= 0) {
            TXToastUtil.getInstatnce().showMessage("请输入提现金额");
        } else if (yuan(amount) > yuan(earnings.getUser_unsettled())) {
            TXToastUtil.getInstatnce().showMessage("提现金额不能大于可提现金额");
        } else {
            Map<String, Object> map = new HashMap<>();
            // The trimmed text is sent as typed, not the parsed number.
            map.put("amount", amount);
            post("https://api.app.example/api/app_withdrawal", 257, map);
        }
    }

    @Override
    protected void onReply(int what, String response) {
        ReqResultBean reply = gson.fromJson(response, ReqResultBean.class);
        if (what == 257 && reply != null) {
            TXToastUtil.getInstatnce().showMessage(reply.getMsg());
            if (reply.getCode() == 200) {
                finish();
            }
        }
    }

    /**
     * Parses a decimal amount; a malformed string gives 0 instead of throwing.
     */
    private static double yuan(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
