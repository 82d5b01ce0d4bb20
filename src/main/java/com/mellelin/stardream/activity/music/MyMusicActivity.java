/*
 * Records 3 in XMBGlobalData.music_play_page, then places a MyMusicFragment built with 0 and the
 * intent's artistId into fl_content.
 */
package com.mellelin.stardream.activity.music;

import android.view.View;

import com.mellelin.stardream.R;
import com.mellelin.stardream.fragment.MyMusicFragment;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;

/**
 * 我的音乐: one artist's music (extra "artistId"), in MyMusicFragment.
 */
public class MyMusicActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_music;
    }

    @Override
    public void initView(View view) {
        // XXMusicActivity brings this screen back for page 3.
        XMBGlobalData.music_play_page = 3;
        // Null when the intent has no artistId; it is passed to the fragment as it is.
        String artistId = getIntent().getStringExtra("artistId");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, MyMusicFragment.create(0, artistId))
                .commit();
    }
}
