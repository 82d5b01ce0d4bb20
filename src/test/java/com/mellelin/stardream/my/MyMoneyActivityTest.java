/*
 * Checks the wallet end to end against the backend. The first test seeds a balance of 500 with a
 * matching income record. It adds a bank card, cashes out 100 and expects a balance of 400 and two
 * bill rows, newest first. The second test seeds one recharge option, orders it and expects the
 * payment to end unpaid with the wallet still at zero. MyMoneyActivity is held through its
 * ActivityController, so pause().resume() runs onResume and reloads the wallet after each change.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.PaymentsActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.set.AddBankCardActivity;
import com.mellelin.stardream.my.set.BankCardActivity;
import com.mellelin.stardream.my.set.BillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 钱包: a new member's wallet is empty; with an income credited (as the payment side would) the
 * wallet shows it; with a card added through 银行卡, 提现 takes 100 to it, which leaves 400, and
 * 流水明细 lists the cash out and the income. A recharge (充值) is ordered but answered unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMoneyActivityTest {

    /**
     * Also the contact number given when filling the card form.
     */
    private static final String PHONE = "15616000005";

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
    public void walletBillsAndCashOut() throws Exception {
        // signIn returns the member id that the seeded wallet rows belong to.
        String me = Members.signIn(PHONE, "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MyMoneyActivity> money = Robolectric.buildActivity(MyMoneyActivity.class, Members.mine(main, R.id.ll_01)).setup();
        TextView balance = money.get().findViewById(R.id.tv_money);
        // the screen loads the wallet twice as it starts (initView, onResume): both answers are in
        // before the wallet changes, so neither can come after the reload's and show ¥0 again
        Members.waitFor(() -> "¥0".equals(balance.getText().toString()) && Members.answered());

        // Balance 500, and an income record for the same 500 that 流水明细 lists later.
        Members.seed("wallet", "memberId", me, "balance", "500", "starDiamond", "0");
        Members.seed("walletwater", "memberId", me, "amount", "500", "watertype", "1", "businesstype", "1");
        // Resuming reloads the wallet, picking up the seeded balance.
        money.pause().resume();
        Members.waitFor(() -> "¥500".equals(balance.getText().toString()));

        money.get().findViewById(R.id.ll_bank).performClick();
        BankCardActivity bank = Robolectric.buildActivity(BankCardActivity.class, shadowOf(money.get()).getNextStartedActivity()).setup().get();
        bank.findViewById(R.id.ll_add_bankcard).performClick();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, shadowOf(bank).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edit_code)).setText(Members.fillCard(add, "李小红", PHONE));
        add.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(add::isFinishing);

        money.get().findViewById(R.id.ll_cash).performClick();
        Intent cash = shadowOf(money.get()).getNextStartedActivity();
        CashActivity out = Robolectric.buildActivity(CashActivity.class, cash).setup().get();
        ViewGroup cards = out.findViewById(R.id.ll_body);
        // Exactly one card row, the one just added.
        Members.waitFor(() -> cards.getChildCount() == 1);
        assertEquals("银行卡6222021234567890", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        ((EditText) out.findViewById(R.id.edit_amount)).setText("100");
        // Clears earlier toasts so the check below reads the toast from this submit.
        ShadowToast.reset();
        out.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(out::isFinishing);
        assertEquals("提现已提交！", ShadowToast.getTextOfLatestToast());

        // the wallet keeps what is left; 流水明细 lists the cash out over the income
        money.pause().resume();
        // 500 minus the 100 cashed out.
        Members.waitFor(() -> "¥400".equals(balance.getText().toString()));
        money.get().findViewById(R.id.tv_right).performClick();
        BillActivity bills = Robolectric.buildActivity(BillActivity.class, shadowOf(money.get()).getNextStartedActivity()).setup().get();
        ListView rows = bills.findViewById(R.id.fr_listview);
        Members.waitFor(() -> bills.findViewById(R.id.fr_ptr).getVisibility() == View.VISIBLE);
        // Row 0 is the newest record, the cash out; in this row the creationtime view shows its
        // type label. Row 1 is the income.
        View cashed = rows.getAdapter().getView(0, null, rows);
        assertEquals("-100", ((TextView) cashed.findViewById(R.id.amount)).getText().toString());
        assertEquals("提现", ((TextView) cashed.findViewById(R.id.creationtime)).getText().toString());
        assertEquals("+500", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void rechargeIsUnpaid() throws Exception {
        Members.signIn(PHONE, "abcd1234");
        // One recharge option: amount 10, busiAmount 100.
        Members.seed("sdiamondconfig", "amount", "10", "busiAmount", "100", "configDescr", "充电之星");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MyMoneyActivity> money = Robolectric.buildActivity(MyMoneyActivity.class, Members.mine(main, R.id.ll_01)).setup();
        money.get().findViewById(R.id.ll_recharge).performClick();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(money.get()).getNextStartedActivity()).setup().get();
        GridView options = recharge.findViewById(R.id.gv_recharge);
        // Waits until the single seeded option has loaded before tapping it.
        Members.waitFor(() -> options.getAdapter().getCount() == 1);
        // A click on position 0 is enough to start the payment; no row view is needed.
        options.performItemClick(null, 0, 0);

        // 支付 through WeChat, the default: the payment stand-in answers unpaid
        PaymentsActivity payment = Robolectric.buildActivity(PaymentsActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
        ShadowToast.reset();
        payment.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(payment::isFinishing);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        money.pause().resume();
        // Waits for the reload after resume; both balance and diamonds stay 0 because the recharge
        // was never paid.
        Members.waitFor(Members::answered);
        assertEquals("¥0", ((TextView) money.get().findViewById(R.id.tv_money)).getText().toString());
        assertEquals("0", ((TextView) money.get().findViewById(R.id.tv_starDiamond)).getText().toString());
    }
}
