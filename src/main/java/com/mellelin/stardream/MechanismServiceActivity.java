/*
 * Shows the details of the service held in XMBGlobalData.provideService. Its name, price and
 * content go into text views, and up to four image URLs become banner entries that start
 * scrolling. initView reads this shared global rather than intent extras, so the global must be
 * set before the screen is built.
 */
package com.mellelin.stardream;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.AdBanner;
import com.pelvotia.anlib.AfinalActivity;

import java.util.ArrayList;
import java.util.List;

public class MechanismServiceActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.fi_banner)
    AdBanner imageBanner;
    @Bind(R.id.tv_title01)
    TextView tv_title01;
    @Bind(R.id.tv_title02)
    TextView tv_title02;
    @Bind(R.id.tv_title03)
    TextView tv_title03;
    @Bind(R.id.tv_title04)
    TextView tv_title04;


    @Override
    public int getContentViewId() {
        return R.layout.activity_mechanism_service;
    }

    @Override
    public void initView(View view) {
        setBack("套餐详情");
        try {
            // A null provideService throws here, and the catch below skips the rest of initView,
            // so the banner gets no source.
            tv_title01.setText(XMBGlobalData.provideService.getName());
            tv_title02.setText(XMBGlobalData.provideService.getPrice());
            tv_title04.setText(XMBGlobalData.provideService.getContent());
            List<HomePageBanners> list = new ArrayList<>();
            HomePageBanners bean = new HomePageBanners();
            // Each image slot is added only when it is non-null and non-empty, in the order image,
            // image1, image2, image3. With only image and image2 set, the banner gets two entries
            // in that order.
            if (XMBGlobalData.provideService.getImage() != null && XMBGlobalData.provideService.getImage().length() > 0) {
                bean.setImageURL(XMBGlobalData.provideService.getImage());
                list.add(bean);
            }
            if (XMBGlobalData.provideService.getImage1() != null && XMBGlobalData.provideService.getImage1().length() > 0) {
                // Each slot gets a fresh bean, so entries don't share one object whose URL would
                // be overwritten.
                bean = new HomePageBanners();
                bean.setImageURL(XMBGlobalData.provideService.getImage1());
                list.add(bean);
            }
            if (XMBGlobalData.provideService.getImage2() != null && XMBGlobalData.provideService.getImage2().length() > 0) {
                bean = new HomePageBanners();
                bean.setImageURL(XMBGlobalData.provideService.getImage2());
                list.add(bean);
            }
            if (XMBGlobalData.provideService.getImage3() != null && XMBGlobalData.provideService.getImage3().length() > 0) {
                bean = new HomePageBanners();
                bean.setImageURL(XMBGlobalData.provideService.getImage3());
                list.add(bean);
            }
            // This runs even when the list is empty, for example when all four slots are blank.
            imageBanner.setSource(list).startScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_close) {
            finish();
        }
    }

    private void initData() {


    }
}
