/*
 * Shows the user's certification status for three kinds (anchor, signed author and organisation)
 * and lets the user open the edit page for one of them. initView makes the status bar translucent
 * and styles the title bar; updateView shows a progress dialog and posts the user id and token to
 * the status endpoint with request code 53. The reply arrives in handler as a String in msg.obj,
 * is parsed into CertStatusBean, and sets each button's text, background, visibility and edit
 * flag. onViewClicked reads those flags, so a button opens AnchorCertificateEditActivity only
 * after a reply has enabled it.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.CertStatusBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播认证
 */
public class AnchorCertificateActivity extends BaseActivity {

    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_anchor_edit)
    TextView tvAnchorEdit;
    @BindView(R.id.tv_author_edit)
    TextView tvAuthorEdit;
    @BindView(R.id.tv_organize_edit)
    TextView tvOrganizeEdit;

    /**
     * These are drawable resource ids, not colours: yellow marks an available or certified state,
     * grey a pending or unavailable one.
     */
    private int yellowCorner = R.drawable.shape_yellow_corner;// 金色圆角
    private int bfbfbfCorner = R.drawable.shape_bfbfbf_corner;// 灰色圆角
    /**
     * All three flags start false, so until a successful reply arrives none of the edit buttons
     * responds.
     */
    private boolean isAnchorEdit = false;// 主播header是否可点击
    private boolean isAuthorEdit = false;// 签约作者header是否可点击
    private boolean isOrganizeEdit = false;// 工会header是否可点击

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_certificate_layout;
    }

    @Override
    protected void initView() {
        // 实现透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The top bar is made transparent and its arrow and title white so they sit over the
        // translucent status bar area.
        topBar.setBackgroundResource(R.color.transparent);
        iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
        titleBarText.setText("主播认证");
        titleBarText.setTextColor(activity.getResources().getColor(R.color.white));

    }

    @Override
    protected void updateView() {
        // Every screen state below depends on this request; initData does nothing here.
        submitCertStatus();
    }

    @Override
    protected void initData() {

    }


    /**
     * 查询认证状态，这里传userId和token
     */
    private void submitCertStatus() {
        // 显示加载中对话框
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        // The 53 passed here comes back as msg.what and is the only code handleMessage acts on.
        InterfaceManager.submitCertStatus(handler, "https://a.app-host.example/api/app_cert", map,53);
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before any check, so the dialog closes on every message, whatever its code
            // or content.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();// 隐藏加载中对话框
            String response = (String) msg.obj;
            // The raw reply is logged before parsing, so its text is in the log even when parsing
            // fails.
            MyLogger.i("handleMessage", "response--" + response);

            if (msg.what == 53){// 查看认证状态
                // If parsing yields null or the code is not 200, nothing on screen changes and
                // every flag keeps its earlier value.
                CertStatusBean bean = gson.fromJson(response, CertStatusBean.class);
                if (bean != null) {
                    if (bean.getCode() == 200){ // 200:成功
                        // is_cert 0 with cert_type 0 means nothing has been applied for: all three
                        // buttons stay visible with their layout text and all become clickable.
                        // With cert_type 1, 2 or 3 only that kind's button stays visible; status 0
                        // shows grey 审核中 and locks it, 1 shows yellow 重新认证 and unlocks it, 2 shows
                        // yellow 已认证 and locks it. Any other status leaves that button's text and
                        // flag untouched.
                        if (bean.getIs_cert() == 0){ // 0:没证书
                            if (bean.getCert_type() == 0){//证书类型(0:没证书；1:主播；2:演技联合体；3:签约作者)
                                isAnchorEdit = true;
                                isAuthorEdit = true;
                                isOrganizeEdit = true;
                            } else if (bean.getCert_type() == 1){//证书类型(0:没证书；1:主播；2:演技联合体；3:签约作者)
                                tvAuthorEdit.setVisibility(View.GONE);
                                tvOrganizeEdit.setVisibility(View.GONE);
                                if (bean.getStatus() == 0){
                                    tvAnchorEdit.setText("审核中");
                                    tvAnchorEdit.setBackgroundResource(bfbfbfCorner);
                                    isAnchorEdit = false;
                                }else if (bean.getStatus() == 1){
                                    tvAnchorEdit.setText("重新认证");
                                    tvAnchorEdit.setBackgroundResource(yellowCorner);
                                    isAnchorEdit = true;
                                }else if (bean.getStatus() == 2){
                                    tvAnchorEdit.setText("已认证");
                                    tvAnchorEdit.setBackgroundResource(yellowCorner);
                                    isAnchorEdit = false;
                                }
                            }else if (bean.getCert_type() == 3){
                                tvAnchorEdit.setVisibility(View.GONE);
                                tvOrganizeEdit.setVisibility(View.GONE);
                                if (bean.getStatus() == 0){
                                    tvAuthorEdit.setText("审核中");
                                    tvAuthorEdit.setBackgroundResource(bfbfbfCorner);
                                    isAuthorEdit = false;
                                }else if (bean.getStatus() == 1){
                                    tvAuthorEdit.setText("重新认证");
                                    tvAuthorEdit.setBackgroundResource(yellowCorner);
                                    isAuthorEdit = true;
                                }else if (bean.getStatus() == 2){
                                    tvAuthorEdit.setText("已认证");
                                    tvAuthorEdit.setBackgroundResource(yellowCorner);
                                    isAuthorEdit = false;
                                }
                            }else if (bean.getCert_type() == 2){
                                tvAnchorEdit.setVisibility(View.GONE);
                                tvAuthorEdit.setVisibility(View.GONE);
                                if (bean.getStatus() == 0){
                                    tvOrganizeEdit.setText("审核中");
                                    tvOrganizeEdit.setBackgroundResource(bfbfbfCorner);
                                    isOrganizeEdit = false;
                                }else if (bean.getStatus() == 1){
                                    tvOrganizeEdit.setText("重新认证");
                                    tvOrganizeEdit.setBackgroundResource(yellowCorner);
                                    isOrganizeEdit = true;
                                }else if (bean.getStatus() == 2){
                                    tvOrganizeEdit.setText("已认证");
                                    tvOrganizeEdit.setBackgroundResource(yellowCorner);
                                    isOrganizeEdit = false;
                                }
                            }
                        }else { // 1:有证书
                            // Holding a certificate locks every button; the held type shows yellow
                            // 已认证 and the other two grey 去认证, all kept visible. Example: cert_type
                            // 3 gives the author button 已认证 and the anchor and organisation
                            // buttons 去认证, yet none of them opens the edit page. A cert_type of 0
                            // in this branch changes only the flags.
                            isAnchorEdit = false;
                            isAuthorEdit = false;
                            isOrganizeEdit = false;
                            if (bean.getCert_type() == 1){//证书类型(0:没证书；1:主播；2:演技联合体；3:签约作者)
                                tvAnchorEdit.setText("已认证");
                                tvAnchorEdit.setBackgroundResource(yellowCorner);
                                tvAuthorEdit.setText("去认证");
                                tvAuthorEdit.setBackgroundResource(bfbfbfCorner);
                                tvOrganizeEdit.setText("去认证");
                                tvOrganizeEdit.setBackgroundResource(bfbfbfCorner);
                            } else if (bean.getCert_type() == 3){
                                tvAnchorEdit.setText("去认证");
                                tvAnchorEdit.setBackgroundResource(bfbfbfCorner);
                                tvAuthorEdit.setText("已认证");
                                tvAuthorEdit.setBackgroundResource(yellowCorner);
                                tvOrganizeEdit.setText("去认证");
                                tvOrganizeEdit.setBackgroundResource(bfbfbfCorner);
                            } else if (bean.getCert_type() == 2){
                                tvAnchorEdit.setText("去认证");
                                tvAnchorEdit.setBackgroundResource(bfbfbfCorner);
                                tvAuthorEdit.setText("去认证");
                                tvAuthorEdit.setBackgroundResource(bfbfbfCorner);
                                tvOrganizeEdit.setText("已认证");
                                tvOrganizeEdit.setBackgroundResource(yellowCorner);
                            }
                        }
                    }
                }
            }
        }//end handleMessage

    };

    /**
     * One handler serves the back arrow and the three edit buttons, dispatched on view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_anchor_edit, R.id.tv_author_edit, R.id.tv_organize_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // finish closes only this screen, returning to whatever started it.
                finish();
                break;
            case R.id.tv_anchor_edit://查资料进入编辑页面
                // Anchor, author and organisation share one edit page, told apart by the user_type
                // extra. A button opens it only while its flag from the status reply allows it.
                if (isAnchorEdit) {
                    startActivity(new Intent(this,AnchorCertificateEditActivity.class)
                            .putExtra("user_type","g"));
                }
                break;
            case R.id.tv_author_edit://查资料进入编辑页面
                if (isAuthorEdit) {
                    startActivity(new Intent(this,AnchorCertificateEditActivity.class)
                            .putExtra("user_type","z"));
                }
                break;
            case R.id.tv_organize_edit://查资料进入编辑页面
                if (isOrganizeEdit) {
                    startActivity(new Intent(this,AnchorCertificateEditActivity.class)
                            .putExtra("user_type","j"));
                }
                break;
        }
    }

}
