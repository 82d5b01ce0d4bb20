package com.mellelin.stardream;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.activity.PersonalRegisterFinishActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.GlobalData;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests: a member registered and logged in through the app's own screens, against the
 * backend stand-in (started by the test).
 */
public class SignedIn {

    /** Registers the phone number with its SMS code and a password, then logs in; answers the member id. */
    public static String member(String phone) {
        PersonalRegisterAccActivity acc = Robolectric.buildActivity(PersonalRegisterAccActivity.class).setup().get();
        ((EditText) acc.findViewById(R.id.edit_phone)).setText(phone);
        acc.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> Backend.smsCode(phone) != null);
        ((EditText) acc.findViewById(R.id.edit_code)).setText(Backend.smsCode(phone));
        acc.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(acc).getNextStartedActivity();
        PersonalRegisterFinishActivity finish = Robolectric.buildActivity(PersonalRegisterFinishActivity.class, next).setup().get();
        ((EditText) finish.findViewById(R.id.edit_password)).setText("abcd1234");
        ((EditText) finish.findViewById(R.id.edit_passwords)).setText("abcd1234");
        finish.findViewById(R.id.tv_submit).performClick();
        waitFor(finish::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("abcd1234");
        login.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> XMBGlobalData.tokenBean != null);
        return App.getMemberId();
    }

    /** Forgets the member that the app keeps in memory, so the next test starts signed out. */
    public static void signOut() {
        XMBGlobalData.tokenBean = null;
        GlobalData.xAuthToken = null;
        GlobalData.memberId = null;
        GlobalData.memberType = null;
        GlobalData.isLogin = 0;
    }

    /** Idles the main looper until done, for at most 10 seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
