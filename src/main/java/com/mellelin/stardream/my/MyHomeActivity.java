/*
 * Shows a member's personal home page: a profile header, six swipeable tabs, a pop-up upload menu
 * and a full-screen overlay (ll_root) that previews a tapped post as an image carousel or a video.
 * initView wires the views, builds the six fragments behind a ViewPager and TabLayout, then calls
 * initData, which fetches the profile for App.getMemberId() and fills the header when the response
 * arrives. Taps go through onClick or small inline listeners, and those that open other screens
 * return early when XMBGlobalData.checkLogin reports true. Images returned to onActivityResult are
 * uploaded in the background, stored into one of three slots of XMBGlobalData.artistIntroBean and
 * sent with change(), after which the intro tab reloads.
 */
package com.mellelin.stardream.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.VideoAddActivity;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.my.fragment.AdPersonalFragment;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragment;
import com.mellelin.stardream.my.fragment.EvaluateFragment;
import com.mellelin.stardream.my.fragment.IntroductionFragment;
import com.mellelin.stardream.my.fragment.PosterFragment;
import com.mellelin.stardream.my.fragment.WorksFragment;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.AdBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.Bimp;
import com.pelvotia.anlib.utils.Const;
import com.pelvotia.anlib.utils.ImageItem;
import com.pelvotia.anlib.utils.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 个人界面
 */
public class MyHomeActivity extends AfinalActivity implements View.OnClickListener{

