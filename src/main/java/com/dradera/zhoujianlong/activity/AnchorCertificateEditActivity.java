/*
 * Collects a real name, an ID number, a mobile number and three ID photos, validates them, and
 * submits them in two chained server calls. A commit click checks login and then each input in a
 * fixed order. On success, submitRoleselect posts the role choice. Its reply, with what 54,
 * reaches the shared handler and triggers submitCertPerson. That reply, with what 55, opens a
 * dialog whose close button finishes the screen. Photos picked in onActivityResult are stored both
 * in three path strings used for validation and in filePart, which is sent with the second
 * request.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.SelectPictureHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.addialog.AdDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorCertificateEditActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.editText_realname)
    EditText editTextRealname;
    @BindView(R.id.editText_idnumber)
    EditText editTextIdnumber;
    @BindView(R.id.editText_mobile)
    EditText editTextMobile;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.editText_code)
    EditText editTextCode;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;
    @BindView(R.id.iv_handheld)
    ImageView ivHandheld;

    /**
     * Filled from the launching intent in initData and sent unchanged with the role request; if
     * the extra is absent it becomes null.
     */
    private String user_type="";
    /**
     * Maps the keys idpic1 to idpic3 to local file paths; picking again for the same slot replaces
     * the earlier path because the key is reused.
     */
    private Map<String, String> filePart = new HashMap<>();
    /**
     * The three path strings start empty, so the commit check treats a slot with no photo picked
     * as missing.
     */
    private String ivFrontStr="";
    private String ivReverseStr="";
    private String ivHandheldStr="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_certificate_edit_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("个人主播认证");
    }

    @Override
    protected void initData() {
        user_type=getIntent().getStringExtra("user_type");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // 54 is the code passed by submitRoleselect. Only code 200 continues to the
                // certification upload; any other code shows the server message and ends the
                // chain. A null parse result does nothing.
                case 54:
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean != null) {
                        if (reqResultBean.getCode() == 200) {
                            submitCertPerson();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(reqResultBean.getMsg());
                        }
                    }
                    break;
                // 55 is the code passed by submitCertPerson; success opens the dialog whose close
                // button ends this screen.
                case 55:
                    ReqResultBean certPersonResult = gson.fromJson(response, ReqResultBean.class);
                    if (certPersonResult != null) {
                        if (certPersonResult.getCode() == 200) {
                            showAdDialog();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(certPersonResult.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * First step of the submit chain. The user id and token come from the cached login data, which
     * onViewClicked checks before calling this.
     */
    private void submitRoleselect() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "https://a.app.example/api/app_roleselect";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        params.put("user_type", user_type);
        // The last argument is the message code that the handler switches on when the reply
        // arrives.
        InterfaceManager.submitRoleselect(handler, url, params,
                54);
    }

    /**
     * Second step, called only from the handler after a 200 role reply. It reads the edit texts
     * again now, so edits made while the first request was in flight are what gets sent.
     */
    private void submitCertPerson() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "https://a.app.example/api/app_cert_person";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        params.put("realname", editTextRealname.getText().toString());
        params.put("idnumber", editTextIdnumber.getText().toString());
        params.put("mobile", editTextMobile.getText().toString());
        // filePart is passed beside the text params, holding whatever photo paths onActivityResult
        // stored.
        InterfaceManager.submitCertPerson(handler, url, params, filePart,
                55);
    }

    /**
     * One handler serves all six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_front, R.id.iv_reverse, R.id.iv_handheld, R.id.tv_getcode, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front:
                // Each photo slot opens the picker for one image with its own request code, so
                // onActivityResult knows which slot the result fills.
                SelectPictureHelper.openGallery(activity, 1,null,SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_reverse:
                SelectPictureHelper.openGallery(activity, 1,null,SelectPictureHelper.REQUEST_CODE_TWO);
                break;
            case R.id.iv_handheld:
                SelectPictureHelper.openGallery(activity, 1,null,SelectPictureHelper.REQUEST_CODE_THREE);
                break;
            case R.id.tv_getcode:
                TXToastUtil.getInstatnce().showMessage("获取验证码");
                break;
            case R.id.tv_commit:
                // A user who is not logged in is sent to the login screen instead of having the
                // form validated.
                if(UIUtils.isLogin(activity)){
                    // Checks stop at the first failure, so only one message shows at a time. For
                    // example, with the name filled and the ID number empty, only the ID-number
                    // message appears and nothing is sent.
                    if (TextUtils.isEmpty(editTextRealname.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写身份证姓名");
                        return;
                    } else if (TextUtils.isEmpty(editTextIdnumber.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写身份证号");
                        return;
                    } else if (TextUtils.isEmpty(editTextMobile.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("请填写联系方式");
                        return;
                    } else if (!UIUtils.isMobile(editTextMobile.getText().toString())) {
                        TXToastUtil.getInstatnce().showMessage("联系方式输入有误");
                        return;
                    } else if (TextUtils.isEmpty(ivFrontStr)) {
                        TXToastUtil.getInstatnce().showMessage("请上传身份证正面照");
                        return;
                    } else if(TextUtils.isEmpty(ivReverseStr)){
                        TXToastUtil.getInstatnce().showMessage("请上传身份证反面照");
                        return;
                    }else if(TextUtils.isEmpty(ivHandheldStr)){
                        TXToastUtil.getInstatnce().showMessage("请上传身份证手持照");
                        return;
                    }

                    submitRoleselect();
                }else{
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Builds the post-submit dialog from its own layout with zero margins and a 254 by 104 content
     * size. Closing it finishes the activity, so this dialog ends the certification flow.
     */
    private void showAdDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View adContentView = inflater.inflate(
                R.layout.ad_dialog_commit_certificate, null);
        AdDialog adDialog = new AdDialog(this, adContentView, AdDialog.ViewType.BLEND);
        adDialog.setContentView_Margin_Top(0).setContentView_Margin_Bottom(0)
                .setContentView_Margin_Left(0).setContentView_Margin_Right(0)
                .setContentViewWidth(254)
                .setContentViewHeight(104).setOverScreen(true).setCloseButtonImg(R.drawable.ad_dialog_closebutton).setCloseButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the slot and filePart unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
            // Only the first item is used because the picker was opened for one image. The
            // compressed path is what gets shown, validated and uploaded.
            List<LocalMedia>mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList","mediaList---"+ JSON.toJSONString(mediaList));
                ivFrontStr=mediaList.get(0).getCompressPath();
                Glide.with(activity)
                        .load(ivFrontStr)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(ivFront);
                // The key names the upload slot. idpic2 and idpic3 below fill the other two slots
                // for submitCertPerson.
                filePart.put("idpic1",ivFrontStr);

            } else if (requestCode == SelectPictureHelper.REQUEST_CODE_TWO) {
                List<LocalMedia>mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList","mediaList---"+ JSON.toJSONString(mediaList));
                ivReverseStr=mediaList.get(0).getCompressPath();
                Glide.with(activity)
                        .load(ivReverseStr)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(ivReverse);
                filePart.put("idpic2",ivReverseStr);

            } else if (requestCode == SelectPictureHelper.REQUEST_CODE_THREE) {
                List<LocalMedia>mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList","mediaList---"+ JSON.toJSONString(mediaList));
                ivHandheldStr=mediaList.get(0).getCompressPath();
                Glide.with(activity)
                        .load(ivHandheldStr)
                        .apply(GlideRequestOptions.getInstance().normalRequestOption())
                        .into(ivHandheld);
                filePart.put("idpic3",ivHandheldStr);

            }
        }
    }
}
