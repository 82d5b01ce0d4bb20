/*
 * Builds a two-page pager inside a fragment: page 0 is a VideoListActivity fragment and page 1 is
 * a MyHomeActivityss fragment. Before the pages are created, the shared XMBGlobalData.vb bean is
 * converted field by field into a PersonalVedioBean for the video page, with its numeric strings
 * parsed, and the artist id is copied to XMBGlobalData.id. The fragment listens on EventBus for
 * VedioActivityEvent and keeps the posted id. Clicking through the artist page's callback sends
 * the pager back to page 0.
 */
package com.mellelin.stardream.video.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyHomeActivityss;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeVideoFragment extends AfinalFragment {
    /**
     * Tab titles, matched by index to the fragments list: the video page first, then the artist
     * page.
     */
    private final String[] mTitles = {"视频", "艺人"};
    private ViewPager mViewPager;

    private boolean isHome = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;

    VideoListActivity videoListActivity;
    String id = "";
    VedioBean vedioBean;

    @Override
    protected void initViewData(View view) {
        videoListActivity = new VideoListActivity();
        // Registration happens on every initViewData call and is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Any parse or null failure below lands in the catch. For example, a likes value of "12a"
        // makes parseInt throw, pvb is dropped and the video page gets no bean, but the pager is
        // still built.
        try {
            vedioBean = XMBGlobalData.vb;
            if (vedioBean != null) {
                // This is set before any parsing, so it keeps the artist id even when a later
                // field fails to convert.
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
                videoListActivity.vedioBean = pvb;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragments.add(videoListActivity);

        MyHomeActivityss activityss = new MyHomeActivityss();
        // The callback reads mViewPager only when clicked, which is after the field is assigned
        // below.
        activityss.setOnClickListenerAd01(new MyHomeActivityss.OnClickListenerAd01() {
            @Override
            public void setOnClickListener() {
                mViewPager.setCurrentItem(0);
            }
        });

        fragments.add(activityss);


        mViewPager = view.findViewById(R.id.vp);

        // With only two pages, a limit of 2 keeps both fragments alive when they are off screen.
        mViewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, mTitles));
    }


    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent e) {
        Log.e("db", "MerchantActivity onEventMainThread");
        id = e.id;
    }


    public static class RefreshMoneyLogEvent {

    }

    /**
     * This takes HomeFragment's event type; the nested RefreshMoneyLogEvent above is a separate
     * class, and posting it does not reach this method.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent e) {

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_video;
    }
}
