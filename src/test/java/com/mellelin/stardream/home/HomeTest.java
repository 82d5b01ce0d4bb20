package com.mellelin.stardream.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.HotRecommendActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoHomesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab as a new member finds it: the artists and the recommended works (a video and a
 * song), and a recommended video opened.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String PERSON = "15717000001";
    private static final String PASSWORD = "abcd1234";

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
    public void homeListsRecommendedWorksAndOpensAVideo() throws Exception {
        String member = Members.signIn(PERSON, PASSWORD);
        // the member's works, as the upload screens post them
        Members.seed("personalvedio", "vedio", "https://media.example/vedio/dance.mp4", "details", "街舞表演",
                "state", "0", "artistid", member);
        Members.seed("personalmusic", "name", "晚风", "singer1", "小星", "music", "https://media.example/music/wind.mp3",
                "artistid", member);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.list);
        // the list's header, as the list binds it
        View header = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1)).itemView;
        ViewGroup rows = header.findViewById(R.id.ll_head_body);
        Members.waitFor(() -> rows.getChildCount() == 2);
        View video = rows.getChildAt(0);
        View song = rows.getChildAt(1);
        assertEquals("0", ((TextView) video.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.GONE, video.findViewById(R.id.tv_shop_name).getVisibility());
        assertEquals("晚风", ((TextView) song.findViewById(R.id.tv_shop_name)).getText().toString());

        // 热门推荐 lists the same works
        header.findViewById(R.id.ll_hot_recommend).performClick();
        HotRecommendActivity hot = Robolectric.buildActivity(HotRecommendActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView works = hot.findViewById(R.id.recyclerView);
        Members.waitFor(() -> works.getChildCount() == 2);
        assertEquals(PERSON, ((TextView) works.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0", ((TextView) works.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("晚风", ((TextView) works.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        // the video opens in the player
        video.performClick();
        Members.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoHomesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("街舞表演", XMBGlobalData.vb.getDetails());
    }
}
