/*
 * Asks for the verification code sent to a phone number, which arrives as the "phoneNum" intent
 * extra and is shown on screen. The code input view reports each change, and once the code is
 * complete the typed text is shown as a toast. The bind button sends the number and the complete
 * code by POST, tagged 274. The handler dismisses the progress dialog, shows the server's message
 * and finishes when the reply code is 1.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.CodeInputView;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;

/**
 * Description :输入验证码
 */
public class AuthCodeActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.codeInputView)
    CodeInputView codeInputView;

    private String phoneNum = "";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();

            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            if (msg.what == 274) {
                ReqResultBean result = gson.fromJson(response, ReqResultBean.class);
                TXToastUtil.getInstatnce().showMessage(result.getMsg());
                // Success here is code 1, unlike the 200 checked by the other screens; any other
                // code leaves the screen open with the message shown.
                if (result.getCode() == 1) {
                    finish();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_code_layout;
    }

    @Override
    protected void initView() {
        // The title bar text is hidden on this screen rather than filled in.
        titleBarText.setVisibility(View.GONE);
        phoneNum = getIntent().getStringExtra("phoneNum");
        tvPhoneNum.setText(phoneNum);
        codeInputView.setListener(new CodeInputView.OnTextChangListener() {
            @Override
            public void afterTextChanged(String text) {
                MyLogger.i("afterTextChanged", "text---" + text);
                // Every change is logged, but only a complete code produces a toast; an incomplete
                // one, such as after deleting a digit, shows nothing.
                if (codeInputView.isComplete()) {
                    TXToastUtil.getInstatnce().showMessage(text);
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        // Overridden only to cancel the float window loader's XToast; no view state is refreshed
        // here.
        FloatWindowLoader.cancelXToast();
    }

    /** The server binds the number to the user once the code sent to it is checked. */
    private void requestCheckvarifycode(String code) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", phoneNum);
        map.put("checkcode", code);
        // The progress dialog opened above stays up until the handler closes it on the reply.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_checkvarifycode", map, 274);
    }

    @OnClick({R.id.iv_back, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind:
                // An incomplete code never reaches the server; the user gets a prompt instead.
                if (codeInputView.isComplete()) {
                    requestCheckvarifycode(codeInputView.getText().toString());
                } else {
                    TXToastUtil.getInstatnce().showMessage("请输入验证码");
                }
                break;
        }
    }
}
