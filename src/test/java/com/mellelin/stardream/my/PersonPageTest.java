package com.mellelin.stardream.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellelin.stardream.MainActivity;
import com.mellelin.stardream.Members;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.UserRecommendActivity;
import com.mellelin.stardream.backend.Backend;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragments;
import com.mellelin.stardream.my.fragment.FollowFragment;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.share.ShareArtistActivity;
import com.mellelin.stardream.utils.XMBGlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person's page, opened from the home tab's artists through the person's swipe page (whose 转发
 * opens the share screen, saying that there is no poster yet): its 动态 tab shows the person's post
 * and a swipe to 简介 moves the tab mark; 关注 from the page shows 已关注 and a fan, and the person is
 * listed in the follower's 关注.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest {

    private static final String STAR = "15919000011";
    private static final String FAN = "15919000012";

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
    public void pageTabsSwitchAndFollowIsListed() {
        Members.signIn(STAR, "abcd1234");
        Members.postDynamic(Robolectric.buildActivity(MainActivity.class).setup().get(), "今晚的演出");
        Members.signIn(FAN, "abcd1234");

        // the home tab lists the newest artist first, under its header: the fan, then the star
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView artists = main.findViewById(R.id.list);
        Members.waitFor(() -> artists.getAdapter().getItemCount() > 3);
        artists.scrollToPosition(3);
        Members.idle();
        View row = artists.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(STAR, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        UserRecommendActivity swipe = Robolectric.buildActivity(UserRecommendActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView pages = swipe.findViewById(R.id.list_view);
        // the chosen artist's page comes first, under the pull header
        Members.waitFor(() -> pages.findViewHolderForAdapterPosition(1) != null);
        // 转发 opens the share screen, and says that the star has no poster to share yet
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_forwards).performClick();
        assertEquals(ShareArtistActivity.class.getName(), shadowOf(swipe).getNextStartedActivity().getComponent().getClassName());
        assertEquals("海报不存在，暂不支持分享!", ShadowToast.getTextOfLatestToast());
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.logo).performClick();
        MyHomeActivitys page = Robolectric.buildActivity(MyHomeActivitys.class,
                shadowOf(swipe).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        Members.waitFor(() -> STAR.equals(name.getText().toString()));

        // 电话, for a verified member: the call waits for the phone permission, then dials the star
        XMBGlobalData.tokenBean.setIdentification("1");
        page.findViewById(R.id.ll_mobile).performClick();
        Members.waitFor(() -> shadowOf(page).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(page).clearNextStartedActivities();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + STAR, call.getDataString());

        page.findViewById(R.id.tv_title1).performClick();
        ViewPager tabs = page.findViewById(R.id.vp);
        assertEquals(1, tabs.getCurrentItem());
        RecyclerView posts = Members.tab(page, DynamicPersonalFragments.class).findViewById(R.id.list_view);
        Members.waitFor(() -> posts.getAdapter().getItemCount() > 2);
        RecyclerView.ViewHolder post = posts.getAdapter().onCreateViewHolder(posts, posts.getAdapter().getItemViewType(1));
        posts.getAdapter().onBindViewHolder(post, 1);
        assertEquals("今晚的演出", ((TextView) post.itemView.findViewById(R.id.tv_content)).getText().toString());
        tabs.setCurrentItem(4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.vw_4).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.vw_1).getVisibility());

        TextView follow = page.findViewById(R.id.tv_about);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        TextView fans = page.findViewById(R.id.tv_attents_from);
        Members.waitFor(() -> "粉丝1".equals(fans.getText().toString()));
        assertEquals("已关注", follow.getText().toString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, Members.mine(again, R.id.ll_follow)).setup().get();
        View followed = Members.tab(follows, FollowFragment.class);
        Members.waitFor(() -> Members.loaded(followed));
        assertEquals(STAR, ((Artist) Members.rows(followed).getItem(0)).getNickname());
    }
}
