/*
 * Signs in one member, posts a dynamic through Members.postDynamic from a fresh home screen, and
 * checks the 最新 list of the 动态 tab holds exactly that post. It then signs in a second member with
 * a new MainActivity and expects the same single row, still credited to the first member, with
 * zero likes.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.fragment.NewDynamicFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * A signed-in person posts a dynamic, and it shows in the 最新 list of the 动态 tab, theirs and
 * another person's.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDynamicTest {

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
    public void postedDynamicShowsInTheList() {
        Members.signIn("13800002222", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Members.postDynamic(main, "今天第一次试镜");
        assertEquals("动态发布成功!", ShadowToast.getTextOfLatestToast());

        assertNewest(main);

        // another person sees it in the newest too
        Members.signIn("13800005555", "abcd1234");
        assertNewest(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static void assertNewest(MainActivity main) {
        NewDynamicFragment list = Members.newDynamics(main);
        ListView rows = list.getView().findViewById(R.id.fr_listview);
        // The list's footer is subtracted, so the count covers only posted rows.
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        // getView builds the row directly, so its fields can be read without laying out the list.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("今天第一次试镜", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The expected name is the first member's number, so under the second sign-in this
        // confirms the row shows the poster and not the viewer.
        assertEquals("13800002222", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        // A new post starts with zero likes.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_love)).getText().toString());
    }
}
