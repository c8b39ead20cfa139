/*
 * Shows an anchor's earnings summary and opens related screens. initData reads anchor_id from the
 * launching Intent, and requestSettleHome posts it with the cached user id and token; the reply
 * arrives on handler under what 256. The handler fills four amount TextViews, stores has_account
 * and sets isCanCarry. isCanCarry both tints the withdrawal button and decides, in onViewClicked,
 * whether withdrawal opens. The other clicks open the detail, account-settings and record screens,
 * passing anchor_id to all but account settings.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorEarningsBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class MyEarningsActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.titleBarText)
  TextView titleBarText;
  @BindView(R.id.topBar)
  RelativeLayout topBar;
  @BindView(R.id.tv_current_month_money)
  TextView tvCurrentMonthMoney; //当月收益
  @BindView(R.id.tv_check_details)
  TextView tvCheckDetails;
  @BindView(R.id.tv_current_month_unsettled)
  TextView tvCurrentMonthUnsettled;
  @BindView(R.id.tv_settled_money)
  TextView tvSettledMoney;
  @BindView(R.id.tv_user_unsettled)
  TextView tvUserUnsettled;
  @BindView(R.id.tv_withdrawal)
  TextView tvWithdrawal;

  private String anchor_id;
  /**
   * Set only by a 256 reply with code 200; until one arrives it stays false, so tapping withdraw
   * shows the no-balance toast.
   */
  private boolean isCanCarry;//是否可以提现
  /**
   * Copied from the reply's has_account; 0 makes withdrawal unavailable whatever the unsettled
   * balance.
   */
  private int has_account;//0 未设置

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Dismissed for every message before what is checked, so the dialog shown by
      // requestSettleHome closes even when the reply is not 256 or fails to parse into a usable
      // bean.
      DialogProgressHelper.getInstance(activity).dismissProgressDialog();
      String response = (String) msg.obj;
      MyLogger.i("handleMessage", "response--" + response);

      if (msg.what == 256) {
        MyLogger.i("REQUEST_APP_SETTLE_HOME", "response---" + response);
        AnchorEarningsBean bean = gson.fromJson(response, AnchorEarningsBean.class);
        // A null parse result leaves the screen and isCanCarry as they were.
        if (bean == null) return;
        if (bean.getCode() == 200) {
          tvCurrentMonthMoney.setText(bean.getCurrent_month_money());
          tvCurrentMonthUnsettled.setText(bean.getCurrent_month_unsettled());
          tvSettledMoney.setText(bean.getSettled_money());
          tvUserUnsettled.setText(bean.getUser_unsettled());
          has_account = bean.getHas_account();
          // Withdrawal is disabled when the unsettled amount is exactly "0" or "0.00" or no
          // account is set; "0.0", for example, with has_account 1 enables it, because only those
          // two strings are compared.
          if (TextUtils.equals("0", bean.getUser_unsettled()) ||
              TextUtils.equals("0.00", bean.getUser_unsettled()) || has_account == 0) {
            isCanCarry = false;
            tvWithdrawal.setBackgroundResource(R.drawable.shape_gray_corner);
          } else {
            isCanCarry = true;
            tvWithdrawal.setBackgroundResource(R.drawable.shape_yellow_corner);
          }
        } else {
          // Any code other than 200 shows the server message and keeps the previously displayed
          // values.
          TXToastUtil.getInstatnce().showMessage(bean.getMsg());
        }
      }
    }
  };

  @Override
  protected void initView() {
    StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.cFFA55D));
    topBar.setBackgroundResource(R.color.transparent);

    iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
    titleBarText.setVisibility(View.GONE);
    titleBarText.setText("我的收益");
    titleBarText.setTextColor(getResources().getColor(R.color.white));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_earnings_layout;
  }

  @Override protected void initData() {
    anchor_id = getIntent().getStringExtra("anchor_id");

  }

  @Override protected void updateView() {
    requestSettleHome();
  }

  /**
   * 结算主页
   */
  private void requestSettleHome() {
    // Shown here and dismissed in handler when the reply message arrives.
    DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

    String userId =
        UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
    String appToken =
        UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();

    Map<String, Object> map = new HashMap<>();
    map.put("user_id", userId);//用户ID
    map.put("apptoken", appToken);
    map.put("anchor_id", anchor_id);//主播ID

    // 256 is the message what that handler matches before parsing this reply as
    // AnchorEarningsBean.
    InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_settle_home", map,
        256);
  }

  @OnClick({ R.id.iv_back, R.id.tv_check_details, R.id.tv_withdrawal, R.id.rl_cash_account, R.id.rl_payment_details })
  public void onViewClicked(View view) {
    // Handles all five click targets bound in the binder, selected by view id.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_check_details:
        startActivity(new Intent(activity, FenbeiEarningsActivity.class).putExtra("anchor_id", anchor_id));
        break;
      case R.id.tv_withdrawal://提现
        // Uses isCanCarry from the last successful reply.
        if (isCanCarry) {
          startActivity(new Intent(activity, WithdrawalActivity.class).putExtra("anchor_id", anchor_id));
        } else {
          TXToastUtil.getInstatnce().showMessage("暂无提现余额");
        }
        break;
      case R.id.rl_cash_account://提现账户
        startActivity(new Intent(activity, AccountSettingsActivity.class));

        break;
      case R.id.rl_payment_details://提现记录
        startActivity(new Intent(activity, WithdrawalRecordActivity.class).putExtra("anchor_id", anchor_id));
        break;

    }
  }
}
