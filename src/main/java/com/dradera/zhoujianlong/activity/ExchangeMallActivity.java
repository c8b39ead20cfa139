/*
 * Redeems an exchange card. onViewClicked checks login and both inputs, requestExchange sends card
 * number, password and user id in a GET request, and the handler turns the reply into a success or
 * failure dialog. Both dialogs ignore outside taps and have no close button, so their own buttons
 * are the only way out. From the success dialog the user can simply leave, or also post an
 * ExchangeEvent on the default EventBus before the activity finishes.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ExchangeBean;
import com.dradera.zhoujianlong.event.ExchangeEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.addialog.AdDialog;

import org.greenrobot.eventbus.EventBus;

public class ExchangeMallActivity extends BaseActivity {
    EditText editCardNum;
    EditText editCardPassword;
    /**
     * Stays "0" when the token cache holds no user data; cardNum and cardPassword are refreshed
     * from the inputs on every convert click, before requestExchange reads them.
     */
    private String user_id = "0";
    private String cardNum = "";
    private String cardPassword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_mall_layout;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        StateAppBar.translucentStatusBar(activity, true);
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    private void requestExchange() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean()!=null){
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        }
        // The values become path segments in the order card number, password, user id; request
        // code 39 selects the handler case.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/exchange/" + cardNum + "/" + cardPassword +"/"+ user_id, 39);

    }

    /**
     * Created as a field initializer on the main thread, so the dialogs it opens are built on the
     * thread that owns the views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before parsing, so the spinner goes away for every reply, including one
            // that yields no dialog.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 39://积分商城兑换
                    ExchangeBean exchangeBean = gson.fromJson(response, ExchangeBean.class);
                    // Gson returns null for an empty reply, and then no dialog appears at all.
                    if (exchangeBean != null) {
                        if (exchangeBean.getCode() == 200) {
                            showSuccessAdDialog();
                        } else {
                            showFailAdDialog(exchangeBean.getMsg());
                        }
                    }
                    break;
            }
        }

        ;
    };



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_convert://积分商城兑换
                // Both inputs are copied into fields before the login check, even when the user is
                // then sent to log in.
                cardNum = editCardNum.getText().toString();
                cardPassword = editCardPassword.getText().toString();
                // Checks run in the order login, card number, password; the first failing one
                // shows its own prompt, and only when all pass is the request sent.
                if (UIUtils.isLogin(activity)) {
                    if (TextUtils.isEmpty(cardNum)) {
                        TXToastUtil.getInstatnce().showMessage("请输入兑换卡号");
                    } else if (TextUtils.isEmpty(cardPassword)) {
                        TXToastUtil.getInstatnce().showMessage("请输入兑换密码");
                    } else {
                        requestExchange();
                    }

                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * The content view is inflated without a parent and sized to 300 by 250 through the dialog's
     * setters; its button listeners are attached after show.
     */
    private void showSuccessAdDialog() {
        View content = LayoutInflater.from(this).inflate(R.layout.ad_dialog_convert_success, null);
        final AdDialog diaLog = new AdDialog(this, content, AdDialog.ViewType.BLEND);
        diaLog.setContentView_Margin_Top(0)
                .setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0)
                .setContentView_Margin_Right(0)
                .setContentViewWidth(300)
                .setContentViewHeight(250)
                .setOverScreen(true)
                .setShowCloseButton(false)
                .setCanceledOnTouchOutside(false)
                .show();
        content.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaLog.close();
                finish();
            }
        });
        content.findViewById(R.id.tv_go_bookcase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaLog.close();
                // Posted before finish, always with true; any subscriber on the default bus
                // receives it.
                EventBus.getDefault().post(new ExchangeEvent(true));
                finish();
            }
        });
    }

    /**
     * status is the server's msg from a reply whose code is not 200; closing this dialog leaves
     * the activity open, so the user can edit the inputs and try again.
     */
    private void showFailAdDialog(String status) {
        View content = LayoutInflater.from(this).inflate(R.layout.ad_dialog_convert_fail, null);
        final AdDialog diaLog = new AdDialog(this, content, AdDialog.ViewType.BLEND);
        diaLog.setContentView_Margin_Top(0)
                .setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0)
                .setContentView_Margin_Right(0)
                .setContentViewWidth(300)
                .setContentViewHeight(270)
                .setOverScreen(true)
                .setShowCloseButton(false)
                .setCanceledOnTouchOutside(false)
                .show();
        TextView tvStatus = content.findViewById(R.id.tv_status);
        tvStatus.setText(status);
        content.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               diaLog.close();

            }
        });
    }

}
