/*
 * Checks the member-level screens against one operator level seeded in setUp. 等级 must show level 1
 * with growth 0 out of the seeded 100 points. 会员 must order level 2 and hand its price to the
 * payment screen. Paying goes through WeChat, and because it is not installed the payment screen
 * closes with a toast. Sign-in and seeding run before each test, so both tests see the same fresh
 * member and level row.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.PaymentsActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The levels that the operators set (level 2, 大咖会员: from 100 points, 298 yuan): a new member's
 * 等级 is level 1 on the way to 100; 会员 orders level 2 at its price and pays it through WeChat,
 * which is not installed: the payment screen says so and closes, and the member stays 草根会员.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Members.signIn("15616000006", "abcd1234");
        // Seeds level 2 with a 100-point threshold and a price of 298; the "/100" and the "298"
        // checked below come from this row.
        Members.seed("memberlevelconfig", "level", "2", "score", "100", "amount", "298");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Members.signOut();
    }

    @Test
    public void gradeShowsTheWayToTheNextLevel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GadeActivity grade = Robolectric.buildActivity(GadeActivity.class, Members.mine(main, R.id.ll_gade)).setup().get();
        TextView title = grade.findViewById(R.id.tv_title);
        Members.waitFor(() -> "草根会员".equals(title.getText().toString()));
        // A new member has 0 points, and the next level needs the seeded 100.
        assertEquals("等级：1级    成长值 0/100", ((TextView) grade.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("15616000006", ((TextView) grade.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void membershipIsOrderedButUnpaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class, Members.mine(main, R.id.ll_vip)).setup().get();
        TextView name = member.findViewById(R.id.tv_username);
        Members.waitFor(() -> "15616000006".equals(name.getText().toString()));
        assertEquals("草根会员", ((TextView) member.findViewById(R.id.tv_title)).getText().toString());
        member.findViewById(R.id.tv_level02).performClick();
        // The order is answered asynchronously, so the test waits until the payment screen has
        // been started.
        Members.waitFor(() -> shadowOf(member).peekNextStartedActivity() != null);
        Intent pay = shadowOf(member).getNextStartedActivity();
        // The price is passed as a String extra, not as a number.
        assertEquals("298", pay.getStringExtra("amount"));

        PaymentsActivity payment = Robolectric.buildActivity(PaymentsActivity.class, pay).setup().get();
        TextView submit = payment.findViewById(R.id.tv_submit);
        // The button shows the amount from the Intent.
        assertEquals("微信支付(298元)", submit.getText().toString());
        submit.performClick();
        Dialog paying = ShadowDialog.getLatestDialog();
        // Waits until the progress dialog is closed and the screen is finishing; only then has the
        // toast been shown.
        Members.waitFor(() -> !paying.isShowing() && payment.isFinishing());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
