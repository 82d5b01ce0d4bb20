/*
 * Shows one member's profile page, chosen by the "id" extra. The page has a header of profile
 * fields, a six-page ViewPager of fragments and a full-screen overlay, ll_root, for viewing a
 * dynamic's images or video. initView wires the views and click handlers, builds the fragment list
 * in the same order as the tab titles and then calls initData. initData fetches the profile, fills
 * the header and keeps the result in profileBean, which following and chat both wait for.
 * Following posts a toggle and reloads the profile, while calling posts a call record and then
 * dials through the permission dispatcher. The dynamic fragment's callback fills and opens the
 * overlay, and tapping it or pressing Back closes it.
 */
package com.mellelin.stardream.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

import com.hyphenate.easeui.utils.XXName;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.im.ChatActivity;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.my.fragment.AdPersonalFragments;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragments;
import com.mellelin.stardream.my.fragment.EvaluateFragment;
import com.mellelin.stardream.my.fragment.IntroductionFragmentsx;
import com.mellelin.stardream.my.fragment.PosterFragments;
import com.mellelin.stardream.my.fragment.WorksFragments;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.AdBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Annotated for PermissionsDispatcher, so MyHomeActivitysPermissionsDispatcher can guard callPhone
 * with CALL_PHONE. The activity is its own click listener and routes most taps through onClick by
 * view id.
 */
