/*
 * Shows music search results for the "keys" launch extra on a single-page ViewPager, with a play
 * bar that opens a full-screen player fragment sliding over the content. It sets music_play_page
 * to 1 so XXMusicActivity routes player requests back here, and it keeps the screen on while its
 * window shows. After onServiceBound builds the page and hooks a ControlPanel to AudioPlayer,
 * isPlayFragmentShow decides whether back hides the player or closes the screen. onDestroy undoes
 * the EventBus, player and timer registrations and stops playback.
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
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.MusicEvent;
import com.pelvotia.anlib.widget.FragmentAdapter;
import com.mellelin.stardream.music.executor.ControlPanel;
import com.mellelin.stardream.music.fragment.SearchMusicFragment;
import com.mellelin.stardream.music.fragment.SearchPlayFragment;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.service.QuitTimer;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.utils.StatusBarUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchMusicActivity extends BaseMusicActivity implements View.OnClickListener, QuitTimer.OnTimerListener,
		ViewPager.OnPageChangeListener {

	ViewPager mViewPager;
	FrameLayout flPlayBar;

	private SearchMusicFragment mLocalMusicFragment;
	private SearchPlayFragment mPlayFragment;
	/**
	 * Only becomes true after mPlayFragment is assigned, so hidePlayingFragment never sees a null
	 * fragment through the back handlers.
	 */
	private boolean isPlayFragmentShow;
	private ControlPanel controlPanel;
	/**
	 * Search keys from the launch extra, or null when absent. setupView copies them into the list
	 * fragment.
	 */
	private String keys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_x);
		// XXMusicActivity reads this value, and 1 sends notification taps back to this class.
		XMBGlobalData.music_play_page = 1;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		EventBus.getDefault().register(this);
		try {
			mViewPager = findViewById(R.id.viewpager);
			flPlayBar = findViewById(R.id.fl_play_bar);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				keys = bundle.getString("keys");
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
		setupView();
		controlPanel = new ControlPanel(flPlayBar, getApplicationContext());
		AudioPlayer.get().addOnPlayEventListener(controlPanel);
		QuitTimer.get().setOnTimerListener(this);
		// Runs last so that a notification intent opens the player over the list page that was
		// just built.
		parseIntent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back hides a visible player first and only finishes the screen when the list is
			// showing. Returning true consumes the key.
			if (isPlayFragmentShow) {
				hidePlayingFragment();
			} else {
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void setupView() {
		try {
			mLocalMusicFragment = new SearchMusicFragment();
			mLocalMusicFragment.keys = keys;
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
		// parseIntent reads getIntent(), so the new intent has to be stored before it is called.
		setIntent(intent);
		parseIntent();
	}

	private void parseIntent() {
		if (getIntent().hasExtra("me.wcy.music.notification")) {
			showPlayingFragment();
			// Clearing the intent stops a later parseIntent call from reopening the player.
			setIntent(new Intent());
		}
	}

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
				ToastUtil.showToast(SearchMusicActivity.this, "请选择音乐!");
			}
		}
	}

	private void showPlayingFragment() {
		try {
			// Repeated requests while the player is visible are ignored, so only one show
			// transaction is committed.
			if (isPlayFragmentShow) {
				return;
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.fragment_slide_up, 0);
			// The first call replaces the content view with a new player fragment. Later calls
			// re-show the hidden instance.
			if (mPlayFragment == null) {
				mPlayFragment = new SearchPlayFragment();
				transaction.replace(android.R.id.content, mPlayFragment);
			} else {
				transaction.show(mPlayFragment);
			}
			// A state-loss commit avoids an exception when this runs after onSaveInstanceState.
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
		outState.putInt("view_pager_index", mViewPager.getCurrentItem());
		// Saves the page index plus the list fragment's own state; onRestoreInstanceState restores
		// the index.
		mLocalMusicFragment.onSaveInstanceState(outState);
	}

	@Subscribe
	public void onMerchantActivityEvent(MusicEvent event) {
		// Only logs. Unlike MyShopMusicActivity, a MusicEvent does not reload the list here.
		Log.e("db", "MerchantActivity onEventMainThread");
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		// Posting moves the page change to a later main-thread pass instead of running it inside
		// the restore call.
		mViewPager.post(new Runnable() {
			@Override
			public void run() {
				mViewPager.setCurrentItem(savedInstanceState.getInt("view_pager_index"), false);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Clears the shared pending track, stops playback, and removes every registration made in
		// onCreate and onServiceBound.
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
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
