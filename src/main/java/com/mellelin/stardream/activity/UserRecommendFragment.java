/*
 * Shows a paged feed of artist profiles and plays each page's music and banner when that page
 * becomes current. initView builds the adapter and pager, and startGetData fetches pages of ten.
 * Pager callbacks pass positions to initPlay, which binds the current holder's views, restarts the
 * shared MediaPlayer through play and loads the poster bitmap that shares use as a thumbnail.
 * Adapter click callbacks post likes, follows and call records, open the evaluations screen or
 * show an authentication prompt, and createWheelViewDialog builds the share sheet. The player,
 * pathUrl, img_play, artist and the stored banner are shared across these paths, and onDestroy
 * releases them.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.adapter.UserRecommendAdapter;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.music.service.QuitTimer;
import com.mellelin.stardream.my.MyAuthenticationIdActivity;
import com.mellelin.stardream.my.QualificationsActivity;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.Appraise;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.Barrage;
import com.mellelin.stardream.share.ShareArtistActivity;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.video.videolist.PagerLayoutManager;
import com.mellelin.stardream.widget.AdBanner;
import com.mellelin.stardream.widget.BarrageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 用户身份 首页
 */

@RuntimePermissions
public class UserRecommendFragment extends AfinalActivity implements View.OnClickListener {



	/**
	 * Filled by the ViewBinder's bind and set back to null by its unbind, like the other bound
	 * fields.
	 */
	@Bind(R.id.list_view)
	LRecyclerView listView;

	UserRecommendAdapter adapter;
	/**
	 * Preload threshold: the next page is requested when fewer than this many items remain after
	 * the visible position. With 25 items at position 18, 25 - 18 = 7 < 10, so pageIndex goes up
	 * and startGetData runs.
	 */
	private static final int DEFAULT_PRELOAD_NUMBER = 10;

	/**
	 * One player is reused for every page. initPlay stops it, play resets it and prepares it again
	 * for pathUrl, and onDestroy releases it.
	 */
	private MediaPlayer mePlayer;
	private PagerLayoutManager pagerLayoutManager;
	/**
	 * Sent as 'current'. Page 1 makes addItems clear the adapter before appending, and initView
	 * seeds this value from XMBGlobalData.pageIndex.
	 */
	private int pageIndex = 1;
	/**
	 * Set true when a request starts and false when it ends, so the preload checks don't start a
	 * second fetch while one is pending.
	 */
	private boolean loading = false;
	private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
	int mCurrentPosition = 0;

	/**
	 * Play button of the current page, reassigned by initPlay. It starts rotating once the player
	 * is prepared, and every stop path clears its animation.
	 */
	ImageView img_play;

	/**
	 * Artist of the current page. initPlay replaces it, and the forward button and play toggle
	 * read it.
	 */
	Artist artist = new Artist();
	Animation rotate;



	@Bind(R.id.barrageView)
	BarrageView mBarrageView;

	@Bind(R.id.ll_close)
	LinearLayout ll_close;

	private ArrayList<Barrage> barrages;
	
	Map<String, Artist> artistMap = new HashMap<String, Artist>();

	int fragmentIndex;

	/**
	 * Banner of the page played last. initPlay compares it with the new page's banner, and
	 * onDestroy pauses it.
	 */
	AdBanner imageBannerx;
	TextView tv_invites;
	
	/**
	 * Comment count of the current page, set by initPlay and incremented by
	 * onRefreshMoneyLogEvent.
	 */
	TextView tv_message_num;

