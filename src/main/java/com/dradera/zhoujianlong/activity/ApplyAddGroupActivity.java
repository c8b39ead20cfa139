/*
 * Lets the user send a join request with a verification message to the group whose id comes from
 * the "groupId" intent extra. The apply button checks that the message is not empty, then
 * requestJoinGroup posts the cached user id and app token with the group id and message, tagged
 * 85. The handler dismisses the progress dialog, shows the server's message and closes the screen
 * when the reply code is 200.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :申请加入群
 */
public class ApplyAddGroupActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.editText)
    EditText editText;

    private String groupId = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            if (msg.what == 85) {
                MyLogger.i("REQUEST_APP_JIAQUN", "response--" + response);
                ReqResultBean bean = gson.fromJson(response, ReqResultBean.class);
                // On a null parse nothing is shown and the screen stays open.
                if (bean != null) {
                    // The server's message is shown for every parsed reply; only code 200 also
                    // finishes the activity.
                    TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                    if (bean.getCode() == 200) {
                        finish();
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_add_group_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("验证信息");
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
    }

    private void requestJoinGroup() {
        // Without cached login data the request is silently skipped. Because this check comes
        // before the dialog is shown, no progress dialog is left open.
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() == null) {
            return;
        }
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        map.put("group_id", groupId);
        // The message is read at send time, after the click handler has checked it.
        map.put("content", editText.getText().toString());
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_jiaqun", map, 85);
    }

    @OnClick({R.id.iv_back, R.id.tv_apply_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_apply_add_group:
                // TextUtils.isEmpty rejects only zero-length text, so a message of one space still
                // passes.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请输入验证消息");
                    return;
                }
                requestJoinGroup();
                break;
        }
    }
}
