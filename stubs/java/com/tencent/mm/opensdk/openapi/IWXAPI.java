/* Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (not served here). The real SDK
 * hands WeChat's answer to the app's wxapi entry activity; there is no WeChat here, so the stand-in answers
 * each sendReq itself, to the handler given with setEventHandler (a stand-in-only method). */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** true when the request was taken; the answer then comes to the event handler. */
    boolean sendReq(BaseReq req);

    /** Stand-in only: where the answers to sendReq go. */
    void setEventHandler(IWXAPIEventHandler handler);
}