	@Override
	public void onClick(View view) {
		// Only plays the press animation; no navigation or state change follows.
		view.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.alpha_action));
	}

	OnClickListenerFinsh onClickListenerFinsh;

	public interface OnClickListenerFinsh {
		public void setOnClickListener();
	}

	public void setOnClickListenerFinsh(OnClickListenerFinsh onClickListenerFinsh) {
		this.onClickListenerFinsh = onClickListenerFinsh;
	}

	/**
	 * Posts a follow of the artist with the member's id and type. On success it posts
	 * UserActivityEvent(0) on the EventBus for subscribers, and any exception while building or
	 * sending is only logged.
	 */
	private void attention(String artistId) {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("fromid", App.getMemberId());
			params.put("attentid", artistId);
			params.put("fromtype", App.getMemberType());
			params.put("type", "1");
			params.put("operateType", "1");

			httpPosts(params, "https://api.app.example/admin//attention/",
					new HttpCallback() {
						@Override
						public void onSuccess(Object t) {
							System.out.println(t.toString());
							EventBus.getDefault().post(new UserActivityEvent(0));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void initView(View view) {
		// Registers before any data arrives so that EvaluateEvent reaches onRefreshMoneyLogEvent;
		// onDestroy unregisters.
		EventBus.getDefault().register(this);
	// An exception anywhere in setup is logged and skips the rest of initView, including the
	// listeners set below and the first fetch.
	try{	
		WindowManager e = getWindowManager();
		mePlayer = new MediaPlayer();

		Display defaultDisplay = e.getDefaultDisplay();
		// Screen size kept for createWheelViewDialog, which sizes its window and share bar from w
		// and h.
		w = defaultDisplay.getWidth();
		h = defaultDisplay.getHeight();

		// The adapter starts with an empty list; rows arrive only through startGetData and
		// addItems.
		ArrayList<Artist> comment = new ArrayList<>();
			rotate = AnimationUtils.loadAnimation(App.mContext,R.anim.ld_rotate);
		pageIndex = XMBGlobalData.pageIndex;
		adapter = new UserRecommendAdapter(getApplicationContext());
		adapter.addAll(comment);

		// The list and notifyDataSetChanged use this wrapper, while the inner adapter holds the
		// data and the click callbacks.
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
		listView.setAdapter(mLRecyclerViewAdapter);
		listView.setHasFixedSize(true);
		listView.setPullRefreshEnabled(true);

		pagerLayoutManager = new PagerLayoutManager(getApplicationContext());
		pagerLayoutManager.setItemPrefetchEnabled(true);
		listView.setLayoutManager(pagerLayoutManager);
		View emptyView = view.findViewById(R.id.ll_empty_view);
		listView.setEmptyView(emptyView);

		// Pull-to-refresh only ends the refresh indicator and does not reload data.
		listView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				listView.refreshComplete(0);
			}
		});
		pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
			@Override
			public void onInitComplete() {

				// -1 means nothing is laid out, and mCurrentPosition then keeps its previous
				// value.
				int positions = pagerLayoutManager.findFirstVisibleItemPosition();
				if (positions != -1) {
					mCurrentPosition = positions;
				}
				if (!loading && (adapter.getItemCount() - positions) < DEFAULT_PRELOAD_NUMBER) {
					pageIndex++;
					startGetData();
				}
				// Position 0 is moved to 1 so that initPlay's num - 1 lookup reads the first data
				// item.
				if (mCurrentPosition==0){
					mCurrentPosition = 1;
				}		
				initPlay(mCurrentPosition);
			}

			@Override
			public void onPageSelected(int position, boolean isBottom) {

				try {

					mCurrentPosition = position;
					// Same preload rule as onInitComplete: a selected page within ten items of
					// the end bumps pageIndex and fetches again while no request is pending.
					if (!loading && (adapter.getItemCount() - position) < DEFAULT_PRELOAD_NUMBER) {
						pageIndex++;
						startGetData();
					}
					initPlay(position);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onPageRelease(boolean isNext, int position) {

			}
		});

		// Adapter callbacks: Ad posts a like, Ad01 opens evaluations, Ad03 leads to a call or the
		// authentication prompt, Ad04 follows, and Ad06 toggles the barrage.
		adapter.setOnClickListenerAd(new UserRecommendAdapter.OnClickListenerAd() {
					@Override
					public void setOnClickListener(Artist artist) {
						submitLikeid(artist.getArtistid());
					}
				}
		);

		adapter.setOnClickListenerAd01(new UserRecommendAdapter.OnClickListenerAd01() {
					@Override
					public void setOnClickListener(Artist artist) {

						// Playback stops before the evaluations screen opens. The artist id goes
						// both to XMBGlobalData.replyId and into the intent extra.
						mePlayer.stop();
						XMBGlobalData.type="1";
						XMBGlobalData.replyId=artist.getArtistid();
						Intent intent = new Intent();
						intent.putExtra("artistId", XMBGlobalData.replyId);
						intent.setClass(getApplicationContext(),
								EvaluatesActivity.class);
						startActivity(intent);
					}
				}
		);

		adapter.setOnClickListenerAd03(new UserRecommendAdapter.OnClickListenerAd03() {
					@Override
					public void setOnClickListener(Artist artist) {
						// When the token's identification equals '1', cellTel records and dials
						// the call. Any other value shows the dialog from createWheelViewDialogs.
						if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
							cellTel();
						} else {
							wheelViewDialogs = createWheelViewDialogs();
							wheelViewDialogs.show();
						}
					}
				}
		);



		adapter.setOnClickListenerAd04(new UserRecommendAdapter.OnClickListenerAd04() {
					@Override
					public void setOnClickListener(Artist artist) {
						attention(artist.getArtistid());
					}
				}
		);


		adapter.setOnClickListenerAd06(new UserRecommendAdapter.OnClickListenerAd06() {
					@Override
					public void setOnClickListener(Artist artist, int type) {
						// Type 1 shows the barrage view and any other type hides it. initBarrage
						// hides it again on each page change.
						if (type == 1) {
							mBarrageView.setVisibility(View.VISIBLE);
						} else {
							mBarrageView.setVisibility(View.GONE);
						}
					}
				}
		);

		ll_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the screen and posts VedioActivityEvent with an empty string, the same
				// event the back key posts.
				finish();
				EventBus.getDefault().post(new VedioActivityEvent(""));
			}
		});
		// The first fetch uses the pageIndex read from XMBGlobalData above, not necessarily page
		// 1.
		startGetData();
	}catch (Exception e){
		e.printStackTrace();
	}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Posts the event on back but still returns the superclass result, so the normal back
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EventBus.getDefault().post(new VedioActivityEvent(""));
		}
		return super.onKeyDown(keyCode, event);
	}
	
	

	/**
	 * Records a forward of the artist. On success it adds one to the number shown in tv_invites,
	 * so '12' becomes '13'; a label that isn't a number throws NumberFormatException inside the
	 * callback.
	 */
	private void submitForwards(String artistId,TextView tv_invites) {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("fromid", App.getMemberId());
			params.put("targetId", artistId);
			params.put("fromtype", App.getMemberType());
			params.put("type", "1");

			httpPosts(params, "https://api.app.example/admin/forward/",
					new HttpCallback() {
						@Override
						public void onSuccess(Object t) {
							Integer num_message = Integer.parseInt(tv_invites
									.getText().toString().trim()) + 1;
							tv_invites.setText("" + num_message);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes the page at layout position num current. It sets artist and XMBGlobalData.artist,
	 * rebuilds the barrage and takes pathUrl from the artist's music. It then binds the holder's
	 * play button, banner, page counter, icon and forward button, stops the player and restarts it
	 * through play, and loads the poster into bmp. An exception at any step stops the rest and is
	 * only logged.
	 */
	private void initPlay(int num) {
		try {
			if (num < 0 || num > adapter.getDataList().size() ) {
				return;
			}
	
				// layout positions are offset by one against the data list
				artist = adapter.getDataList().get(num - 1);
		        XMBGlobalData.artist=artist;

				initBarrage(artist.appraiseList);
				// A null music field becomes an empty path, and with an empty path play and the
				// play button do nothing.
				pathUrl = artist.music != null ? artist.music : "";
				SuperViewHolder holder = (SuperViewHolder) listView.findViewHolderForLayoutPosition(num);
				img_play = holder.itemView.findViewById(R.id.img_play);

			AdBanner	imageBanner = holder.itemView.findViewById(R.id.fi_banner);
			if (imageBanner != null) {
				imageBanner.setPeriod(3);
				imageBanner.setDelay(1);
				imageBanner.startScroll();
			}

			// The banner stored from the previously played page is slowed here so that only the
			// current page's banner keeps scrolling.
			if (imageBannerx != null && imageBannerx != imageBanner) {
				imageBannerx.setPeriod(200000);
				imageBannerx.setDelay(200000);
			}
			imageBannerx = imageBanner;

				tv_invites = holder.itemView.findViewById(R.id.tv_invites);
				final TextView tv_page = holder.itemView.findViewById(R.id.tv_page);

				if (artist.getCoverImages() != null) {
					// The counter starts at the first cover, so 4 covers show '1/4'; a null cover
					// list shows nothing.
					tv_page.setText("1/" + artist.getCoverImages().size());
				} else {
					tv_page.setText("");
				}

				final ImageView tv_font = holder.itemView.findViewById(R.id.tv_font);// 简介
				// Tag '0' and icon_062s reset this icon each time the page becomes current.
				tv_font.setTag("0");
				tv_font.setImageDrawable(getApplicationContext().getResources()
						.getDrawable(R.mipmap.icon_062s));

				LinearLayout ll_forwards = holder.itemView
						.findViewById(R.id.ll_forwards);
				// Opens ShareArtistActivity either way; the missing-poster toast is shown after it
				// starts, not instead of it.
				ll_forwards.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							Intent intent = new Intent();
						intent.setClass(getApplicationContext(),ShareArtistActivity.class);
						startActivity(intent);
							if (artist.getPoster() == null || artist.getPoster().length() <= 0) {
								ToastUtil.showToast(getApplicationContext(),
										"海报不存在，暂不支持分享!");
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				});

				// Stops the previous page's audio before play resets the player for the new path.
				if (mePlayer != null) {
					mePlayer.stop();
				}
				play();

			// Kept so that an EvaluateEvent increments this page's count.
			tv_message_num=holder.itemView.findViewById(R.id.tv_message_num);

			if(img_play!=null){
				// Toggle: with an empty pathUrl nothing happens. If the player is idle, play
				// prepares the track again from the start; otherwise the player stops and the spin
				// is cleared.
				img_play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (pathUrl.length() > 0) {
								if (mePlayer == null) {
									return;
								}
								img_play.clearAnimation();
								if (!mePlayer.isPlaying()) {
									play();
								} else {
									mePlayer.stop();
									img_play.clearAnimation();
								}
							}
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}
				});
			}

		// Asks for the poster with a resize query appended. On completion the bitmap replaces bmp
		// for share thumbnails, and a failure leaves the previous bmp in place.
		ImageLoader.getInstance().loadImage( artist.getPoster()
						+ "?x-oss-process=image/resize,m_fixed,h_400,w_500",
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
												FailReason failReason) {

					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
												  Bitmap loadedImage) {
						bmp=loadedImage;
					}
					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
		}catch (Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Turns each appraise into a Barrage from its content and image, hands the list to the barrage
	 * view and hides the view until Ad06 shows it. A null list throws before setSentenceList, so
	 * the view keeps its previous sentences.
	 */
	private void initBarrage(List<Appraise> appraiseList) {
		try {
			barrages = new ArrayList<Barrage>();
			int sixe = appraiseList.size();
			for (int i = 0; i < sixe; i++) {
				Barrage bashshed = new Barrage(appraiseList.get(i).getContent(),
						appraiseList.get(i).getImage());
				barrages.add(bashshed);
			}
			mBarrageView.setSentenceList(barrages);
			mBarrageView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Posts a like with liketype '1' for the artist; the response is only printed.
	 */
	private void submitLikeid(String artistId) {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("fromid", App.getMemberId());
			params.put("likeid", artistId);
			params.put("fromtype", App.getMemberType());
			params.put("liketype", "1");

			httpPosts(params, "https://api.app.example/admin//likes/",
					new HttpCallback() {
						@Override
						public void onSuccess(Object t) {
							System.out.println(t.toString());
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Dialog wheelViewDialog;
	Dialog wheelViewDialogs;

	/**
	 * Builds the prompt shown when the member can't call yet. Member type '1' gets one image and
	 * text and its submit opens MyAuthenticationIdActivity; any other type opens
	 * QualificationsActivity. Submit also stops playback. A missing resource is logged, and the
	 * dialog is then returned without content.
	 */
	public Dialog createWheelViewDialogs() {
		final Dialog dialog = new Dialog(this, R.style.Dialog);

		try {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View wheelView = View.inflate(getApplicationContext(),
				R.layout.show_item_xx, null);

		TextView tv_submit = wheelView.findViewById(R.id.tv_submit);

		ImageView img_close = wheelView.findViewById(R.id.img_close);
		TextView tv_content = wheelView.findViewById(R.id.tv_content);
		ImageView img_title = wheelView.findViewById(R.id.img_title);

		if (App.getMemberType().equals("1")) {
			img_title.setImageDrawable(getResources().getDrawable(R.mipmap.xx_name));
			tv_content.setText("亲，您还未实名认证，暂不可拔打电话，请您先实名认证！");
		} else {
			img_title.setImageDrawable(getResources().getDrawable(R.mipmap.iocn_xx_m));
			tv_content.setText("亲，您还未资质认证，暂不可拔打电话，请您先资质认证！");
		}
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mePlayer.stop();
				if(img_play!=null){
					img_play.clearAnimation();
				}

				if (App.getMemberType().equals("1")) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							MyAuthenticationIdActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							QualificationsActivity.class);
					startActivity(intent);
				}

			}
		});

		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(wheelView);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return dialog;
	}




	/**
	 * Records a call from the current member to XMBGlobalData.artist. It then reads the number
	 * from the response's 'data' field and passes it to the permission dispatcher, which runs
	 * callPhone once CALL_PHONE is granted. A response without 'data' is logged and no call is
	 * made.
	 */
	private void cellTel() {
		try {
			Map<String, String> params = new HashMap<>();
			params.put("telid", App.getMemberId());
			params.put("teltype", App.getMemberType());
			params.put("receiverid", XMBGlobalData.artist.getArtistid());
			params.put("receivertype", "" + 1);

			httpPost(params, "https://api.app.example/admin/telrecord",
					new HttpCallback() {
						@Override
						public void onSuccess(Object t) {
							try {
								JSONObject jsonObject = new JSONObject(t
										.toString());
								UserRecommendFragmentPermissionsDispatcher.callPhoneWithCheck(UserRecommendFragment.this, jsonObject.getString("data"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							super.onFailure();
							ToastUtil.showToast(getApplicationContext(), msg);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}





	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the grant result to the dispatcher so that a call requested in cellTel can still
		// go ahead after the user answers.
		UserRecommendFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * Reached from cellTel through the dispatcher's permission check.
	 */
	@NeedsPermission(Manifest.permission.CALL_PHONE)
	public void callPhone( String promoterTel) {
		try{
		// Stops audio and the spin before ACTION_CALL dials the tel: URI.
		mePlayer.stop();
		if(img_play!=null){
			img_play.clearAnimation();
		}
		Intent intent = new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:" + promoterTel);
		intent.setData(data);
		startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	private void notifyDataSetChanged() {
		mLRecyclerViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Page 1 replaces the list and later pages append; the caller still has to notify the wrapper
	 * adapter.
	 */
	private void addItems(List<Artist> posts) {
		if (pageIndex==1){
			adapter.clear();
		}
		adapter.addAll(posts);
	}

	/**
	 * Restarts the current page's audio from the beginning, because play resets the player. With
	 * an empty pathUrl nothing happens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		play();
	}

	/**
	 * Requests page pageIndex with size 10. An area filter is added from XMBGlobalData.city unless
	 * the city equals the excluded constant or is empty, and a fixed character is stripped from
	 * the name first. Both success and failure clear loading, so the preload checks can fetch
	 * again.
	 */
	private void startGetData() {
		loading = true;
		Map<String, String> params = new HashMap<>();
		params.put("current", "" + pageIndex);
		params.put("size", "10");
		try {
			if(!XMBGlobalData.city.equals("全国")){
				if (XMBGlobalData.city.length()>0){
					params.put("area",XMBGlobalData.city.replace("市",""));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		httpGet( params,
				"https://api.app.example/admin/xhome/ofo",
				new HttpCallback<List<Artist>>() {
					@Override
					public void onSuccess(List<Artist> posts) {
						loading = false;
						try{
						// An empty page keeps the raised pageIndex, so the next preload trigger
						// asks for the page after it.
						if (posts == null || posts.size() == 0) {
							listView.refreshComplete(100);
							return;
						}
						addItems(posts);
						listView.refreshComplete(100);
						notifyDataSetChanged();
					}catch (Exception e){
						e.printStackTrace();
					}
					}

					@Override
					public void onFailure() {
						super.onFailure();
						loading = false;
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (imageBannerx != null) {
				imageBannerx.pauseScroll();
			}

			// Clears the adapter and nulls it after super.onDestroy; the player is stopped
			// before release, and an IllegalStateException from stop is logged so the release and
			// the unregister that follow still run.
			adapter.getDataList().clear();
			adapter = null;
			try {
				mePlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			if(img_play!=null){
				img_play.clearAnimation();
			}
			mePlayer.release();
			// Clears the timer listener before unregistering from the EventBus.
			QuitTimer.get().setOnTimerListener(null);
			EventBus.getDefault().unregister(this);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private void play() {
		try {
			// reset is called first because setDataSource is only legal from the idle state;
			// preparation runs asynchronously and playback starts once it completes.
			if (pathUrl.length() > 0) {
				mePlayer.reset();
				mePlayer.setDataSource(pathUrl);
				mePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						if (img_play != null) {
							img_play.startAnimation(rotate);
						}
					}
				});
				mePlayer.prepareAsync();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Transaction tag for WeChat requests: the type followed by the current time in milliseconds,
	 * so 'webpage' at time 12345 gives 'webpage12345'. A null type gives only the time.
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	String pathUrl = "";
	/**
	 * Flag bits sent as 'cflag' with the QZone share. Bit 1 is set before each share and is not
	 * cleared in this class.
	 */
	int mExtarFlag = 0;

	/**
	 * Closes the loading dialog on error or cancel; completion leaves it as it is.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onComplete(Object o) {
		}

		@Override
		public void onError(UiError uiError) {
			closeLoadingDialog();
		}

		@Override
		public void onCancel() {
			closeLoadingDialog();
		}
	};

	/**
	 * Latest poster bitmap from initPlay. The WeChat shares fall back to the launcher icon while
	 * it is null.
	 */
	Bitmap bmp;
	private IWXAPI api;
int w=0;
int h=0;

	/**
	 * Builds the bottom share sheet for an artist and draws a QR code of the member's invite link
	 * into img_barcode. Options 01 to 04 send to a WeChat chat, the WeChat timeline, QQ and QZone;
	 * 05 reveals the poster view and 06 saves it as an image. The chat, QQ and QZone shares also
	 * record a forward that increments tv_invites.
	 */
	public Dialog createWheelViewDialog(final Artist artist,TextView tv_invites) {
		final Dialog dialog = new Dialog(getApplicationContext(), R.style.Dialog);
		try {
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			// The dp_10 size is truncated to an int before multiplying, so a 27.5px dp_10 gives 27
			// * 18 = 486px for the share bar's height.
			int by =    (int)getResources().getDimension(R.dimen.dp_10) * 18;
			lp.height = h / 1;
			lp.width = w;
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
			lp.height = h / 1;
			lp.width = w;
			window.setAttributes(lp);
			View wheelView = View.inflate(getApplicationContext(),R.layout.item_share_show, null);

			LinearLayout ll_share = wheelView.findViewById(R.id.ll_share);
			FrameLayout.LayoutParams iv_params = new FrameLayout.LayoutParams(w, by);
			ll_share.setLayoutParams(iv_params);

			final RelativeLayout rel_photo = wheelView.findViewById(R.id.rel_photo);
			final LinearLayout ll_share06 = wheelView.findViewById(R.id.ll_share06);
			final LinearLayout ll_share05 = wheelView.findViewById(R.id.ll_share05);
			final LinearLayout ll_share04 = wheelView.findViewById(R.id.ll_share04);
			final LinearLayout ll_share03 = wheelView.findViewById(R.id.ll_share03);
			final LinearLayout ll_share02 = wheelView.findViewById(R.id.ll_share02);
			final LinearLayout ll_share01 = wheelView.findViewById(R.id.ll_share01);
			final ImageView img_barcode = wheelView.findViewById(R.id.img_barcode);
			final ImageView img_poster = wheelView.findViewById(R.id.img_poster);
			img_poster.setVisibility(View.INVISIBLE);
			img_barcode.setVisibility(View.INVISIBLE);

			CreateQRImage createQRImage=new CreateQRImage();
			// The QR code is square, with both sides taken from the bar_code dimension.
			int im= (int)getResources().getDimension(R.dimen.bar_code);
			String url="http://dev.app.example/invite?mid="+App.getMemberId()+"&mtype="+App.getMemberType()+"&op=INVITE";
			Bitmap bitmap=createQRImage.createQRImage(url, im, im);
			img_barcode.setImageBitmap(bitmap);

			ll_share01
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							wheelViewDialog.dismiss();
							view.startAnimation(AnimationUtils.loadAnimation(
									App.mContext, R.anim.alpha_action));
							img_poster.setVisibility(View.VISIBLE);
							img_barcode.setVisibility(View.VISIBLE);

							// The thumbnail is the poster bitmap when one is loaded, otherwise the
							// launcher icon, compressed to JPEG at quality 80.
							Bitmap bmp = BitmapFactory.decodeResource(
									getResources(), R.mipmap.ic_launcher);
							if (UserRecommendFragment.this.bmp != null) {
								bmp = UserRecommendFragment.this.bmp;
							}
							ByteArrayOutputStream output = new ByteArrayOutputStream();
							bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
							byte[] result = output.toByteArray();

							WXMiniProgramObject object = new WXMiniProgramObject();
							object.webpageUrl = "http://www.app.example/";
							object.miniprogramType = 0;
							object.userName = "YOUR_MINIPROGRAM_ID";
							// The mini program path carries the artist id and the member's type
							// and id as query parameters.
							object.path = "pages/shared/zhitongche/index?artistId="
									+ artist.getArtistid()
									+ "&memberType=" + App.getMemberType() + "&memberId=" + App.getMemberId();
							WXMediaMessage msg = new WXMediaMessage(object);
							msg.title = artist.getNickname();
							msg.description = artist.getNickname();
							msg.thumbData = result;
							SendMessageToWX.Req req = new SendMessageToWX.Req();
							req.transaction = buildTransaction("miniProgram");
							req.message = msg;
							// WXSceneSession sends to a chat; the second option uses
							// WXSceneTimeline instead.
							req.scene = SendMessageToWX.Req.WXSceneSession;
							api.sendReq(req);
							submitForwards(artist.getArtistid(),tv_invites);
						}
					});

			ll_share02
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							wheelViewDialog.dismiss();
							view.startAnimation(AnimationUtils.loadAnimation(
									App.mContext, R.anim.alpha_action));

							img_poster.setVisibility(View.INVISIBLE);
							img_barcode.setVisibility(View.INVISIBLE);

							Bitmap bmp = BitmapFactory.decodeResource(
									getResources(), R.mipmap.ic_launcher);
							if (UserRecommendFragment.this.bmp != null) {
								bmp = UserRecommendFragment.this.bmp;
							}

							ByteArrayOutputStream output = new ByteArrayOutputStream();
							bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
							byte[] result = output.toByteArray();
							WXWebpageObject wxWebpageObject = new WXWebpageObject();
							wxWebpageObject.webpageUrl = "http://www.app.example";
							WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
							msg.title = artist.getNickname();
							msg.description = artist.getNickname();
							msg.thumbData = result;

							SendMessageToWX.Req req = new SendMessageToWX.Req();
							req.transaction = buildTransaction("webpage");
							req.message = msg;
							req.scene = SendMessageToWX.Req.WXSceneTimeline;
							req.userOpenId = "YOUR_MINIPROGRAM_ID";

							api.sendReq(req);
						}
					});

			ll_share03.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						view.startAnimation(AnimationUtils.loadAnimation(
								App.mContext, R.anim.alpha_action));

						wheelViewDialog.dismiss();

						img_poster.setVisibility(View.GONE);
						img_barcode.setVisibility(View.VISIBLE);
						rel_photo.setVisibility(View.VISIBLE);

						Bundle params = new Bundle();
						params.putInt("req_type", 1);
						// A non-empty nickname becomes the title, otherwise a fixed default title
						// string.
						if (artist.getNickname() != null
								&& artist.getNickname().length() > 0) {
							params.putString("title",
									artist.getNickname());
						} else {
							params.putString("title",
									"草根变大咖,就上星梦吧");
						}
						params.putString("summary",
								artist.getDetail());
						params.putString("targetUrl",
								"http://www.app.example");
						params.putString("imageUrl",
								artist.getPoster()+"?x-oss-process=image/resize,l_250,w_250");
						if (App.getTencent() != null) {
							App.getTencent().shareToQQ(UserRecommendFragment.this, params,
									qqShareListener);
						}
						submitForwards(artist.getArtistid(),tv_invites);
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}
				}
			});

			ll_share04.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {

						wheelViewDialog.dismiss();
						view.startAnimation(AnimationUtils.loadAnimation(
								App.mContext, R.anim.alpha_action));
						wheelViewDialog.dismiss();
						showLoadingDialog();

						img_poster.setVisibility(View.GONE);
						img_barcode.setVisibility(View.VISIBLE);
						rel_photo.setVisibility(View.VISIBLE);
						Bundle params = new Bundle();

						params.putInt("req_type", 1);
						if (artist.getNickname() != null
								&& artist.getNickname().length() > 0) {
							params.putString("title",
									artist.getNickname());
						} else {
							params.putString("title",
									"草根变大咖,就上星梦吧");
						}
						params.putString("summary",
								artist.getDetail());
						params.putString("targetUrl",
								"http://www.app.example");

						// QZone takes a list of image URLs: the resized poster when there is one,
						// otherwise a fixed logo URL, so the list always has one entry.
						ArrayList<String> imgs=new ArrayList<String>();

						if(artist.getPoster()!=null&&artist.getPoster().length()>0){
							imgs.add(artist.getPoster()+"?x-oss-process=image/resize,l_250,w_250");
						}

						if(imgs.size() > 0){
							params.putStringArrayList("imageUrl",imgs);
						}else{
							imgs.add("https://assets.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
							params.putStringArrayList("imageUrl",imgs);
						}
						mExtarFlag |= 1;
						params.putInt("cflag", mExtarFlag);
						if (App.getTencent() != null) {
							App.getTencent().shareToQzone(UserRecommendFragment.this, params,
									qqShareListener);
						}
						submitForwards(artist.getArtistid(),tv_invites);

					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}
				}
			});





				ll_share05
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							try {
								wheelViewDialog.dismiss();
								view.startAnimation(AnimationUtils.loadAnimation(
										App.mContext, R.anim.alpha_action));
								img_poster.setVisibility(View.VISIBLE);
								img_barcode.setVisibility(View.VISIBLE);
								rel_photo.setVisibility(View.VISIBLE);

							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							}
						}

					});

				ll_share06
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							try {
								view.startAnimation(AnimationUtils.loadAnimation(
										App.mContext, R.anim.alpha_action));
								img_poster.setVisibility(View.VISIBLE);
								img_barcode.setVisibility(View.VISIBLE);
								rel_photo.setVisibility(View.VISIBLE);

								// save the poster once it has been laid out, then hide it again
								App.getUIHandler().postDelayed(new Runnable() {
									@Override
									public void run() {
										XImageUtils.viewSaveToImage(rel_photo, "dream");
										img_poster.setVisibility(View.GONE);
										img_barcode.setVisibility(View.GONE);
										rel_photo.setVisibility(View.GONE);
									}
								}, 500);

							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							}
						}

					});


		dialog.setContentView(wheelView);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return dialog;
	}



	/**
	 * On an EvaluateEvent, adds one to the current page's comment count, so '7' becomes '8'. Text
	 * that isn't a number is logged and left unchanged.
	 */
	@Subscribe
	public void onRefreshMoneyLogEvent(EvaluateEvent event) {
		try {
			Integer number = Integer.parseInt(tv_message_num
					.getText().toString());
			tv_message_num.setText("" + (number + 1));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getContentViewId() {
		return R.layout.fragment_user_recommened;
	}



	/**
	 * Empty type with no members; the subscriber above listens for EvaluateEvent instead.
	 */
	public static class RefreshMoneyLogEvent {

	}
}
