/*
 * Opens 邀请 for a newly signed-in member and checks the header and both tabs. The QR image must
 * already be a bitmap when setup returns. The name and the remaining count arrive asynchronously
 * from the backend. Members.tab returns each tab fragment's view, and the test waits until both
 * report loaded before checking that their base layout is shown even though no rows exist.
 */
package com.mellelin.stardream.my;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.fragment.MyInvitationFragment;
import com.mellelin.stardream.my.fragment.MyInvitationFragment1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 邀请: a new member sees the own invitation QR code, name and count of invited members (none),
 * and both tabs of invitations (我邀请的, 邀请我的) load, empty.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    /**
     * Also the expected nickname, since a new member's nickname is the sign-in name.
     */
    private static final String PHONE = "15616000007";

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
    public void qrCodeAndTabs() {
        Members.signIn(PHONE, "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InvitationActivity invitation = Robolectric.buildActivity(InvitationActivity.class,
                Members.mine(main, R.id.ll_invitation)).setup().get();
        // Checked right after setup with no wait, so the QR bitmap is in place before any backend
        // answer.
        assertTrue(((ImageView) invitation.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable);
        TextView name = invitation.findViewById(R.id.tv_nickname);
        Members.waitFor(() -> PHONE.equals(name.getText().toString()));
        // The exact text, leading space included; a member who has invited nobody shows 0.
        assertEquals(" 还需要0艺人到达梦想大使", ((TextView) invitation.findViewById(R.id.tv_num)).getText().toString());

        // 我邀请的 and 邀请我的
        View byMe = Members.tab(invitation, MyInvitationFragment.class);
        View ofMe = Members.tab(invitation, MyInvitationFragment1.class);
        // Both tabs load independently, so the test waits for both before checking their layouts.
        Members.waitFor(() -> Members.loaded(byMe) && Members.loaded(ofMe));
        // ll_base is expected to be visible even when the list is empty.
        assertEquals(View.VISIBLE, byMe.findViewById(R.id.ll_base).getVisibility());
        assertEquals(View.VISIBLE, ofMe.findViewById(R.id.ll_base).getVisibility());
    }
}
