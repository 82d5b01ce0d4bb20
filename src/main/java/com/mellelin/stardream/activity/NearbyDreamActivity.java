/*
 * Hosts either a nearby list fragment or a nearby map fragment inside ll_body, switched by two tab
 * labels, with underline views marking the active tab. initView wires the listeners, commits the
 * list fragment as the starting content and builds a popup whose three rows each set sex and close
 * it. onClick sends tab taps to selectIndex and a tap on ll_right to the popup.
 */
package com.mellelin.stardream.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.PopupWindowHelper;
import com.pelvotia.anlib.AfinalActivity;

public class NearbyDreamActivity extends AfinalActivity implements View.OnClickListener {


    @Bind(R.id.vw_about_line)
    View vwAboutLine;
    @Bind(R.id.vw_new_dynamic_line)
    View vwNewDynamicLine;
    @Bind(R.id.ll_body)
    View ll_body;
    @Bind(R.id.tv_my_about)
    TextView tvMyAbout;
    @Bind(R.id.tv_new_dynamic)
    TextView tvNewDynamic;
    NearbyDreamFragment nearbyDreamFragment; //列表
    NearbyDreamMapFragment nearbyDreamMapFragment; //地图

    FragmentManager fm;
    /**
     * Each switch starts a new transaction stored here, because a FragmentTransaction can be
     * committed only once.
     */
    FragmentTransaction transformation;
    PopupWindowHelper popupWindowHelper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nearby_dream;
    }


    /**
     * 初始化
     */
    @Override
    public void initView(View v) {
        try {
            fm = getSupportFragmentManager();
            tvMyAbout.setOnClickListener(this);
            tvNewDynamic.setOnClickListener(this);
            setBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            nearbyDreamFragment = new NearbyDreamFragment();
            // The map instance made here is not shown by initView; selectIndex(1) creates its own
            // new instance anyway.
            nearbyDreamMapFragment = new NearbyDreamMapFragment();
            transformation = fm.beginTransaction();
            transformation.replace(R.id.ll_body, nearbyDreamFragment);
            transformation.commit();


            View view = LayoutInflater.from(this).inflate(R.layout.layout_my_sex, null);
            LinearLayout layoutShow01 = view.findViewById(R.id.ll_show01); //全部
            LinearLayout layoutShow02 = view.findViewById(R.id.ll_show02);//只看美女
            LinearLayout layoutShow03 = view.findViewById(R.id.ll_show03); //只看帅哥

            // By the layout comments, rows one to three stand for all, women only and men only,
            // stored as sex 1, 2 and 3.
            layoutShow01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sex = 1;
                    popupWindowHelper.dismiss();
                }
            });

            layoutShow02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sex = 2;
                    popupWindowHelper.dismiss();
                }
            });

            layoutShow03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sex = 3;
                    popupWindowHelper.dismiss();
                }
            });
            // The row listeners above refer to popupWindowHelper, which is assigned only here;
            // their clicks can only come once the popup is shown.
            popupWindowHelper = new PopupWindowHelper(view);
            popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * replace removes whatever was in ll_body, and each call builds a fresh fragment, so the list
     * or map starts over on every tab tap. Indexes other than 0 and 1 change nothing.
     */
    private void selectIndex(int index) {

        try {
            switch (index) {
                case 0:
                    vwAboutLine.setVisibility(View.VISIBLE);
                    vwNewDynamicLine.setVisibility(View.GONE);
                    transformation = fm.beginTransaction();
                    nearbyDreamFragment = new NearbyDreamFragment();
                    transformation.replace(R.id.ll_body, nearbyDreamFragment);
                    transformation.commit();
                    break;

                case 1:
                    vwAboutLine.setVisibility(View.GONE);
                    vwNewDynamicLine.setVisibility(View.VISIBLE);
                    transformation = fm.beginTransaction();
                    nearbyDreamMapFragment = new NearbyDreamMapFragment();
                    transformation.replace(R.id.ll_body, nearbyDreamMapFragment);
                    transformation.commit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last popup choice; it is 3 until a row is tapped.
     */
    int sex = 3;

    @Override
    public void onClick(View v) {
        // The same fade animation plays on whichever tab label was tapped before the switch.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        try {
            switch (v.getId()) {
                case R.id.tv_my_about:
                    v.startAnimation(animation);
                    selectIndex(0);
                    break;

                case R.id.tv_new_dynamic:

                    v.startAnimation(animation);
                    selectIndex(1);

                    break;

                case R.id.ll_right:
                    // Offsets 1 and 25 are passed to showAsPopUp to place the popup relative to
                    // the tapped view.
                    popupWindowHelper.showAsPopUp(v, 1, 25);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
