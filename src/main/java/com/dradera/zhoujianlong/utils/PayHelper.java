package com.dradera.zhoujianlong.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dradera.zhoujianlong.SXJLApplication;
import com.dradera.zhoujianlong.bean.WxPayBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.RechargeStatus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Pays a recharge order through Alipay or WeChat Pay. The outcome is reported on the main thread: in a
 * toast, as a RechargeStatus event over EventBus, and to the IPayListener set last (onSuccess / onFail).
 */
public class PayHelper {

    /** Alipay's resultStatus for a paid order, and for one the user cancelled. */
    private static final String ALIPAY_PAID = "9000";
    private static final String ALIPAY_CANCELLED = "6001";

    private static PayHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Weak, so a closed screen that set itself as listener is not kept alive by this singleton.
    private WeakReference<IPayListener> payListener = new WeakReference<>(null);

    public interface IPayListener {
        void onSuccess();

        void onFail();
    }

    private PayHelper() {
    }

    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void setIPayListener(IPayListener listener) {
        payListener = new WeakReference<>(listener);
    }

    /** orderInfo: the signed order string the server returned. */
    public void AliPay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the pay page closes, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result.get("resultStatus");
                report(ALIPAY_PAID.equals(status), ALIPAY_CANCELLED.equals(status));
            }
        }).start();
    }

    public void WxPay(WxPayBean.PayInfoBean payInfo) {
        if (payInfo == null) {
            report(false, false);
            return;
        }
        String appId = TextUtils.isEmpty(payInfo.getAppid()) ? Constants.WX_APPID : payInfo.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(SXJLApplication.getContext(), appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        if (!api.sendReq(req)) {
            report(false, false);
        }
    }

    /** WeChat's answer to the PayReq, from WXPayEntryActivity. */
    public void onWxPayResp(BaseResp resp) {
        report(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    private void report(final boolean paid, final boolean cancelled) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    TXToastUtil.getInstatnce().showMessage("支付成功");
                } else if (cancelled) {
                    TXToastUtil.getInstatnce().showMessage("支付已取消");
                } else {
                    TXToastUtil.getInstatnce().showMessage("支付失败");
                }
                EventBus.getDefault().post(new RechargeStatus(paid));
                IPayListener listener = payListener.get();
                if (listener != null) {
                    if (paid) {
                        listener.onSuccess();
                    } else {
                        listener.onFail();
                    }
                }
            }
        });
    }
}
