/*
 * Shows the signed-in user's sign-in points. initData shows a progress dialog and posts the cached
 * user id and apptoken to the sign-in info endpoint under request code 66. The handler receives
 * the reply text with that code, dismisses the dialog, and either writes my_core into tvMyCore or
 * toasts the server's message. initView must have set tvMyCore before a reply is handled.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.SigninBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Points mall opened from the daily sign-in: shows the user's sign-in points (app_user_signin_info
 * my_core). No goods are named anywhere, so the list stays empty.
 */
public class IntegralMallActivity extends BaseActivity {

    private TextView tvMyCore;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // Replies that carry any other request code are only logged; 66 is the code initData
            // posts with.
            if (msg.what != 66) return;
            SigninBean bean = gson.fromJson(response, SigninBean.class);
            // Only server code 200 updates the points; a null bean leaves the screen unchanged and
            // shows no toast.
            if (bean != null && bean.getCode() == 200) {
                tvMyCore.setText(String.valueOf(bean.getMy_core()));
            } else if (bean != null) {
                TXToastUtil.getInstatnce().showMessage(bean.getMsg());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("积分商城");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvMyCore = findViewById(R.id.tv_my_core);
    }

    @Override
    protected void initData() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // Code 66 comes back as msg.what, so the handler can tell this reply from others.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_user_signin_info", map, 66);
    }
}
