package com.mellelin.stardream;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.activity.PersonalRegisterFinishActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.utils.XMBGlobalData;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in member for the job tests: registered with the SMS code and logged in through the
 * app's own screens, against the backend stand-in.
 */
public class Members {

    public static void signIn(String phone, String password) {
        PersonalRegisterAccActivity acc = Robolectric.buildActivity(PersonalRegisterAccActivity.class).setup().get();
        ((EditText) acc.findViewById(R.id.edit_phone)).setText(phone);
        acc.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> Backend.smsCode(phone) != null);
        ((EditText) acc.findViewById(R.id.edit_code)).setText(Backend.smsCode(phone));
        acc.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(acc).getNextStartedActivity();
        PersonalRegisterFinishActivity finish = Robolectric.buildActivity(PersonalRegisterFinishActivity.class, next).setup().get();
        ((EditText) finish.findViewById(R.id.edit_password)).setText(password);
        ((EditText) finish.findViewById(R.id.edit_passwords)).setText(password);
        finish.findViewById(R.id.tv_submit).performClick();
        waitFor(finish::isFinishing);

        XMBGlobalData.tokenBean = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> XMBGlobalData.tokenBean != null && shadowOf(login).peekNextStartedActivity() != null);
        // the screens that signing in started, and the permission requests, are not the tests' business
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            SystemClock.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
