/*
 * Shows a recharge screen where the user picks a price package from a two-column grid and one of
 * two payment options, then starts a payment request. Network calls go through HttpManager or
 * InterfaceManager with the shared handler and a request code: 65 for the price list, 32 for user
 * info, and 17 and 18 for the two payment requests. handleMessage hides the progress dialog and
 * dispatches on that code. fenbeiValue holds the amount sent with a payment and is set from the
 * first loaded package or the tapped one. After a payment success, reported through onSuccess or a
 * RechargeStatus event, updateView reloads the user's balance.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.BreadRechargeAdapter;
import com.dradera.zhoujianlong.bean.BreadRechargeData;
import com.dradera.zhoujianlong.bean.PriceListData;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.UserInfoData;
import com.dradera.zhoujianlong.bean.WxPayBean;
import com.dradera.zhoujianlong.event.RechargeStatus;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.PayHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BreadRechargeActivity extends BaseActivity implements PayHelper.IPayListener {

    /**
     * These view fields are filled by BreadRechargeActivity$$ViewBinder and stay package-private
     * so it can assign them.
     */
    TextView titleBar;
    TextView tvPriceBread;
    RecyclerView recyclerView;
    CheckBox btnPayAlipay;
    CheckBox btnPayWx;

    private BreadRechargeAdapter rechargeAdapter;
    /**
     * Shared with rechargeAdapter; the handler refills this same list in place and then notifies
     * the adapter.
     */
    private List<BreadRechargeData> dataList = new ArrayList<>();
    /**
     * Defaults used in requests until updateView reads the values from UseridTokenCache; they stay
     * unchanged when no cached user exists.
     */
    private String user_id = "0", apptoken = "";
    /**
     * Amount sent as fenbei with a payment request; 280 is used until the price list arrives and
     * replaces it with the first package's value.
     */
    private int fenbeiValue = 280;

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(RechargeStatus event) {
        // Only a successful recharge triggers a refresh; other events are ignored.
        if (event.isRechargeSuccess()) {
            updateView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bread_recharge_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("充值");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        requestCierPriceList();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
        // With no cached user, nothing is requested and the balance text keeps its current
        // content.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();
        }
    }

    private void initRecyclerView() {
        // Two columns, so the packages at positions 0 and 1 share the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        rechargeAdapter = new BreadRechargeAdapter(activity, dataList, 0);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(rechargeAdapter);
        // Shown by the adapter while dataList is empty, for example before the price list loads or
        // when it comes back with no packages.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        rechargeAdapter.setEmptyView(emptyView);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping position 1 copies dataList.get(1).fenbei into fenbeiValue and moves the
                // highlight there, so the next payment uses that package.
                fenbeiValue = dataList.get(position).fenbei;
                rechargeAdapter.setIndexSelect(position);
            }
        });
    }

    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // Request code 32 routes the reply to the balance branch of handleMessage.
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_user", params, 32);
    }

    // CIER价格列表
    private void requestCierPriceList() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Code 65 routes the reply to the branch that rebuilds dataList.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/sxjl_price_list", 65);
    }

    // 支付宝支付
    private void requestAliPay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // The package selected at call time; version, client, fromid and product are sent as extra
        // order details.
        params.put("fenbei", fenbeiValue);
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "sxjl");
        // Code 17 routes the reply to the first payment branch; requestWxpay sends the same
        // parameters and differs only in endpoint and code 18.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/zjl_alipay_pay", params, 17);
    }

    // 微信支付
    private void requestWxpay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("fenbei", fenbeiValue);
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "sxjl");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/zjl_wxpay", params, 18);
    }

    /**
     * Receives each request reply, reading msg.what as the request code and msg.obj as the
     * response String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the switch, so every reply, failures and unknown
            // codes included, hides the dialog shown by the request method.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 17:
                    MyLogger.i("REQUEST_APP_ALIPAY_PAY", "response--" + response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // For this request a JSON body is handled as an error reply: the user
                            // is told the login timed out and LoginActivity is opened; any other
                            // non-empty body goes to PayHelper as the payment order string.
                            boolean isJson = UIUtils.getJSONType(response);
                            if (isJson) {
                                ReqResultBean resultBean = gson.fromJson(response, ReqResultBean.class);
                                TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                                startActivity(new Intent(activity, LoginActivity.class));

                            } else {
                                // Registering this activity as the listener is what later brings
                                // onSuccess and the balance refresh.
                                PayHelper.getInstance().setIPayListener(BreadRechargeActivity.this);
                                PayHelper.getInstance().AliPay(activity, response);
                            }
                        } catch (Exception e) {
                            // A parse or payment-start exception is only printed, so the user sees
                            // no message.
                            e.printStackTrace();
                        }

                    } else {
                        TXToastUtil.getInstatnce().showMessage("请求失败!");
                    }
                    break;
                case 18:
                    WxPayBean result = gson.fromJson(response, WxPayBean.class);
                    if (result != null) {
                        // Only code 200 starts the payment with pay_info; any other code is
                        // handled as an expired login, and a null result does nothing.
                        if (result.getCode() == 200) {
                            PayHelper.getInstance().WxPay(result.getPay_info());
                        } else {
                            TXToastUtil.getInstatnce().showMessage("登录超时,请重新登录");
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }
                    break;
                case 65:
                    PriceListData priceListData = gson.fromJson(response, PriceListData.class);
                    // Cleared before parsing, so a null reply leaves the grid empty rather than
                    // showing old packages.
                    dataList.clear();
                    if (priceListData != null) {
                        dataList.addAll(BreadRechargeData.getBreadRechargeList(priceListData));
                    }
                    if (!dataList.isEmpty()) {
                        // The default selection follows the first package, so fenbeiValue matches
                        // what is sent when no item has been tapped.
                        fenbeiValue = dataList.get(0).fenbei;
                    }
                    rechargeAdapter.notifyDataSetChanged();
                    break;
                case 32:
                    UserInfoData userInfoData = gson.fromJson(response, UserInfoData.class);
                    if (userInfoData != null && userInfoData.errorcode == 200) {
                        // With fenbei 50 in the reply, the label reads 50 followed by the unit
                        // text.
                        tvPriceBread.setText(userInfoData.results.fenbei + "面包币");
                    }
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_alipay:
            case R.id.btn_pay_alipay:
                // A row and its checkbox act the same, and each choice unchecks the other, so at
                // most one payment option is checked.
                btnPayAlipay.setChecked(true);
                btnPayWx.setChecked(false);
                break;
            case R.id.ll_pay_wx:
            case R.id.btn_pay_wx:
                btnPayAlipay.setChecked(false);
                btnPayWx.setChecked(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:
                // A user who is not logged in is sent to LoginActivity and no request starts.
                if (UIUtils.isLogin(activity)) {
                    JSONObject order = new JSONObject();
                    try {
                        order.put("payment_fenbei", fenbeiValue);
                        order.put("app_channel", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));

                        // If neither option is checked, no payment request is sent.
                        if (btnPayAlipay.isChecked()) {
                            order.put("payment_channel", "Alipay");
                            requestAliPay();
                        } else if (btnPayWx.isChecked()) {
                            order.put("payment_channel", "wechat");
                            requestWxpay();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Called by PayHelper after a successful payment; refreshing reloads the user's balance.
        updateView();
    }

    @Override
    public void onFail() {

    }
}
