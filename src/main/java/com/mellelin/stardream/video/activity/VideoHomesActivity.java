/*
 * Same two-page video pager as the other video screens, built with VideoListsActivity for page 0
 * and MyHomeActivitysss for page 1. The global XMBGlobalData.vb bean is converted into a
 * PersonalVedioBean for the video page, and its artist id is also given to the artist page. Page
 * changes and onStop post VedioStopActivityEvent on EventBus, resume and pause reach the video
 * page's player view, and the artist page's callback returns the pager to page 0.
 */
package com.mellelin.stardream.video.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioStopActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyHomeActivitysss;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoHomesActivity extends AfinalActivity {

    private final String[]
            mTitles = {"视频", "艺人"};
    private ViewPager mViewPager;

    private boolean isHome = true;
    ArrayList<Fragment> fragments = new ArrayList<>();

    VideoListsActivity videoListActivitys;
    String id = "";
    VedioBean vedioBean;

    @Override
    public void initView(View view) {
        // The video page is created first so the converted bean can be stored on it before it
        // joins the pager.
        videoListActivitys = new VideoListsActivity();
        EventBus.getDefault().register(this);
        // Any conversion failure below, such as a non-numeric state, leaves the video page without
        // a bean; the pager is still built.
        try {
            vedioBean = XMBGlobalData.vb;
            if (vedioBean != null) {
                // Copied before parsing, so it stays set even if a later field throws.
                XMBGlobalData.id = vedioBean.getArtistid();
                PersonalVedioBean pvb = new PersonalVedioBean();
                pvb.personalVedioId = Long.parseLong(vedioBean.getPersonalVedioId());
                pvb.artistId = Long.parseLong(vedioBean.getArtistid());
                pvb.artistName = vedioBean.getArtist().getNickname();
                pvb.artistImage = vedioBean.getArtist().getImage();
                pvb.workType = Integer.parseInt(vedioBean.getWorktype());
                pvb.popularity = Integer.parseInt(vedioBean.getPopularity());
                pvb.likes = Integer.parseInt(vedioBean.getLikes());
                pvb.forwards = Integer.parseInt(vedioBean.getForwards());
                pvb.appraise = Integer.parseInt(vedioBean.getAppraise());
                pvb.auditState = Integer.parseInt(vedioBean.getAuditstate());
                pvb.aduitor = vedioBean.getAduitor();
                pvb.state = Integer.parseInt(vedioBean.getState());
                pvb.creationTime = vedioBean.getCreationtime();
                pvb.coverImage = vedioBean.getCoverImage();
                pvb.vedio = vedioBean.getVedio();
                pvb.details = vedioBean.getDetails();
                videoListActivitys.vedioBean = pvb;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragments.add(videoListActivitys);

        MyHomeActivitysss activitysss = new MyHomeActivitysss();
        // Read outside the try; left unset when the global bean or its artist is missing.
        if (vedioBean != null && vedioBean.getArtist() != null) {
            activitysss.id = vedioBean.getArtist().getArtistid();
        }
        fragments.add(activitysss);
        mViewPager = findViewById(R.id.vp);
        // With two pages, a limit of 1 still keeps the one neighbour of the current page, so both
        // fragments stay alive.
        mViewPager.setOffscreenPageLimit(1);
        activitysss.setOnClickListenerAd01(new MyHomeActivitysss.OnClickListenerAd01() {
            @Override
            public void setOnClickListener() {
                mViewPager.setCurrentItem(0);
            }
        });
        // The adapter gets fragments and titles in matching order: index 0 is the video page and
        // index 1 the artist page.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts a fixed 1 for the artist page and 0 otherwise, the same values as the
                // selected position.
                if (position == 1) {
                    EventBus.getDefault().post(new VedioStopActivityEvent(1));
                } else {
                    EventBus.getDefault().post(new VedioStopActivityEvent(0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public static class RefreshMoneyLogEvent {

    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent e) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the activity posts 1, as when the artist page is selected.
        EventBus.getDefault().post(new VedioStopActivityEvent(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isHome is never reassigned, so the player view is resumed whenever it is not null.
        if (isHome && videoListActivitys.videoPlayView != null) {
            videoListActivitys.videoPlayView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isHome && videoListActivitys.videoPlayView != null) {
            videoListActivitys.videoPlayView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getContentViewId() {
        // The layout must contain a ViewPager with id vp, which initView looks up.
        return R.layout.activity_video_homes;
    }
}
