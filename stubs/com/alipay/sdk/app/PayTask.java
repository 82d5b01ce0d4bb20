/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry here serves. There is
 * no Alipay here to pay through: every payment answers unpaid, as the SDK does when the payment
 * does not go through (resultStatus 4000), and nothing is charged.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored and no Alipay page opens, unlike the SDK's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}
