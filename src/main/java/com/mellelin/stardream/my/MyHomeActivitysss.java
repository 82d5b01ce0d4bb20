/*
 * Shows one artist's profile as a fragment: a header filled from a profile request, and a six-page
 * ViewPager of child fragments under a custom row of title tabs. initViewData finds the views,
 * attaches the listeners, builds the pages and then calls initData. initData refreshes the
 * introduction page and fetches the profile into profileBean, which attention and the private-chat
 * branch read later. id is passed to the child pages once, when they are created; a later change
 * of id through VedioActivityEvent reaches only the header and the introduction page, through
 * initData. Every click registered with this goes through the one switch in onClick.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.easeui.utils.XXName;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.event.VedioStopActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.im.ChatActivity;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.my.fragment.AdPersonalFragments;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragments;
import com.mellelin.stardream.my.fragment.EvaluateFragment;
import com.mellelin.stardream.my.fragment.IntroductionFragmentsx;
import com.mellelin.stardream.my.fragment.PosterFragments;
import com.mellelin.stardream.my.fragment.WorksFragments;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.response.XXAnnunciateBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeActivitysss extends AfinalFragment implements View.OnClickListener {


    /**
     * Found by hand in initViewData rather than bound. It is linked to mViewPager there before the
     * adapter is set.
     */
    TabLayout mTabLayout;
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
    @Bind(R.id.fl_menu)
    FrameLayout fl_menu;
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
    @Bind(R.id.img_bg_logo)
    ImageView img_bg_logo;

    /**
     * The order of pages is the order of mTitles and of title indices 0 to 5 in selectTitle and
     * onClick. Reordering one means reordering all three.
     */
    private ArrayList<Fragment> mFragments;
    private ViewPager mViewPager;
    /**
     * Six tab titles are passed to the pager adapter, one for each page in mFragments.
     */
    private final String[] mTitles = {
            "作品", "动态", "海报", "通告", "简介", "评价"
    };
    /**
     * Kept as a field because initData sets memberId on it and calls startGetData on each reload.
     * Unlike the other pages, it is not built through create(id).
     */
    public IntroductionFragmentsx introductionFragments;
    /**
     * The profile being shown. It is sent as artistid, attentid and receiverid, and as the
     * memberId extra. VedioActivityEvent replaces it.
     */
    public String id;
    /**
     * Null until the first profile response arrives. attention and the private-chat branch return
     * early while it is null, and each reload replaces it.
     */
    ProfileBean profileBean;

    /**
     * These six text views form the visible tab row. selectTitle colors the selected one, and
     * onClick maps a tap on each one to its page.
     */
    TextView tv_title0;
    TextView tv_title1;
    TextView tv_title2;
    TextView tv_title3;
    TextView tv_title4;
    TextView tv_title5;


    /**
     * These are underline indicators, one under each title; selectTitle keeps only the selected
     * one visible.
     */
    View vw_0;
    View vw_1;
    View vw_2;
    View vw_3;
    View vw_4;
    View vw_5;

    /**
     * Several header values are written to two views each (name, age, weight and height), and
     * initData always sets both views of a pair to the same text.
     */
    TextView tv_name;
    TextView tv_names;
    LinearLayout ll_about;

    TextView tv_bodysize;
    TextView tv_language;

    TextView tv_weights;

    TextView tv_highs;

    TextView tv_address;
    TextView tv_age;
    TextView tv_ages;

    TextView tv_weight;

    TextView tv_high;

    TextView tv_attents_from;
    TextView tv_attents_to;
    /**
     * Holds the most recent verification prompt. A new dialog is built and shown on each phone tap
     * by a user whose identification is not "1".
     */
    Dialog wheelViewDialog;


    /**
     * Order matters here. The views must be found before any listener is set, and
     * introductionFragments must exist before initData runs, because initData dereferences it.
     * selectTitle(0) runs before any page event, so the row starts in step with page 0.
     */
    @Override
    protected void initViewData(View v) {
        // From this point the two @Subscribe handlers below can trigger reloads.
        EventBus.getDefault().register(this);

        mTabLayout = v.findViewById(R.id.tabLayout);
        tv_title0 = v.findViewById(R.id.tv_title0);
        tv_title1 = v.findViewById(R.id.tv_title1);
        tv_title2 = v.findViewById(R.id.tv_title2);
        tv_title3 = v.findViewById(R.id.tv_title3);

        tv_title4 = v.findViewById(R.id.tv_title4);
        tv_title5 = v.findViewById(R.id.tv_title5);

        tv_name = (TextView) ViewUtils.find(v, R.id.tv_name);
        ll_about = (LinearLayout) ViewUtils.find(v, R.id.ll_about);

        tv_bodysize = (TextView) ViewUtils.find(v, R.id.tv_bodysize);
        tv_language = (TextView) ViewUtils.find(v, R.id.tv_language);
        tv_weights = (TextView) ViewUtils.find(v, R.id.tv_weights);
        tv_highs = (TextView) ViewUtils.find(v, R.id.tv_highs);
        tv_address = (TextView) ViewUtils.find(v, R.id.tv_address);
        tv_names = (TextView) ViewUtils.find(v, R.id.tv_names);
        tv_age = (TextView) ViewUtils.find(v, R.id.tv_age);
        tv_ages = (TextView) ViewUtils.find(v, R.id.tv_ages);
        tv_weight = (TextView) ViewUtils.find(v, R.id.tv_weight);
        tv_high = (TextView) ViewUtils.find(v, R.id.tv_high);
        tv_attents_from = (TextView) ViewUtils.find(v, R.id.tv_attents_from);
        tv_attents_to = (TextView) ViewUtils.find(v, R.id.tv_attents_to);


        vw_0 = v.findViewById(R.id.vw_0);
        vw_1 = v.findViewById(R.id.vw_1);
        vw_2 = v.findViewById(R.id.vw_2);
        vw_3 = v.findViewById(R.id.vw_3);
        vw_4 = v.findViewById(R.id.vw_4);
        vw_5 = v.findViewById(R.id.vw_5);


        // The extra info panel starts hidden. Tapping ll_my_info shows it, and most other taps
        // hide it again.
        ll_show.setVisibility(View.GONE);

        llClose.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
        img_auto.setOnClickListener(this);
        ll_show_poster.setOnClickListener(this);
        ll_003.setOnClickListener(this);
        ll_my_info.setOnClickListener(this);
        ll_show.setOnClickListener(this);
        // The follow toggle has its own listener, so it skips onClick: no tap animation, and no
        // hiding of ll_show.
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
        // Closing the info panel here hides both the panel and the overlay without going through
        // onClick.
        ll_show_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_show.setVisibility(View.GONE);
                ll_show_info.setVisibility(View.GONE);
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

        // Five pages get the profile id through create(id). The introduction page gets it later
        // through initData.
        mFragments = new ArrayList<>();
        mFragments.add(new WorksFragments().create(id));
        mFragments.add(new DynamicPersonalFragments().create(id));
        mFragments.add(new PosterFragments().create(id));
        mFragments.add(new AdPersonalFragments().create(id));
        introductionFragments = new IntroductionFragmentsx();
        mFragments.add(introductionFragments);
        mFragments.add(new EvaluateFragment().create(id));
        mViewPager = v.findViewById(R.id.vp);
        //将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 6 is at least the five other pages, so once every page has been created none
        // is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));

        //viewpager滑动事件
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
        selectTitle(0);

        initData();
    }

    /**
     * Follows or unfollows the shown profile. operateType is "2" when profileBean.isAttention is
     * true and "1" otherwise. On success initData reloads the profile, so isAttention and the
     * button label reflect the new state. No failure handler is set here, so the label stays as it
     * was when the request fails.
     */
    private void attention() {
        Map<String, String> map = new HashMap<>();
        map.put("fromid", App.getMemberId());
        map.put("attentid", this.id);
        map.put("fromtype", App.getMemberType());
        map.put("type", "1");
        // Without a loaded profile the current follow state is unknown, so nothing is sent.
        if (profileBean == null) {
            return;
        }
        if (profileBean.isAttention) {
            map.put("operateType", "2");

        } else {
            map.put("operateType", "1");
        }
        httpPosts(map, "https://api.app.example/admin//attention/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                initData();
            }
        });
    }


    /**
     * Resets all six titles to the base color and hides all six indicators, then highlights one.
     * For example, selectTitle(2) shows vw_2 and colors tv_title2. A position outside 0 to 5
     * leaves every title unselected.
     */
    private void selectTitle(int position) {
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
        switch (position) {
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
     * Maps null, empty and "0" to "/" and returns anything else unchanged. For example, "0"
     * becomes "/", "170" stays "170", and "00" is kept because only the exact string "0" is
     * replaced.
     */
    private String valueOrSlash(String value) {
        if (value == null) {
            return "/";
        }
        if (value.length() == 0 || value.equals("0")) {
            return "/";
        } else {
            return value;
        }
    }


    /**
     * Handles every view registered with this. It plays the alpha animation on the tapped view and
     * hides ll_show before switching on the ID. The one Intent is filled in by whichever branch
     * launches a screen.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
        Intent intent = new Intent();
        // Because this runs first, the ll_my_info branch shows the panel again afterwards, while
        // every other tap leaves it closed.
        ll_show.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_close:
                // The close tap is passed to the host through the listener given to
                // setOnClickListenerAd01, so the host must set it before this view can be tapped.
                onClickListenerAd01.setOnClickListener();
                break;
            // Opens the same schedule screen as ll_stall_book but without the memberId extra,
            // while ll_stall_book passes the shown profile's id.
            case R.id.ll_003:
                XMBGlobalData.checkLogin(getActivity());
                intent.setClass(getContext(), StallBookActivity.class);
                startActivity(intent);


                break;
            //档期
            case R.id.ll_stall_book:
                XMBGlobalData.checkLogin(getActivity());
                intent.setClass(getContext(), StallBookActivity.class);
                intent.putExtra("memberId", id);
                startActivity(intent);
                break;
            //拨打电话
            case R.id.ll_mobile:
                XMBGlobalData.checkLogin(getActivity());
                // An identification of "1" requests the number through cellTel. Any other value
                // shows the verification prompt instead of calling.
                if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                    cellTel();
                } else {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }


                break;
            case R.id.ll_about:
                XMBGlobalData.checkLogin(getActivity());
                attention();
                break;
            // Shows both the info panel and its overlay. Tapping ll_hide_info, ll_show or
            // ll_show_info hides both again.
            case R.id.ll_my_info:
                ll_show_info.setVisibility(View.VISIBLE);
                ll_show.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_hide_info:
                ll_show_info.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);

                break;

            case R.id.ll_show:
                ll_show_info.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                break;

            // This branch and the poster and video branches below each hide fl_menu and then open
            // an upload screen.
            case R.id.ll_show_ad:
                XMBGlobalData.checkLogin(getActivity());
                fl_menu.setVisibility(View.GONE);
                intent.setClass(getContext(), UpMusicActivity.class);
                startActivity(intent);

                break;
            // Private chat needs App.status5, a loaded profile, and a peer name taken from
            // easemobName, falling back to phone.
            case R.id.ll_up_works:
                if (!App.status5) {
                    ToastUtil.showToast(getContext(), "您当前不能私聊,请提升会员等级!");
                    return;
                }

                if (profileBean == null) {
                    return;
                }
                // "0" marks that neither easemobName nor phone was present, and the check below
                // then stops with a toast.
                String names = "0";
                if (profileBean.easemobName != null && profileBean.easemobName.length() > 0) {
                    names = profileBean.easemobName;
                } else if (profileBean.phone != null && profileBean.phone.length() > 0) {
                    names = profileBean.phone;
                }

                if (names.equals("0")) {
                    ToastUtil.showToast(getContext(), "用户不存在!");
                    return;
                }
                // Before ChatActivity starts, the static XXName fields are filled with the other
                // side's nickname, image and artist id, this member's id and type, and the fixed
                // type "1".
                XXName.name = profileBean.nickname;
                XXName.userLogo = profileBean.image;
                // This member's own avatar is copied only when the global profile is loaded.
                // Otherwise xuserLogo keeps whatever value it held before.
                if (XMBGlobalData.profileBean != null) {
                    XXName.xuserLogo = XMBGlobalData.profileBean.image;
                }
                XXName.id = App.getMemberId();
                XXName.ids = profileBean.artistid;
                XXName.type = App.getMemberType();
                XXName.types = "1";

                if (!App.status5) {
                    ToastUtil.showToast(getContext(), "您当前不能私聊,请提升会员等级!");
                    return;
                }
                Intent intent1 = new Intent(getContext(), ChatActivity.class);
                intent1.putExtra("userId", names);//对方id
                startActivity(intent1);

                break;
            case R.id.ll_show_poster:
                XMBGlobalData.checkLogin(getActivity());

                fl_menu.setVisibility(View.GONE);
                intent.setClass(getContext(), UpPhotoActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_show_video:
                XMBGlobalData.checkLogin(getActivity());
                fl_menu.setVisibility(View.GONE);
                intent.setClass(getContext(), UpVideoActivity.class);
                startActivity(intent);
                break;
            // The title is selected directly because onPageSelected fires only when the page
            // actually changes, so a tap on the current page's title would otherwise not update
            // the row.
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
        }

    }


    /**
     * Posts the caller's id and type and the receiver id with type "1". The response body is
     * parsed as JSON, and its "data" string is passed to callPhone as the number. A body that is
     * not JSON, or that has no "data" key, is only logged. A failed request shows the callback's
     * msg as a toast.
     */
    private void cellTel() {
        Map<String, String> map = new HashMap<>();
        map.put("telid", App.getMemberId());
        map.put("teltype", App.getMemberType());
        map.put("receiverid", id);
        map.put("receivertype", "1");

        httpPost(map, "https://api.app.example/admin/telrecord", new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    callPhone(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(getContext(), msg);

            }
        });
    }

    /**
     * Builds a "tel:" URI from the number, so "12345" becomes tel:12345, and dials at once with
     * ACTION_CALL. That action needs the CALL_PHONE permission; any exception from startActivity,
     * including a refused permission, is caught and only printed.
     */
    public void callPhone(String phoneNum) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call refreshes the introduction page for the current id, then requests the profile for
     * id as seen by this member. It runs on first setup, after a follow change and on both video
     * events.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        // introductionFragments must already exist. initViewData creates it before its own call to
        // initData.
        introductionFragments.memberId = this.id;
        introductionFragments.startGetData();

        map.put("artistid", id);
        map.put("memberId", App.getMemberId());
        map.put("memberType", App.getMemberType());
        httpGet(map, "https://api.app.example/admin/xprofile/profile", new HttpCallback<ProfileBean>() {
            @Override
            public void onSuccess(ProfileBean profileBean) {
                // The response can arrive after the fragment has been detached. Without this
                // check, getResources and getContext below would fail.
                if (!isAdded()) return;
                try {
                    tv_name.setText(cutStr(profileBean.nickname));
                    tv_names.setText(cutStr(profileBean.nickname));

                    MyHomeActivitysss.this.profileBean = profileBean;
                    if (profileBean.area != null) {
                        tv_address.setText("地区：" + profileBean.area);
                    } else {
                        tv_address.setText("地区：");
                    }
                    // Age uses the same null, empty and "0" rule as valueOrSlash, written inline
                    // so that the unit suffix is added only to a real value: "25" shows the label,
                    // then 25, then the suffix, while "0" shows the label and "/".
                    if (profileBean.age != null) {
                        if (profileBean.age.length() == 0 || profileBean.age.equals("0")) {
                            tv_age.setText("年龄：" + "/");
                            tv_ages.setText("年龄：" + "/");
                        } else {
                            tv_age.setText("年龄：" + profileBean.age + "岁");
                            tv_ages.setText("年龄：" + profileBean.age + "岁");
                        }
                    } else {
                        tv_age.setText("年龄：" + "/");
                        tv_ages.setText("年龄：" + "/");
                    }
                    if(profileBean.isAttention){
                        tv_about.setText("已关注");
                    }else{
                        tv_about.setText("+关注");
                    }
                    tv_about.setTextColor(getResources().getColor(R.color.white));
                    tv_about.setBackgroundResource(R.drawable.white_no_bg_border);

                    // The follow button is hidden when the shown profile is this member's own.
                    if (App.getMemberId().equals(profileBean.artistid)) {
                        tv_about.setVisibility(View.GONE);
                    } else {
                        tv_about.setVisibility(View.VISIBLE);
                    }


                    // With no price, tv_price keeps its previous text; it is not cleared.
                    if (profileBean.price != null && profileBean.price.length() > 0) {
                        tv_price.setText("报价：" + profileBean.price);

                    }


                    // Only levels "1" to "5" set the star text. Any other value leaves tv_vip
                    // unchanged.
                    if (profileBean.memberLevel.equals("1")) {
                        tv_vip.setText("1星");
                    }
                    if (profileBean.memberLevel.equals("2")) {
                        tv_vip.setText("2星");
                    }
                    if (profileBean.memberLevel.equals("3")) {
                        tv_vip.setText("3星");
                    }
                    if (profileBean.memberLevel.equals("4")) {
                        tv_vip.setText("4星");
                    }
                    if (profileBean.memberLevel.equals("5")) {
                        tv_vip.setText("5星");
                    }


                    tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(valueOrSlash(profileBean.grade)));
                    // The unit suffix is appended even when the value is "/", so a null weight
                    // shows the label followed by "/kg".
                    tv_weight.setText("体重：" + valueOrSlash(profileBean.weight) + "kg");
                    tv_weights.setText("体重：" + valueOrSlash(profileBean.weight) + "kg");
                    tv_high.setText("身高：" + valueOrSlash(profileBean.high) + "cm");
                    tv_highs.setText("身高：" + valueOrSlash(profileBean.high) + "cm");
                    tv_attents_to.setText("关注" + valueOrSlash(profileBean.attentsTo));
                    tv_language.setText("语言：" + valueOrSlash(profileBean.language));
                    tv_attents_from.setText("粉丝" + valueOrSlash(profileBean.attentsFrom));


                    try {
                        // The three body measurements are stored as one comma-separated string. If
                        // all three parts are blank, as in " , , ", the view is cleared. Otherwise
                        // the whole string is shown, so "88,60,90" appears as it is. A null value,
                        // or fewer than three parts, throws here; the catch only logs it, and the
                        // view keeps its old text.
                        String[] bodysize = profileBean.bodysize.split(",");

                        if (bodysize[0].trim().equals("") && bodysize[1].trim().equals("") && bodysize[2].trim().equals("")) {
                            tv_bodysize.setText("");
                        } else {
                            tv_bodysize.setText("三围：" + valueOrSlash(profileBean.bodysize));
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The labels are cleared first so that repeated reloads do not stack duplicate
                    // labels.
                    ll_type.removeAllViews();

                    if (profileBean.backimg != null && profileBean.backimg.length() > 0) {
                        ImageLoader.getInstance().displayImage(profileBean.backimg, img_bg_logo);
                    } else {
                        Drawable drawable = getContext().getDrawable(R.mipmap.icon_043);
                        img_bg_logo.setImageDrawable(drawable);
                    }

                    // The avatar is reset to the placeholder before loading, so an empty image
                    // field does not leave the previous profile's avatar in place.
                    imgLogo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                    if (profileBean.image != null && profileBean.image.length() > 0) {
                        ImageLoader.getInstance().displayImage(profileBean.image, imgLogo);
                    }

                    // One label view is inflated for each entry, but only entries with a non-null
                    // artLable are added to ll_type.
                    if (profileBean.artistBList != null && profileBean.artistBList.size() > 0) {
                        for (int i = 0; i < profileBean.artistBList.size(); i++) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                            TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
                            tv_lable_title.setTextColor(getContext().getResources().getColor(R.color.white));
                            tv_lable_title.setBackgroundResource(R.drawable.white_no_bg_border);
                            if (profileBean.artistBList.get(i).artLable != null) {
                                tv_lable_title.setText(profileBean.artistBList.get(i).artLable);
                                ll_type.addView(view);

                            }

                        }
                    }

                    // States "1" and "2" both set the same icon. Any other state leaves img_auto
                    // as it was.
                    if (profileBean.state.equals("1")) {
                        img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                    } else if (profileBean.state.equals("2")) {
                        img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                    }


                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }


        });
    }


    /**
     * Strings longer than 11 characters become their first 10 characters plus "...". A
     * 12-character name shows 10 characters and the ellipsis, an 11-character name is kept whole,
     * and null is returned as null.
     */
    private String cutStr(String str) {
        if (str != null) {
            if (str.length() > 11) {
                str = str.substring(0, 10);
                str += "...";
            }
        }
        return str;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_homess;
    }

    OnClickListenerAd onClickListenerAd;
    /**
     * Set by the host through setOnClickListenerAd01 and called when ll_close is tapped.
     */
    OnClickListenerAd01 onClickListenerAd01;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {

        this.onClickListenerAd = onClickListenerAd;
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {

        this.onClickListenerAd01 = onClickListenerAd01;
    }

    public interface OnClickListenerAd {
        void setOnClickListener(XXAnnunciateBean xxAnnunciateBean);
    }

    public interface OnClickListenerAd01 {
        void setOnClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViewData: a page that is gone hears no video
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the profile and the introduction page for the same id.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioStopActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        initData();

    }

    /**
     * Switches the page to the profile id carried by the event, then reloads the header and the
     * introduction page for it.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        id = event.id;
        initData();

    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {

    }

    public static class RefreshMoneyLogEvent {
    }

    /**
     * Builds a new title-less prompt each time it is called; the caller shows it. The member type
     * decides both the image and text shown and the screen opened on submit: type "1" opens
     * identity verification, and any other type opens qualification verification. Submit dismisses
     * the dialog before opening that screen, while close only dismisses it.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除原生态标题栏


        View aboutView = View.inflate(getContext(), R.layout.show_item_xx, null);
        ImageView img_close = aboutView.findViewById(R.id.img_close);
        TextView tv_submit = aboutView.findViewById(R.id.tv_submit);
        TextView tv_content = aboutView.findViewById(R.id.tv_content);
        ImageView img_title = aboutView.findViewById(R.id.img_title);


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
                if (App.getMemberType().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyAuthenticationIdActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), QualificationsActivity.class);
                    startActivity(intent);
                }
            }

        });


        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });


        // The content is set after requestWindowFeature, because Android requires window features
        // to be requested before content is added.
        dialog.setContentView(aboutView);


        return dialog;
    }

}
