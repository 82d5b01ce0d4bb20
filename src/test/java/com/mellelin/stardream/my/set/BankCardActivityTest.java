/*
 * Checks adding a bank card through SMS verification. The signed-in member opens BankCardActivity
 * and waits for the empty state. The test then goes to AddBankCardActivity, where Members.fillCard
 * enters the holder and card phone and returns the code. A wrong code is refused and the screen
 * stays open. The right code closes it. The list screen, cycled through pause and resume, must
 * then show exactly one row with the expected name and digits.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in member adds a bank card with the SMS code sent to the card's phone; the bank card
 * list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    /**
     * The phone given for the card, not the member's own sign-in number.
     */
    private static final String CARD_PHONE = "13900003333";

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
    public void addedCardShowsInTheList() {
        Members.signIn("13800003333", "abcd1234");
        ActivityController<BankCardActivity> cards = Robolectric.buildActivity(BankCardActivity.class).setup();
        ListView list = cards.get().findViewById(R.id.fr_listview);
        // The test waits for ll_base to become visible, which it treats as the finished load of an
        // empty list. The adapter count then confirms the empty list.
        Members.waitFor(() -> cards.get().findViewById(R.id.ll_base).getVisibility() == View.VISIBLE);
        assertEquals(0, cards.get().adapter.getCount());

        cards.get().findViewById(R.id.ll_add_bankcard).performClick();
        Intent next = shadowOf(cards.get()).getNextStartedActivity();
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, next).setup().get();
        String code = Members.fillCard(add, "王小明", CARD_PHONE);

        // a wrong code adds nothing
        ((EditText) add.findViewById(R.id.edit_code)).setText(code.equals("000000") ? "111111" : "000000");
        add.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal toast alone is not enough: the screen must also stay open.
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edit_code)).setText(code);
        add.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(add::isFinishing);

        cards.pause().resume();
        Members.waitFor(() -> cards.get().adapter.getCount() == 1);
        // Once a card exists, ll_base is hidden.
        assertEquals(View.GONE, cards.get().findViewById(R.id.ll_base).getVisibility());
        // The row is built straight from the adapter with no convertView, so it does not depend on
        // the ListView having laid out its children.
        View row = cards.get().adapter.getView(0, null, list);
        assertEquals("王小明", ((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("7890", ((TextView) row.findViewById(R.id.tv_bank_number1)).getText().toString());
    }
}
