/*
 * Hosts a single-page music list with a bottom play bar and a full-screen player fragment that
 * slides over the content. onCreate reads the launch extras. onServiceBound then builds the list
 * page, attaches a ControlPanel to the play bar as an AudioPlayer listener, and checks for the
 * notification extra. The isPlayFragmentShow flag is shared by showPlayingFragment,
 * hidePlayingFragment and the back handlers, which use it to decide whether back hides the player
 * or closes the screen. onDestroy undoes the EventBus, player and timer registrations and stops
 * playback.
 */
package com.mellelin.stardream.music.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.MusicEvent;
import com.pelvotia.anlib.widget.FragmentAdapter;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.executor.ControlPanel;
import com.mellelin.stardream.music.fragment.MyShopMusicFragment;
import com.mellelin.stardream.music.fragment.MyShopPlayFragment;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.service.QuitTimer;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.StatusBarUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopMusicActivity extends BaseMusicActivity implements View.OnClickListener, QuitTimer.OnTimerListener,
		ViewPager.OnPageChangeListener {

	ViewPager mViewPager;
	FrameLayout flPlayBar;

	private MyShopMusicFragment mLocalMusicFragment;
	private MyShopPlayFragment mPlayFragment;
	/**
	 * True from the commit that shows the player until hidePlayingFragment runs. It is only set
	 * after mPlayFragment has been assigned, so a true value implies mPlayFragment is non-null.
	 */
	private boolean isPlayFragmentShow;
	private ControlPanel controlPanel;
	/**
	 * Defaults to "1", but a launch bundle without a "type" extra overwrites it with null, because
	 * getString returns null for a missing key.
	 */
	String type = "1";
	/**
	 * Read again by onKeyDown, where 1 makes back from the player close the whole screen.
	 */
	int op = 0;
	int xop = 0;

	/**
	 * Extras: "type" is handed to the list fragment and mirrored into XMBGlobalData.musicType; op
	 * == 1 opens the playing screen at once; xop == 1 makes the first onResume replace the stored
	 * track list with XMBGlobalData.xxmusics and play it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music);
		EventBus.getDefault().register(this);
		try {
			mViewPager = findViewById(R.id.viewpager);
			flPlayBar = findViewById(R.id.fl_play_bar);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				String type = bundle.getString("type");
				op = bundle.getInt("op");
				xop = bundle.getInt("xop");

				this.type = type;
				XMBGlobalData.musicType = this.type;
				if (op == 1) {
					// This runs before setupView has built the list page, so the player can be the
					// first fragment committed. showPlayingFragment copies op into the new player
					// fragment.
					showPlayingFragment();
				}
			}
			StatusBarUtils.setStatusBarMode(this, true, R.color.transparent);
			Window window = getWindow();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.setStatusBarColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onServiceBound() {
		// parseIntent runs last so that a notification launch opens the player on top of the list
		// page that has just been built.
		setupView();
		controlPanel = new ControlPanel(flPlayBar, getApplicationContext());
		AudioPlayer.get().addOnPlayEventListener(controlPanel);
		QuitTimer.get().setOnTimerListener(this);
		parseIntent();
	}

	private void setupView() {
		try {
			mLocalMusicFragment = new MyShopMusicFragment();
			mLocalMusicFragment.type = type;
			FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
			adapter.addFragment(mLocalMusicFragment);

			mViewPager.setAdapter(adapter);

			flPlayBar.setOnClickListener(this);
			mViewPager.addOnPageChangeListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent must come first because parseIntent reads getIntent() rather than the passed
		// intent.
		setIntent(intent);
		parseIntent();
	}

	private void parseIntent() {
		if (getIntent().hasExtra("me.wcy.music.notification")) {
			showPlayingFragment();
			// Swapping in an empty intent drops the extra, so a later parseIntent call (for
			// example from onServiceBound) does not reopen the player.
			setIntent(new Intent());
		}
	}

	/**
	 * Timer ticks are ignored. Registering still makes this activity the QuitTimer's single
	 * listener until onDestroy clears it.
	 */
	@Override
	public void onTimer(long remain) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fl_play_bar) {
			if (AudioPlayer.get().getPlayMusic() != null) {
				showPlayingFragment();
			} else {
				ToastUtil.showToast(MyShopMusicActivity.this, "请选择音乐!");
			}
		}
	}

	private void showPlayingFragment() {
		try {
			// Repeat calls while the player is up do nothing, so an op == 1 launch followed by a
			// notification intent commits only once.
			if (isPlayFragmentShow) {
				return;
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
			// The first call replaces the whole content view with a new fragment carrying op.
			// Later calls re-show the same instance that hidePlayingFragment hid.
			if (mPlayFragment == null) {
				mPlayFragment = new MyShopPlayFragment();
				mPlayFragment.op = op;
				transaction.replace(android.R.id.content, mPlayFragment);
			} else {
				transaction.show(mPlayFragment);
			}
			// A state-loss commit does not throw when it runs after onSaveInstanceState, for
			// example from onNewIntent. Such a transaction is simply not saved.
			transaction.commitAllowingStateLoss();
			isPlayFragmentShow = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hidePlayingFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(0, R.anim.fragment_slide_down);
		// Callers only reach this with isPlayFragmentShow true, which implies mPlayFragment
		// exists.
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

	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the ViewPager index and lets the list fragment add its own state.
		// onRestoreInstanceState reads the index back.
		outState.putInt("view_pager_index", mViewPager.getCurrentItem());
		mLocalMusicFragment.onSaveInstanceState(outState);
	}

	@Subscribe
	public void onMerchantActivityEvent(MusicEvent event) {
		Log.e("db", "MerchantActivity onEventMainThread");
		if (mLocalMusicFragment != null) {
			// Any MusicEvent reloads the list. The null check covers events that arrive before
			// onServiceBound has created the fragment.
			mLocalMusicFragment.initLoader();
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		// Posted, so the page change happens on a later main-thread pass rather than inside the
		// restore call.
		mViewPager.post(new Runnable() {
			@Override
			public void run() {
				mViewPager.setCurrentItem(savedInstanceState.getInt("view_pager_index"), false);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When opened straight into the player (op == 1), back from the player finishes the
			// screen. Otherwise back first hides the player and then finishes. Returning true
			// consumes the key either way.
			if (op == 1 && isPlayFragmentShow) {
				finish();
			} else {
				if (isPlayFragmentShow) {
					hidePlayingFragment();
				} else {
					finish();
				}
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Leaving this screen clears the shared pending track and stops playback, then drops each
		// listener this activity registered in onCreate and onServiceBound.
		XMBGlobalData.xxmusics = null;
		AudioPlayer.get().stopPlayer();
		AudioPlayer.get().removeOnPlayEventListener(controlPanel);
		QuitTimer.get().setOnTimerListener(null);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Runs on the first resume alone: xop is cleared, so coming back to the screen keeps
			// the track and its position.
			if (xop == 1) {
				xop = 0;
				try {
					// Both the in-memory list and the database are emptied and refilled with the
					// single pending track, so the stored playlist holds only
					// XMBGlobalData.xxmusics before the player is initialised and starts it.
					AppCache.get().getLocalMusicList().clear();
					App.getDaoInstant().getMusicDao().deleteAll();
					List<Music> musics = new ArrayList<>();
					musics.add(XMBGlobalData.xxmusics);
					AppCache.get().getLocalMusicList().addAll(musics);
					App.getDaoInstant().getMusicDao().insertOrReplaceInTx(musics);
					AudioPlayer.get().init(MyShopMusicActivity.this);
					AudioPlayer.get().addAndPlay(MyShopMusicActivity.this, XMBGlobalData.xxmusics);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
