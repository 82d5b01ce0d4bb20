/*
 * Each test starts the backend in setUp and stops it in tearDown. It drives the screens as a user
 * would, through the Members helpers, and judges the outcome by XMBGlobalData.tokenBean and the
 * latest toast. openLogin checks that tapping 发表动态 while signed out starts the post screen and
 * then the login screen, and builds the login screen.
 */
package com.mellelin.stardream;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.utils.XMBGlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen that a signed-out user reaches from the main screen (动态 → 发表动态): a
 * forgotten password set anew with the SMS code, and the WeChat tab without WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13600007777";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Signing out clears the static login state, so the next test again starts signed out.
        Backend.stop();
        Members.signOut();
    }

    /** 动态 → 发表动态 signed out opens the login screen */
    private static LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_dynamic).performClick();
        // Runs the work the tab switch posted before the tap inside the tab.
        Members.idle();
        main.findViewById(R.id.ll_dynamic).performClick();
        // the post screen opens too, over the login
        assertEquals(AddDynamicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Started activities come off the queue in start order, so the second one is the login
        // screen.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Members.idle();
        return activity;
    }

    @Test
    public void forgottenPasswordIsSetAnewWithTheSmsCode() {
        // The account must exist before its password can be reset.
        Members.register(PHONE, "abcd1234", false);
        LoginActivity login = openLogin();
        TextView forgot = login.findViewById(R.id.tv_password);
        assertEquals("忘记密码", forgot.getText().toString());
        forgot.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
        ((EditText) find.findViewById(R.id.edit_mobile)).setText(PHONE);
        find.findViewById(R.id.tv_send_code).performClick();
        // The code is sent by a background request; the test reads it from the backend once it
        // exists.
        Members.waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) find.findViewById(R.id.edit_code)).setText(Backend.smsCode(PHONE));
        ((EditText) find.findViewById(R.id.edit_pwd)).setText("wxyz5678");
        ((EditText) find.findViewById(R.id.edit_pwds)).setText("wxyz5678");
        find.findViewById(R.id.tv_submit).performClick();
        // The screen closing is the sign that the new password was accepted.
        Members.waitFor(find::isFinishing);

        // the old password is refused, the new one logs in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Members.idle();
        // Clears earlier toasts, so only the answer to this login can end the wait below.
        ShadowToast.reset();
        ((EditText) again.findViewById(R.id.username)).setText(PHONE);
        ((EditText) again.findViewById(R.id.password)).setText("abcd1234");
        again.findViewById(R.id.tv_login_submit).performClick();
        Members.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The refused login leaves no token.
        assertNull(XMBGlobalData.tokenBean);
        // logIn clears the token first and then waits for a new one, so the token read next comes
        // from this login.
        Members.logIn(PHONE, "wxyz5678", false);
        assertEquals(PHONE, XMBGlobalData.tokenBean.getUsername());
    }

    @Test
    public void weChatLoginReportsWeChatMissing() {
        LoginActivity login = openLogin();
        // Switches to the WeChat tab; the idle below lets that change run before the login button
        // is tapped.
        login.findViewById(R.id.fl_wx).performClick();
        Members.idle();
        ShadowToast.reset();
        login.findViewById(R.id.img_wx_login).performClick();
        Members.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The exact text the app must show when WeChat is not installed.
        assertEquals("失败：没有安装应用", ShadowToast.getTextOfLatestToast());
        assertNull(XMBGlobalData.tokenBean);
    }
}
