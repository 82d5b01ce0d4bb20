package com.mellelin.stardream;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.activity.PersonalRegisterFinishActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.fragment.NewDynamicFragment;
import com.mellelin.stardream.utils.XMBGlobalData;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person signed in through the app's own screens (registration with an SMS code, then login),
 * and the steps on the 动态 tab that several job tests share.
 */
public class Member {

    /** Registers the phone with the password and logs in with them. */
    public static void signIn(String phone, String password) {
        XMBGlobalData.tokenBean = null;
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

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        waitFor(() -> XMBGlobalData.tokenBean != null);
    }

    /** On the 动态 tab of the main screen: 发表动态, the text, 发布; waits until the screen closes. */
    public static void postDynamic(MainActivity main, String text) {
        main.findViewById(R.id.tv_tab_dynamic).performClick();
        idle();
        main.findViewById(R.id.ll_dynamic).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddDynamicActivity.class.getName(), intent.getComponent().getClassName());
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.content)).setText(text);
        assertTrue(add.findViewById(R.id.submit).isEnabled());
        add.findViewById(R.id.submit).performClick();
        waitFor(add::isFinishing);
    }

    /** Opens the 最新 list of the 动态 tab and waits for its first page. */
    public static NewDynamicFragment newDynamics(MainActivity main) {
        main.findViewById(R.id.tv_tab_dynamic).performClick();
        idle();
        main.findViewById(R.id.tv_new_dynamic).performClick();
        idle();
        NewDynamicFragment list = find(main.getSupportFragmentManager());
        waitFor(() -> list.getView().findViewById(R.id.fr_ptr).getVisibility() == android.view.View.VISIBLE);
        return list;
    }

    private static NewDynamicFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewDynamicFragment) {
                return (NewDynamicFragment) f;
            }
            NewDynamicFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Runs what is due; a pull refresh's scroll posts itself again until the clock moves on. */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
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