@RuntimePermissions
public class MyHomeActivitys extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.fl_menu)
    FrameLayout fl_menu;
    /**
     * Underline views below the six tab titles. selectTitle shows only the one whose index matches
     * the chosen page.
     */
    View vw_0, vw_1, vw_2, vw_3, vw_4, vw_5;
    /**
     * Titles passed to MyPagerAdapter. Index i must name the fragment added i-th to mFragments in
     * initView, and tv_title0 to tv_title5 select the same indexes.
     */
    private final String[] mTitles = {
            "作品", "动态", "海报", "通告", "简介", "评价"
    };
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_003)
    LinearLayout ll_003;
    @Bind(R.id.ll_my_info)
    LinearLayout ll_my_info;
    @Bind(R.id.ll_show_info)
    LinearLayout ll_show_info;
    @Bind(R.id.ll_show)
    LinearLayout ll_show;
    @Bind(R.id.ll_hide_info)
    LinearLayout ll_hide_info;
    @Bind(R.id.ll_up_works)
    LinearLayout ll_up_works;
    @Bind(R.id.ll_show_poster)
    LinearLayout ll_show_poster;
    @Bind(R.id.ll_show_video)
    LinearLayout ll_show_video;
    @Bind(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @Bind(R.id.ll_show_ad)
    LinearLayout ll_show_ad;
    @Bind(R.id.ll_stall_book)
    LinearLayout ll_stall_book;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.rel_my_info)
    RelativeLayout rel_my_info;
    /**
     * Found by hand in initView rather than bound. tv_title0 to tv_title5 switch pages and are
     * recolored by selectTitle.
     */
    TextView tv_name, tv_title0, tv_title1, tv_title2, tv_title3, tv_title4, tv_title5;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.img_auto)
    ImageView img_auto;
    @Bind(R.id.tv_about)
    TextView tv_about;


    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    @Bind(R.id.tv_price)
    TextView tv_price;

    /**
     * Profile text views filled by initData. Several come in pairs that always get the same text:
     * tv_age and tv_ages, tv_high and tv_highs, tv_weight and tv_weights.
     */
    TextView tv_ages, tv_weights, tv_highs, tv_attents_to, tv_language, tv_attents_from;

    @Bind(R.id.img_bg_logo)
    ImageView img_bg_logo;


    @Bind(R.id.ll_root)
    FrameLayout ll_root;
    @Bind(R.id.img_video)
    ImageView img_video;

    /**
     * Built anew by createWheelViewDialog on each call tap whose token identification is not "1".
     */
    Dialog wheelViewDialog;
    @Bind(R.id.videoView)
    VideoView video;
    @Bind(R.id.fi_banner)
    AdBanner imageBanner;

    TextView tv_address;

    TextView tv_age;
    TextView tv_high;
    TextView tv_weight;
    TextView tv_names;
    LinearLayout ll_about;
    TextView tv_bodysize;
    TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;

    /**
     * Kept so initData can hand it the member id and refresh it directly.
     */
    public IntroductionFragmentsx introductionFragments;
    /**
     * Controller for the overlay video. It is created hidden in initView and attached in
     * playVideoFromFile, so playVideoFromFile needs initView to have reached that point.
     */
    private MediaController media = null;
    /**
     * Null until the first profile response arrives. attention and the chat action return early
     * while it is null.
     */
    ProfileBean profileBean;
    /**
     * Member whose page is shown, read from the "id" extra. It is sent as artistid, attentid and
     * receiverid and is given to the fragments.
     */
    private String id;

    /**
     * Every tap first plays the fade animation and hides ll_show, so the info popup closes
     * whatever is tapped. The view id then picks the action. Where XMBGlobalData.checkLogin
     * returns true, the tap ends there and nothing is started.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        // One Intent serves every branch that starts an activity. Each branch sets its own target
        // class.
        final Intent intent = new Intent();
        ll_show.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_show_poster:
                if (XMBGlobalData.checkLogin(mContext))
                    return;
                fl_menu.setVisibility(View.GONE);
                intent.setClass(mContext, UpPhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_show_video:
                fl_menu.setVisibility(View.GONE);
                intent.setClass(mContext, UpVideoActivity.class);
                startActivity(intent);
                break;
            // This branch passes memberId to StallBookActivity. The ll_003 branch below starts the
            // same activity without extras.
            case R.id.ll_stall_book:
                if (XMBGlobalData.checkLogin(mContext))
                    return;
                intent.setClass(mContext, StallBookActivity.class);
                intent.putExtra("memberId", id);
                startActivity(intent);

                break;
            // Tab taps recolor the titles and move the pager. onPageSelected then calls
            // selectTitle again with the same index.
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
            case R.id.ll_003:
                if (XMBGlobalData.checkLogin(mContext))
                    return;
                intent.setClass(mContext, StallBookActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                attention();
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_hide_info:
                ll_show_info.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                break;
            // A token identification of "1" lets the call go ahead through cellTel. Any other
            // value shows the verification dialog instead.
            case R.id.ll_mobile:
                if (XMBGlobalData.checkLogin(mContext))
                    return;
                if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                    cellTel();
                } else {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
                break;
            // ll_show_info and ll_show together form the info popup. ll_my_info opens it, and
            // ll_hide_info, ll_show and the ll_show_info listener in initView close it.
            case R.id.ll_my_info:
                ll_show_info.setVisibility(View.VISIBLE);
                ll_show.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_show:
                ll_show_info.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                break;
            case R.id.ll_show_ad:
                if (XMBGlobalData.checkLogin(mContext))
                    return;
                fl_menu.setVisibility(View.GONE);
                intent.setClass(mContext, UpMusicActivity.class);
                startActivity(intent);
                break;
            // Opens a chat with this member. The chat user id is easemobName if non-empty,
            // otherwise phone if non-empty, otherwise the "0" marker, which stops here with a
            // toast. For example, an empty easemobName and a non-empty phone pick the phone.
            case R.id.ll_up_works:
                if (XMBGlobalData.checkLogin(mContext))
                    return;
                if (profileBean == null)
                    return;
                String userId = "0";
                if (profileBean.easemobName != null && profileBean.easemobName.length() > 0) {
                    userId = profileBean.easemobName;
                } else {
                    if (profileBean.phone != null && profileBean.phone.length() > 0) {
                        userId = profileBean.phone;
                    }
                }
                if (userId.equals("0")) {
                    ToastUtil.showToast(mContext, "用户不存在!");
                    return;
                }
                // XXName's static fields carry the peer's and the own member's ids, name and
                // avatars to the chat screen. They are filled before the App.status5 check, so a
                // refused chat still leaves them set.
                XXName.types = "1";
                XXName.type = "1";
                XXName.ids = profileBean.artistid;
                XXName.id = App.getMemberId();
                XXName.isClient = false;
                XXName.name = profileBean.nickname;
                XXName.userLogo = profileBean.image;
                XXName.isClient = false;
                if (XMBGlobalData.profileBean != null)
                    XXName.xuserLogo = XMBGlobalData.profileBean.image;
                // When App.status5 is false, a toast is shown and ChatActivity is not started.
                if (!App.status5) {
                    ToastUtil.showToast(mContext, "您当前不能私聊,请提升会员等级!");
                    return;
                }
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", userId));
                break;
            case R.id.tv_title0:
                selectTitle(0);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    /**
     * 创建简单dialog
     */

    public Dialog createWheelViewDialog() {

        // Builds a no-title dialog about needing verification before calling, but does not show
        // it. Member type "1" gets one icon and text, and its submit opens
        // MyAuthenticationIdActivity. Any other type gets the other variant, and its submit opens
        // QualificationsActivity.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this.getApplicationContext(),
                R.layout.show_item_xx, null);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        ImageView img_close = view.findViewById(R.id.img_close);

        TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView img_title = view.findViewById(R.id.img_title);
        if (App.getMemberType().equals("1")) {
            img_title.setImageDrawable(getResources().getDrawable(R.mipmap.xx_name));
            tv_content.setText("亲，您还未实名认证，暂不可拔打电话，请您先实名认证！");
        } else {
            img_title.setImageDrawable(getResources().getDrawable(R.mipmap.iocn_xx_m));
            tv_content.setText("亲，您还未资质认证，暂不可拔打电话，请您先资质认证！");
        }


        tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Submitting also stops the shared AudioPlayer before leaving for the verification
                // screen.
                AudioPlayer.get().stopPlayer();
                if (App.getMemberType().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(App.mContext, MyAuthenticationIdActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(App.mContext, QualificationsActivity.class);
                    startActivity(intent);
                }

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_homes;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the media overlay first, otherwise the activity
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (ll_root.getVisibility() == View.VISIBLE) {
                video.stopPlayback();
                ll_root.setVisibility(View.GONE);
            } else {
                finish();
            }

            // Back is always consumed here, so the default Back handling never runs. Other keys go
            // to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Everything runs inside one try block. If any step throws, the stack trace is printed and the
     * remaining wiring, the fragments and the first initData call are skipped.
     */
    @Override
    public void initView(View view) {
        Bundle bundle = getIntent().getExtras();
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 应用运行时，保持屏幕高亮，不锁屏


            // Without extras, id stays null, and that null is handed to the fragments and to every
            // request below.
            if (bundle != null) {
                id = bundle.getString("id");
                XMBGlobalData.id = id;
            }
            mTabLayout = findViewById(R.id.tabLayout);
            tv_title0 = findViewById(R.id.tv_title0);
            tv_title1 = findViewById(R.id.tv_title1);
            tv_title2 = findViewById(R.id.tv_title2);
            tv_title3 = findViewById(R.id.tv_title3);
            tv_title4 = findViewById(R.id.tv_title4);
            tv_title5 = findViewById(R.id.tv_title5);
            // These views come from the view passed in, through ViewUtils.find. The title views
            // above come from the activity's findViewById.
            tv_name = (TextView) ViewUtils.find(view, R.id.tv_name);
            ll_about = (LinearLayout) ViewUtils.find(view, R.id.ll_about);

            tv_bodysize = (TextView) ViewUtils.find(view, R.id.tv_bodysize);
            tv_language = (TextView) ViewUtils.find(view, R.id.tv_language);
            tv_weights = (TextView) ViewUtils.find(view, R.id.tv_weights);
            tv_highs = (TextView) ViewUtils.find(view, R.id.tv_highs);
            tv_address = (TextView) ViewUtils.find(view, R.id.tv_address);
            tv_names = (TextView) ViewUtils.find(view, R.id.tv_names);
            tv_age = (TextView) ViewUtils.find(view, R.id.tv_age);
            tv_ages = (TextView) ViewUtils.find(view, R.id.tv_ages);
            tv_weight = (TextView) ViewUtils.find(view, R.id.tv_weight);
            tv_high = (TextView) ViewUtils.find(view, R.id.tv_high);
            tv_attents_from = (TextView) ViewUtils.find(view, R.id.tv_attents_from);
            tv_attents_to = (TextView) ViewUtils.find(view, R.id.tv_attents_to);

            vw_0 = this.findViewById(R.id.vw_0);
            vw_1 = this.findViewById(R.id.vw_1);
            vw_2 = this.findViewById(R.id.vw_2);
            vw_3 = this.findViewById(R.id.vw_3);
            vw_4 = this.findViewById(R.id.vw_4);
            vw_5 = this.findViewById(R.id.vw_5);
            // The info popup starts hidden; ll_my_info opens it.
            ll_show.setVisibility(View.GONE);
            llClose.setOnClickListener(this);
            imgLogo.setOnClickListener(this);
            img_auto.setOnClickListener(this);

            ll_show_poster.setOnClickListener(this);
            ll_003.setOnClickListener(this);
            ll_my_info.setOnClickListener(this);
            ll_show.setOnClickListener(this);
            // Tapping a shown overlay closes it, stops the video, hides the cover image and
            // rewinds to 0. If the overlay is hidden, the same tap shows it.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_root.getVisibility() == View.VISIBLE) {
                        ll_root.setVisibility(View.GONE);
                        video.stopPlayback();
                        img_video.setVisibility(View.GONE);
                        video.stopPlayback();
                        video.seekTo(0);
                    } else {
                        ll_root.setVisibility(View.VISIBLE);
                    }

                }
            });

            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attention();
                }
            });

            ll_stall_book.setOnClickListener(this);
            ll_show_ad.setOnClickListener(this);


            ll_hide_info.setOnClickListener(this);
            ll_up_works.setOnClickListener(this);
            ll_show_video.setOnClickListener(this);

            ll_show_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_show_info.setVisibility(View.GONE);
                    ll_show.setVisibility(View.GONE);
                }
            });

            ll_mobile.setOnClickListener(this);

            tv_title0.setOnClickListener(this);
            tv_title1.setOnClickListener(this);
            tv_title2.setOnClickListener(this);
            tv_title3.setOnClickListener(this);
            tv_title4.setOnClickListener(this);
            tv_title5.setOnClickListener(this);
            imgLogo.setOnClickListener(this);
            // Fragment order fixes page indexes 0 to 5 and must match mTitles and tv_title0 to
            // tv_title5.
            mFragments = new ArrayList<>();
            mFragments.add(WorksFragments.create(id));
            // Kept in a local so its overlay callback can be set below. It receives id through its
            // field rather than through a create method.
            final DynamicPersonalFragments f = new DynamicPersonalFragments();
            f.id = id;
            mFragments.add(f);
            imageBanner.setPeriod(500000000);


            // Called from the dynamics page with the tapped item and the number of the image slot
            // tapped, 1 to 6. It resets the overlay, chooses between the image banner and the
            // video, and finally shows ll_root.
            f.setOnClickListenerRoot(new DynamicPersonalFragments.OnClickListenerRoot() {
                @Override
                public void setOnClickListener(DynamicPersonalBean str, int playPosition) {
                    imageBanner.setVisibility(View.GONE);
                    imageBanner.dw = getResources().getDrawable(R.mipmap.xx_002sx);
                    imageBanner.dws = getResources().getDrawable(R.mipmap.xx_002sxs);
                    video.setVisibility(View.GONE);
                    img_video.setVisibility(View.GONE);
                    video.seekTo(0);
                    List<HomePageBanners> homePageBannersAll = new ArrayList<>();
                    List<HomePageBanners> homePageBannersList = new ArrayList<>();
                    HomePageBanners b = new HomePageBanners();
                    if (str.vedio != null && str.vedio.length() > 0) {
                        // The text after the last dot is taken as the extension and searched for
                        // in the image-extension list. If it is not found, the item is treated as
                        // video by setting type "1". For example, "clip.mp4" gives "mp4", which is
                        // absent, so type becomes "1", while "a.png" gives "png" and leaves type
                        // as it was. With no dot, lastIndexOf gives -1 and the whole string is
                        // searched.
                        int startIndex = str.vedio.lastIndexOf(".") + 1;
                        int endIndex = str.vedio.length();
                        String ss = str.vedio.substring(startIndex, endIndex);
                        String s = "bmp,jpg,png,tif,gif,pcx,tga,exif,fpx,svg,psd,cdr,pcd,dxf,ufo,eps,ai,raw,WMF,webp";
                        if (s.toLowerCase().indexOf(ss.toLowerCase()) == -1) {
                            str.type = "1";
                        }
                    }

                    // Type "0" shows images in the banner. Every other type plays str.vedio as a
                    // video with image1 as its cover.
                    if (str.type.equals("0")) {
                        // Each non-empty slot among image1 to image6 becomes one banner entry, in
                        // slot order. The entry whose slot number equals playPosition is also held
                        // in b.
                        if (str.image1 != null && str.image1.length() > 0) {
                            HomePageBanners bs = new HomePageBanners();
                            bs.setImageURL(str.image1);
                            if (playPosition == 1) {
                                b = bs;
                            }
                            homePageBannersList.add(bs);
                        }
                        if (str.image2 != null && str.image2.length() > 0) {
                            HomePageBanners bs = new HomePageBanners();
                            bs.setImageURL(str.image2);
                            homePageBannersList.add(bs);
                            if (playPosition == 2) {
                                b = bs;
                            }
                        }
                        if (str.image3 != null && str.image3.length() > 0) {
                            HomePageBanners bs = new HomePageBanners();
                            bs.setImageURL(str.image3);
                            homePageBannersList.add(bs);
                            if (playPosition == 3) {
                                b = bs;
                            }
                        }
                        if (str.image4 != null && str.image4.length() > 0) {
                            HomePageBanners bs = new HomePageBanners();
                            bs.setImageURL(str.image4);
                            homePageBannersList.add(bs);
                            if (playPosition == 4) {
                                b = bs;
                            }
                        }
                        if (str.image5 != null && str.image5.length() > 0) {
                            HomePageBanners bs = new HomePageBanners();
                            bs.setImageURL(str.image5);
                            homePageBannersList.add(bs);
                            if (playPosition == 5) {
                                b = bs;
                            }
                        }
                        if (str.image6 != null && str.image6.length() > 0) {
                            HomePageBanners bs = new HomePageBanners();
                            bs.setImageURL(str.image6);
                            homePageBannersList.add(bs);
                            if (playPosition == 6) {
                                b = bs;
                            }
                        }


                        // This removes the tapped image itself, so empty image slots before
                        // playPosition do not shift which entry is removed.
                        homePageBannersList.remove(b);

                        // The tapped image goes first and the rest follow in slot order. For
                        // example, slots 1, 2 and 3 filled with playPosition 2 give [1, 2, 3],
                        // then [1, 3] after the removal, and finally [2, 1, 3].
                        homePageBannersAll.add(b);
                        for (int i = 0; i < homePageBannersList.size(); i++) {
                            homePageBannersAll.add(homePageBannersList.get(i));
                        }

                        if (homePageBannersAll.size() > 0) {
                            imageBanner.setVisibility(View.VISIBLE);
                            imageBanner.setSource(homePageBannersAll);
                            imageBanner.startScroll();

                        }

                        // Tapping a banner image toggles the overlay's visibility.
                        imageBanner.setOnClick(new AdBanner.BannerOnClickListener() {
                            @Override
                            public void onClick(HomePageBanners homePageBanners) {
                                if (ll_root.getVisibility() == View.VISIBLE) {
                                    ll_root.setVisibility(View.GONE);
                                } else {
                                    ll_root.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        imageBanner.setVisibility(View.VISIBLE);
                        video.setVisibility(View.GONE);
                    } else {
                        // Video case: the banner is hidden, and img_video shows image1 as a cover
                        // until the player has prepared.
                        imageBanner.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                        img_video.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(str.image1, img_video);
                        playVideoFromFile(str.vedio);
                    }
                    ll_root.setVisibility(View.VISIBLE);
                }
            });

            // Created hidden; playVideoFromFile attaches it to the VideoView and sets the
            // VideoView as its player.
            media = new MediaController(mContext);
            media.setVisibility(View.INVISIBLE);
            mFragments.add(PosterFragments.create(id));
            mFragments.add(AdPersonalFragments.create(id));

            introductionFragments = new IntroductionFragmentsx();
            mFragments.add(introductionFragments);
            mFragments.add(EvaluateFragment.create(id));
            mViewPager = findViewById(R.id.vp);
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit of 6 covers all five other pages, so the pager keeps all six fragments alive
            // once created.
            mViewPager.setOffscreenPageLimit(6);

            mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this.mFragments, this.mTitles));

            // Swipes keep the title highlight in step with the page; only onPageSelected does any
            // work.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    selectTitle(arg0);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            // Highlights the first tab, then starts the profile request.
            selectTitle(0);
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the URL returned by App.getProxy for path rather than the path itself, with the hidden
     * controller attached.
     */
    private void playVideoFromFile(String path) {
        String proxyUrl = App.getProxy(getApplicationContext()).getProxyUrl(path);

        video.setVideoPath(proxyUrl);
        video.setMediaController(media);
        // The cover image stays visible until the player has prepared.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                img_video.setVisibility(View.GONE);
            }
        });
        media.setMediaPlayer(video);
        // Each touch toggles between pause and play. Returning false leaves the touch to the
        // VideoView's own handling as well.
        video.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (video.isPlaying()) {
                    video.pause();
                } else {
                    video.start();
                }

                return false;
            }
        });
        video.requestFocus();
        // VideoView accepts start before preparation and begins playback once prepared.
        video.start();
    }


    /**
     * 关注
     */

    private void attention() {
        // Nothing happens until a profile has loaded. operateType follows the current isAttention:
        // "2" when already following, "1" when not. The button label is switched at once, before
        // the server answers.
        if (profileBean == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("fromid", App.getMemberId());
        map.put("attentid", id);
        map.put("fromtype", App.getMemberType());
        map.put("type", "1");
        if (profileBean.isAttention) {
            map.put("operateType", "2");
            tv_about.setText("+关注");
        } else {
            map.put("operateType", "1");
            tv_about.setText("已关注");
        }
        httpPosts(map, "https://api.backend.example/admin//attention/", new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                // On success the profile is fetched again, which resets isAttention and the button
                // label from the server's data.
                initData();

            }
        });
    }

    /**
     * Greys all six titles and hides all six underlines, then highlights only the one at index. An
     * index outside 0 to 5 leaves every tab unselected.
     */
    private void selectTitle(int index) {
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
        switch (index) {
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


    }

    /**
     * Maps null, empty and "0" to "/" for display. Any other value is returned as is, so "165"
     * stays "165".
     */
    private String isE(String name) {
        if (name == null)
            return "/";
        if (name.length() == 0 || name.equals("0"))
            return "/";
        else
            return name;
    }

    /**
     * Same test as isE, but yields "0"; used for the follow and fan counts.
     */
    private String isEs(String name) {
        if (name == null)
            return "0";
        if (name.length() == 0 || name.equals("0"))
            return "0";
        else
            return name;
    }

    /**
     * 记录拨打电话
     */
    private void cellTel() {

        // Records the call with the server first. Only a successful response, whose "data" field
        // holds the number to dial, leads on to dialing.
        Map<String, String> map = new HashMap<>();
        map.put("telid", App.getMemberId());
        map.put("teltype", App.getMemberType());
        map.put("receiverid", id);
        map.put("receivertype", "1");
        httpPost(map, "https://api.backend.example/admin/telrecord", new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String str = jsonObject.getString("data");
                    // Goes through the dispatcher, so CALL_PHONE is checked or requested before
                    // callPhone runs. A response that is not JSON or lacks "data" throws
                    // JSONException, which is only printed, and nothing is dialed.
                    MyHomeActivitysPermissionsDispatcher.callPhoneWithCheck(MyHomeActivitys.this, str);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // On failure, msg is shown as a toast and no call is made.
                ToastUtil.showToast(mContext, msg);

            }
        });
    }

    /**
     * Forwards the result to the dispatcher, which runs callPhone once CALL_PHONE is granted for
     * the request started from cellTel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyHomeActivitysPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Dials at once with ACTION_CALL, once the CALL_PHONE permission is held. Any failure to start
     * the call is caught and only printed.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callPhone(final String tel) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is required.
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from initView and after each successful follow toggle. It first hands id to the
     * introduction fragment. It then fetches the profile for id as seen by the logged-in member,
     * whose id and type are sent along.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        introductionFragments.memberId = id;
        // before its page is resumed, the page's own onResume fetches for this member
        if (introductionFragments.isResumed()) {
            introductionFragments.startGetData();
        }
        map.put("artistid", id);
        map.put("memberId", App.getMemberId());
        map.put("memberType", App.getMemberType());

        httpGet(map, "https://api.backend.example/admin/xprofile/profile", new HttpCallback<ProfileBean>() {
            @Override
            public void onSuccess(final ProfileBean pro) {

                // A null response leaves every view and profileBean as they were.
                if (pro == null)
                    return;
                // This try catches only Resources.NotFoundException; the nested try blocks below
                // catch their own errors.
                try {
                    // Names longer than 11 characters are shortened by cutStr.
                    tv_name.setText(cutStr(pro.nickname));

                    tv_names.setText("");
                    // Stored before the remaining views are filled, so attention and chat stop
                    // returning early even if a later step here throws.
                    profileBean = pro;
                    if (pro.area != null)
                        tv_address.setText("地区：" + isE(pro.area));
                    else
                        tv_address.setText("地区：/");
                    // Age is shown with its unit, or as "/" when null, empty or "0". Both age
                    // views get the same text.
                    if (pro.age != null) {
                        if (pro.age.length() == 0 || pro.age.equals("0")) {
                            tv_age.setText("年龄：/");
                            tv_ages.setText("年龄：/");
                        } else {
                            tv_age.setText("年龄：" + pro.age + "岁");
                            tv_ages.setText("年龄：" + pro.age + "岁");
                        }
                    } else {
                        tv_age.setText("年龄：/");
                        tv_ages.setText("年龄：/");
                    }


                    if (pro.isAttention) {
                        tv_about.setText("已关注");
                    } else {
                        tv_about.setText("+关注");
                    }
                    tv_about.setTextColor(getResources().getColor(R.color.white));
                    tv_about.setBackgroundResource(R.drawable.white_no_bg_border);

                    // The follow button is hidden on the member's own page, that is, when the
                    // logged-in id equals artistid.
                    if (App.getMemberId().equals(pro.artistid)) {
                        tv_about.setVisibility(View.GONE);
                    } else {
                        tv_about.setVisibility(View.VISIBLE);
                    }

                    // Levels "1" to "5" set the star label; any other value leaves tv_vip as it
                    // was.
                    if (pro.memberLevel != null) {

                        if (pro.memberLevel.equals("1")) {
                            tv_vip.setText("1星");
                        }
                        if (pro.memberLevel.equals("2")) {
                            tv_vip.setText("2星");
                        }
                        if (pro.memberLevel.equals("3")) {
                            tv_vip.setText("3星");
                        }
                        if (pro.memberLevel.equals("4")) {
                            tv_vip.setText("4星");
                        }
                        if (pro.memberLevel.equals("5")) {
                            tv_vip.setText("5星");
                        }
                    }
                    tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(pro.grade));
                    tv_weight.setText("体重：" + isE(pro.weight) + "kg");
                    tv_weights.setText("体重：" + isE(pro.weight) + "kg");
                    tv_high.setText("身高：" + isE(pro.high) + "cm");
                    tv_highs.setText("身高：" + isE(pro.high) + "cm");
                    tv_attents_to.setText("关注" + isEs(pro.attentsTo));
                    tv_language.setText("语言：" + isE(pro.language));
                    tv_attents_from.setText("粉丝" + isEs(pro.attentsFrom));

                    try {
                        // bodysize is read as three comma-separated values, so "88,60,90" becomes
                        // the label followed by 88-60-90 cm, and three blanks clear the text. A
                        // null bodysize or fewer than three parts throws. The inner catch only
                        // prints it, leaving the text unchanged.
                        String[] mDatas = pro.bodysize.split(",");
                        if (mDatas[0].trim().equals("")
                                && mDatas[1].trim().equals("") && mDatas[2].trim().equals("")) {
                            tv_bodysize.setText("");
                        } else {
                            String sizes = "三围:" + mDatas[0].trim() + "-"
                                    + mDatas[1].trim() + "-" + mDatas[2].trim()
                                    + " cm";
                            tv_bodysize.setText(sizes);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Labels are cleared before being re-added, so repeated calls of initData do
                    // not stack them.
                    ll_type.removeAllViews();

                    try {
                        // A missing or empty price leaves tv_price unchanged.
                        if (pro.money != null && pro.money.length() > 0) {
                            tv_price.setText("报价：" + isE(pro.money));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


//            首页头像信息
                    if (pro.backimg != null && pro.backimg.length() > 0)
                        ImageLoader.getInstance().displayImage(pro.backimg,
                                img_bg_logo);


                    // Without an avatar URL, a bundled placeholder image is shown.
                    if (pro.image != null && pro.image.length() > 0)
                        ImageLoader.getInstance().displayImage(pro.image,
                                imgLogo);
                    else
                        imgLogo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));

                    if (pro.artistBList != null && pro.artistBList.size() > 0) {
                        for (int i = 0; i < pro.artistBList.size(); i++) {
                            View vLable = LayoutInflater.from(context).inflate(
                                    R.layout.item_ad_label, null);
                            TextView tv_lable_title = (TextView) vLable
                                    .findViewById(R.id.tv_lable_title);

                            // Only items with a non-null artLable are added to ll_type. The
                            // styling below is applied to the inflated view either way.
                            if (pro.artistBList.get(i).artLable != null) {
                                tv_lable_title
                                        .setText(pro.artistBList.get(i).artLable);
                                ll_type.addView(vLable);
                            }
                            tv_lable_title.setTextColor(mContext.getResources().getColor(R.color.white));
                            tv_lable_title.setBackgroundResource(R.drawable.white_no_bg_border);
                        }
                    }

                    // States "1" and "2" both set the same icon; other values and null leave
                    // img_auto as it was.
                    if (pro.state != null) {
                        if (pro.state.equals("1")) {
                            img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                        } else if (pro.state.equals("2")) {
                            img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                        }

                    }


                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Strings longer than 11 characters keep their first 10 characters and gain "...", so a
     * 12-character name becomes 10 characters plus "...". An 11-character name and null pass
     * through unchanged.
     */
    private String cutStr(String str) {
        if (str != null && str.length() > 11) {
            return str.substring(0, 10) + "...";
        } else {
            return str;
        }
    }

}
