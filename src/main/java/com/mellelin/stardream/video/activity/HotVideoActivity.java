/*
 * Activity version of the two-page video pager: page 0 is a VideoListActivity fragment built from
 * the converted global XMBGlobalData.vb bean, and page 1 is a MyHomeActivityss fragment whose
 * callback returns the pager to page 0. The activity registers itself with ActivityManager and
 * with EventBus. It posts VedioStopActivityEvent with the selected page index on every page
 * change, and with 1 when the activity stops. Resume and pause are forwarded to the video page's
 * player view once it exists, the back key is consumed, and createWheelViewDialog builds a dialog
 * that can open a URL.
 */
package com.mellelin.stardream.video.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioStopActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.MyHomeActivityss;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotVideoActivity extends AfinalActivity {
    private final String[]
            mTitles = {"视频", "艺人"};
    private ViewPager mViewPager;

    private boolean isHome = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean mIsInBackground = false;
    VideoListActivity videoListActivity;
    private long time;
    VedioBean vedioBean;

    @Override
    public void initView(View view) {
        ActivityManager.addActivity(this);
        videoListActivity = new VideoListActivity();
        EventBus.getDefault().register(this);
        // A failure in any conversion below, such as a non-numeric count or a missing artist,
        // skips the hand-over at the end, so the video page starts without a bean.
        try {
            vedioBean = XMBGlobalData.vb;
            if (vedioBean != null) {
                // Copied before parsing, so it survives a failed conversion.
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
                // Assigned last, so the fragment only ever receives a fully converted bean.
                videoListActivity.vedioBean = pvb;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragments.add(videoListActivity);

        MyHomeActivityss activityss = new MyHomeActivityss();
        fragments.add(activityss);

        mViewPager = findViewById(R.id.vp);

        // With two pages, a limit of 2 keeps both fragments alive off screen.
        mViewPager.setOffscreenPageLimit(2);
        // The callback is registered after mViewPager is set, so it has a pager to move.
        activityss.setOnClickListenerAd01(new MyHomeActivityss.OnClickListenerAd01() {
            @Override
            public void setOnClickListener() {
                mViewPager.setCurrentItem(0);
            }
        });
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // setOnPageChangeListener holds a single listener and replaces any earlier one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both branches post the position itself, so subscribers get 0 for the video page
                // and 1 for the artist page.
                if (position == 1) {
                    EventBus.getDefault().post(new VedioStopActivityEvent(position));
                } else {
                    EventBus.getDefault().post(new VedioStopActivityEvent(position));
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

    /**
     * Returns the dialog without showing it, so the caller must call show. The content text goes
     * into tv_content; tv_submit dismisses the dialog and then opens url with a VIEW intent, while
     * img_close only dismisses. If inflation or a lookup throws, the error is printed and the
     * dialog comes back without its content view.
     */
    public Dialog createWheelViewDialog(String content, String url) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        try {
            // requestWindowFeature must come before setContentView, which is why it runs first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(mContext, R.layout.show_item_vv, null);
            TextView
                    cancel = view.findViewById(R.id.tv_submit);
            TextView con = view.findViewById(R.id.tv_content);
            con.setText(content);
            ImageView cla = view.findViewById(R.id.img_close);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent inte = new Intent();
                    inte.setAction("android.intent.action.VIEW");
                    // url is read only when the button is clicked, not when the dialog is built.
                    inte.setData(Uri.parse(url));
                    startActivity(inte);
                }
            });
            cla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the key as handled, so super never gets the chance to finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts 1, the same value that is sent when the artist page is selected.
        EventBus.getDefault().post(new VedioStopActivityEvent(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isHome is never reassigned here, so only the null check on the player view decides
        // whether it is resumed.
        if (isHome && videoListActivity.videoPlayView != null) {
            videoListActivity.videoPlayView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isHome && videoListActivity.videoPlayView != null) {
            videoListActivity.videoPlayView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, balancing the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_hot;
    }
}
