/*
 * Drives the login screen: password login, social-platform login through the Umeng share SDK, and
 * links to registration, password reset and the two policy texts. Each login path first checks the
 * agreement box, then posts a request whose reply reaches handler under a code: 2 for password
 * login, 3 for social login. A 200 reply on either path stores user_id and apptoken in
 * UseridTokenCache and chains requestTimImportUser (code 150). Success there starts the IM
 * auto-login, posts LoginEvent(true) and closes the screen. The credential and profile fields are
 * shared by the click handler, the SDK callback, the request builders and handler, so each request
 * sends whatever the previous step wrote.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.TIMSDK.utils.TXIMUtil;
import com.dradera.zhoujianlong.bean.AccountLoginBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.ThreeLoginBean;
import com.dradera.zhoujianlong.bean.UseridTokenBean;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * 用户名登录
     */
    EditText userNameText;
    /**
     * 登录密码
     */
    EditText userPasswordText;
    CheckBox checkBox;
    TextView tv_protocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The registration and forgot-password screens share this code, so a successful result from
     * either one prefills the login fields in onActivityResult.
     */
    private final int EMAILREGIST_REQUESTCODE = 100;
    /**
     * It is 0 until a social button is pressed, then 1, 2 or 3. The value selects the "source"
     * sent by requestThreeLogin and decides whether onComplete reads a union id, which it does
     * only for 1.
     */
    private int platformTag = 0;
    private String username = "";
    private String password = "";
    /**
     * Filled from the profile map in onComplete just before requestThreeLogin sends them.
     */
    private String uid = "", union_id = "", name = "", gender = "", iconurl = "";
    /**
     * Set from a successful login reply and read again by requestTimImportUser and the code-150
     * branch, so they must stay set between the two requests.
     */
    private String user_id, apptoken;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The offsets are character indices into this literal, with an exclusive end. 7 to 13
        // covers the first bracketed title with both brackets, and 14 to 20 covers the second,
        // skipping the joining character at 13. Any edit to the text means recomputing these
        // numbers.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并接受《用户协议》和《隐私政策》内容");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextClick index 0 opens the user agreement and 1 the privacy policy; the color span and
        // the click span use the same ranges.
        spannableStringBuilder.setSpan(new TextClick(0), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextClick(1), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(spannableStringBuilder);
        // Without a LinkMovementMethod the ClickableSpans receive no taps. The transparent
        // highlight hides the selection color shown while a span is pressed.
        tv_protocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * 账号登录
     */
    private void requestChecklogin() {
        // Sends the values that onViewClicked copied into the fields, not the live text boxes; the
        // reply returns to handler as code 2.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("product", "sxjl");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checklogin", map, 2);
    }

    /**
     * 三方登录
     */
    private void requestThreeLogin() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("name", name);
        map.put("gender", gender);
        map.put("iconurl", iconurl);
        // For any other tag the request carries no "source". union_id is sent only for tag 1, the
        // only case in which onComplete fills it.
        if (platformTag == 1) {
            map.put("source", "wechat");
            map.put("union_id", union_id);
        } else if (platformTag == 2) {
            map.put("source", "qq");
        } else if (platformTag == 3) {
            map.put("source", "weibo");
        }
        map.put("version", APPUtil.getVersionName(getBaseContext()));
        map.put("os", "android");
        map.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        MyLogger.i("requestThreeLogin", JSON.toJSONString(map));
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_saveuser", map, 3);
    }

    private void requestTimImportUser() {
        // Called only after a 200 login reply has set user_id and apptoken; its reply returns as
        // code 150.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_tim_import_user", map, 150);
    }

    /**
     * Receives every reply. msg.what is the code passed to executeHttpPostRequest and msg.obj is
     * the response text, which is parsed with gson.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed for every reply before dispatch; a chained call such as
            // requestTimImportUser shows it again.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 2: // 账号登录
                    MyLogger.i("REQUEST_APP_LOGIN", "response--账号登录--" + response);
                    AccountLoginBean accountLoginBean = gson.fromJson(response, AccountLoginBean.class);
                    // Only code 200 stores the credentials and continues; any other code shows the
                    // server's msg text.
                    if (accountLoginBean.getCode() == 200) {
                        user_id = accountLoginBean.getUser_info().getUser_id();
                        apptoken = accountLoginBean.getUser_info().getApptoken();
                        UseridTokenCache useridTokenCache = UseridTokenCache.getUseridTokenCache(activity);
                        UseridTokenBean bean = new UseridTokenBean();
                        bean.setUserid(user_id);
                        bean.setApptoken(apptoken);
                        useridTokenCache.setDataBean(bean);
                        // The id and token are saved before the import request, so they stay
                        // stored whatever that request returns.
                        useridTokenCache.save();
                        requestTimImportUser();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(accountLoginBean.getMsg());
                    }
                    break;
                case 3: // 三方登录
                    MyLogger.i("REQUEST_APP_LOGIN", "response--三方登录--" + response);
                    ThreeLoginBean threeLoginBean = gson.fromJson(response, ThreeLoginBean.class);
                    // Same success path as case 2, but a non-200 reply here shows no message.
                    if (threeLoginBean.getCode() == 200) {
                        user_id = threeLoginBean.getUser_info().getUser_id();
                        apptoken = threeLoginBean.getUser_info().getApptoken();
                        UseridTokenCache useridTokenCache = UseridTokenCache.getUseridTokenCache(activity);
                        UseridTokenBean bean = new UseridTokenBean();
                        bean.setUserid(user_id);
                        bean.setApptoken(apptoken);
                        useridTokenCache.setDataBean(bean);
                        useridTokenCache.save();
                        requestTimImportUser();
                    }
                    break;
                case 150:
                    MyLogger.i("REQUEST_APP_TIM_IMPORT_USER", "response--login--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    // The login completes only here. The IM login uses the user_id kept from case
                    // 2 or 3, LoginEvent(true) notifies subscribers, and finish() closes the
                    // screen.
                    if (reqResultBean.getCode() == 200) {
                        TXIMUtil.getInstatnce().autoLoginTxIm(activity, user_id);
                        EventBus.getDefault().post(new LoginEvent(true));
                        finish();
                    }
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mailRegist: // 邮箱注册
                startActivityForResult(new Intent(LoginActivity.this, MailRegistActivity.class), EMAILREGIST_REQUESTCODE);
                break;
            case R.id.tv_forgotPassword: // 忘记密码
                startActivityForResult(new Intent(LoginActivity.this, ForgotPasswordActivity.class), EMAILREGIST_REQUESTCODE);
                break;
            case R.id.btnLogin:
                // Checks run in order: empty account, then empty password, then an unchecked
                // agreement. The first failure shows its prompt and returns without sending a
                // request.
                username = userNameText.getText().toString();
                password = userPasswordText.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    TXToastUtil.getInstatnce().showMessage("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    TXToastUtil.getInstatnce().showMessage("请输入密码");
                    return;
                }
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                requestChecklogin();
                break;
            case R.id.btn_login_weixin:
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                authorization(SHARE_MEDIA.WEIXIN);
                // The tag is set after authorization() is called; onComplete and requestThreeLogin
                // read it to choose the platform-specific fields.
                platformTag = 1;
                break;
            case R.id.btn_login_qq:
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                authorization(SHARE_MEDIA.QQ);
                platformTag = 2;
                break;
            case R.id.btn_login_weibo:
                if (!checkBox.isChecked()) {
                    TXToastUtil.getInstatnce().showMessage("请阅读并勾选《用户协议》和《隐私政策》内容");
                    return;
                }
                authorization(SHARE_MEDIA.SINA);
                platformTag = 3;
                break;
            case R.id.tv_finish:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Click span for the two policy titles. Position 0 or 1 chooses the title and the asset path
     * passed to ProtocolActivity; any other value starts it with no extras.
     */
    private class TextClick extends ClickableSpan {

        private int position;

        public TextClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity, ProtocolActivity.class);
            if (position == 0) {
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("fileName", "protocol/use_protocol.txt");
            } else if (position == 1) {
                intent.putExtra("title", "用户隐私政策");
                intent.putExtra("fileName", "protocol/personal_protocol.txt");
            }
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link paint with the paint's link color plus an underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }

    }

    private void authorization(SHARE_MEDIA platform) {
        // If the client app is not installed, only a prompt is shown and no authorization starts.
        if (UMShareAPI.get(this).isInstall(LoginActivity.this, platform)) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);

            UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    MyLogger.i("authorization", "onStart 授权开始");
                }

                // The profile map's keys unionid (read only for tag 1), uid, name, gender and
                // iconurl go straight into requestThreeLogin.
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    MyLogger.i("authorization", "onComplete 授权完成");
                    MyLogger.i("onComplete_data", JSON.toJSONString(data));
                    if (platformTag == 1) {
                        union_id = data.get("unionid");
                    }
                    uid = data.get("uid");
                    name = data.get("name");
                    gender = data.get("gender");
                    iconurl = data.get("iconurl");
                    requestThreeLogin();
                }

                // Errors and cancellations are only logged; no prompt is shown and no request is
                // sent.
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    MyLogger.i("authorization", "onError 授权失败 throwable=" + JSON.toJSONString(t));
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    MyLogger.i("authorization", "onCancel 授权取消");
                }
            });

        } else {
            TXToastUtil.getInstatnce().showMessage("请安装客户端");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share SDK can finish an authorization that returns through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The returned extras replace the stored username and password.
        if (resultCode == RESULT_OK && requestCode == EMAILREGIST_REQUESTCODE) {
            username = data.getExtras().getString("username");
            password = data.getExtras().getString("password");
            MyLogger.i("onActivityResult", "username==" + username);
            // The text boxes are filled only when both values are non-empty, even though the
            // fields above have already been replaced.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                userNameText.setText(username);
                userPasswordText.setText(password);
            }
        }
    }

}
