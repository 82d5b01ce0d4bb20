/*
 * Checks that posters added through PosterAddActivity show up in 我的海报. The test signs in, grants
 * the benefits and waits for App.status1 to reach 2. It opens MyPosterActivity from 我的 and follows
 * its add button to the add screen. There it picks two pictures, waiting for each upload to give
 * its cell a URL, and submits. Finally it cycles the poster screen's lifecycle and checks the
 * pager. MyPosterActivity is kept as an ActivityController rather than a bare activity, because
 * the later pause and resume need the controller.
 */
package com.mellelin.stardream.my;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.PosterAddActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.response.BitmapDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member whose benefits allow two posters adds two in 我的海报 (发布海报), and sees both there.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPosterActivityTest {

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
    public void twoPostersAddedShowInMyPosters() throws Exception {
        String memberId = Members.signIn("18618180001", "abcd1234");
        Backend.grant(memberId, 2, false, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Members.waitFor(() -> App.status1 == 2);

        // Members.mine yields the Intent that 我的's ll_05 entry would start. The ViewPager found
        // next is the one whose adapter is checked after the reload.
        ActivityController<MyPosterActivity> mine = Robolectric.buildActivity(MyPosterActivity.class, Members.mine(main, R.id.ll_05)).setup();
        ViewPager pager = mine.get().findViewById(R.id.viewpager);
        mine.get().findViewById(R.id.ll_add).performClick();
        // getNextStartedActivity consumes the intent that ll_add started, so the add screen is
        // built from exactly what the poster screen asked for.
        PosterAddActivity add = Robolectric.buildActivity(PosterAddActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        GridView picked = add.findViewById(R.id.gv_photo);
        // the camera folder, which a device has, where the screen keeps the cropped pictures
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        for (int i = 0; i < 2; i++) {
            // the add cell, the gallery, a picture: it is cropped, compressed and uploaded
            Members.pickPicture(add, picked, i);
            // slot copies i for the lambda. A non-null URL on the item at that position means that
            // picture's upload has finished, so the next pick does not overlap it.
            int slot = i;
            Members.waitFor(() -> ((BitmapDataBean) picked.getAdapter().getItem(slot)).getUrl() != null);
        }
        add.findViewById(R.id.tv_right).performClick();
        Members.waitFor(add::isFinishing);

        // back in 我的海报, which loads again
        mine.pause().resume();
        // Without the pause and resume, the adapter would keep the count from before the posters
        // were added.
        Members.waitFor(() -> pager.getAdapter().getCount() == 2);
        // ll_base must be hidden once the pager has entries.
        assertEquals(View.GONE, mine.get().findViewById(R.id.ll_base).getVisibility());
        for (int i = 0; i < 2; i++) {
            // ViewPager's default offscreen limit of 1 keeps pages 0 and 1 as children while page
            // 0 is current, so getChildAt works for both.
            assertEquals("删除", ((TextView) pager.getChildAt(i).findViewById(R.id.tv_del)).getText().toString());
        }
    }
}
