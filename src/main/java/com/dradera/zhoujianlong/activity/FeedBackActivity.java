/*
 * Collects feedback text and posts it with the cached user id. onViewClicked sends a user who is
 * not logged in to LoginActivity and rejects empty text; otherwise requestReport shows a progress
 * dialog and posts the request. The handler then dismisses the dialog, reads the integer "result"
 * from the JSON reply, and either toasts success and closes or toasts failure.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    TextView titleBarText;
    EditText etKey;

    @Override
    protected void initView() {
        titleBarText.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * Reads the user id straight from the cache, so it relies on onViewClicked's login check
     * having passed first.
     */
    private void requestReport() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        params.put("content", etKey.getText().toString());
        // Request code 9 returns as msg.what and selects the handler case.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_report", params, 9);

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 9://意见反馈
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws JSONException when "result" is absent or cannot be read as
                        // an int, which leads to the catch and the same failure toast as any
                        // result other than 1.
                        int result = jsonObject.getInt("result");
                        // Only result 1 counts as success; 0, 2 or any other value is a failure,
                        // and the page stays open for another try.
                        if (result==1){
                            TXToastUtil.getInstatnce().showMessage("提交成功");
                            finish();
                        }else {
                            TXToastUtil.getInstatnce().showMessage("提交失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TXToastUtil.getInstatnce().showMessage("提交失败");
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
            case R.id.tv_feedback:
                if (!UIUtils.isLogin(this)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // Whitespace-only text passes as non-empty, because TextUtils.isEmpty checks
                    // only for null or zero length.
                    if (!TextUtils.isEmpty(etKey.getText().toString())){
                        requestReport();
                    }else {
                        TXToastUtil.getInstatnce().showMessage("请输入意见反馈内容");
                    }


                }
                break;
        }
    }
}
