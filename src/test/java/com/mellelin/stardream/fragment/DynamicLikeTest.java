/*
 * Checks that a like in the 最新 list is shown and kept. A post is created, and the first row of the
 * list's adapter is checked for a count of "0" and the unliked heart. The row's like area is
 * clicked, and a rebuilt row must then show "1" and the liked heart. A second list taken from
 * newDynamics must show the same. setUp and tearDown run around the test, so it starts with the
 * Backend running and ends signed out.
 */
package com.mellelin.stardream.fragment;

import android.view.View;
import android.widget.ImageView;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in person likes a dynamic in the 最新 list: the count rises, the heart shows liked, and
 * both stay when the list is loaded again from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicLikeTest {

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
    public void likeRaisesTheCountAndStays() {
        Members.signIn("13800003333", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Members.postDynamic(main, "新歌试唱");
        ListView rows = Members.newDynamics(main).getView().findViewById(R.id.fr_listview);
        View row = rows.getAdapter().getView(0, null, rows);
        // A new post starts at "0" with the icon_love_over heart. After the like, the heart must
        // be icon_love_high.
        assertLikes(row, "0", R.mipmap.icon_love_over);

        row.findViewById(R.id.ll_love).performClick();
        // likes rebuilds row 0 on every check. The condition therefore reads the adapter's current
        // data, not the row built before the click.
        Members.waitFor(() -> "1".equals(likes(rows)));
        assertLikes(rows.getAdapter().getView(0, null, rows), "1", R.mipmap.icon_love_high);

        // A second newDynamics call gives a list loaded again. A like kept only in the first
        // list's adapter would not show here.
        ListView reloaded = Members.newDynamics(main).getView().findViewById(R.id.fr_listview);
        assertLikes(reloaded.getAdapter().getView(0, null, reloaded), "1", R.mipmap.icon_love_high);
    }

    private static String likes(ListView rows) {
        View row = rows.getAdapter().getView(0, null, rows);
        return ((TextView) row.findViewById(R.id.tv_love)).getText().toString();
    }

    private static void assertLikes(View row, String count, int heart) {
        assertEquals(count, ((TextView) row.findViewById(R.id.tv_love)).getText().toString());
        // Robolectric records which resource a drawable was created from. Comparing that id with
        // the mipmap checks which heart image is shown, which the count text alone cannot.
        assertEquals(heart, shadowOf(((ImageView) row.findViewById(R.id.img_love)).getDrawable()).getCreatedFromResId());
    }
}
