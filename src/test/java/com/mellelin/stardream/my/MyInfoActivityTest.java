/*
 * Edits the profile of a signed-in member and checks where the change appears. It waits for the
 * user tab to show the sign-in name, which is a new member's nickname. It then waits for the edit
 * screen to load that name before changing the nickname and height, so the loaded values cannot
 * overwrite the edits. After submit, the same MainActivity must refresh by itself, and a new edit
 * screen must show both changes.
 */
package com.mellelin.stardream.my;

import android.widget.EditText;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A signed-in member edits the profile; the profile tab shows the change, and so does the edit
 * screen when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /**
     * Also the nickname expected before the edit.
     */
    private static final String PHONE = "13800002222";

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
    public void editedNicknameIsKept() {
        Members.signIn(PHONE, "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        Members.idle();
        TextView username = main.findViewById(R.id.tv_username);
        Members.waitFor(() -> PHONE.equals(username.getText().toString()));

        // Started without an Intent extra; the screen loads the signed-in member's own profile.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        EditText nickname = info.findViewById(R.id.nickname);
        Members.waitFor(() -> PHONE.equals(nickname.getText().toString()));
        nickname.setText("小星星");
        ((EditText) info.findViewById(R.id.high)).setText("170");
        info.findViewById(R.id.tv_submit).performClick();
        // The screen finishes once the save is answered.
        Members.waitFor(info::isFinishing);
        // The tab of the existing MainActivity updates without being rebuilt.
        Members.waitFor(() -> "小星星".equals(username.getText().toString()));

        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The test waits on the height field, then checks the nickname in both views.
        Members.waitFor(() -> "170".equals(((EditText) again.findViewById(R.id.high)).getText().toString()));
        assertEquals("小星星", ((EditText) again.findViewById(R.id.nickname)).getText().toString());
        assertEquals("小星星", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
    }
}
