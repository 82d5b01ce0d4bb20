/*
 * Covers the two ways MySetActivity ends a session: 退出登录 after a confirm dialog, and a password
 * change through PasswordSetActivity. Both tests reach 设置 through settings(), which takes the
 * ll_08 row's intent from a fresh MainActivity. Each then checks the LoginActivity that is
 * started, runs assertSignedOut to confirm no member and no stored token, and finally logs in
 * again. The first logs in through Members.logIn and waits for the 我的 tab to show the number. The
 * second taps 登录 on the login form without typing anything.
 */
package com.mellelin.stardream.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.LoginActivity;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.set.PasswordSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置: a member logs out (退出登录) and logs in again; a member changes the password and logs in
 * with the new one, which the login fills in. Either way nobody is signed in until then.
 */
@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {

    /**
     * Used both as the login name and as the name expected on the 我的 tab after logging in again.
     */
    private static final String PHONE = "15616000001";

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
    public void logOutThenLogInAgain() {
        Members.signIn(PHONE, "abcd1234");
        MySetActivity set = settings();
        // 退出登录 first shows a dialog; only its positive button logs out.
        set.findViewById(R.id.ll_back_acc).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login screen is started only after the logout finishes, so the test waits for the
        // start rather than reading it at once.
        Members.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent login = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the login fills in the last name, and not the password, which the phone does not keep
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Lets the login screen fill its fields before they are read.
        Members.idle();
        assertEquals(PHONE, ((EditText) screen.findViewById(R.id.username)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.password)).getText().toString());
        // Checked after the login screen is up and before logging in again, while no member should
        // be signed in.
        assertSignedOut();

        // The third argument is passed as false, as the other tests pass it for a person's
        // account.
        Members.logIn(PHONE, "abcd1234", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        // Switching tabs loads the 我的 data; the name may still arrive after this, hence the wait
        // below.
        Members.idle();
        TextView username = main.findViewById(R.id.tv_username);
        Members.waitFor(() -> PHONE.equals(username.getText().toString()));
    }

    @Test
    public void passwordChangeLogsOut() {
        Members.signIn(PHONE, "abcd1234");
        MySetActivity set = settings();
        // 账号安全 opens the password screen from the next started intent.
        set.findViewById(R.id.ll_security).performClick();
        PasswordSetActivity password = Robolectric.buildActivity(PasswordSetActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        ((EditText) password.findViewById(R.id.edit_old_password)).setText("abcd1234");
        ((EditText) password.findViewById(R.id.edit_password)).setText("wxyz5678");
        ((EditText) password.findViewById(R.id.edit_passwords)).setText("wxyz5678");
        // Old password, new password and its repeat are all filled, the new one typed the same
        // twice, before tv_right submits.
        password.findViewById(R.id.tv_right).performClick();
        // The password screen finishes and starts the login screen itself, so the intent is read
        // from it, not from 设置.
        Members.waitFor(password::isFinishing);
        Intent login = shadowOf(password).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Members.idle();
        // Changing the password must leave nobody signed in, just as 退出登录 does.
        assertSignedOut();

        // 登录 on the form as the login fills it in
        screen.findViewById(R.id.tv_login_submit).performClick();
        // Nothing was typed, so a member id appears only if the form the login screen filled in
        // holds working credentials.
        Members.waitFor(() -> App.getMemberId() != null);
    }

    /** Nobody is signed in: 我的 → 主页 → the profile opens the login; no token is stored for the next start. */
    private static void assertSignedOut() {
        // A fresh main screen and own page, so nothing cached by earlier screens decides what
        // opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class, Members.mine(main, R.id.ll_home)).setup().get();
        home.findViewById(R.id.rel_my_info).performClick();
        // With nobody signed in, tapping the profile must lead to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Reads the token table straight from the DAO; it must be empty for the next start.
        assertEquals(0, App.getDaoInstant().getTokenBeanDao().loadAll().size());
    }

    /** 我的 → 设置 */
    private static MySetActivity settings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 设置 is opened from the intent Members.mine yields for the ll_08 row.
        return Robolectric.buildActivity(MySetActivity.class, Members.mine(main, R.id.ll_08)).setup().get();
    }
}
