/*
 * Acts as a trampoline: it shows nothing of its own, forwards a player request to the music screen
 * recorded in XMBGlobalData.music_play_page, then finishes.
 */
package com.mellelin.stardream.music.activity;

import android.content.Intent;
import android.view.View;

import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;

public class XXMusicActivity extends AfinalActivity {
    @Override
    public void initView(View view) {
        // Forward to the music screen that set music_play_page, asking it to show the player
        if (XMBGlobalData.music_play_page==1){
            // Value 1 is set by SearchMusicActivity.onCreate.
            Intent nowIntent = new Intent(mContext, SearchMusicActivity.class);
            nowIntent.putExtra("me.wcy.music.notification", true);
            nowIntent.setAction(Intent.ACTION_VIEW);
            // CLEAR_TOP together with SINGLE_TOP reuses a running target instance, so the extra
            // arrives through onNewIntent instead of on a new copy. NEW_TASK lets the start work
            // from any context.
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nowIntent);
        }else if (XMBGlobalData.music_play_page==2){
            Intent nowIntent = new Intent(mContext, HomeMusicActivity.class);
            nowIntent.putExtra("me.wcy.music.notification", true);
            nowIntent.setAction(Intent.ACTION_VIEW);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nowIntent);
        }else if (XMBGlobalData.music_play_page==3){
            Intent nowIntent = new Intent(mContext, MyMusicActivity.class);
            nowIntent.putExtra("me.wcy.music.notification", true);
            nowIntent.setAction(Intent.ACTION_VIEW);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nowIntent);
        }else {
            Intent nowIntent = new Intent(mContext, MusicActivity.class);
            nowIntent.putExtra("me.wcy.music.notification", true);
            nowIntent.setAction(Intent.ACTION_VIEW);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nowIntent);
        }
        // Finishing right after the start keeps this empty screen off the back stack.
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_xx_music;
    }
}
