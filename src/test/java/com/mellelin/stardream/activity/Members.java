package com.mellelin.stardream.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.mellelin.stardream.LoginActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.GlobalData;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps that the job tests share: a member registers and logs in through the app's own
 * screens, against the backend stand-in.
 */
public class Members {

    /** registers a person (an artist) or an organization with an SMS code */
    public static void register(String phone, String password, boolean organization) {
        Activity acc;
        if (organization) {
            acc = Robolectric.buildActivity(MechanismRegisterAccActivity.class).setup().get();
            ((EditText) acc.findViewById(R.id.edit_phone)).setText(phone);
            acc.findViewById(R.id.tv_next).performClick();
            waitFor(() -> shadowOf(acc).peekNextStartedActivity() != null);
            Activity code = Robolectric.buildActivity(MechanismRegisterCodeActivity.class,
                    shadowOf(acc).getNextStartedActivity()).setup().get();
            ((EditText) code.findViewById(R.id.edit_code)).setText(Backend.smsCode(phone));
            code.findViewById(R.id.tv_next).performClick();
            finish(shadowOf(code).getNextStartedActivity(), MechanismRegisterFinishActivity.class, password);
        } else {
            acc = Robolectric.buildActivity(PersonalRegisterAccActivity.class).setup().get();
            ((EditText) acc.findViewById(R.id.edit_phone)).setText(phone);
            acc.findViewById(R.id.tv_send_code).performClick();
            waitFor(() -> Backend.smsCode(phone) != null);
            ((EditText) acc.findViewById(R.id.edit_code)).setText(Backend.smsCode(phone));
            acc.findViewById(R.id.tv_next).performClick();
            finish(shadowOf(acc).getNextStartedActivity(), PersonalRegisterFinishActivity.class, password);
        }
    }

    private static void finish(Intent next, Class<? extends Activity> screen, String password) {
        Activity finish = Robolectric.buildActivity(screen, next).setup().get();
        ((EditText) finish.findViewById(R.id.edit_password)).setText(password);
        ((EditText) finish.findViewById(R.id.edit_passwords)).setText(password);
        finish.findViewById(R.id.tv_submit).performClick();
        waitFor(finish::isFinishing);
    }

    /** logs in on the person's or the organization's tab; answers the screen that opens next */
    public static Intent logIn(String phone, String password, boolean organization) {
        XMBGlobalData.tokenBean = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (organization) {
            login.findViewById(R.id.fl_mechanism).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> XMBGlobalData.tokenBean != null && shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** stores a record that the platform's staff keep (labels ...) under admin/resource/ */
    public static void seed(String resource, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty(Backend.SERVER) + "/admin/" + resource + "/")
                .header("Authorization", "Bearer " + GlobalData.xAuthToken).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        assertTrue("not done in time", done.getAsBoolean());
    }
}
