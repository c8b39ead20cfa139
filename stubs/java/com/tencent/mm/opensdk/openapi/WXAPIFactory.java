/* Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (not served here): WeChat
 * Pay's billing service is not reached and nothing is charged. The IWXAPI made here answers every PayReq
 * unpaid: it starts the app's <package>.wxapi.WXPayEntryActivity with a PayResp of errCode ERR_USER_CANCEL in the
 * Intent extras, which handleIntent gives to the activity's handler. Only a test may
 * set testPaid, to get ERR_OK instead; no main code sets it. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

    /** For tests only: answer "paid" (ERR_OK) instead of "cancelled" (ERR_USER_CANCEL). */
    public static volatile boolean testPaid;

    private static final String ERR_CODE = "stand_in_pay_err_code";
    private static final String ERR_STR = "stand_in_pay_err_str";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (testPaid) {
                answer.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
            } else {
                answer.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL).putExtra(ERR_STR, "cancelled");
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(ERR_CODE) || handler == null) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
