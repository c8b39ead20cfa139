/* Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelpay.PayResp (not served here): WeChat's answer
 * to a PayReq. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
