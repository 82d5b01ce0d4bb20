/*
 * Hosts the music screen and slides a HomePlayFragment over the whole content area. onCreate
 * records the page and the requested music type in XMBGlobalData, and it opens the player at once
 * when the launching intent carries extras. onNewIntent reopens the player for intents that carry
 * the notification extra. The isPlayFragmentShow flag keeps show and hide calls in step, so
 * repeated requests add no second fragment and back first hides the player. Destroying the
 * activity clears the shared music list and stops the AudioPlayer.
 */
package com.mellelin.stardream.music.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mellelin.stardream.R;
import com.mellelin.stardream.music.fragment.HomePlayFragment;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.StatusBarUtils;
import com.pelvotia.anlib.utils.ToastUtil;

public class HomeMusicActivity extends BaseMusicActivity implements View.OnClickListener {
    ViewPager mViewPager;
    FrameLayout flPlayBar;
    private boolean isPlayFragmentShow;
    private HomePlayFragment mPlayFragment;
    /**
     * Default music type, replaced by the launching intent's type extra when extras are present.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        XMBGlobalData.music_play_page = 2;
        try {
            mViewPager = findViewById(R.id.viewpager);
            flPlayBar = findViewById(R.id.fl_play_bar);

            Bundle bundle = getIntent().getExtras();
            // Only an intent with extras opens the player straight away; without extras the screen
            // starts with just its own layout.
            if (bundle != null) {
                StatusBarUtils.setStatusBarMode(HomeMusicActivity.this, true, R.color.transparent);
                type = bundle.getString("type");
                XMBGlobalData.musicType = type;
                showPlayingFragment();
            }

            Window window = getWindow();
            // The layout-fullscreen flags and a transparent status bar let the content draw under
            // the status bar, and these calls need API 21 or above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏透明
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes parseIntent read the new extras rather than the ones
        // the activity was started with.
        setIntent(intent);
        parseIntent();
    }

    private void parseIntent() {
        if (getIntent().hasExtra("me.wcy.music.notification")) {
            showPlayingFragment();
            // Swapping in an empty intent drops the notification extra, so a later parseIntent
            // call does not reopen the player for the same intent.
            setIntent(new Intent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_play_bar:
                if (AudioPlayer.get().getPlayMusic() != null) {
                    showPlayingFragment();
                } else {
                    ToastUtil.showToast(HomeMusicActivity.this,"请选择音乐!");
                }
                break;
        }
    }

    private void showPlayingFragment() {
        try {
            // When the fragment is already showing, returning here keeps a second transaction from
            // being committed.
            if (isPlayFragmentShow) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
            // The first call puts a new fragment in place of the whole content view; later calls
            // only re-show the hidden instance and keep its state.
            if (mPlayFragment == null) {
                mPlayFragment = new HomePlayFragment();
                transaction.replace(android.R.id.content, mPlayFragment);
            } else {
                transaction.show(mPlayFragment);
            }
            // Allowing state loss lets the commit go through even after the activity's state was
            // saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
            isPlayFragmentShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers must make sure mPlayFragment is not null, and onBackPressed checks this before
     * calling.
     */
    private void hidePlayingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, R.anim.fragment_slide_down);
        transaction.hide(mPlayFragment);
        transaction.commitAllowingStateLoss();
        isPlayFragmentShow = false;
    }

    @Override
    public void onBackPressed() {
        if (mPlayFragment != null && isPlayFragmentShow) {
            hidePlayingFragment();
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the pager's current index is written to the bundle.
        outState.putInt("view_pager_index", mViewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Posting to the pager defers the page change until the pager's queued work has run,
        // instead of setting the page during restoration.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(savedInstanceState.getInt("view_pager_index"), false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key on key-down finishes the activity directly, without going through
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        //关闭时释放音乐数据
        XMBGlobalData.xxmusics = null;
        // After the shared music list is cleared, the shared player is stopped before the activity
        // is torn down.
        AudioPlayer.get().stopPlayer();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
