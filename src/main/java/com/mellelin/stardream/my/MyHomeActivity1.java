/*
 * Personal home screen that wires click handling and a tabbed pager of six fragments. initView
 * needs the Butter Knife fields already bound. It makes the status bar translucent, registers the
 * activity as listener on ten views, fills the fragment list, and hands that list to a
 * TitleViewPager with the fragment manager and screen width. onClick then does one of three
 * things: it starts another activity through a fresh Intent, toggles the info panel or upload
 * menu, or finishes the screen.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.fragment.AdPersonalFragment;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragment;
import com.mellelin.stardream.my.fragment.IntroductionFragment;
import com.mellelin.stardream.my.fragment.PosterFragment;
import com.mellelin.stardream.my.fragment.VcrFragment;
import com.mellelin.stardream.my.fragment.WorksFragment;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHomeActivity1 extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_003)
    LinearLayout ll_003;
    @Bind(R.id.ll_my_info)
    LinearLayout ll_my_info;
    @Bind(R.id.ll_show_info)
    LinearLayout ll_show_info;
    @Bind(R.id.ll_hide_info)
    LinearLayout ll_hide_info;
    @Bind(R.id.ll_up_works)
    LinearLayout ll_up_works;
    @Bind(R.id.ll_show_poster)
    LinearLayout ll_show_poster;
    @Bind(R.id.ll_show_video)
    LinearLayout ll_show_video;
    @Bind(R.id.ll_show_ad)
    LinearLayout ll_show_ad;

    @Bind(R.id.fl_menu)
    FrameLayout fl_menu;

    @Bind(R.id.tv_art)
    TextView tv_art;
    @Bind(R.id.img_logo)
    ImageView imgLogo;

    /**
     * initView fills this once with six fragments in a fixed order, WorksFragment first and
     * VcrFragment last. The list is handed as is to TitleViewPager.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the pager built at the end of initView; nothing else in this class reads it.
     */
    TitleViewPager titleViewPager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_home;
    }

    @Override
    public void initView(View view) {
        // Adds the translucent status flag so content can draw under the status bar where the
        // platform honours it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        llClose.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
        tv_art.setOnClickListener(this);
        ll_show_poster.setOnClickListener(this);
        ll_003.setOnClickListener(this);
        ll_my_info.setOnClickListener(this);
        ll_show_ad.setOnClickListener(this);
        ll_hide_info.setOnClickListener(this);
        ll_up_works.setOnClickListener(this);
        ll_show_video.setOnClickListener(this);

        fragments.add(new WorksFragment());
        fragments.add(new DynamicPersonalFragment());
        fragments.add(new PosterFragment());
        fragments.add(new AdPersonalFragment());
        fragments.add(new IntroductionFragment());
        fragments.add(new VcrFragment());
        // The screen width from DeviceUtils is passed alongside the root view and the support
        // fragment manager. The pager is built last, so every fragment is already in the list.
        titleViewPager = new TitleViewPager(view, getSupportFragmentManager(), fragments, DeviceUtils.screenWidth(mContext));
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
        // One Intent is created per click, and only the branches that start an activity use it.
        // The toggle and finish branches leave it untouched.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.img_logo:
                // Only a user whose identification is not "1" is sent to
                // MyAuthenticationIdActivity. When it equals "1", the tap does nothing beyond the
                // animation. getIdentification must return non-null, since equals is called on it.
                if (!XMBGlobalData.tokenBean.getIdentification().equals("1")){
                    intent.setClass(mContext,MyAuthenticationIdActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_art:
                intent.setClass(mContext,MyArtActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_003:
                intent.setClass(mContext,StallBookActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_info:
                intent.setClass(mContext,MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_info:
                // ll_my_info only shows the info panel and ll_hide_info only hides it, unlike
                // ll_up_works below, which toggles.
                ll_show_info.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_hide_info:
                ll_show_info.setVisibility(View.GONE);
                break;
             case R.id.ll_show_ad:
                 intent.setClass(mContext,UpMusicActivity.class);
                 startActivity(intent);
                 break;
             case R.id.ll_show_video:
                 intent.setClass(mContext,UpVideoActivity.class);
                 startActivity(intent);
                 break;
            case R.id.ll_show_poster:
                 intent.setClass(mContext,UpPhotoActivity.class);
                 startActivity(intent);
                 break;
             case R.id.ll_close:
                 finish();
                 break;
            case R.id.ll_up_works:
                // Toggles the upload menu: a VISIBLE menu becomes GONE, and a GONE or INVISIBLE
                // menu becomes VISIBLE.
                if (fl_menu.getVisibility() == View.VISIBLE){
                    fl_menu.setVisibility(View.GONE);
                }else {
                    fl_menu.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
