/*
 * Sends one order through WxpayUtil and one through AlipayUtil with a single CallbackPay that logs
 * each handler call's status and info. It then alternates short sleeps with draining the main
 * looper until two calls have come in or the rounds run out. Both answers must be false, each with
 * a non-null info.
 */
package com.mellelin.stardream.utils;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Paying an order through WeChat or Alipay where neither can take the payment: the payment
 * screens' callback hears that nothing was paid, with a reason to show.
 */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    @Test
    public void paymentsThatDoNotGoThroughAnswerUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> results = new ArrayList<>();
        final List<String> reasons = new ArrayList<>();
        CallbackPay callback = new CallbackPay() {
            @Override
            public void handler(boolean status) {
                results.add(status);
                // info is the callback's own field, so whatever it holds when handler runs is what
                // gets logged.
                reasons.add(info);
            }
        };
        // appid matches the app id passed as the last argument to WeiXinPay.
        JSONObject order = new JSONObject("{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        WxpayUtil.WeiXinPay(activity, order, callback, "wx1");
        new AlipayUtil(activity, callback).start("out_trade_no=1&total_amount=9.90");
        // At most 50 rounds of 20 ms, about one second in all; the sleep lets work off the main
        // thread finish, and idleMainLooper runs what was posted to the main thread.
        for (int i = 0; i < 50 && results.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, results.size());
        // The lists fill in arrival order, not call order, so both entries are checked alike.
        assertEquals(Boolean.FALSE, results.get(0));
        assertEquals(Boolean.FALSE, results.get(1));
        assertNotNull(reasons.get(0));
        assertNotNull(reasons.get(1));
    }
}
