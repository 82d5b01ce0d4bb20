/*
 * Three Robolectric scenarios on the member's own page (MyHomeActivity), each signing in its own
 * phone number against the backend that Backend.start brings up. The first saves an intro through
 * IntroActivity and reopens it. The second seeds a song after the works tab has loaded. The third
 * deletes two of three photos. Each reaches the own page by building MainActivity and handing the
 * intent from Members.mine for the ll_home row to MyHomeActivity. In the second and third, a pause
 * and resume of that page reloads the works, and the test waits for Members.answered before
 * checking.
 */
package com.mellelin.stardream.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.fragment.WorksFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person writes the intro (简介编辑) from the own page; opened again, it shows what was kept.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every scenario starts with its own backend.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Stopping the backend and then signing out leaves nobody signed in for the next test.
        Backend.stop();
        Members.signOut();
    }

    @Test
    public void introIsKept() {
        Members.signIn("15616000004", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The own page is built from the intent that Members.mine yields for the ll_home row of
        // the main screen.
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class, Members.mine(main, R.id.ll_home)).setup().get();
        home.findViewById(R.id.ll_my_infos).performClick();
        // This intent is kept and reused below, so the second editor opens with exactly the same
        // extras as the first.
        Intent edit = shadowOf(home).getNextStartedActivity();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, edit).setup().get();
        // Lets pending work run first, so anything the editor sets while opening is done before
        // the test's text replaces it.
        Members.idle();
        ((EditText) intro.findViewById(R.id.edit_intro01)).setText("毕业于戏剧学院，擅长舞台剧");
        // Submitting asks for confirmation in a dialog; its positive button confirms the save.
        intro.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing the editor is the sign that the save went through.
        Members.waitFor(intro::isFinishing);

        // A new instance shares no fields with the first, so any text it shows must come back from
        // the saved intro.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class, edit).setup().get();
        EditText text = again.findViewById(R.id.edit_intro01);
        // The kept intro arrives after setup, so the test waits for non-empty text before
        // comparing.
        Members.waitFor(() -> text.getText().length() > 0);
        assertEquals("毕业于戏剧学院，擅长舞台剧", text.getText().toString());
    }

    /** 我的主页's works show no 音乐 without songs, and show it once a song is added and the page comes back */
    @Test
    public void songAddedLaterShowsInWorks() throws Exception {
        // The returned member id tags the song seeded below as this member's.
        String member = Members.signIn("15616000005", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MyHomeActivity> home = Robolectric.buildActivity(MyHomeActivity.class, Members.mine(main, R.id.ll_home)).setup();
        // Waiting for the answers first means GONE reflects the loaded works, not a screen that
        // has not loaded yet.
        Members.waitFor(Members::answered);
        View music = Members.tab(home.get(), WorksFragment.class).findViewById(R.id.ll_music);
        assertEquals(View.GONE, music.getVisibility());
        // Seeded after the page has loaded, so only a reload can make 音乐 appear.
        Members.seed("personalmusic", "name", "晚风", "music", "https://media.example/music/wind.mp3", "memberId", member);
        // Pause then resume runs the page's resume path again, which must fetch the works anew.
        home.pause().resume();
        Members.waitFor(() -> Members.answered() && music.getVisibility() == View.VISIBLE);
    }

    /** 删除 under a photo of 我的主页's works takes that photo away, also after an earlier one went, and for good */
    @Test
    public void photosDeletedInWorksStayDeleted() throws Exception {
        String member = Members.signIn("15616000006", "abcd1234");
        for (int i = 0; i < 3; i++) {
            // Three photos with distinct image addresses, all tagged with this member's id.
            Members.seed("personalphoto", "image", "https://images.example/photo" + i + ".jpg", "memberId", member);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MyHomeActivity> home = Robolectric.buildActivity(MyHomeActivity.class, Members.mine(main, R.id.ll_home)).setup();
        ViewGroup photos = Members.tab(home.get(), WorksFragment.class).findViewById(R.id.ll_photo_body);
        Members.waitFor(() -> Members.answered() && photos.getChildCount() == 3);
        // Views are held before any delete because indices shift: after the first delete the
        // second photo sits at index 0.
        View first = photos.getChildAt(0);
        View second = photos.getChildAt(1);
        View third = photos.getChildAt(2);
        first.findViewById(R.id.tv_del).performClick();
        second.findViewById(R.id.tv_del).performClick();
        // Checked without waiting: each 删除 takes its row off the layout at once, so 3 rows minus 2
        // leaves 1.
        assertEquals(1, photos.getChildCount());
        // The one left is the original third view, not a rebuilt row.
        assertEquals(third, photos.getChildAt(0));
        // The delete answers must arrive before the reload, or the reload could still list the
        // deleted photos.
        Members.waitFor(Members::answered);
        home.pause().resume();
        // Still one row after the reload shows both deletions were kept by the backend.
        Members.waitFor(() -> Members.answered() && photos.getChildCount() == 1);
    }
}
