/*
 * Shows one artist's profile page. It has a header with name, age, body data, follow counts and
 * labels, a six-tab pager, and buttons for chat, phone, follow and uploads. A VedioActivityEvent
 * supplies the artist id and triggers initData. initData passes the id to the introduction tab,
 * then fetches the profile, fills the header and keeps the result in profileBean. The chat and
 * follow actions read profileBean, and the follow, phone and stall-book actions use id, so all of
 * them act on the last loaded profile. selectTitle keeps the custom tab titles, their underlines
 * and the pager in step.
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

public class MyHomeActivityss extends AfinalFragment implements View.OnClickListener {
    @Bind(R.id.img_bg_logo)
    ImageView img_bg_logo;
    @Bind(R.id.ll_up_works)
    LinearLayout ll_up_works;
    @Bind(R.id.ll_stall_book)
    LinearLayout ll_stall_book;
    @Bind(R.id.fl_menu)
    FrameLayout fl_menu;

    @Bind(R.id.ll_show_video)
    LinearLayout ll_show_video;
    @Bind(R.id.ll_show_poster)
    LinearLayout ll_show_poster;
    @Bind(R.id.ll_show_ad)
    LinearLayout ll_show_ad;

    @Bind(R.id.ll_003)
    LinearLayout ll_003;
    @Bind(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @Bind(R.id.ll_close)
    LinearLayout llClose;

    @Bind(R.id.img_auto)
    ImageView img_auto;
    @Bind(R.id.ll_show_info)
    LinearLayout ll_show_info;
    @Bind(R.id.ll_my_info)
    LinearLayout ll_my_info;
    @Bind(R.id.ll_show)
    LinearLayout ll_show;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;
    @Bind(R.id.ll_hide_info)
    LinearLayout ll_hide_info;

    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    /**
     * These are in the same order as the fragments added in initViewData. MyPagerAdapter receives
     * both lists, so changing one means changing the other to match.
     */
    private final String[] mTitles = {"作品", "动态", "海报", "通告", "简介", "评价"};
    TabLayout mTabLayout;
    /**
     * This is the artist shown. In this file it is set only by the VedioActivityEvent handler. It
     * is read by the tab fragments, initData, attention, cellTel and the stall-book button.
     */
    private String id;
    TextView tv_name, tv_names, tv_address, tv_bodysize, tv_age, tv_ages, tv_weight,
            tv_language, tv_attents_from, tv_high, tv_attents_to, tv_weights, tv_highs;
    @Bind(R.id.tv_price)
    TextView tv_price;
    TextView tv_title0;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    /**
     * These are the underlines below the six titles. selectTitle makes at most one of them
     * visible.
     */
    View vw_0, vw_1, vw_2, vw_3, vw_4, vw_5;
    TextView tv_title1;
    TextView tv_title2;
    TextView tv_title3;
    TextView tv_title4;
    TextView tv_title5;
    @Bind(R.id.tv_vip)
    TextView tv_vip;
    LinearLayout ll_about;

    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_about)
    TextView tv_about;
    /**
     * The introduction tab is kept as a field because initData gives it the member id and starts
     * its load on every refresh.
     */
    public IntroductionFragmentsx introductionFragments;
    Dialog wheelViewDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_homess;
    }

    /**
     * Holds the last profile loaded by initData. It stays null until the first successful load,
     * and the chat and follow actions return early while it is null.
     */
    ProfileBean profileBean;

    @Override
    public void onClick(View v) {


        // Every click first plays the alpha animation and hides ll_show, whatever was tapped. The
        // switch then acts by view id. An id with no case gets only these two effects.
        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
        Intent intent = new Intent();
        ll_show.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.ll_show:
                ll_show_info.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                break;
            // A title click also moves the pager. When the page changes, onPageSelected calls
            // selectTitle again with the same position.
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

            // Opens a private chat with the shown artist. It needs App.status5, a loaded profile,
            // and either an easemob name or a phone number.
            case R.id.ll_up_works:
                if (!App.status5) {
                    ToastUtil.showToast(getContext(), "您当前不能私聊,请提升会员等级!");
                    return;
                }
                if (profileBean == null) {
                    return;
                }
                // "0" marks that no chat address was found. The easemob name wins over the phone
                // number, and both must be non-empty to be used.
                String userId = "0";
                if (profileBean.easemobName != null && profileBean.easemobName.length() > 0) {
                    userId = profileBean.easemobName;
                } else if (profileBean.phone != null && profileBean.phone.length() > 0) {
                    userId = profileBean.phone;
                }
                if (userId.equals("0")) {
                    ToastUtil.showToast(getContext(), "用户不存在!");
                    return;
                }

                // The static XXName fields are filled just before ChatActivity starts. They take
                // the viewed profile's name, image and artistid, the signed-in member's id and
                // type, and types "1". A later chat from another profile overwrites them.
                XXName.name = profileBean.nickname;
                XXName.userLogo = profileBean.image;

                // The signed-in member's logo is copied only when the global profile is loaded.
                // Otherwise xuserLogo keeps whatever value it had before.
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
                // The address chosen above travels as the "userId" extra.
                startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId", userId));
                break;
            // Each of the three upload entries (poster, video and ll_show_ad) hides the fl_menu
            // overlay before starting its screen.
            case R.id.ll_show_poster:
                XMBGlobalData.checkLogin(getContext());
                fl_menu.setVisibility(View.GONE);

                intent.setClass(getContext(), UpPhotoActivity.class
                );
                startActivity(intent);
                break;
            case R.id.ll_show_video:
                XMBGlobalData.checkLogin(getActivity());
                fl_menu.setVisibility(View.GONE);
                intent.setClass(getContext(), UpVideoActivity.class
                );
                startActivity(intent);
                break;
            // ll_003 opens StallBookActivity without a memberId extra, while ll_stall_book below
            // passes the shown artist's id.
            case R.id.ll_003:
                XMBGlobalData.checkLogin(getContext());
                intent.setClass(getContext(), StallBookActivity.class
                );
                startActivity(intent);
                break;
            case R.id.ll_stall_book:
                XMBGlobalData.checkLogin(getContext());
                intent.setClass(getContext(), StallBookActivity.class
                );
                intent.putExtra("memberId", id);
                startActivity(intent);
                break;
            case R.id.ll_about:
                XMBGlobalData.checkLogin(getActivity());
                attention();
                break;
            // When the token's identification is "1", the code goes straight to cellTel. Any other
            // value shows the dialog built by createWheelViewDialog, which leads to verification.
            case R.id.ll_mobile:
                XMBGlobalData.checkLogin(getActivity());
                if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                    cellTel();
                } else {


                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
                break;


            case R.id.ll_hide_info:
                ll_show_info.setVisibility(View.GONE);
                ll_show.setVisibility(View.GONE);
                break;
            // The host supplies this callback through setOnClickListenerAd01. It must be set
            // before ll_close can be tapped.
            case R.id.ll_close:
                onClickListenerAd01.setOnClickListener();
                break;
            // ll_my_info expands the detail panel. ll_hide_info, ll_show, and a tap on
            // ll_show_info itself collapse it.
            case R.id.ll_my_info:
                ll_show_info.setVisibility(View.VISIBLE);
                ll_show.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_show_ad:
                XMBGlobalData.checkLogin(getActivity());
                fl_menu.setVisibility(View.GONE);
                intent.setClass(getContext(), UpMusicActivity.class
                );
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the verification prompt but does not show it; the caller does that. Member type "1"
     * gets the real-name text and image, and its submit button opens MyAuthenticationIdActivity.
     * Any other type gets the qualification text and QualificationsActivity.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.show_item_xx, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        final TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView img_title = view.findViewById(R.id.img_title);
        if (App.getMemberType().equals("1")) {
            img_title.setImageDrawable(getResources().getDrawable(R.mipmap.xx_name));
            tv_content.setText("亲，您还未实名认证，暂不可拔打电话，请您先实名认证！");
        } else {

            img_title.setImageDrawable(getResources().getDrawable(R.mipmap.iocn_xx_m));
            tv_content.setText("亲，您还未资质认证，暂不可拔打电话，请您先资质认证！");
        }
        // Submit dismisses the dialog first, then reads the member type again at tap time to
        // choose which screen to start.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (App.getMemberType().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyAuthenticationIdActivity.class
                    );
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), QualificationsActivity.class
                    );
                    startActivity(intent);
                }

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Reloads the page for the current id without changing it. Events reach this handler only
     * while the fragment is registered, between initViewData and onDestroy.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioStopActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        initData();
    }

    public interface OnClickListenerAd {
        public void setOnClickListener(XXAnnunciateBean xxAnnunciateBean);
    }

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    OnClickListenerAd onClickListenerAd;


    /**
     * A callback with no arguments that the host registers to handle the ll_close button.
     */
    public interface OnClickListenerAd01 {
        public void setOnClickListener();
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        this.onClickListenerAd01 = onClickListenerAd01;
    }

    OnClickListenerAd01 onClickListenerAd01;

    @Override
    protected void initViewData(View view) {
        // Registered once, with the view; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTabLayout = view.findViewById(R.id.tabLayout);
        tv_title0 = view.findViewById(R.id.tv_title0);
        tv_title1 = view.findViewById(R.id.tv_title1);
        tv_title2 = view.findViewById(R.id.tv_title2);
        tv_title3 = view.findViewById(R.id.tv_title3);
        tv_title4 = view.findViewById(R.id.tv_title4);
        tv_title5 = view.findViewById(R.id.tv_title5);
        tv_name = ViewUtils.find(view, R.id.tv_name);
        ll_about = ViewUtils.find(view, R.id.ll_about);
        tv_bodysize = ViewUtils.find(view, R.id.tv_bodysize);
        tv_language = ViewUtils.find(view, R.id.tv_language);
        tv_weights = ViewUtils.find(view, R.id.tv_weights);
        tv_highs = ViewUtils.find(view, R.id.tv_highs);
        tv_address = ViewUtils.find(view, R.id.tv_address);
        tv_names = ViewUtils.find(view, R.id.tv_names);
        tv_age = ViewUtils.find(view, R.id.tv_age);
        tv_ages = ViewUtils.find(view, R.id.tv_ages);
        tv_weight = ViewUtils.find(view, R.id.tv_weight);
        tv_high = ViewUtils.find(view, R.id.tv_high);
        tv_attents_from = ViewUtils.find(view, R.id.tv_attents_from);
        tv_attents_to = ViewUtils.find(view, R.id.tv_attents_to);

        vw_0 = view.findViewById(R.id.vw_0);
        vw_1 = view.findViewById(R.id.vw_1);
        vw_2 = view.findViewById(R.id.vw_2);
        vw_3 = view.findViewById(R.id.vw_3);
        vw_4 = view.findViewById(R.id.vw_4);
        vw_5 = view.findViewById(R.id.vw_5);


        // The detail panel starts collapsed, and ll_my_info opens it.
        ll_show.setVisibility(View.GONE);

        llClose.setOnClickListener(this);
        imgLogo.setOnClickListener(this);
        img_auto.setOnClickListener(this);
        ll_show_poster.setOnClickListener(this);
        ll_003.setOnClickListener(this);
        ll_my_info.setOnClickListener(this);
        ll_show.setOnClickListener(this);
        // tv_about does not go through onClick. So it skips the animation and the hiding of
        // ll_show, and unlike the ll_about case it calls attention without
        // XMBGlobalData.checkLogin.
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
        // Tapping the expanded panel itself collapses it.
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

        // The fragment order must match mTitles and the selectTitle positions 0 to 5. Each tab
        // except the introduction receives, through create, the id held at this moment.
        mFragments = new ArrayList<>();
        mFragments.add(new WorksFragments().create(id));
        mFragments.add(new DynamicPersonalFragments().create(id));
        mFragments.add(new PosterFragments().create(id));
        mFragments.add(new AdPersonalFragments().create(id));
        // The introduction tab is created without an id. initData sets its memberId and starts its
        // load instead.
        introductionFragments = new IntroductionFragmentsx();
        mFragments.add(introductionFragments);
        mFragments.add(new EvaluateFragment().create(id));

        mViewPager = view.findViewById(R.id.vp);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 6 pages on each side keeps all six tabs alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        // Swipes keep the custom titles in step with the pager.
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
        // Highlights the first title to match the pager's starting page before the first load.
        selectTitle(0);

        initData();
    }


    /**
     * Toggles follow/unfollow from the last loaded profile: operateType "2" when already
     * following, "1" otherwise. It then reloads the whole profile to refresh the button. Does
     * nothing if profileBean has not been loaded yet.
     */
    private void attention() {
        Map map = new HashMap<String, String>();
        map.put("fromid", App.getMemberId());//关注id
        map.put("attentid", id);//被关注id
        map.put("fromtype", App.getMemberType());
        map.put("type", "1");
        if (profileBean == null) {
            return;
        }
        if (profileBean.isAttention) {
            map.put("operateType", "2");
        } else {
            map.put("operateType", "1");
        }
        httpPosts(map, "https://api.appservice.example/admin//attention/", new HttpCallback() {
            @Override
            public void onSuccess(Object t) {
                initData();
            }
        });
    }

    /**
     * Resets all six titles to grey and hides all six underlines, then highlights one. For
     * example, pos 2 turns tv_title2 blue and shows vw_2. A position outside 0 to 5 leaves every
     * title grey.
     */
    private void selectTitle(int pos) {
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

        switch (pos) {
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

    // Missing, empty or "0" values are shown as "/"
    private String isE(String a) {
        if (a == null) {
            return "/";
        } else if (a.length() == 0 || a.equals("0")) {
            return "/";
        } else {
            return a;
        }
    }

    /**
     * Asks the server for the number to dial. It sends the signed-in member's id and type as
     * caller and the shown artist as receiver with type "1". The "data" string of the JSON reply
     * is then passed to callPhone.
     */
    private void cellTel() {
        Map map = new HashMap<String, String>();
        map.put("telid", App.getMemberId());

        map.put("teltype", App.getMemberType());
        map.put("receiverid", id);

        map.put("receivertype", "1");

        httpPost(map, "https://api.appservice.example/admin/telrecord", new HttpCallback() {
            @Override
            public void onSuccess(Object t) {
                try {
                    JSONObject jObject = null;
                    jObject = new JSONObject(t.toString());
                    // A reply without a "data" string, or one that is not JSON, throws
                    // JSONException. The error is printed and no call is made.
                    callPhone(jObject.getString("data"));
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
     * ACTION_CALL places the call directly rather than opening the dialer, using "tel:" plus the
     * number. If startActivity throws, for example a SecurityException when CALL_PHONE is not
     * granted, the error is printed and nothing else happens.
     */
    public void callPhone(String phoneNum) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes everything for the current id. The introduction tab's own load starts first, then
     * the profile GET. That request carries the viewed artist plus the signed-in member's id and
     * type.
     */
    private void initData() {
        Map map = new HashMap<String, String>();
        introductionFragments.memberId = id;
        introductionFragments.startGetData();
        map.put("artistid", id);
        map.put("memberId", App.getMemberId());
        map.put("memberType", App.getMemberType());
        httpGet(map, "https://api.appservice.example/admin/xprofile/profile", new HttpCallback<ProfileBean>() {
            @Override
            public void onSuccess(ProfileBean t) {
                // Drops the reply if the fragment is no longer attached, because getResources and
                // getContext below require an attached fragment.
                if (!isAdded()) return;
                try {
                    tv_name.setText(cutStr(t.nickname));
                    tv_names.setText(cutStr(t.nickname));

                    // profileBean is stored before the rest of the header is drawn. So follow and
                    // chat use this profile even if a later step throws.
                    profileBean = t;
                    if (t.area != null) {
                        tv_address.setText("地区：" + t.area);
                    } else {
                        tv_address.setText("地区：");
                    }
                    if (t.age != null) {
                        // An age of "25" shows "年龄：25岁" on both labels. null, empty or "0" shows
                        // "年龄：/".
                        if (t.age.length() == 0 || t.age.equals("0")) {
                            tv_age.setText("年龄：/");
                            tv_ages.setText("年龄：/");
                        } else {
                            tv_age.setText("年龄：" + t.age + "岁");
                            tv_ages.setText("年龄：" + t.age + "岁");
                        }
                    } else {
                        tv_age.setText("年龄：/");
                        tv_ages.setText("年龄：/");
                    }

                    if (t.isAttention) {
                        tv_about.setText("已关注");
                    } else {
                        tv_about.setText("+关注");

                    }

                    tv_about.setTextColor(getResources().getColor(R.color.white));
                    tv_about.setBackgroundResource(R.drawable.white_no_bg_border);

                    // The follow button is hidden on one's own profile, that is, when the
                    // signed-in member id equals artistid.
                    if (App.getMemberId().equals(t.artistid)) {
                        tv_about.setVisibility(View.GONE);
                    } else {
                        tv_about.setVisibility(View.VISIBLE);
                    }
                    // A null or empty price leaves the label's previous text in place.
                    if (t.price != null && t.price.length() > 0) {
                        tv_price.setText("报价：" + t.price);
                    }
                    // Only levels "1" to "5" change tv_vip. Any other value leaves its previous
                    // text.
                    if (t.memberLevel.equals("1")) {
                        tv_vip.setText("1星");
                    }
                    if (t.memberLevel.equals("2")) {
                        tv_vip.setText("2星");
                    }
                    if (t.memberLevel.equals("3")) {
                        tv_vip.setText("3星");
                    }
                    if (t.memberLevel.equals("4")) {
                        tv_vip.setText("4星");
                    }
                    if (t.memberLevel.equals("5")) {
                        tv_vip.setText("5星");
                    }


                    // A missing, empty or "0" grade becomes "/" before it is passed to
                    // BigDecimalUtils.
                    tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(isE(t.grade)));


                    tv_weight.setText("体重：" + isE(t.weight) + "kg");
                    tv_weights.setText("体重：" + isE(t.weight) + "kg");

                    tv_high.setText("身高：" + isE(t.high) + "cm");
                    tv_highs.setText("身高：" + isE(t.high) + "cm");

                    tv_attents_to.setText("关注" + isE(t.attentsTo));
                    tv_language.setText("语言：" + isE(t.language));
                    tv_attents_from.setText("粉丝" + isE(t.attentsFrom));

                    try {
                        // String.split drops trailing empty strings. So "86,60,88" shows
                        // "三围：86,60,88", and " , , " splits into three blanks and clears the
                        // label. ",," splits into an empty array, and bs[0] then throws; the catch
                        // below leaves the label unchanged, and a null bodysize is caught the same
                        // way.
                        String[] bs = t.bodysize.split(",");
                        if (bs[0].trim().equals("") && bs[1].trim().equals("") && bs[2].trim().equals("")) {
                            tv_bodysize.setText("");
                        } else {
                            tv_bodysize.setText("三围：" + isE(t.bodysize));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Labels are cleared first, so each reload rebuilds them instead of adding
                    // duplicates.
                    ll_type.removeAllViews();
                    if (t.backimg != null && t.backimg.length() > 0) {
                        ImageLoader.getInstance().displayImage(t.backimg, img_bg_logo);
                    } else {
                        Drawable bg_04 = getContext().getDrawable(R.mipmap.icon_043);
                        img_bg_logo.setImageDrawable(bg_04);
                    }
                    // The placeholder is set first and is replaced only when an image URL is
                    // present. This way a profile without an image does not keep the previous
                    // avatar.
                    imgLogo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                    if (t.image != null && t.image.length() > 0) {
                        ImageLoader.getInstance().displayImage(t.image, imgLogo);
                    }
                    if (t.artistBList != null && t.artistBList.size() > 0) {
                        for (int i = 0; i < t.artistBList.size(); i++) {
                            // Each label is inflated from item_ad_label and added only when its
                            // artLable is non-null.
                            View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                            TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
                            tv_lable_title.setTextColor(getContext().getResources().getColor(R.color.white));
                            tv_lable_title.setBackgroundResource(R.drawable.white_no_bg_border);
                            if (t.artistBList.get(i).artLable != null) {
                                tv_lable_title.setText(t.artistBList.get(i).artLable);
                                ll_type.addView(view);
                            }

                        }


                    }

                    // States "1" and "2" both set icon_126. Any other state leaves img_auto as it
                    // was.
                    if(t.state.equals("1")) {
                        img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                    }else if(t.state.equals("2")){
                        img_auto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_126));
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViewData: a page that is gone hears no video
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Names longer than 11 characters become their first 10 characters plus "...". A 12-character
     * name shows 10 characters and the dots, while an 11-character name stays whole, and null
     * passes through.
     */
    private String cutStr(String name) {
        if (name != null && name.length() > 11) {
            return name.substring(0, 10) + "...";
        } else {
            return name;
        }
    }

    /**
     * Switches the page to the artist named in the event and reloads. This is the only place in
     * this file that sets id.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        id = event.id;
        initData();
    }

}
