/* Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (not served here): WeChat
 * Pay's billing service is not reached and nothing is charged. The IWXAPI made here answers every PayReq
 * unpaid: a PayResp with errCode ERR_USER_CANCEL, on the main thread, after sendReq returns. Only a test may
 * set testPaid, to get ERR_OK instead; no main code sets it. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {

    /** For tests only: answer "paid" (ERR_OK) instead of "cancelled" (ERR_USER_CANCEL). */
    public static volatile boolean testPaid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {

        private final Handler main = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler handler;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            final IWXAPIEventHandler answerTo = handler;
            final PayResp resp = new PayResp();
            if (testPaid) {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
            } else {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "cancelled";
            }
            if (answerTo != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answerTo.onResp(resp);
                    }
                });
            }
            return true;
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            this.handler = handler;
        }
    }
}
