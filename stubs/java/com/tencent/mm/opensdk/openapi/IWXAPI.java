/* Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (not served here). As in the real SDK,
 * WeChat's answer comes to the app's wxapi entry activity, which hands it on with handleIntent; there is no WeChat
 * here, so the stand-in starts that activity itself (see WXAPIFactory). */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** true when the request was taken; the answer then comes to the app's wxapi entry activity. */
    boolean sendReq(BaseReq req);

    /** Gives the answer an entry activity was started with to handler.onResp; false when intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
