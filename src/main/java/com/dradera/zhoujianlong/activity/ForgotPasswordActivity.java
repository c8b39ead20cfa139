/*
 * Resets an account password by email in three requests: one sends a code, one checks it, one
 * saves the new password. onViewClicked routes the three buttons. Each request method shows a
 * progress dialog and posts form fields tagged with a request code: 7 sends the code, 5 checks it,
 * 8 saves. The shared handler dismisses the dialog, parses the reply into ReqResultBean and
 * branches on that tag. A successful check chains straight into the save request.
 * ForgotPasswordHandler runs a once-a-second countdown that keeps the code button disabled until
 * it ends.
 */
package com.dradera.zhoujianlong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity {

    EditText emailAddressText;
    /**
     * Bound to the btnVerificateCode button; its label shows the countdown, and its clickable flag
     * blocks repeat code requests.
     */
    TextView registeGetMessage;
    EditText emailCodeText;
    EditText passwordText;
    EditText confirmPasswordText;

    private ForgotPasswordHandler forgotPasswordHandler;
    /**
     * Used only for the first countdown label; later ticks use ForgotPasswordHandler's own
     * counter.
     */
    private int startCount = 59;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Created here with the bound button; onDestroy and sendMessage assume this has already
        // run.
        forgotPasswordHandler = new ForgotPasswordHandler(this, registeGetMessage);
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown, so its handler no longer holds this screen.
        forgotPasswordHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void requestResetpassword(String username) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);//用户名
        // Tagged 7; the reply only shows the server's message and does not affect the countdown.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_resetpassword", params, 7);
    }

    /**
     * 验证验证码
     */
    private void requestCheckvarifycode() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", emailAddressText.getText().toString());//用户名
        params.put("checkcode", emailCodeText.getText().toString());//验证码
        // Tagged 5; a reply with code 1 chains into requestSavepassword.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkvarifycode", params, 5);
    }

    /**
     * Sends the same email and code again with both password fields and a fixed product value,
     * tagged 8. It runs only after the check reply has code 1.
     */
    private void requestSavepassword() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", emailAddressText.getText().toString());//用户名
        params.put("checkcode", emailCodeText.getText().toString());//验证码
        params.put("password", passwordText.getText().toString());//密码
        params.put("repassword", confirmPasswordText.getText().toString());//确认密码
        params.put("product", "sxjl");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_savepassword", params, 8);
    }

    public void onViewClicked(View view) {
        // Each button id maps to one action; any other id is ignored.
        switch (view.getId()) {
            case R.id.btnToLogin://去登录
                finish();
                break;
            case R.id.btnVerificateCode: //获取验证码
                // The button is disabled before sending, so a second tap cannot start a second
                // countdown. sendMessage re-enables it on an invalid email; otherwise the
                // countdown's end re-enables it.
                registeGetMessage.setClickable(false);
                sendMessage();
                break;
            case R.id.btnChangePassword: //更新密码
                checkChangePasswordInfo();
                break;
        }
    }

    public void sendMessage() {
        String email = String.valueOf(emailAddressText.getText());
        // For a valid email the label shows 59 at once and the first tick is queued 1000 ms later.
        // The value 100 is only a tag, since handleMessage does not read it.
        if (UIUtils.checkEmaile(email)) {
            forgotPasswordHandler.sendEmptyMessageDelayed(100, 1000);
            registeGetMessage.setText(startCount + "s后重试");
            registeGetMessage.setBackgroundResource(R.drawable.shape_solid_button_brown);
            requestResetpassword(email);
        } else {
            // Invalid email: no countdown is started, so the button is clickable again right away.
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
            registeGetMessage.setClickable(true);
        }
    }

    /**
     * 验证信息输入的合法性
     */
    private void checkChangePasswordInfo() {
        // The checks run in order and only the first failure is shown. For example, an empty code
        // with mismatched passwords reports only the missing code. Passing every check sends the
        // code check, and the save follows only if the server accepts.
        if (!UIUtils.checkEmaile(emailAddressText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
        } else if (TextUtils.isEmpty(emailCodeText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请获取邮箱验证码");
        } else if (TextUtils.isEmpty(passwordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入新密码");
        } else if (TextUtils.isEmpty(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入确认新密码");
        } else if (!passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("密码两次输入不一致");
        } else {
            requestCheckvarifycode();
        }
    }

    /**
     * Counts down once per second on the code button. Each message decrements the counter and
     * queues the next message until the counter reaches zero. It then restores the button's text,
     * clickability and background, and resets the counter to 59 for the next request.
     */
    public class ForgotPasswordHandler extends Handler {

        /**
         * When this reference is cleared, handleMessage returns before queuing a new message,
         * which ends the countdown chain.
         */
        private final WeakReference<Activity> mActivity;
        private TextView registeGetMessage;
        int startCount = 59;

        public ForgotPasswordHandler(Activity activity, TextView registeGetMessage) {
            mActivity = new WeakReference<Activity>(activity);
            this.registeGetMessage = registeGetMessage;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) return;
            // Trace: the first tick turns 59 into 58 and shows 58. Ticks continue down to 1, each
            // queuing the next. The 59th tick reaches 0 and the else branch replaces that label,
            // so a full countdown takes about 59 seconds.
            startCount--;
            registeGetMessage.setText(startCount + "s后重试");
            if (startCount > 0) {
                sendEmptyMessageDelayed(100, 1000);
            } else {
                startCount = 59;
                registeGetMessage.setText("获取验证码");
                registeGetMessage.setClickable(true);
                registeGetMessage.setBackgroundResource(R.drawable.shape_solid_button_pink);
            }

        }
    }

    /**
     * Receives the replies of all three requests. It dismisses the dialog first, so the dialog
     * closes whatever the outcome. If parsing yields null, every case only logs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
            switch (msg.what) {
                case 7:
                    MyLogger.i("handleMessage", "REQUEST_APP_RESETPASSWORD--" + response);
                    if (reqResultBean != null) {
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                    }
                    break;
                case 5:
                    MyLogger.i("handleMessage", "REQUEST_APP_CHECKVARIFYCODE--" + response);
                    if (reqResultBean != null) {
                        // Code 1 means the code was accepted; only then is the save sent, so a
                        // rejected code never reaches the save request.
                        if (reqResultBean.getCode() == 1) {
                            requestSavepassword();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        }
                    }
                    break;
                case 8:
                    MyLogger.i("handleMessage", "REQUEST_APP_SAVEPASSWORD--" + response);
                    if (reqResultBean != null) {
                        TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        // On success, the email and new password are placed on the result Intent
                        // before finish, so the caller receives them with RESULT_OK.
                        if (reqResultBean.getCode() == 1) {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("username", emailAddressText.getText().toString());
                            intent.putExtra("password", passwordText.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
            }
        }
    };
}
