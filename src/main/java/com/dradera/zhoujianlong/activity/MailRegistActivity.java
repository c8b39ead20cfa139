/*
 * Email sign-up screen that collects a nickname, an email, an emailed code and a password typed
 * twice, then returns the email and password to the caller on success. Tapping the code button
 * checks the email format, starts a 59-second countdown on RegisterHandler and posts the email to
 * the check-email endpoint. Tapping register validates the fields locally and then posts the code
 * check; only a reply with code 1 goes on to the register request. Each request reports back
 * through the shared handler, keyed by what values 4, 5 and 6, which closes the progress dialog
 * and parses the JSON reply.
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
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MailRegistActivity extends BaseActivity {


    /**
     * MailRegistActivity$$ViewBinder assigns these six views and sets them back to null on unbind,
     * so they cannot be private.
     */
    EditText userNickNameText;
    EditText emailAddressText;
    TextView registeGetMessage;
    EditText emailCodeText;
    EditText passwordText;
    EditText confirmPasswordText;

    private RegisterHandler regustHandler;
    /**
     * Used only for the first countdown label; the running count lives in
     * RegisterHandler.startCount, which starts at the same 59.
     */
    private int startCount = 59;

    /**
     * The handler reads msg.obj as the response string and msg.what as the request code 4, 5 or 6
     * that was passed to executeHttpPostRequest.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before parsing, whatever the code, so it closes even when
            // the reply cannot be used.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String resultString = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + resultString);
            // Gson returns null for a null or empty string, so each branch checks reqResult before
            // using it.
            ReqResultBean reqResult = gson.fromJson(resultString, ReqResultBean.class);
            switch (msg.what) {
                // This branch only shows the server message; the countdown that sendMessage
                // already started keeps running whatever the result.
                case 4:
                    MyLogger.i("handleMessage", "REQUEST_APP_CHECKEMAIL--" + resultString);
                    if (reqResult != null) {
                        TXToastUtil.getInstatnce().showMessage(reqResult.getMsg());
                    }
                    break;
                case 5:
                    MyLogger.i("handleMessage", "REQUEST_APP_CHECKVARIFYCODE--" + resultString);
                    if (reqResult != null) {
                        // A code of 1 leads straight into requestRegister, which shows the
                        // progress dialog again after it was dismissed above.
                        if (reqResult.getCode() == 1) {
                            requestRegister();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(reqResult.getMsg());
                        }
                    }
                    break;
                case 6:
                    MyLogger.i("handleMessage", "REQUEST_APP_REGISTER--" + resultString);

                    if (reqResult != null) {
                        TXToastUtil.getInstatnce().showMessage(reqResult.getMsg());
                        if (reqResult.getCode() == 1) {
                            // The credentials are read from the fields when the reply arrives, not
                            // taken from what was sent, and are handed back with RESULT_OK before
                            // the screen closes.
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("username", emailAddressText.getText().toString());
                            intent.putExtra("password", passwordText.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_regist;
    }

    @Override
    protected void initData() {
        // Built here and not at the field declaration because it takes registeGetMessage, which is
        // still null while field initializers run.
        regustHandler = new MailRegistActivity.RegisterHandler(this, registeGetMessage);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown, so its handler no longer holds this screen.
        regustHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 校验邮箱地址
     *
     * @param email
     */
    private void requestCheckEmail(String email) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> param = new HashMap<>();
        param.put("username", email);
        // The request is tagged 4, so its reply is handled by the case 4 branch of handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkEmail", param, 4);
    }

    /**
     * 验证邮箱验证码是否准确
     */
    private void requestCheckvarifycode() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> param = new HashMap<>();
        // Both values are read at call time; checkRegistInfo has already checked the email format
        // and that the code is not empty.
        param.put("username", emailAddressText.getText().toString());
        param.put("checkcode", emailCodeText.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkvarifycode", param, 5);
    }

    /**
     * 注册账号
     */
    private void requestRegister() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> param = new HashMap<>();
        param.put("nickname", userNickNameText.getText().toString());
        param.put("username", emailAddressText.getText().toString());
        param.put("checkcode", emailCodeText.getText().toString());
        param.put("password", passwordText.getText().toString());
        param.put("repassword", confirmPasswordText.getText().toString());
        param.put("source", "android");
        // The UMENG_CHANNEL value is looked up through ChannelUtil, while source, os and product
        // are fixed strings.
        param.put("version", APPUtil.getVersionName(getBaseContext()));
        param.put("os", "android");
        param.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        param.put("product", "sxjl");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_register", param, 6);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegist:
                checkRegistInfo();
                break;
            case R.id.btnToLogin:
                finish();
                break;
            case R.id.btnVerificateCode:
                // Clicks are disabled before sendMessage so the countdown cannot start twice.
                // sendMessage turns them back on for a bad address, and RegisterHandler does so
                // when the count reaches 0.
                registeGetMessage.setClickable(false);
                sendMessage();
                break;
        }
    }

    /**
     * 验证注册信息完整性
     */
    private void checkRegistInfo() {
        // The checks run in order and stop at the first failure with a single toast; only a form
        // that passes all six reaches the server.
        if (TextUtils.isEmpty(userNickNameText.getText().toString())) {//昵称为空
            TXToastUtil.getInstatnce().showMessage("请填写昵称");
            return;
        }
        if (!UIUtils.checkEmaile(emailAddressText.getText().toString())) {//邮箱地址的格式
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(emailCodeText.getText().toString())) {//邮箱验证码
            TXToastUtil.getInstatnce().showMessage("请获取邮箱验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("请输入确认密码");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" and "abc " count as different.
        if (!passwordText.getText().toString().equals(confirmPasswordText.getText().toString())) {
            TXToastUtil.getInstatnce().showMessage("密码两次输入不一致");
            return;
        }
        requestCheckvarifycode();

    }

    /**
     * 发送邮件验证码
     */
    public void sendMessage() {
        String email = String.valueOf(emailAddressText.getText());
        if (UIUtils.checkEmaile(email)) {
            // The first tick is queued one second ahead: the label shows 59 now, and
            // RegisterHandler lowers it to 58 on that tick.
            regustHandler.sendEmptyMessageDelayed(100, 1000);
            registeGetMessage.setText(startCount + "s后重试");
            registeGetMessage.setBackground(activity.getResources().getDrawable(R.drawable.shape_solid_button_brown));
            requestCheckEmail(email);

        } else {
            TXToastUtil.getInstatnce().showMessage("请输入正确的邮箱地址");
            registeGetMessage.setClickable(true);
        }

    }

    /**
     * Drives the retry countdown. Each what-100 message lowers startCount and relabels the button,
     * and while the count is above 0 it schedules the next tick one second later.
     */
    public class RegisterHandler extends Handler {
        private final WeakReference<Activity> mActivity;
        private TextView registeGetMessage;
        /**
         * Reset to 59 when the count ends, so the next run counts down the full span again.
         */
        int startCount = 59;

        public RegisterHandler(Activity activity, TextView registeGetMessage) {
            mActivity = new WeakReference<>(activity);
            this.registeGetMessage = registeGetMessage;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity is gone, nothing is updated and no next message is posted, so the
            // ticks stop.
            Activity activity = mActivity.get();
            if (activity != null) {
                // Example: from 59 the first tick shows 58s. After 59 ticks the count is 0, and
                // the else branch resets it and restores the button.
                startCount--;

                registeGetMessage.setText(startCount + "s后重试");
                if (startCount > 0) {
                    sendEmptyMessageDelayed(100, 1000);
                } else {
                    startCount = 59;
                    registeGetMessage.setText("获取验证码");
                    registeGetMessage.setClickable(true);
                    // The background comes from the outer activity's resources and replaces the
                    // brown shape that was set when the countdown began.
                    registeGetMessage.setBackground(MailRegistActivity.this.activity.getResources().getDrawable(R.drawable.shape_solid_button_pink));
                }
            }
        }
    }

}
