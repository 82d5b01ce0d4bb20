/*
 * Checks commenting on a dynamic. The member posts a dynamic and finds it as the first row of the
 * 最新 list returned by Members.newDynamics. Its comment button opens EvaluatesActivity. A comment
 * is sent, and it must appear with its writer while the input is cleared. A fresh read of the 最新
 * list must then show a comment count of 1 on that row.
 */
package com.mellelin.stardream.my.set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
 * A signed-in member comments on a dynamic from the 最新 list: the comment shows in the comment
 * list with its writer, and the dynamic's comment count rises.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluatesTest {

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
    public void commentShowsInTheList() {
        Members.signIn("13800004444", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Members.postDynamic(main, "新剧海报");
        ListView rows = Members.newDynamics(main).getView().findViewById(R.id.fr_listview);
        // Row 0 is taken as the dynamic just posted. Its ll_message starts the comment screen.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_message).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EvaluatesActivity.class.getName(), intent.getComponent().getClassName());

        EvaluatesActivity evaluates = Robolectric.buildActivity(EvaluatesActivity.class, intent).setup().get();
        ListView comments = evaluates.findViewById(R.id.fr_listview);
        // A visible fr_ptr is treated as the finished first load of the comments.
        Members.waitFor(() -> evaluates.findViewById(R.id.fr_ptr).getVisibility() == View.VISIBLE);
        // Footer views are subtracted because a ListView with footers wraps its adapter, and the
        // wrapper counts them.
        assertEquals(0, comments.getAdapter().getCount() - comments.getFooterViewsCount());
        ((EditText) evaluates.findViewById(R.id.edit_content)).setText("期待上映");
        evaluates.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(() -> comments.getAdapter().getCount() - comments.getFooterViewsCount() == 1);
        View comment = comments.getAdapter().getView(0, null, comments);
        assertEquals("期待上映", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());
        // The writer shows as the member's sign-in number, as no nickname is set.
        assertEquals("13800004444", ((TextView) comment.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((EditText) evaluates.findViewById(R.id.edit_content)).getText().toString());

        // newDynamics is called again rather than reusing the earlier rows, so the count comes
        // from a reload.
        ListView reloaded = Members.newDynamics(main).getView().findViewById(R.id.fr_listview);
        View row = reloaded.getAdapter().getView(0, null, reloaded);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
    }
}
