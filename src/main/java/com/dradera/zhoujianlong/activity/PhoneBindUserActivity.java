/*
 * Screen that takes a phone number, checks it locally, asks the server to send a verification code
 * and, on success, opens AuthCodeActivity with that number. A click on next goes from
 * onViewClicked through isVerifyUserName to requestGetValidcode. requestGetValidcode shows a
 * progress dialog and posts the request with code 278. The reply comes back as a Message to
 * handler, which closes the dialog, shows the server's message and checks the error code. The
 * phone field is read again when the reply arrives to build the extra for the next screen.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.GetValidcodeDataBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class PhoneBindUserActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.editText_phone)
    EditText editTextPhone;

    @Override protected int getLayoutId() {
        return R.layout.activity_phone_bind_user_layout;
    }

    @Override protected void initData() {

    }

    @Override protected void initView() {
        titleBarText.setVisibility(View.GONE);
    }

    @Override protected void updateView() {
        FloatWindowLoader.cancelXToast();

    }

    private void requestGetValidcode(){
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        Map<String,Object> map =new HashMap<>();
        map.put("username", editTextPhone.getText().toString());
        map.put("usertype", "phone");
        // User id and app token come from the cached login data; getDataBean is used without a
        // check, so this path assumes that data is present.
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // 278 is the request code, and handler matches it against msg.what to pick this reply's
        // branch.
        InterfaceManager.executeHttpPostRequest(handler,"https://api.sample.example/api/get_validcode",map, 278);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed for every message, before the reply is parsed.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what){
                case 278:
                    MyLogger.i("handleMessage","---REQUEST_GET_VALIDCODE---"+response);
                    GetValidcodeDataBean codeDataBean = gson.fromJson(response, GetValidcodeDataBean.class);
                    // A null parse result skips both the toast and the navigation.
                    if (codeDataBean!=null){
                        TXToastUtil.getInstatnce().showMessage(codeDataBean.getMsg());
                        // Only errorcode 200 moves on; any other code keeps the user here with the
                        // server's message shown.
                        if (codeDataBean.getErrorcode()==200){
                            startActivity(new Intent(activity,AuthCodeActivity.class).putExtra("phoneNum",editTextPhone.getText().toString()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({ R.id.iv_back, R.id.tv_next }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The code request is sent only when the local check passes.
                if (isVerifyUserName()){
                    requestGetValidcode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for non-empty text that UIUtils.isMobile accepts; an empty field and a
     * malformed number each show their own toast and return false.
     */
    private boolean isVerifyUserName(){
        if (!UIUtils.isNullOrEmpty(editTextPhone.getText().toString())){
            if (!UIUtils.isMobile(editTextPhone.getText().toString())){
                TXToastUtil.getInstatnce().showMessage("请输入正确的手机号");
                return false;
            }else {
                return true;
            }
        }else {
            TXToastUtil.getInstatnce().showMessage("请输入手机号");
            return false;
        }
    }
}
