package com.mellelin.stardream.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellelin.stardream.App;
import com.mellelin.stardream.LoginActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.music.model.TokenBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomeActivity;
import com.pelvotia.anlib.utils.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person registers with an SMS code, then logs in with the account, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    /**
     * The same number is used for both registration and login.
     */
    private static final String PHONE = "13800001111";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void registerThenLogIn() {
        // step 1: the phone number gets its SMS code
        PersonalRegisterAccActivity acc = Robolectric.buildActivity(PersonalRegisterAccActivity.class).setup().get();
        ((EditText) acc.findViewById(R.id.edit_phone)).setText(PHONE);
        acc.findViewById(R.id.tv_send_code).performClick();
        Members.waitFor(() -> Backend.smsCode(PHONE) != null);
        ((EditText) acc.findViewById(R.id.edit_code)).setText(Backend.smsCode(PHONE));
        acc.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(acc).getNextStartedActivity();
        assertEquals(PersonalRegisterFinishActivity.class.getName(), next.getComponent().getClassName());

        // step 2: the password, checked against its rules, registers the member
        PersonalRegisterFinishActivity finish = Robolectric.buildActivity(PersonalRegisterFinishActivity.class, next).setup().get();
        register(finish, "12345678");
        // An all-digit password breaks the rule, so the screen shows this toast and does not
        // finish.
        assertEquals("密码必须是8-16位的数字,字符组合(不能是纯数字)", ShadowToast.getTextOfLatestToast());
        register(finish, "abcd1234");
        // The activity finishing is the sign that registration succeeded.
        Members.waitFor(finish::isFinishing);

        // a wrong password is refused, the right one logs in and keeps the token
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Members.idle();
        logIn(login, "abcd9999");
        // logIn has reset the toasts, so this waits for a new toast from the refused login and
        // skips a late 注册成功 toast from registration.
        Members.waitFor(() -> ShadowToast.getLatestToast() != null && !"注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must not leave a token in memory.
        assertNull(XMBGlobalData.tokenBean);

        logIn(login, "abcd1234");
        Members.waitFor(() -> XMBGlobalData.tokenBean != null);
        assertNotNull(App.getMemberId());
        assertEquals("1", App.getMemberType());
        // After a successful login, requestKind must be back at 0.
        assertEquals(0, GlobalData.requestKind);
        List<TokenBean> stored = App.getDaoInstant().getTokenBeanDao().loadAll();
        assertEquals(1, stored.size());
        // The stored row and the in-memory header must hold the same access token.
        assertEquals(GlobalData.xAuthToken, stored.get(0).getAccess_token());
        // the password is not kept on the phone
        assertNull(stored.get(0).getPassword());
        // The next screen is started from the asynchronous login callback, so the test waits for
        // it before reading it.
        Members.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(VideoHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Both password fields get the same value, so only the password rule can cause a refusal.
     */
    private static void register(Activity finish, String password) {
        ((EditText) finish.findViewById(R.id.edit_password)).setText(password);
        ((EditText) finish.findViewById(R.id.edit_passwords)).setText(password);
        finish.findViewById(R.id.tv_submit).performClick();
    }

    private static void logIn(Activity login, String password) {
        // Clears earlier toasts so that the following wait sees only this attempt's toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
    }
}
