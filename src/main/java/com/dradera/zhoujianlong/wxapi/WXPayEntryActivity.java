/*
 * Receives WeChat's payment result intent, hands the parsed response to PayHelper and closes at
 * once.
 */
package com.dradera.zhoujianlong.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.utils.PayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat starts this with its answer to a PayReq; the answer goes to PayHelper. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APPID);
        // handleIntent parses WeChat's intent and calls back onResp on this handler. finish
        // follows so that no screen stays open.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayHelper.getInstance().onWxPayResp(resp);
    }
}
