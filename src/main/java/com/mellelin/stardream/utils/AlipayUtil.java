/*
 * Runs an Alipay payment for an order string prepared by the server and reports the outcome
 * through a CallbackPay. start uses a worker thread because PayTask.payV2 blocks until the user
 * leaves the payment screen. The result is then posted to the activity's UI thread, so handler
 * always runs on the main thread.
 */
package com.mellelin.stardream.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: hands the order string from the server to Alipay in the background and reports the
 * result on the UI thread. resultStatus 9000 is paid; anything else is not.
 */
public class AlipayUtil {

    private final Activity activity;
    private final CallbackPay callbackPay;

    public AlipayUtil(Activity activity, CallbackPay callbackPay) {
        this.activity = activity;
        this.callbackPay = callbackPay;
    }

    public void start(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument asks the SDK to show its loading indicator; the returned map
                // holds resultStatus and memo.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean paid = "9000".equals(result.get("resultStatus"));
                        if (!paid) {
                            // info is set before handler runs, so a handler that reads it on false
                            // always finds a reason; a null or empty memo falls back to the
                            // generic failure text.
                            callbackPay.info = result.get("memo") != null && result.get("memo").length() > 0
                                    ? result.get("memo") : "支付失败";
                        }
                        callbackPay.handler(paid);
                    }
                });
            }
        }).start();
    }
}
