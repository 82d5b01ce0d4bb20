/*
 * Checks the follow flow between two accounts against a Backend started before each test. Members
 * supplies sign-in, navigation and waitFor, which polls until an asynchronous answer has reached
 * the views. The star posts and the fan follows from the newest list. The star then logs back in,
 * sees the fan counted, follows back from 我的粉丝 and opens the fan's page. A rebuilt MainActivity
 * and FollowActivity must then show one 关注 and the fan listed under it. tearDown stops the backend
 * and signs out, so the next test starts signed out.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.fragment.FollowFragment;
import com.mellelin.stardream.response.Artist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person follows another from the other's post in 最新; the other sees a fan (粉丝) on 我的, the fan by
 * name in 我的粉丝, follows back from there and then counts one 关注 and lists the fan under it.
 */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    /**
     * Each phone number is used both to sign in and as the expected username, because a new
     * member's nickname is its sign-in name.
     */
    private static final String FAN = "15616000002";
    private static final String STAR = "15616000003";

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
    public void fanIsCountedListedAndFollowedBack() {
        // The star posts before the fan signs in, so the post is row 0 in the fan's newest list.
        Members.signIn(STAR, "abcd1234");
        Members.postDynamic(Robolectric.buildActivity(MainActivity.class).setup().get(), "今晚的演出");
        // signIn returns the member id, which is checked later against the "id" extra of the fan's
        // page.
        String fan = Members.signIn(FAN, "abcd1234");
        ListView dynamics = Members.newDynamics(Robolectric.buildActivity(MainActivity.class).setup().get())
                .getView().findViewById(R.id.fr_listview);
        // getView(0, null, …) inflates a new row from the adapter data each time. That is why
        // waitFor below asks the adapter again instead of reading the view that was clicked.
        dynamics.getAdapter().getView(0, null, dynamics).findViewById(R.id.tv_about).performClick();
        Members.waitFor(() -> "已关注".equals(((TextView) dynamics.getAdapter().getView(0, null, dynamics)
                .findViewById(R.id.tv_about)).getText().toString()));

        Members.logIn(STAR, "abcd1234", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent fans = Members.mine(main, R.id.ll_fans);
        TextView fansCount = main.findViewById(R.id.tv_love_num);
        Members.waitFor(() -> "1".equals(fansCount.getText().toString()));
        // Read only after the fan count has arrived, so the profile is loaded; the star follows
        // nobody yet, so the count is 0.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_about_num)).getText().toString());

        FansActivity list = Robolectric.buildActivity(FansActivity.class, fans).setup().get();
        ListView rows = list.findViewById(R.id.fr_listview);
        // fr_ptr becoming visible is the sign that the fans list has loaded.
        Members.waitFor(() -> list.findViewById(R.id.fr_ptr).getVisibility() == View.VISIBLE);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(FAN, ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        TextView followBack = row.findViewById(R.id.tv_about);
        // The star does not follow the fan yet, so the row offers "+关注".
        assertEquals("+关注", followBack.getText().toString());
        followBack.performClick();
        Members.waitFor(() -> "已关注".equals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_about)).getText().toString()));
        // Tapping the row opens the fan's home page, with the fan's member id in the "id" extra.
        row.findViewById(R.id.ll_base_go).performClick();
        Intent fanPage = shadowOf(list).getNextStartedActivity();
        assertEquals(MyHomeActivitys.class.getName(), fanPage.getComponent().getClassName());
        assertEquals(fan, fanPage.getStringExtra("id"));

        // A new MainActivity, so 我的 loads the 关注 count again after the follow back.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, Members.mine(again, R.id.ll_follow)).setup().get();
        TextView followCount = again.findViewById(R.id.tv_about_num);
        Members.waitFor(() -> "1".equals(followCount.getText().toString()));
        View artists = Members.tab(follows, FollowFragment.class);
        Members.waitFor(() -> Members.loaded(artists));
        assertEquals(FAN, ((Artist) Members.rows(artists).getItem(0)).getNickname());
    }
}