    /**
     * Views injected through MyHomeActivity$$ViewBinder. They are null until bind has run, and
     * initView uses them directly.
     */
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_my_info)
    LinearLayout ll_my_info;
    @Bind(R.id.ll_my_infos)
    LinearLayout ll_my_infos;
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
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.fl_menu)
    FrameLayout fl_menu;
    @Bind(R.id.img_bg_logo)
    ImageView img_bg_logo;
    @Bind(R.id.ll_show)
    LinearLayout ll_show;
    @Bind(R.id.ll_date_works)
    LinearLayout ll_date_works;
    @Bind(R.id.rel_my_info)
    RelativeLayout rel_my_info;
    @Bind(R.id.img_logos)
    ImageView imgLogo;
    @Bind(R.id.img_auto)
    ImageView img_auto;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    @Bind(R.id.img_vip)
    ImageView img_vip;
    @Bind(R.id.ll_root)
    FrameLayout ll_root;
    @Bind(R.id.img_video)
    ImageView img_video ;
    @Bind(R.id.videoView)
    VideoView video;
    @Bind(R.id.fi_banner)
    AdBanner imageBanner;

    /**
     * These header and info-panel text views are not injected: initView fetches them with
     * ViewUtils.find from its view argument, and initData later writes profile values into them.
     * Several come in pairs (tv_age and tv_ages, tv_weight and tv_weights, tv_high and tv_highs),
     * and initData gives both views of a pair the same text in every branch.
     */
    TextView tv_name;
    TextView tv_language;
    TextView tv_bodysize;

    /**
     * Dim background behind the info panel ll_show_info. It is shown and hidden together with that
     * panel, and tapping it hides both.
     */
    View ll_closes ;
    TextView tv_weights;
    TextView tv_highs;

    TextView tv_address;
    TextView tv_names;

    TextView tv_ages;
    TextView tv_age;

    TextView tv_weight;
    TextView tv_high;

    TextView tv_attents_to;
    TextView tv_attents_from;

    /**
     * Underline markers under the six tab titles. For indexes 0 to 5, selectTitle shows only the
     * marker whose digit matches the highlighted tv_titleN.
     */
    View vw_0;
    View vw_1;
    View vw_2;
    View vw_3;
    View vw_4;
    View vw_5;


    private static final int TAKE_PICTURE = 1;
    private MediaController media = null;
    /**
     * Fragments in tab order: entry i is page i of the ViewPager and is shown under mTitles[i].
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Tab titles for works, posts, posters, notices, intro and comments, in the same order as the
     * fragments added in initView.
     */
    private final String[] mTitles = {"作品", "动态", "海报", "通告", "简介", "评论"};
    TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab to open first. It is read from the launching intent's "index" extra in initView and
     * stays 0 when no extras are passed.
     */
    int index = 0;
    TextView tv_title0, tv_title1, tv_title2, tv_title3, tv_title4, tv_title5;
    /**
     * Kept so that onActivityResult can read which image slot (types 1 to 3) is being replaced,
     * and so that change() can ask it to reload.
     */
    private IntroductionFragment introductionFragment;
    /**
     * Layout inflated for this screen. It must contain every id bound by
     * MyHomeActivity$$ViewBinder and every id looked up in initView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_home;
    }
    /**
     * Shared handler for most of the clickable views registered in initView. Every click first
     * plays the alpha animation on the tapped view and hides the dim layer ll_show, so any tap
     * closes that layer before the switch runs. The body catches only Resources.NotFoundException,
     * which loading the animation can throw; other exceptions propagate.
     */
    @Override
    public void onClick(View view) {
        try {
            view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
            Intent intent = new Intent();
            ll_show.setVisibility(View.GONE);
            switch (view.getId()) {
                case R.id.ll_show_video:
                    // When checkLogin returns true, the handler returns before anything opens. The
                    // same guard comes before every case that opens another screen or the info
                    // panel.
                    if(XMBGlobalData.checkLogin(mContext))return;
                    if(!XMBGlobalData.uploadVideoing){
                        ToastUtil.showToast(mContext, "亲您的视频正在上传中...");
                        return;
                    }
                    // The upload menu fl_menu is closed before the next screen starts, so it is
                    // not still open when the user returns.
                    fl_menu.setVisibility(View.GONE);
                    intent.setClass(mContext, VideoAddActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_poster:
                    if(XMBGlobalData.checkLogin(mContext))return;
                    fl_menu.setVisibility(View.GONE);
                    intent.setClass(mContext, UpPhotoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_ad:
                    if(XMBGlobalData.checkLogin(mContext))return;
                    fl_menu.setVisibility(View.GONE);
                    intent.setClass(mContext, UpMusicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_art:
                    if(XMBGlobalData.checkLogin(mContext))return;
                    intent.setClass(mContext, MyArtActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_close:
                    finish();
                    break;
                case R.id.rel_info:
                    if(XMBGlobalData.checkLogin(mContext))return;
                    intent.setClass(mContext, MyInfoActivity.class);
                    startActivity(intent);

                    break;
                case R.id.img_auto:
                    if(XMBGlobalData.checkLogin(mContext))return;
                    // Opens the identity verification screen only when the cached token's
                    // identification is not "1". When it is "1", the tap does nothing.
                    if(!XMBGlobalData.tokenBean.getIdentification().equals("1")){
                        intent.setClass(mContext, MyAuthenticationIdActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Title taps highlight the title directly and then move the pager. When the page
                // actually changes, setCurrentItem also fires onPageSelected, which calls
                // selectTitle again with the same index.
                case R.id.tv_title0:
                    selectTitle(0);
                    mViewPager.setCurrentItem(0);
                    break;

                case R.id.tv_title1:
                    selectTitle(1);
                    mViewPager.setCurrentItem(1);
                    break;

                case R.id.tv_title2:
                    selectTitle(2);
                    mViewPager.setCurrentItem(2);
                    break;

                case R.id.tv_title3:
                    selectTitle(3);
                    mViewPager.setCurrentItem(3);
                    break;

                case R.id.tv_title4:
                    selectTitle(4);
                    mViewPager.setCurrentItem(4);
                    break;

                case R.id.tv_title5:
                    selectTitle(5);
                    mViewPager.setCurrentItem(5);
                    break;
                // Toggles the upload menu and its dim layer together, deciding from fl_menu alone.
                // ll_show was already hidden at the top of onClick, so the visible branch only
                // needs to hide fl_menu, and the other branch reopens both views.
                case R.id.ll_up_works:
                    if(fl_menu.getVisibility()==View.VISIBLE){
                        fl_menu.setVisibility(View.GONE);
                        ll_show.setVisibility(View.GONE);
                    }else{
                        fl_menu.setVisibility(View.VISIBLE);
                        ll_show.setVisibility(View.VISIBLE);
                    }
                    break;
                // Tapping the dim layer closes the upload menu along with it.
                case R.id.ll_show: // 下面的hui
                    fl_menu.setVisibility(View.GONE);
                    ll_show.setVisibility(View.GONE);
                    break;
                // Passes App.getMemberId() under the "memberId" extra to the booking screen.
                case R.id.ll_date_works: //约档期
                    if(XMBGlobalData.checkLogin(mContext))return;
                    intent.setClass(mContext,StallBookActivity.class);
                    intent.putExtra("memberId", App.getMemberId());
                    startActivity(intent);
                    break;
                case R.id.ll_my_infos: //我的信息
                    if(XMBGlobalData.checkLogin(mContext))return;
                    intent.setClass(mContext,IntroActivity.class);
                    startActivity(intent);
                    break;
                // ll_hide_info closes the info panel and its dim layer. The ll_my_info case below
                // opens both, but only after the login guard.
                case R.id.ll_hide_info:
                    ll_show_info.setVisibility(View.GONE);
                    ll_closes.setVisibility(View.GONE);
                    break;
                case R.id.ll_my_info:
                    if(XMBGlobalData.checkLogin(mContext))return;
                    ll_show_info.setVisibility(View.VISIBLE);
                    ll_closes.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the screen on while this window is visible, resolves the views that are not injected
     * and attaches the click handlers. It then builds the six tab fragments and the pager,
     * requests the profile through initData and finally selects the starting tab. Like onClick, it
     * catches only Resources.NotFoundException.
     */
    @Override
    public void initView(View view) {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The tab layout, title views and markers come from findViewById on the activity
            // window, while the info texts below are searched for inside the view argument.
            mTabLayout = findViewById(R.id.tabLayout);
            tv_title0 = findViewById(R.id.tv_title0);
            tv_title1 = findViewById(R.id.tv_title1);
            tv_title2 = findViewById(R.id.tv_title2);
            tv_title3 = findViewById(R.id.tv_title3);
            tv_title4 = findViewById(R.id.tv_title4);
            tv_title5 = findViewById(R.id.tv_title5);

            tv_name = (TextView) ViewUtils.find(view, R.id.tv_name);
            tv_bodysize   = (TextView) ViewUtils.find(view, R.id.tv_bodysize);
            tv_language   = (TextView) ViewUtils.find(view, R.id.tv_language);

            ll_closes   =  ViewUtils.find(view, R.id.ll_closes);
            tv_weights   = (TextView) ViewUtils.find(view, R.id.tv_weights);
            tv_highs  = (TextView) ViewUtils.find(view, R.id.tv_highs);

            tv_address = (TextView) ViewUtils.find(view, R.id.tv_address);
            tv_names   = (TextView) ViewUtils.find(view, R.id.tv_names);

            tv_age = (TextView) ViewUtils.find(view, R.id.tv_age);
            tv_ages   = (TextView) ViewUtils.find(view, R.id.tv_ages);

            tv_weight = (TextView) ViewUtils.find(view, R.id.tv_weight);
            tv_high   = (TextView) ViewUtils.find(view, R.id.tv_high);

            tv_attents_from = (TextView) ViewUtils.find(view, R.id.tv_attents_from);
            tv_attents_to   = (TextView) ViewUtils.find(view, R.id.tv_attents_to);

            vw_0   = findViewById(R.id.vw_0);
            vw_1   = findViewById(R.id.vw_1);
            vw_2   = findViewById(R.id.vw_2);
            vw_3   = findViewById(R.id.vw_3);
            vw_4   = findViewById(R.id.vw_4);
            vw_5   = findViewById(R.id.vw_5);

            llClose.setOnClickListener(this);
            // Tapping the dim layer hides both it and the info panel.
            ll_closes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_closes.setVisibility(View.GONE);
                    ll_show_info.setVisibility(View.GONE);
                }
            });

            // Tapping the overlay closes it, stops the video, hides the cover image and rewinds to
            // 0. The else branch only applies if a click reaches the overlay while it is hidden.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ll_root.getVisibility()==View.VISIBLE){
                        ll_root.setVisibility(View.GONE);
                        video.stopPlayback();
                        img_video.setVisibility(View.GONE);
                        video.stopPlayback();
                        video.seekTo(0);
                    }else{
                        ll_root.setVisibility(View.VISIBLE);
                    }
                }
            });

            // rel_my_info has its own listener instead of going through onClick. It repeats the
            // animation and the login guard before opening MyInfoActivity.
            rel_my_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.alpha_action));
                    if(XMBGlobalData.checkLogin(mContext))return;
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyInfoActivity.class);
                    startActivity(intent);
                }
            });

            img_auto.setOnClickListener(this);
            ll_show_poster.setOnClickListener(this);
            ll_my_info.setOnClickListener(this);
            ll_my_infos.setOnClickListener(this);

            // Tapping the panel itself closes it and its dim layer, but only after the login
            // guard.
            ll_show_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(XMBGlobalData.checkLogin(mContext))return;
                    ll_closes.setVisibility(View.GONE);
                    ll_show_info.setVisibility(View.GONE);
                }
            });
            ll_show_ad.setOnClickListener(this);
            ll_hide_info.setOnClickListener(this);
            ll_up_works.setOnClickListener(this);
            ll_show_video.setOnClickListener(this);
            tv_title0.setOnClickListener(this);
            tv_title1.setOnClickListener(this);
            tv_title2.setOnClickListener(this);
            tv_title3.setOnClickListener(this);
            tv_title4.setOnClickListener(this);
            tv_title5.setOnClickListener(this);
            ll_show.setOnClickListener(this);
            ll_date_works.setOnClickListener(this);
            imageBanner.setPeriod(500000000);

            // Fragment order must match mTitles: works, posts, posters, notices, intro, comments.
            // Only the posts fragment gets a callback, and that callback opens the preview
            // overlay.
            mFragments = new ArrayList<>();
            mFragments.add(new WorksFragment());
            DynamicPersonalFragment dynamicPersonalFragment = new DynamicPersonalFragment();
            // Called by the posts tab with the tapped post and the slot of the tapped picture. It
            // first resets the overlay by hiding the banner, the video and its cover and rewinding
            // the video. It then chooses an image carousel or a video player from bean.type, which
            // the extension check below can override, and both branches end by showing ll_root.
            dynamicPersonalFragment.setOnClickListenerRoot(new DynamicPersonalFragment.OnClickListenerRoot() {
                @Override
                public void setOnClickListener(DynamicPersonalBean bean,int position) {
                    try {
                        imageBanner.setVisibility(View.GONE);

                        imageBanner.dw = getResources().getDrawable(R.mipmap.xx_002sx);
                        imageBanner.dws = getResources().getDrawable(R.mipmap.xx_002sxs);

                        video.setVisibility(View.GONE);
                        img_video.setVisibility(View.GONE);
                        video.seekTo(0);
                        List<HomePageBanners> mListInfos = new ArrayList<>();
                        List<HomePageBanners> mListInfoss = new ArrayList<>();
                        HomePageBanners homePageBanners = new HomePageBanners();
                        if (bean.vedio!=null&&bean.vedio.length()>0){
                            // The extension is whatever follows the last dot. With no dot,
                            // lastIndexOf gives -1, so start is 0 and the whole string is used.
                            // Example: a path ending in clip.mp4 gives ext mp4.
                            int start = bean.vedio.lastIndexOf(".")+1;
                            int end = bean.vedio.length();
                            String ext=bean.vedio.substring(start,end);
                            String src="bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp";//此处设置需要判断含有具体的哪些字符;
                            // The test is a case-insensitive substring search in the list above.
                            // "mp4" is not found, so type becomes "1" and the video branch runs.
                            // photo.JPG lowercases to "jpg", which is found, so type keeps its
                            // value. This check only ever sets "1", never "0".
                            if(src.toLowerCase().indexOf(ext.toLowerCase())==-1){
                                bean.type = "1" ;
                            }
                        }
                        // Type "0" builds a carousel from the non-empty image1 to image6 fields.
                        // Example: with image1, image2 and image3 set and position 2, mListInfos
                        // is [1, 2, 3] and the chosen entry is 2. After reordering, mListInfoss is
                        // [2, 1, 3].
                        if (bean.type.equals("0")) {
                            if (bean.image1!=null&&bean.image1.length()>0){
                                HomePageBanners homePageBanner = new HomePageBanners();
                                homePageBanner.setImageURL(bean.image1);
                                if(position==1){
                                    homePageBanners = homePageBanner;
                                }
                                mListInfos.add(homePageBanner);
                            }
                            if (bean.image2!=null&&bean.image2.length()>0){
                                HomePageBanners homePageBanner = new HomePageBanners();
                                homePageBanner.setImageURL(bean.image2);
                                mListInfos.add(homePageBanner);
                                if(position==2){
                                    homePageBanners = homePageBanner;
                                }
                            }
                            if (bean.image3!=null&&bean.image3.length()>0){
                                HomePageBanners homePageBanner = new HomePageBanners();
                                homePageBanner.setImageURL(bean.image3);
                                mListInfos.add(homePageBanner);
                                if(position==3){
                                    homePageBanners = homePageBanner;
                                }
                            }
                            if (bean.image4!=null&&bean.image4.length()>0){
                                HomePageBanners homePageBanner = new HomePageBanners();
                                homePageBanner.setImageURL(bean.image4);
                                mListInfos.add(homePageBanner);
                                if(position==4){
                                    homePageBanners = homePageBanner;
                                }
                            }
                            if (bean.image5!=null&&bean.image5.length()>0){
                                HomePageBanners homePageBanner = new HomePageBanners();
                                homePageBanner.setImageURL(bean.image5);
                                mListInfos.add(homePageBanner);
                                if(position==5){
                                    homePageBanners = homePageBanner;
                                }
                            }
                            if (bean.image6!=null&&bean.image6.length()>0){
                                HomePageBanners homePageBanner = new HomePageBanners();
                                homePageBanner.setImageURL(bean.image6);
                                mListInfos.add(homePageBanner);
                                if(position==6){
                                    homePageBanners = homePageBanner;
                                }
                            }
                            // The entry chosen for the tapped slot is removed and put first. The
                            // banner therefore opens on the tapped image and the rest follow in
                            // their original order. position counts from 1, matching image1..image6.
                            mListInfos.remove(homePageBanners);
                            mListInfoss.add(homePageBanners);
                            for(int i=0;i<mListInfos.size();i++){
                                mListInfoss.add(mListInfos.get(i));
                            }
                            if (mListInfoss.size() > 0) {
                                imageBanner.setVisibility(View.VISIBLE);
                                imageBanner.setSource(mListInfoss);
                                imageBanner.startScroll();
                            }
                            // Tapping a carousel image toggles the overlay rather than opening
                            // anything; the tapped banner argument is not used.
                            imageBanner.setOnClick(new AdBanner.BannerOnClickListener() {
                                @Override
                                public void onClick(HomePageBanners bannersBean) {
                                    if(ll_root.getVisibility()==View.VISIBLE){
                                        ll_root.setVisibility(View.GONE);
                                    }else{
                                        ll_root.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            imageBanner.setVisibility(View.VISIBLE);
                            video.setVisibility(View.GONE);
                        } else {
                            // Any other type plays bean.vedio. The banner is hidden, image1 is
                            // loaded into img_video as a cover, and playVideoFromFile hides that
                            // cover once the player is prepared.
                            imageBanner.setVisibility(View.GONE);
                            video.setVisibility(View.VISIBLE);
                            img_video.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(bean.image1, img_video);
                            playVideoFromFile(bean.vedio);
                        }
                        // Shown after both branches, so the overlay tap handler and the back key
                        // then have something to close.
                        ll_root.setVisibility(View.VISIBLE);
                    } catch (Resources.NotFoundException e1) {
                        e1.printStackTrace();
                    }
                }
            });
            // The controller is created hidden before any post can be tapped, because
            // playVideoFromFile attaches this instance to the VideoView.
            media = new MediaController(mContext);
            media.setVisibility(View.INVISIBLE);
            mFragments.add(dynamicPersonalFragment);
            mFragments.add(new PosterFragment());
            mFragments.add(new AdPersonalFragment());
            introductionFragment = new IntroductionFragment();
            mFragments.add(introductionFragment);
            // The comments fragment is tied to the current member id through create, and the list
            // holds whatever create returns.
            mFragments.add( new EvaluateFragment().create(App.getMemberId()));
            mViewPager = findViewById(R.id.vp);
            // 将TabLayout和ViewPager关联起来。
            mTabLayout.setupWithViewPager(mViewPager);
            // 给ViewPager设置适配器
            mViewPager.setOffscreenPageLimit(6);
            // setupWithViewPager runs before setAdapter, and TabLayout takes its tabs from the
            // adapter once it is set, here MyPagerAdapter with mTitles. An offscreen limit of 6
            // covers the five other pages, so all six fragments stay alive while swiping.
            mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
            // Keeps the title highlight in step when the user swipes instead of tapping a title.
            // The other two callbacks do nothing.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    selectTitle(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The profile request starts before the starting tab is chosen, and its result arrives
            // later through the callback in initData.
            initData();

            // An "index" extra selects the first tab, and selectTitle still runs with 0 when there
            // are no extras. An index outside 0 to 5 leaves every title unhighlighted.
            Bundle mBundle = getIntent().getExtras();
            if(mBundle!=null){
                index = mBundle.getInt("index",0);
                mViewPager.setCurrentItem(index);
            }
            selectTitle(index);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Resets all six titles to grey #333333 and hides all markers, then colours title i #3297FF
     * and shows its marker. Example: selectTitle(2) leaves only tv_title2 blue, with vw_2 visible.
     * Any exception, such as one from a view that has not been looked up yet, is printed and
     * ignored.
     */
    private void selectTitle(int i) {
        try {
            tv_title0.setTextColor(Color.parseColor("#333333"));
            tv_title1.setTextColor(Color.parseColor("#333333"));
            tv_title2.setTextColor(Color.parseColor("#333333"));
            tv_title3.setTextColor(Color.parseColor("#333333"));
            tv_title4.setTextColor(Color.parseColor("#333333"));
            tv_title5.setTextColor(Color.parseColor("#333333"));

            vw_0.setVisibility(View.INVISIBLE);
            vw_1.setVisibility(View.INVISIBLE);
            vw_2.setVisibility(View.INVISIBLE);
            vw_3.setVisibility(View.INVISIBLE);
            vw_4.setVisibility(View.INVISIBLE);
            vw_5.setVisibility(View.INVISIBLE);


            switch (i) {
                case 0:
                    vw_0.setVisibility(View.VISIBLE);
                    tv_title0.setTextColor(Color.parseColor("#3297FF"));

                    break;
                case 1:
                    vw_1.setVisibility(View.VISIBLE);
                    tv_title1.setTextColor(Color.parseColor("#3297FF"));
                    break;

                case 2:
                    vw_2.setVisibility(View.VISIBLE);
                    tv_title2.setTextColor(Color.parseColor("#3297FF"));
                    break;

                case 3:
                    vw_3.setVisibility(View.VISIBLE);
                    tv_title3.setTextColor(Color.parseColor("#3297FF"));
                    break;

                case 4:
                    vw_4.setVisibility(View.VISIBLE);
                    tv_title4.setTextColor(Color.parseColor("#3297FF"));
                    break;

                case 5:
                    vw_5.setVisibility(View.VISIBLE);
                    tv_title5.setTextColor(Color.parseColor("#3297FF"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Turns missing values into a slash: null, "" and "0" all give "/", and anything else is
     * returned unchanged. Callers still append their unit, so a weight of "0" shows as the slash
     * followed by kg.
     */
    private String valueOrSlash(String val){
        if((val==null)||val.length()==0||val.equals("0")){
            return "/";
        }else{
            return val;
        }
    }
    /**
     * With the overlay open, back stops the video and closes only the overlay; otherwise back
     * finishes the activity. Both paths return true, so the superclass never handles the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ll_root.getVisibility()==View.VISIBLE){
                video.stopPlayback();
                ll_root.setVisibility(View.GONE);
                return true;
            }else{
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Holds the bitmap chosen in onActivityResult so that the upload thread can read it after that
     * method returns.
     */
    Bitmap bms = null;
    /**
     * Requests the member's profile with an empty parameter map, and in onSuccess writes the
     * result into the header and info panel. Missing values mostly show as a slash, either through
     * valueOrSlash or through the area and age checks. The outer handler catches only
     * Resources.NotFoundException.
     */
    private void initData() {
        Map<String, String> params = new HashMap();
        httpGet(params, "https://api.xmb98.com/admin/xprofile/profile/"+ App.getMemberId(),new HttpCallback<ProfileBean>() {
            @Override
            public void onSuccess(ProfileBean data) {
                try {
                    tv_name.setText(data.nickname);

                    tv_names.setText("");
                    // The area falls back to a slash when it is null or empty.
                    if (data.area != null&&data.area.length()>0) {
                        tv_address.setText("地区："+ data.area);
                    }else{
                        tv_address.setText("地区：" + "/");
                    }

                    // An age that is null, empty or "0" prints a slash in both age views. Any
                    // other value, such as 25, is printed followed by the years suffix.
                    if (data.age != null) {
                        if((data.age.length()==0)||data.age.equals("0")){
                            tv_age.setText("年龄：/");
                            tv_ages.setText("年龄：/");
                        }else{
                            tv_age.setText("年龄：" + data.age + "岁");
                            tv_ages.setText("年龄：" + data.age + "岁");
                        }

                    } else {
                        tv_age.setText("年龄：/");
                        tv_ages.setText("年龄：/");
                    }

                    // Levels "1" to "5" map to the same digit with a star suffix. Any other level
                    // leaves tv_vip unchanged.
                    if (data.memberLevel.equals("1")) {
                        tv_vip.setText("1星");
                    }
                    if (data.memberLevel.equals("2")) {
                        tv_vip.setText("2星");

                    }
                    if (data.memberLevel.equals("3")) {
                        tv_vip.setText("3星");

                    }
                    if (data.memberLevel.equals("4")) {
                        tv_vip.setText("4星");

                    }
                    if (data.memberLevel.equals("5")) {
                        tv_vip.setText("5星");
                    }

                    // grade is formatted by BigDecimalUtils.getBigDesimalf before it is shown
                    // after the rating label.
                    tv_grade.setText("评分"+ BigDecimalUtils.getBigDesimalf(data.grade));
                    tv_weight.setText( "体重：" + valueOrSlash(data.weight)+ "kg");
                    tv_weights.setText("体重：" + valueOrSlash(data.weight)+ "kg");

                    tv_high.setText("身高：" + valueOrSlash(data.high)+"cm");
                    tv_highs.setText("身高：" + valueOrSlash(data.high) + "cm");

                    tv_attents_to.setText( "关注" + valueOrSlash(data.attentsTo));
                    tv_language.setText("语言："+ valueOrSlash(data.language));
                    tv_attents_from.setText("粉丝" + valueOrSlash(data.attentsFrom));
                    try {
                        // bodysize is expected as three comma-separated values. "86,60,88" becomes
                        // the label followed by 86-60-88 cm, and three blank parts clear the text.
                        // Fewer than three parts or a null value throw, the inner catch prints the
                        // exception, and the previous text stays.
                        String[] mm = data.bodysize.split(",");
                        if(mm[0].trim().equals("")&&mm[1].trim().equals("")&&mm[2].trim().equals("")){
                            tv_bodysize.setText("");
                        }else{
                            String aa = "三围:" + mm[0].trim()+"-"+mm[1].trim()+"-"+mm[2].trim()+" cm";
                            tv_bodysize.setText(aa);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Earlier labels are cleared first, so a repeated response does not stack
                    // duplicates.
                    ll_type.removeAllViews();
                    if (data.backimg!=null&&data.backimg.length()>0){
                        ImageLoader.getInstance().displayImage(data.backimg, img_bg_logo);
                    }
                    // A missing avatar URL falls back to a bundled drawable.
                    if (data.image!=null&&data.image.length()>0){
                        ImageLoader.getInstance().displayImage(data.image, imgLogo);
                    }else{
                        imgLogo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                    }

                    // The price line is set only when money is non-empty, and valueOrSlash still
                    // turns "0" into a slash.
                    if(data.money.length()>0){
                        tv_price.setText("报价："+valueOrSlash(data.money));
                    }
                    // One label view is inflated for each artistBList entry, but it is added to
                    // ll_type only when its artLable is non-empty. Each added label opens
                    // MyArtActivity when tapped.
                    if (data.artistBList != null && data.artistBList.size() > 0) {
                        for (int i = 0; i < data.artistBList.size(); i++) {
                            View v = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                            TextView tv_lable_title = v.findViewById(R.id.tv_lable_title);
                            if(data.artistBList.get(i).artLable!=null){
                                tv_lable_title.setText(data.artistBList.get(i).artLable);
                            }
                            tv_lable_title.setTextColor(mContext.getResources().getColor(R.color.white));
                            tv_lable_title.setBackgroundResource(R.drawable.white_no_bg_border);

                            if(data.artistBList.get(i).artLable!=null&&data.artistBList.get(i).artLable.length()>0){
                                ll_type.addView(v);
                            }
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, MyArtActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    // States "1" and "2" set the same icon on img_auto. Other states keep whatever
                    // icon the view already has.
                    if(data.state.equals("1")){
                        img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                    }else if(data.state.equals("2")){
                        img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                    }
                    ImageLoader.getInstance().displayImage(data.image, imgLogo);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends XMBGlobalData.artistIntroBean to the server with an HTTP PUT, using the current member
     * id as artistid. On success it asks introductionFragment to reload, so the tab shows the new
     * data. It reads artistIntroBean without a null check, so callers must make sure it is set, as
     * onActivityResult does.
     */
    private void change() {

        Map<String, String> params = new HashMap();
        params.put("content", XMBGlobalData.artistIntroBean.content);
        params.put("artistIntroId", XMBGlobalData.artistIntroBean.artistIntroId);
        params.put("artistid", App.getMemberId());
        params.put("type", XMBGlobalData.artistIntroBean.type);
        params.put("image1", XMBGlobalData.artistIntroBean.image1);
        params.put("image2", XMBGlobalData.artistIntroBean.image2);
        params.put("image3", XMBGlobalData.artistIntroBean.image3);
        //个人信息配置
        params.put("intro", XMBGlobalData.artistIntroBean.intro);
        //经历配置
        params.put("experience1", XMBGlobalData.artistIntroBean.experience1);
        params.put("expDate1", XMBGlobalData.artistIntroBean.expDate1);
        params.put("experience2", XMBGlobalData.artistIntroBean.experience2);
        params.put("expDate2", XMBGlobalData.artistIntroBean.expDate2);
        params.put("experience3", XMBGlobalData.artistIntroBean.experience3);
        params.put("expDate3", XMBGlobalData.artistIntroBean.expDate3);
        httpPUT(params, "https://api.xmb98.com/admin/artistintro",new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                introductionFragment.startGetData();
            }
        });

    }
    /**
     * Plays a post's video from the URL returned by the app's proxy rather than from the raw
     * address. It attaches the hidden MediaController created in initView and starts playback at
     * once.
     */
    private void playVideoFromFile(String videoUrl) {
        App.getInstance();
        videoUrl = App.getProxy(getApplicationContext()).getProxyUrl(videoUrl);
        video.setVideoPath(videoUrl);
        video.setMediaController(media);
        // The cover image stays visible until the player reports that it is prepared.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                img_video.setVisibility(View.GONE);
            }
        });
        media.setMediaPlayer(video);

        // Each touch toggles between pause and play. Returning false leaves the event unconsumed,
        // so other touch handling on the view still runs.
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(video.isPlaying()) {
                    video.pause();
                }else{
                    video.start();
                }
                return false;
            }
        });
        video.requestFocus();
        video.start();
    }

    /**
     * Full URL of the most recently uploaded image, built in the upload callback.
     */
    String imagPath;
    /**
     * Handles every RESULT_OK result, whatever the request code. With no data URI it takes the
     * bitmap from the "data" extra; otherwise it loads the image through the content resolver. The
     * bitmap is recorded in Bimp.tempSelectBitmap under a timestamp file name, a loading dialog is
     * shown, and the upload starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode == RESULT_OK) {
            String genTime = String.valueOf(System.currentTimeMillis());
            Uri mUri = data.getData();
            try {
                ContentResolver cr = this.getContentResolver();
                if (mUri == null) {
                    bms = (Bitmap) data.getExtras().get("data");
                } else {
                    bms = MediaStore.Images.Media.getBitmap(cr, mUri);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Example: a genTime of 12345 gives the path Const.getUrl() followed by 12345.png.
            ImageItem takePhoto = new ImageItem();
            takePhoto.setImagePath(Const.getUrl()+genTime+".png");
            takePhoto.setBitmap(bms);
            Bimp.tempSelectBitmap.add(takePhoto);
            showLoadingDialog();
            // The upload runs on a new background thread. The loading dialog is closed on success
            // and on failure.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // doUploadRegisters uploads bms, and the callback below decides what
                        // happens with the stored file.
                        ImageUploadUtil.doUploadRegisters(bms, new SaveCallback() {
                            @Override
                            public void onSuccess(String url) {
                                try {
                                    // The returned key is appended to a fixed storage base URL to
                                    // form imagPath.
                                    imagPath = "https://xmbicon.oss-cn-shenzhen.aliyuncs.com/" + url;
                                    // Applies only when an intro is loaded.
                                    // introductionFragment.types selects slot 1, 2 or 3. Any other
                                    // value leaves all three images as they were, while change()
                                    // still sends the intro.
                                    if (XMBGlobalData.artistIntroBean != null) {
                                        if(introductionFragment.types==1){
                                            XMBGlobalData.artistIntroBean.image1= imagPath;
                                        }else if(introductionFragment.types==2){
                                            XMBGlobalData.artistIntroBean.image2= imagPath;
                                        }else if(introductionFragment.types==3){
                                            XMBGlobalData.artistIntroBean.image3= imagPath;
                                        }
                                        change();
                                    }
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                                closeLoadingDialog();
                            }
                            @Override
                            public void onFailure(String filePath, OSSException ossException) {
                                Log.e("uploadInBackground", "上传失败" + filePath
                                        + "Exception:" + ossException);
                                closeLoadingDialog();
                            }
                            @Override
                            public void onProgress(String url, int currentSize, int totalSize) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
