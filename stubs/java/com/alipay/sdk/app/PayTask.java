/* Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served here): Alipay's billing service is not
 * reached and nothing is charged. payV2 always answers unpaid: resultStatus "6001" (cancelled by the user).
 * Only a test may set testPaid, to get the paid answer "9000"; no main code sets it. Like the real call,
 * payV2 blocks, so it belongs off the main thread. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** For tests only: answer "paid" (9000) instead of "cancelled" (6001). */
    public static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** Returns the keys "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
