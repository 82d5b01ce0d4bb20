/*
 * Files a dream for a talent show under Robolectric against the Backend. The test signs in, seeds
 * one talent show, and follows 星梦 tab → 达人 list → that show's submit button into AddDreamActivity.
 * It then checks each refusal toast in the order the form validates: name, phone, work, then the
 * name's characters and the phone's pattern. Finally a valid phone lets the submit close the
 * screen. assertRefused repeats the submit until its toast shows, so it also covers the
 * asynchronous video upload.
 */
package com.mellelin.stardream.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.App;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person files a dream for a talent show from 星梦 → 达人: the form is refused without a name, a
 * phone or a work, with a name of signs or a wrong phone; with a video as the work it goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDreamActivityTest {

    /**
     * This number serves both as the account that signs in and as the valid phone typed into the
     * form.
     */
    private static final String PHONE = "18618180002";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        // Signing out in tearDown keeps the session from reaching the next test.
        Members.signOut();
    }

    @Test
    public void dreamFiledForTalentShow() throws Exception {
        Members.signIn(PHONE, "abcd1234");
        // a talent show, as the platform's staff open it
        Members.seed("talentshow", "name", "星梦达人秀", "details", "唱跳才艺", "starttime", "2099-06-01", "state", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_star).performClick();
        Members.idle();
        main.findViewById(R.id.ll_daren).performClick();
        DarenActivity daren = Robolectric.buildActivity(DarenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView shows = daren.findViewById(R.id.fr_listview);
        // The show list loads asynchronously, so the test waits until the list found under the
        // decor view holds exactly the one seeded show.
        Members.waitFor(() -> Members.rows(daren.getWindow().getDecorView()).getCount() == 1);
        // getView builds the row directly, without layout, so its own submit button can be
        // clicked.
        View show = shows.getAdapter().getView(0, null, shows);
        assertEquals("星梦达人秀", ((TextView) show.findViewById(R.id.tv_title)).getText().toString());
        show.findViewById(R.id.tv_submit).performClick();
        AddDreamActivity add = Robolectric.buildActivity(AddDreamActivity.class, shadowOf(daren).getNextStartedActivity()).setup().get();

        // Each call fills only as much as the next check needs: nothing, then a name, then a name
        // and a phone, until the missing work is the only gap.
        assertRefused(add, "", "", "请输入姓名!!!");
        assertRefused(add, "小星", "", "请输入正确的手机号");
        assertRefused(add, "小星", PHONE, "请上传作品!!!");

        // the work: a video picked in the dialog, uploaded through OSS
        File video = new File(App.mContext.getCacheDir(), "dream.mp4");
        // Any bytes will do here, because the content is only uploaded and never played.
        Files.write(video.toPath(), "a dream video".getBytes("UTF-8"));
        add.findViewById(R.id.img_logo_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // receiveResult delivers the file as the picker would, which starts the upload to OSS.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        // These two cases come after the work is attached, so that the name and phone pattern
        // checks are the ones that answer.
        assertRefused(add, "小星*", PHONE, "请输入正确的姓名!");
        // This number fails because its second digit 2 falls outside 3 to 9.
        assertRefused(add, "小星", "12345678901", "请输入正确的手机号");
        // any 1[3-9] number of 11 digits goes, also a prefix such as 191
        ((EditText) add.findViewById(R.id.edit_phone)).setText("19112345678");
        add.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(add::isFinishing);
    }

    /** fills the name and phone, submits (once the work has uploaded) and expects the toast */
    private static void assertRefused(AddDreamActivity add, String name, String phone, String toast) {
        ((EditText) add.findViewById(R.id.edit_username)).setText(name);
        ((EditText) add.findViewById(R.id.edit_phone)).setText(phone);
        ShadowToast.reset();
        // The click sits inside the wait, so the submit is retried until the expected toast
        // appears. This absorbs the time the upload takes before the form checks go past the work.
        Members.waitFor(() -> {
            add.findViewById(R.id.tv_submit).performClick();
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
        // A refused submit must leave the form open.
        assertFalse(add.isFinishing());
    }
}
