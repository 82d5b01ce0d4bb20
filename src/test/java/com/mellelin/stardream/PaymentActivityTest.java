/*
 * Drives an order from the submit screen to the payment screen for a signed-in member. The amount
 * typed on the submit screen comes back in the payment button's label, and choosing Alipay
 * relabels that button. Paying ends in a toast, and the payment screen closes. Backend is started
 * before each test and stopped after it, and the member is signed out, so every test begins from
 * the same state.
 */
package com.mellelin.stardream;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.MyPhoneSubmitOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in member places an order and pays for it with Alipay: the payment answers unpaid, and
 * the payment screen says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        Members.signOut();
    }

    @Test
    public void paymentAnswersUnpaid() {
        Members.signIn("13800006666", "abcd1234");
        // The order names the signed-in member as the requiring side through App's member id and
        // type, so signIn must come first. The deal and supply ids are fixed at 1.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), MyPhoneSubmitOrderActivity.class)
                .putExtra("dealtype", "1").putExtra("dealid", "1").putExtra("supplytype", "1").putExtra("supplyid", "1")
                .putExtra("requireid", App.getMemberId()).putExtra("requiretype", App.getMemberType());
        MyPhoneSubmitOrderActivity submit = Robolectric.buildActivity(MyPhoneSubmitOrderActivity.class, order).setup().get();
        ((EditText) submit.findViewById(R.id.edit_amounts)).setText("100");
        submit.findViewById(R.id.tv_submit).performClick();
        // Submitting answers asynchronously, so the test polls until a started activity is queued.
        // Only then does it take that activity with getNextStartedActivity, which removes it from
        // the queue.
        Members.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("orderId"));
        assertTrue(submit.isFinishing());

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The label starts on WeChat and carries the 100 typed on the submit screen, so the amount
        // travels through the order to this screen.
        assertEquals("微信支付(100元)", ((TextView) payment.findViewById(R.id.tv_submit)).getText().toString());
        payment.findViewById(R.id.ll_alipay).performClick();
        assertEquals("支付宝支付(100元)", ((TextView) payment.findViewById(R.id.tv_submit)).getText().toString());
        // Cleared so that the wait below ends only on the toast this click raises.
        ShadowToast.reset();
        payment.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付宝不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
    }
}
