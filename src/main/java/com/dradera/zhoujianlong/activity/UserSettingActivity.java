/*
 * Shows the user settings screen and asks the server whether the current user's phone is bound.
 * initData takes the user info passed in the intent. updateView posts a request built from the
 * cached userid and apptoken. The reply comes back to the handler as a JSON string tagged with
 * what = 280, and the handler hides the progress dialog and sets the phone-binding label. Clicks
 * open the profile editor, the blacklist, account cancellation or phone binding, or close the
 * screen.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.CurrentUserInfoBean;
import com.dradera.zhoujianlong.bean.UserBindInfoBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户设置
 */
public class UserSettingActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_phone_bind)
    TextView tvPhoneBind;
    private CurrentUserInfoBean.UserInfoBean userInfoBean;
    /**
     * Runs on the thread whose looper was current when the activity was built, so it can update
     * the label directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before what is checked, so it closes for every message,
            // including ones with an unknown what.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // Assumes obj carries the response body as a String; any other type makes this cast
            // throw.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what){
                // 280 is the same tag that requestUserBindInfoData passes with its request.
                case 280:
                    MyLogger.i("handleMessage", "---REQUEST_USER_BINDINFO---"+response);
                    UserBindInfoBean userBindInfoBean = new Gson().fromJson(response,UserBindInfoBean.class);
                    if (userBindInfoBean.getErrorcode() == 200){
                        // A phone_audit value of 1 shows "已绑定" (bound); any other value, such as
                        // 0, shows "未绑定" (not bound).
                        tvPhoneBind.setText(userBindInfoBean.getResult().getPhone_audit()==1?"已绑定":"未绑定");
                    }else {
                        // Any errorcode other than 200 shows the server's msg as a toast and
                        // leaves the label as it was.
                        TXToastUtil.getInstatnce().showMessage(userBindInfoBean.getMsg());
                    }
                    break;
            }
        }
    };
    @Override
    protected void initView() {
        titleBarText.setText("设置");
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the caller did not add the extra; this screen
        // itself only passes the value on to SettingActivity.
        userInfoBean = (CurrentUserInfoBean.UserInfoBean) getIntent().getSerializableExtra("userInfoBean");

    }

    @Override
    protected void updateView() {
        requestUserBindInfoData();
    }

    private void requestUserBindInfoData() {
        Map<String, Object> map = new HashMap<>();
        // userid and apptoken are read from the cache on every request rather than stored on the
        // activity.
        map.put("userid", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // Shown before the request is posted so that the handler's dismiss has a dialog to close.
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app-server.example/api/user_bindinfo", map, 280);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @OnClick({R.id.iv_back, R.id.rl_edit_profile, R.id.rl_blacklist, R.id.rl_cancel_account, R.id.rl_bind_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_edit_profile://编辑个人资料
                // This screen finishes after starting the editor, so leaving the editor does not
                // return here.
                startActivity(new Intent(activity, SettingActivity.class).putExtra("userInfoBean",userInfoBean));
                finish();
                break;
            case R.id.rl_blacklist://黑名单
                startActivity(new Intent(activity, BlacklistActivity.class));
                break;
            case R.id.rl_cancel_account://注销账户
                startActivity(new Intent(activity, CancelAccountActivity.class));
                break;
            case R.id.rl_bind_phone://绑定手机
                startActivity(new Intent(activity, PhoneBindUserActivity.class));
                break;
        }
    }
}
