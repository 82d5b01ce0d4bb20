/*
 * onCreate reads the extras, stores the type and page number in XMBGlobalData, and may open the
 * playing screen at once. The song list, its adapter and the ControlPanel wait for onServiceBound,
 * because they need the bound player. showPlayingFragment and hidePlayingFragment switch the
 * playing screen, tracked by isPlayFragmentShow, and Back hides it before leaving. onDestroy
 * clears the shared song list, stops playback and detaches the panel from AudioPlayer.
 */
package com.mellelin.stardream.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.widget.FragmentAdapter;
import com.mellelin.stardream.music.executor.ControlPanel;
import com.mellelin.stardream.music.fragment.HomeMusicFragment;
import com.mellelin.stardream.music.fragment.PlayFragment;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

/**
 * 音乐: the songs of one music type in a one-page ViewPager, the play bar below them, and the
 * playing screen laid over the whole content view. Extras: "type" is the music type to load, and
 * op == 1 opens the playing screen at once.
 */
public class MusicActivity extends BaseMusicActivity implements View.OnClickListener {
    ViewPager mViewPager;
    FrameLayout flPlayBar;

    private HomeMusicFragment mLocalMusicFragment;
    private PlayFragment mPlayFragment;
    /**
     * True while the playing screen is visible. It stops the screen from being added or shown
     * twice and tells Back to hide it.
     */
    private boolean isPlayFragmentShow;
    private ControlPanel controlPanel;
    /**
     * The default music type, used when the Intent has no "type" extra.
     */
    String type = "1";
    /**
     * Also handed to PlayFragment when that fragment is first created.
     */
    int op = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // XXMusicActivity brings this screen back for any page value other than 1, 2 and 3.
        XMBGlobalData.music_play_page = 0;
        mViewPager = findViewById(R.id.viewpager);
        flPlayBar = findViewById(R.id.fl_play_bar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default argument keeps "1" when the key is absent. getInt returns 0 for a
            // missing "op".
            type = bundle.getString("type", type);
            op = bundle.getInt("op");
        }
        XMBGlobalData.musicType = type;
        // With op 1, the playing screen is added before the service is bound, so it can appear
        // before the song list exists.
        if (op == 1) {
            showPlayingFragment();
        }
    }

    @Override
    protected void onServiceBound() {
        // Created only after binding. The type is set straight on the fragment, not through
        // arguments.
        mLocalMusicFragment = new HomeMusicFragment();
        mLocalMusicFragment.type = type;
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(mLocalMusicFragment);
        mViewPager.setAdapter(adapter);
        flPlayBar.setOnClickListener(this);
        // The panel finds its views inside the play-bar container and fills them from the current
        // music right away.
        controlPanel = new ControlPanel(flPlayBar, getApplicationContext());
        // Registered so play events update the bar. onDestroy removes it again.
        AudioPlayer.get().addOnPlayEventListener(controlPanel);
        // This runs after binding, so a screen opened with the notification extra shows the player
        // once the service is ready.
        parseIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Storing the new Intent lets parseIntent see its extras; otherwise getIntent would still
        // return the first Intent.
        setIntent(intent);
        parseIntent();
    }

    /**
     * Opened from XXMusicActivity: the player shows once, then the intent is emptied.
     */
    private void parseIntent() {
        if (getIntent().hasExtra("me.wcy.music.notification")) {
            showPlayingFragment();
            // An empty Intent drops the key, so a later parseIntent call, for example after
            // rebinding, does not reopen the player.
            setIntent(new Intent());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_play_bar) {
            // With no current track there is nothing to show, so a toast asks the user to choose
            // one.
            if (AudioPlayer.get().getPlayMusic() != null) {
                showPlayingFragment();
            } else {
                ToastUtil.showToast(MusicActivity.this, "请选择音乐!");
            }
        }
    }

    private void showPlayingFragment() {
        if (isPlayFragmentShow) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only an enter animation is set, because this transaction only adds or shows.
        transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
        // The first time, replace puts PlayFragment into android.R.id.content, the root of the
        // content view, over the whole layout. Later calls show the hidden instance, which keeps
        // its state.
        if (mPlayFragment == null) {
            mPlayFragment = new PlayFragment();
            // op is set before the fragment is attached, so the fragment has it from its first
            // lifecycle call.
            mPlayFragment.op = op;
            transaction.replace(android.R.id.content, mPlayFragment);
        } else {
            transaction.show(mPlayFragment);
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState, for example from
        // onNewIntent. The change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        isPlayFragmentShow = true;
    }

    /**
     * Only called when mPlayFragment exists, as onBackPressed checks. It hides the fragment
     * instead of removing it, so showPlayingFragment can show the same instance again.
     */
    private void hidePlayingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only an exit animation: the fragment slides down as it hides.
        transaction.setCustomAnimations(0, R.anim.fragment_slide_down);
        transaction.hide(mPlayFragment);
        transaction.commitAllowingStateLoss();
        isPlayFragmentShow = false;
    }

    @Override
    public void onBackPressed() {
        // The first Back closes an open playing screen; only the next Back leaves the activity.
        if (mPlayFragment != null && isPlayFragmentShow) {
            hidePlayingFragment();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the music, as on the other music screens.
        XMBGlobalData.xxmusics = null;
        // Playback stops and the listener is removed before super.onDestroy, which unbinds the
        // service.
        AudioPlayer.get().stopPlayer();
        AudioPlayer.get().removeOnPlayEventListener(controlPanel);
        super.onDestroy();
    }
}
