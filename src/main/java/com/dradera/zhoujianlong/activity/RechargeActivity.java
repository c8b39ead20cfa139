/*
 * Shows the recharge screen: the user's avatar, name, follow count and balance, a grid of fenbei
 * amounts, and a choice between Alipay and WeChat payment. initView fills the grid, and updateView
 * sends the user-info GET request. Replies come back to the shared handler, which picks a branch
 * by the request code passed to InterfaceManager: 73 for user info, 17 for Alipay, 18 for WeChat.
 * requestGetUserInfo stores userId and appToken, which the pay requests reuse. onItemClick sets
 * fenbeiValue, and onViewClicked reads the checked box to decide which pay request to send.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.RechargeFenbeiAdapter;
import com.dradera.zhoujianlong.bean.CurrentUserInfoBean;
import com.dradera.zhoujianlong.bean.DecibleBean;
import com.dradera.zhoujianlong.bean.FenbeiData;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.WxPayBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.PayHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the grid's item click listener, which it registers on itself in initFenbeiGridView.
 */
public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener{


    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.image_avatar)
    ImageView imageAvatar;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.fenbei_grid)
    GridView fenbeiGrid;
    @BindView(R.id.btn_pay_alipay)
    CheckBox btnPayAlipay;
    @BindView(R.id.btn_pay_weixin)
    CheckBox btnPayWeixin;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * The same list is handed to the adapter, so a grid position indexes it directly in
     * onItemClick.
     */
    private List<DecibleBean> decibleBeans = new ArrayList<>();

    private RechargeFenbeiAdapter adapter;

    /**
     * Both stay empty until requestGetUserInfo finds a cached data bean; while either is empty,
     * the pay button opens the login screen instead.
     */
    private String userId = "";
    private String appToken = "";
    /**
     * Used as the amount when the user pays without tapping a grid item; onItemClick replaces it.
     */
    private int fenbeiValue = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("充值");

        initFenbeiGridView();
    }

    @Override
    protected void updateView() {
        requestGetUserInfo();
    }

    private void initFenbeiGridView() {
        // The list is filled before the adapter is created, so the adapter starts with every
        // preset amount.
        decibleBeans.addAll(FenbeiData.getDecibleList());
        MyLogger.i("decibleBeans", JSON.toJSONString(decibleBeans));
        // ColorDrawable(0) is fully transparent, which hides the default press highlight; the
        // chosen item is marked through adapter.updateStatus instead.
        fenbeiGrid.setSelector(new ColorDrawable(0));
        adapter = new RechargeFenbeiAdapter(this, decibleBeans);
        fenbeiGrid.setAdapter(adapter);
        fenbeiGrid.setOnItemClickListener(this);
        fenbeiGrid.setFocusable(false);
    }

    private void requestGetUserInfo() {
        // The dialog shown here is dismissed in handleMessage for every reply code.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);

        // Without a cached data bean, userId keeps its previous value, which is empty on the first
        // call, and the request is still sent.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            appToken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        // 73: current user info request
        InterfaceManager.executeHttpGetRequest(handler, "https://wx.service.example/api/app_user/" + userId, 73);
    }

    /**
     * The reply arrives in the handler under code 17; the parameters match requestWxpay, and only
     * the endpoint and request code differ.
     */
    private void requestAliPay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", appToken);
        params.put("fenbei", fenbeiValue);
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        // fromid carries the UMENG_CHANNEL metadata value read through ChannelUtil.
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "breadfm");
        // 17: Alipay pay request
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/app_alipay_pay", params, 17);
    }

    /**
     * Sends the same parameters to the WeChat endpoint, and the handler gets the reply under code
     * 18.
     */
    private void requestWxpay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", appToken);
        params.put("fenbei", fenbeiValue);
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "breadfm");
        // 18: WeChat pay request
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.service.example/api/app_wxpay", params, 18);
    }

    /**
     * The Handler is created during field initialisation with the no-argument constructor, so it
     * uses the looper of the thread building the activity, and replies run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the switch, so it also closes for replies with codes
            // not handled below.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // The code is the last argument given to InterfaceManager when the request was sent.
            int requestStatus = msg.what;
            switch (requestStatus) {
                case 73:
                    CurrentUserInfoBean currentUserInfoBean = gson.fromJson(response, CurrentUserInfoBean.class);
                    if (currentUserInfoBean != null && !isDestroyed()) {
                        // Only code 200 fills the header; other codes show the server's error_msg,
                        // and a null bean, or a reply after the screen is destroyed, changes nothing.
                        if (currentUserInfoBean.getCode() == 200) {
                            Glide.with(activity).load(currentUserInfoBean.getUser_info().getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(imageAvatar);
                            tvAuthorName.setText(currentUserInfoBean.getUser_info().getNickname());
                            // With a follow total of 5 and a fenbei balance of 120, this line
                            // shows "关注 | 5" and the next shows "余额 | 120 分贝".
                            tvFollowNum.setText("关注 | " + currentUserInfoBean.getUser_follow().getTotal());
                            tvBalanceValue.setText("余额 | " + currentUserInfoBean.getUser_info().getFenbei() + " 分贝");
                        } else {
                            TXToastUtil.getInstatnce().showMessage(currentUserInfoBean.getError_msg());
                        }
                    }
                    break;
                case 17:
                    MyLogger.i("REQUEST_APP_ALIPAY_PAY", "response--" + response);
                    // An empty reply shows a failure toast and sends nothing on to PayHelper.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // When UIUtils.getJSONType returns true, the reply is taken as an
                            // error object and the user is sent to log in again; any other reply
                            // is passed as-is to PayHelper.AliPay as the order string.
                            if (UIUtils.getJSONType(response)) {
                                ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                                TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                                startActivity(new Intent(activity, LoginActivity.class));
                            } else {
                                PayHelper.getInstance().AliPay(activity, response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请求失败!");
                    }
                    break;
                case 18:
                    WxPayBean wxPayBean = gson.fromJson(response, WxPayBean.class);
                    // A null bean is ignored; only code 200 starts WeChat Pay, with pay_info, and
                    // every other code is treated as an expired login.
                    if (wxPayBean != null) {
                        if (wxPayBean.getCode() == 200) {
                            PayHelper.getInstance().WxPay(wxPayBean.getPay_info());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.btn_pay_alipay, R.id.btn_pay_weixin, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The two checkboxes act as a radio pair: tapping one checks it and unchecks the
            // other.
            case R.id.btn_pay_alipay:
                btnPayAlipay.setChecked(true);
                btnPayWeixin.setChecked(false);
                break;
            case R.id.btn_pay_weixin:
                btnPayAlipay.setChecked(false);
                btnPayWeixin.setChecked(true);
                break;
            case R.id.tv_pay:
                // When neither box is checked, tapping pay sends nothing.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appToken)) {
                    if (btnPayAlipay.isChecked()) {
                        requestAliPay();
                    } else if (btnPayWeixin.isChecked()) {
                        requestWxpay();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapping the grid item at position 2 sets fenbeiValue to the third bean's
        // value, and the adapter is told to mark that position as selected.
        fenbeiValue = decibleBeans.get(position).getFenbeiValue();
        adapter.updateStatus(position, true);
    }
}
