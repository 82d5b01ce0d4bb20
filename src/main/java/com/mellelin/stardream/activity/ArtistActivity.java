/*
 * Shows an artist page with five swipeable sections and a set of header buttons that open other
 * screens. initView looks up the tab widgets, points every clickable view at the single onClick,
 * fills the pager with five fragments and keeps the custom title row in step with the current page
 * through selectTitle. onClick dispatches on view id: title taps move the pager, and header items
 * start activities or toggle the upload menu and the info panel. The @Bind fields must be bound
 * before initView runs, because it calls setOnClickListener on them.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.my.MyArtActivity;
import com.mellelin.stardream.my.MyAuthenticationIdActivity;
import com.mellelin.stardream.my.MyInfoActivity;
import com.mellelin.stardream.my.UpMusicActivity;
import com.mellelin.stardream.my.UpPhotoActivity;
import com.mellelin.stardream.my.UpVideoActivity;
import com.mellelin.stardream.my.adapter.MyPagerAdapter;
import com.mellelin.stardream.my.fragment.AdPersonalFragment;
import com.mellelin.stardream.my.fragment.DynamicPersonalFragment;
import com.mellelin.stardream.my.fragment.IntroductionFragment;
import com.mellelin.stardream.my.fragment.PosterFragment;
import com.mellelin.stardream.my.fragment.WorksFragment;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;

public class ArtistActivity extends AfinalActivity implements View.OnClickListener {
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
    @Bind(R.id.img_auto)
    ImageView img_auto;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    /**
     * Order matches the fragments added in initView; both are passed together to MyPagerAdapter.
     */
    private final String[] mTitles = {
            "作品", "动态", "海报", "通告", "简介"
    };
    TabLayout mTabLayout;
    /**
     * Custom title row where tv_titleN and its underline vw_N stand for page N; these are found in
     * initView and are not filled by the binder.
     */
    TextView tv_title0,tv_title1,tv_title2,tv_title3,tv_title4;
    View vw_0,vw_1,vw_2,vw_3,vw_4;
    @Override
    public void onClick(View view) {
        // The fade animation from R.anim.alpha_action plays on whichever view was tapped, before
        // the id switch, so every click gets the same feedback whether or not a case handles it.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        view.startAnimation(animation);
        try {
            Intent intent = new Intent();
            switch (view.getId()) {
                // Opens identity verification unless the token reports identification "1"; a null
                // token or identification throws here and is caught below, so nothing opens.
                case R.id.img_auto:
                    // 认证
                    if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                        // 已实名
                    }else {
                        intent.setClass(mContext,MyAuthenticationIdActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Highlights the title first, then moves the pager; when the page actually
                // changes, onPageSelected calls selectTitle again with the same index, so the
                // second call changes nothing.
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
                case R.id.ll_003:
                    intent.setClass(mContext, StallBookActivity.class);
                    startActivity(intent);
                    break;
                // Toggles the upload menu between VISIBLE and GONE; the three upload entries below
                // each hide it again before opening their screen, so it is already closed when the
                // user comes back.
                case R.id.ll_up_works:
                    // 上传作品
                    if (fl_menu.getVisibility() == View.VISIBLE) {
                        fl_menu.setVisibility(View.GONE);
                    }else {
                        fl_menu.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_show_poster:
                    // 上传海报
                    fl_menu.setVisibility(View.GONE);
                    intent.setClass(mContext,UpPhotoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_ad:
                    // 上传音乐
                    fl_menu.setVisibility(View.GONE);
                     intent.setClass(mContext,UpMusicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_video:
                    // 发布视频
                    fl_menu.setVisibility(View.GONE);
                    intent.setClass(mContext,UpVideoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_art:
                    // 编辑作品
                    intent.setClass(mContext,MyArtActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rel_info:
                case R.id.img_logo:
                    // 跳个人资料
                    intent.setClass(mContext, MyInfoActivity.class);
                    startActivity(intent);
                    break;
                // ll_my_info expands and ll_hide_info collapses the same ll_show_info panel;
                // tapping expand while the panel is already visible has no effect.
                case R.id.ll_my_info:
                    // 展开个人资料
                    ll_show_info.setVisibility(View.VISIBLE);
                    break;
                case R.id.ll_hide_info:
                    // 收起个人资料
                    ll_show_info.setVisibility(View.GONE);
                    break;
                // Finishes this activity and returns to whatever screen started it.
                case R.id.ll_close:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title views must be found before listeners are registered and before selectTitle(0),
     * because selectTitle dereferences all ten title and underline fields. Everything runs in one
     * try, so if any lookup or call throws, the rest of the setup is skipped.
     */
    @Override
    public void initView(View view) {
        try {
            mTabLayout = findViewById(R.id.tabLayout);
            tv_title0 = findViewById(R.id.tv_title0);
            tv_title1 = findViewById(R.id.tv_title1);
            tv_title2 = findViewById(R.id.tv_title2);
            tv_title3 = findViewById(R.id.tv_title3);
            tv_title4 = findViewById(R.id.tv_title4);
            vw_0 = findViewById(R.id.vw_0);
            vw_1 = findViewById(R.id.vw_1);
            vw_2 = findViewById(R.id.vw_2);
            vw_3 = findViewById(R.id.vw_3);
            vw_4 = findViewById(R.id.vw_4);
            llClose.setOnClickListener(this);
            imgLogo.setOnClickListener(this);
            img_auto.setOnClickListener(this);
            tv_art.setOnClickListener(this);
            ll_show_poster.setOnClickListener(this);
            ll_003.setOnClickListener(this);
            ll_my_info.setOnClickListener(this);
            ll_show_ad.setOnClickListener(this);
            ll_hide_info.setOnClickListener(this);
            ll_up_works.setOnClickListener(this);
            ll_show_video.setOnClickListener(this);
            tv_title0.setOnClickListener(this);
            tv_title1.setOnClickListener(this);
            tv_title2.setOnClickListener(this);
            tv_title3.setOnClickListener(this);
            tv_title4.setOnClickListener(this);
            // The five fragments, indexes 0 to 4, line up with tv_title0 to tv_title4 and with
            // mTitles, so the pager page and the title index are the same number everywhere.
            mFragments = new ArrayList<>();
            mFragments.add(new WorksFragment());
            mFragments.add(new DynamicPersonalFragment());
            mFragments.add(new PosterFragment());
            mFragments.add(new AdPersonalFragment());
            mFragments.add(new IntroductionFragment());

            mViewPager = findViewById(R.id.vp);
            mTabLayout.setupWithViewPager(mViewPager);

            // With five pages, a limit of 5 keeps every fragment alive once it is created, so
            // swiping between sections does not recreate them.
            mViewPager.setOffscreenPageLimit(5);
            mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
            // Keeps the custom title row in step when the user swipes instead of tapping a title;
            // the scroll callbacks are left empty.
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
            // onPageSelected does not fire for the initial page, so the first title is highlighted
            // by hand.
            selectTitle(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all five titles to gray #333333 and hides all five underlines, then turns the chosen
     * title blue #3297FF and shows its underline. Example: selectTitle(2) leaves tv_title2 blue
     * with vw_2 visible and the rest gray. Any position outside 0 to 4 leaves every title gray
     * with no underline.
     */
    private void selectTitle(int postion){
        try {
            tv_title0.setTextColor(Color.parseColor("#333333"));
            tv_title1.setTextColor(Color.parseColor("#333333"));
            tv_title2.setTextColor(Color.parseColor("#333333"));
            tv_title3.setTextColor(Color.parseColor("#333333"));
            tv_title4.setTextColor(Color.parseColor("#333333"));
            vw_0.setVisibility(View.INVISIBLE);
            vw_1.setVisibility(View.INVISIBLE);
            vw_2.setVisibility(View.INVISIBLE);
            vw_3.setVisibility(View.INVISIBLE);
            vw_4.setVisibility(View.INVISIBLE);
            switch (postion){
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
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This layout must contain every id used here, both the bound fields and the views found in
     * initView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_artist;
    }
}
