/*
 * Posts a dynamic, then opens ShareDynamicActivity twice from the ll_share button of the first row
 * in the 最新 list. The first time it taps ll_share01 in the share panel, waits for the screen to
 * finish, and expects the row's forward count to go from 0 to 1 once the list loads again. The
 * second time it taps ll_share06 to save the poster. It then expects the screen to stay open until
 * the main looper runs 600 ms, and the saved DCIM file to be as wide as the card view.
 */
package com.mellelin.stardream.share;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dynamic of the 最新 list forwarded through the share panel (微信好友, though WeChat is not
 * installed) counts one forward when the list loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDynamicActivityTest {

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
    public void forwardedDynamicCountsOneForward() {
        // Signs in a number no other test here uses, so the list's first row is the dynamic posted
        // below.
        Members.signIn("18618180003", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Members.postDynamic(main, "周末街舞快闪");
        // The list is taken from the fragment Members.newDynamics returns, as it stands after the
        // post.
        ListView rows = Members.newDynamics(main).getView().findViewById(R.id.fr_listview);
        assertEquals("0", forwards(rows));

        // getView with a null convertView builds a fresh row from the adapter's current data
        // rather than reading an attached view.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_share).performClick();
        ShareDynamicActivity share = Robolectric.buildActivity(ShareDynamicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // the card of the dynamic, then the panel once the card is laid out
        Members.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("周末街舞快闪", ((TextView) share.findViewById(R.id.tv_content)).getText().toString());
        // Kept so the second share below can tell its own dialog apart from this one.
        Dialog panel = ShadowDialog.getLatestDialog();
        // Lets the panel lay out, so the width compared next is its real size.
        Members.idle();
        // the panel spans the screen, as the code sizes its share row, so its labels show whole
        assertEquals(share.getWindow().getDecorView().getWidth(), panel.getWindow().getDecorView().getWidth());
        // The screen must still finish after the forward, as the wait below expects.
        panel.findViewById(R.id.ll_share01).performClick();
        Members.waitFor(share::isFinishing);

        // newDynamics is asked again each time, so the count is read from the list as it is after
        // reloading.
        Members.waitFor(() -> "1".equals(forwards(Members.newDynamics(main).getView().findViewById(R.id.fr_listview))));

        // 保存海报: the poster is saved in the gallery at its size, and the screen closes after that
        ListView again = Members.newDynamics(main).getView().findViewById(R.id.fr_listview);
        again.getAdapter().getView(0, null, again).findViewById(R.id.ll_share).performClick();
        ShareDynamicActivity poster = Robolectric.buildActivity(ShareDynamicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first panel may still be the latest dialog, so the wait is for a different one that
        // is showing.
        Members.waitFor(() -> ShadowDialog.getLatestDialog() != panel && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_share06).performClick();
        // Saving does not close the screen at once.
        assertFalse(poster.isFinishing());
        View card = sheet.findViewById(R.id.rel_photo);
        // Within 600 ms of main looper time the save runs and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(poster.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "dream.jpg").getPath());
        // A card wider than 1 pixel makes the width match below a real check of the saved image's
        // size.
        assertTrue(card.getWidth() > 1);
        assertEquals(card.getWidth(), saved.getWidth());
    }

    /**
     * Reads the forward count of the first row from a freshly built view of it.
     */
    private static String forwards(ListView rows) {
        return ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_share)).getText().toString();
    }
}
