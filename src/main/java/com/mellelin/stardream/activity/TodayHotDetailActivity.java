/*
 * Reads the TopDaily that TodayHotActivity put in the intent and copies its title and creation
 * time into text views, loading its image by URL through ImageLoader.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.TopDaily;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;

/**
 * 热点详情: the title, time and picture of the TopDaily handed over as "topDaily"; empty when
 * none is.
 */
public class TodayHotDetailActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_today_hot_detail;
    }

    @Override
    public void initView(View view) {
        setBack("热点详情");
        TopDaily topDaily = (TopDaily) getIntent().getSerializableExtra("topDaily");
        // getSerializableExtra gives null when the extra is absent; the views then keep their
        // layout defaults.
        if (topDaily != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(topDaily.getTitle());
            ((TextView) findViewById(R.id.tv_creationtime)).setText(topDaily.getCreationtime());
            ImageLoader.getInstance().displayImage(topDaily.getImage(), (ImageView) findViewById(R.id.img_logo));
        }
    }
}
