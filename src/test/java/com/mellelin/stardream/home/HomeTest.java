package com.mellelin.stardream.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.HotRecommendActivity;
import com.mellelin.stardream.activity.SearchActivity;
import com.mellelin.stardream.activity.TypeActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.fragment.SearchFragment;
import com.mellelin.stardream.mechanism.LableActivity;
import com.mellelin.stardream.my.MyArtActivity;
import com.mellelin.stardream.my.MyAuthenticationPhoneActivity;
import com.mellelin.stardream.my.MyInfoActivity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.HotVideoActivity;
import com.mellelin.stardream.video.activity.VideoHomesActivity;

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
 * The home tab as a new member finds it: the recommended works (a video and a song) and a
 * recommended video played in its players and left; a skill added on 我的, and the artists of its
 * label picked in 分类; a search word's artists, organizations (with the matching service's price)
 * and notices.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String PERSON = "15717000001";
    private static final String SINGER = "15717000002";
    private static final String STUDIO = "15717000003";
    private static final String WEDDING = "15717000004";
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
        // its video opens in its player, whose second page is the video's member
        works.getChildAt(0).performClick();
        Members.waitFor(() -> shadowOf(hot).peekNextStartedActivity() != null);
        ActivityController<HotVideoActivity> player = Robolectric.buildActivity(HotVideoActivity.class,
                shadowOf(hot).getNextStartedActivity()).setup();
        Members.waitFor(() -> PERSON.equals(((TextView) player.get().findViewById(R.id.tv_name)).getText().toString()));
        // the video shows its member's name
        Members.waitFor(() -> PERSON.equals(((TextView) player.get().findViewById(R.id.tv_username)).getText().toString()));
        // leaving it: the answer to its member page's reload comes after the page is gone
        synchronized (Backend.class) {
            leave(player);
        }
        Members.waitFor(Members::answered);

        // the video opens in the player; opened and left at once, its pages' first answers come
        // after they are gone, and its video event no longer reaches the pages left before
        video.performClick();
        Members.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoHomesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("街舞表演", XMBGlobalData.vb.getDetails());
        synchronized (Backend.class) {
            leave(Robolectric.buildActivity(VideoHomesActivity.class, next).setup());
        }
        Members.waitFor(Members::answered);
    }

    /** 返回 leaves the player */
    private static void leave(ActivityController<?> player) {
        player.get().finish();
        player.pause().stop().destroy();
    }

    /** 我的艺能 with twelve skills lists ten, and the other two once the list is scrolled to its end */
    @Test
    public void mySkillsPageOn() throws Exception {
        String member = Members.signIn(PERSON, PASSWORD);
        String group = Members.seed("labels", "name", "才艺", "type", "1");
        for (int i = 0; i < 12; i++) {
            Members.seed("artistb", "artistB", Members.seed("labels", "name", "艺能" + i, "type", "1", "parentid", group), "artistId", member);
        }
        MyArtActivity arts = Robolectric.buildActivity(MyArtActivity.class).setup().get();
        View screen = arts.getWindow().getDecorView();
        Members.waitFor(() -> Members.answered() && Members.rows(screen).getCount() == 10);
        ListView list = arts.findViewById(R.id.fr_listview);
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Members.waitFor(() -> Members.answered() && Members.rows(screen).getCount() == 12);
    }

    @Test
    public void artistsByLabel() throws Exception {
        Members.signIn(PERSON, PASSWORD);
        // the staff's labels: a group and two skills in it
        String group = Members.seed("labels", "name", "才艺", "type", "1");
        Members.seed("labels", "name", "舞蹈", "type", "1", "parentid", group);
        String song = Members.seed("labels", "name", "唱歌", "type", "1", "parentid", group);
        // the singer's skill, as 我的艺能 posts it
        Members.seed("artistb", "artistB", song, "artistId", Members.signIn(SINGER, PASSWORD));

        // the dancer adds 舞蹈 on 我的 → 添加艺能 → 我的艺能 → 添加艺能: 我的艺能 lists it, 我的 shows it
        Members.logIn(PERSON, PASSWORD, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_user).performClick();
        ViewGroup chips = Members.tab(main, UserFragment.class).findViewById(R.id.ll_music);
        Members.waitFor(() -> chips.getChildCount() == 1);
        // one tap on the 添加艺能 chip opens 我的艺能
        shadowOf(main).clearNextStartedActivities();
        chips.getChildAt(0).performClick();
        Intent art = shadowOf(main).getNextStartedActivity();
        assertEquals(MyArtActivity.class.getName(), art.getComponent().getClassName());
        ActivityController<MyArtActivity> arts = Robolectric.buildActivity(MyArtActivity.class, art).setup();
        arts.get().findViewById(R.id.tv_right).performClick();
        MyAuthenticationPhoneActivity add = Robolectric.buildActivity(MyAuthenticationPhoneActivity.class,
                shadowOf(arts.get()).getNextStartedActivity()).setup().get();
        Members.waitFor(() -> {
            add.findViewById(R.id.tv_label).performClick();
            return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.select_list)).getCount() == 1;
        });
        ListView labels = ShadowDialog.getLatestDialog().findViewById(R.id.select_list);
        labels.performItemClick(null, 0, 0);
        labels.performItemClick(null, 0, 0);
        add.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(add::isFinishing);
        arts.pause().resume();
        assertEquals("申请中", Members.onlyRow(arts.get().getWindow().getDecorView(), R.id.tv_status));
        Members.waitFor(() -> chips.getChildCount() == 2);
        assertEquals("舞蹈", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_lable_title)).getText().toString());

        main.findViewById(R.id.ll_type).performClick();
        TypeActivity types = Robolectric.buildActivity(TypeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView skills = types.findViewById(R.id.gv_lan);
        Members.waitFor(() -> skills.getChildCount() == 2);
        assertEquals("才艺", ((TextView) types.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("舞蹈", ((TextView) skills.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // 舞蹈 lists its dancer only
        skills.performItemClick(skills.getChildAt(0), 0, 0);
        LableActivity artists = Robolectric.buildActivity(LableActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        assertEquals(PERSON, Members.onlyRow(artists.getWindow().getDecorView(), R.id.tv_username));
    }

    @Test
    public void searchFindsArtistsOrganizationsAndNotices() throws Exception {
        // an organization with two services for models (found once) and two notices, one for models;
        // another organization with a service of another kind
        Members.register(STUDIO, PASSWORD, true);
        Members.logIn(STUDIO, PASSWORD, true);
        Members.seed("provideservice", "name", "模特拍摄", "price", "300", "content", "棚拍一天");
        Members.seed("provideservice", "name", "模特培训", "price", "900", "content", "台步与姿态");
        Members.seed("annunciate", "title", "模特招募", "details", "服装走秀", "endtime", "2099-01-01 00:00:00");
        Members.seed("annunciate", "title", "歌手招募", "details", "商场演出", "endtime", "2099-01-01 00:00:00");
        Members.register(WEDDING, PASSWORD, true);
        Members.logIn(WEDDING, PASSWORD, true);
        Members.seed("provideservice", "name", "婚礼跟拍", "price", "800", "content", "全天跟拍");
        // two persons, one calling herself a model on her profile
        Members.signIn(SINGER, PASSWORD);
        Members.signIn(PERSON, PASSWORD);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        EditText nickname = info.findViewById(R.id.nickname);
        Members.waitFor(() -> PERSON.equals(nickname.getText().toString()));
        nickname.setText("模特小美");
        info.findViewById(R.id.tv_submit).performClick();
        Members.waitFor(info::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText search = main.findViewById(R.id.edit_search);
        search.setText("模特");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity found = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("模特小美", Members.onlyRow(Members.tab(found, SearchArtistFragment.class), R.id.tv_username));
        View studio = Members.tab(found, SearchFragment.class);
        assertEquals(STUDIO, Members.onlyRow(studio, R.id.tv_username));
        assertEquals("¥900", ((TextView) Members.rows(studio).getView(0, null, null).findViewById(R.id.tv_about)).getText().toString());
        found.findViewById(R.id.o3_txt).performClick();
        Members.idle();
        assertEquals("模特招募", Members.onlyRow(Members.tab(found, SearchAdFragment.class), R.id.tv_min_title));
    }

}
