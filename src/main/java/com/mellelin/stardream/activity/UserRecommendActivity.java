/*
 * Shows a vertically paged list of artist profiles, one artist per page. The first page is the
 * artist held in XMBGlobalData, and the rest are other artists merged by artist id from paged
 * server fetches. When a page becomes current, initPlay points the one shared MediaPlayer at that
 * artist's music, rebuilds the barrage from their appraisals, speeds up that page's banner and
 * slows the previous one, and caches the poster bitmap for sharing. Adapter callbacks handle
 * likes, follows, evaluations, barrage toggling and phone calls; calls need identification and the
 * CALL_PHONE permission. Share dialogs send the current artist to WeChat or QQ and report
 * forwards, and EventBus events refetch data or raise the counters shown on screen.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import com.mellelin.stardream.event.ShareDynamicEvent;
import com.mellelin.stardream.event.UserActivityEvent;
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
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
 * The permissions dispatcher for this class runs callPhone only after a CALL_PHONE check, so
 * callers go through callPhoneWithCheck rather than calling callPhone directly.
 */
@RuntimePermissions
public class UserRecommendActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.list_view)
    LRecyclerView listView;
    /**
     * Sent as current in startGetData. It is seeded from XMBGlobalData.pageIndex in initView and
     * raised by one in onInitComplete when fewer than DEFAULT_PRELOAD_NUMBER items remain from the
     * visible one.
     */
    private int pageIndex = 1;
    /**
     * Equals the page size of 100 that startGetData requests; the preload check compares the
     * remaining item count against it.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 100;
    UserRecommendAdapter adapter;
    private PagerLayoutManager pagerLayoutManager;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MediaPlayer mePlayer;
    /**
     * Layout position of the current page. initPlay reads data index position - 1, so position 1
     * shows the first artist.
     */
    int mCurrentPosition = 0;
    /**
     * The artist pinned to the head of the list and, after any page change, the one now shown;
     * initPlay overwrites it and XMBGlobalData.artist each time.
     */
    Artist artist = new Artist();
    ImageView img_play;
    /**
     * Every other artist, keyed by artist id, so a refetched artist replaces its earlier copy
     * instead of adding a duplicate. The displayed list is the pinned artist followed by these
     * values in HashMap iteration order.
     */
    Map<String,Artist> artistMap = new HashMap<>();
    /**
     * Music URL of the current artist. An empty value makes play() and the play button do nothing.
     */
    String pathUrl = "";
    /**
     * Banner of the page that was current before, kept so the next page change can slow it down
     * and onDestroy can pause it.
     */
    AdBanner imageBannerx;
    TextView tv_message_num;
    Dialog wheelViewDialog,wheelViewDialogs;
    /**
     * Last poster bitmap loaded by initPlay, used as the share thumbnail; while null, the launcher
     * icon is used instead.
     */
    Bitmap bmp;
    @Override
    public int getContentViewId() {
        return R.layout.activity_user_recommened;
    }

    public static class RefreshMoneyLogEvent {
    }

    @Override
    public void onClick(View v) {
        // Every click plays the fade animation before the id is dispatched.
        Animation androidAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action);
        v.startAnimation(androidAnimation);
        try {
            switch (v.getId()) {
                case R.id.ll_close:
                    // The music stops before the activity finishes.
                    mePlayer.reset();
                    finish();
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the artist by posting the member's id and type with type and operateType both 1. On
     * success it posts UserActivityEvent(0) for other subscribers. Failures while building or
     * sending are only logged.
     */
    private void attention(String artistid) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("attentid", artistid);
            map.put("fromtype", App.getMemberType());
            map.put("type", "1");

            map.put("operateType", "1");
            httpPosts(map, "https://api.sample-host.example/admin//attention/", new HttpCallback() {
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
        // Keeps the screen on while pages play.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here and unregistered in onDestroy; the @Subscribe methods at the end receive
        // EvaluateEvent and ShareDynamicEvent.
        EventBus.getDefault().register(this);
        WindowManager wm = getWindowManager();
        try {
            setBack(this);
            mePlayer = new MediaPlayer();
            // prepareAsync in play() finishes here, so playback and the spinning play icon start
            // only once the stream is ready.
            mePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (img_play != null) {
                        img_play.startAnimation(rotate);
                    }
                }
            });
            // Screen width and height in pixels are kept in w and h and later size the share
            // dialog.
            Display display = wm.getDefaultDisplay();
            w = display.getWidth();
            h = display.getHeight();
            regToWx();
            List<Artist> artists = new ArrayList<>();
            // Starts from the artist the previous screen left in XMBGlobalData; that artist's
            // music, if any, becomes pathUrl.
            artist = XMBGlobalData.artist;
            if (artist.music != null && artist.music.length() > 0) {
                pathUrl = artist.music;
            }
            rotate = AnimationUtils.loadAnimation(App.mContext,
                    R.anim.ld_rotate);
            pageIndex = XMBGlobalData.pageIndex;
            // Seeds artistMap with the previously loaded artists except the pinned one, so the
            // pinned artist appears only once, at the head.
            if (XMBGlobalData.artists!=null) {
                for (int i = 0; i < XMBGlobalData.artists.size(); i++) {
                    if (!XMBGlobalData.artists.get(i).getArtistid().equals(artist.getArtistid())) {
                        artistMap.put(XMBGlobalData.artists.get(i).getArtistid(), XMBGlobalData.artists.get(i));
                    }
                }
            }
            artists.clear();
            ArrayList<Artist> artistArrayList = new ArrayList<>(artistMap.values());
            // Pinned artist first, then the rest. For example, pinned A with cached B and C gives
            // A, B, C, with B and C in map order.
            if (artist != null) {
                artists.add(artist);
            }
            artists.addAll(artistArrayList);

            adapter = new UserRecommendAdapter(this);
            adapter.addAll(artists);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            listView.setAdapter(mLRecyclerViewAdapter);

            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            // Requests the current page now; when it arrives, the merged result replaces the
            // adapter content.
            startGetData();
            // PagerLayoutManager shows one artist per page and reports page changes through the
            // listener set below.
            pagerLayoutManager = new PagerLayoutManager(this);
            pagerLayoutManager.setItemPrefetchEnabled(true);
            listView.setLayoutManager(pagerLayoutManager);

            listView.setEmptyView(view.findViewById(R.id.ll_empty_view));
            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh only closes the refresh header; it reloads nothing.
                    listView.refreshComplete(0);

                }
            });

            pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    // A result of -1 means nothing is visible yet, so the previous position is
                    // kept.
                    int current = pagerLayoutManager.findFirstVisibleItemPosition();
                    if (current != -1) {
                        mCurrentPosition = current;
                    }

                    // Example: with 12 items and the first visible at 0, 12 - 0 = 12 < 100, so
                    // pageIndex goes up and the next page is requested.
                    int count = adapter.getItemCount() - current;
                    if (count < DEFAULT_PRELOAD_NUMBER) {
                        pageIndex++;
                        startGetData();
                    }
                    // initPlay runs 200 ms later. Position 0 is raised to 1 because initPlay reads
                    // data index position - 1, which puts the first artist at position 1.
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentPosition == 0) {
                                mCurrentPosition = 1;
                            }
                            initPlay(mCurrentPosition);
                        }
                    }, 200);
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    try {
                        // Each newly selected page becomes current and restarts playback with its
                        // artist's music; failures are only logged.
                        mCurrentPosition = position;
                        initPlay(mCurrentPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Like button: posts a like for the artist on this page.
            adapter.setOnClickListenerAd(new UserRecommendAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(Artist artistx) {
                    submitLikeid(artistx.getArtistid());
                }
            });
            // Evaluation button: stops the music, records the artist as the global reply target
            // with type 1, and opens EvaluatesActivity with the artistId extra.
            adapter.setOnClickListenerAd01(new UserRecommendAdapter.OnClickListenerAd01() {
                @Override
                public void setOnClickListener(Artist artistx) {
                    mePlayer.reset();
                    XMBGlobalData.type = "1";
                    XMBGlobalData.replyId = artistx.getArtistid();
                    Intent intent = new Intent();
                    intent.putExtra("artistId", XMBGlobalData.replyId);
                    intent.setClass(UserRecommendActivity.this, EvaluatesActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAd03(new UserRecommendAdapter.OnClickListenerAd03() {
                @Override
                public void setOnClickListener(Artist artistx) {
                    // Identification "1" goes to cellTel, which logs the call and then dials. Any
                    // other value gets the dialog asking the member to finish authentication
                    // first.
                    if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                        cellTel();
                    } else {
                        wheelViewDialogs = createWheelViewDialogs();
                        wheelViewDialogs.show();
                    }
                }
            });
            // Follow button: posts an attention for this artist.
            adapter.setOnClickListenerAd04(new UserRecommendAdapter.OnClickListenerAd04() {
                @Override
                public void setOnClickListener(Artist artistx) {
                    attention(artistx.getArtistid());
                }
            });
            // Barrage toggle: type 1 shows the barrage overlay and any other value hides it.
            adapter.setOnClickListenerAd06(new UserRecommendAdapter.OnClickListenerAd06() {
                @Override
                public void setOnClickListener(Artist psa, int type) {
                    if (type == 1) {
                        mBarrageView.setVisibility(View.VISIBLE);
                    } else {
                        mBarrageView.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports a forward of the artist. On success it adds one to the count shown in tv_invites;
     * the text is trimmed before parsing, so " 7 " becomes "8".
     */
    private void submitForwards(final String artistid, final TextView tv_invites) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("targetId", artistid);
            map.put("fromtype", App.getMemberType());
            map.put("type", "1");
            httpPosts(map, "https://api.sample-host.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    Integer likeSize = Integer.parseInt(tv_invites.getText().toString().trim()) + 1;
                    tv_invites.setText("" + likeSize);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Bound by the view binder together with listView. initBarrage fills it and hides it until the
     * barrage toggle shows it.
     */
    @Bind(R.id.barrageView)
    BarrageView mBarrageView;
    private ArrayList<Barrage> barrages;
    TextView tv_invites;
    /**
     * Makes the page at this layout position current. Position p reads data index p - 1, and the
     * guard admits positions up to the list size. For example, size 5 allows position 5, which
     * reads index 4, the last artist.
     */
    private void initPlay(int position) {
        try {
            if (position < 0 || position > adapter.getDataList().size()) {
                return;
            }

            artist = adapter.getDataList().get(position - 1);
            // Published globally so that cellTel and other screens act on the artist now shown.
            XMBGlobalData.artist = artist;
            initBarrage(artist.appraiseList);
            pathUrl = artist.music != null ? artist.music : "";
            // Views are looked up in this page's holder, so the play icon, banner and counters all
            // refer to the page just selected.
            SuperViewHolder viewHolder = (SuperViewHolder) listView.findViewHolderForLayoutPosition(position);
            img_play = viewHolder.itemView.findViewById(R.id.img_play);
            AdBanner imageBanner = viewHolder.itemView.findViewById(R.id.fi_banner);
            if (imageBanner != null) {
                // The current banner scrolls with period 3 and delay 1, in AdBanner's units.
                imageBanner.setPeriod(3);
                imageBanner.setDelay(1);
                imageBanner.startScroll();
            }
            // 减慢上一页的轮播
            if (imageBannerx != null) {
                imageBannerx.setPeriod(200000);
                imageBannerx.setDelay(200000);
            }
            // Kept after the previous banner is slowed, so the next page change slows this one.
            imageBannerx = imageBanner;

            tv_invites = viewHolder.itemView.findViewById(R.id.tv_invites);
            TextView tv_page = viewHolder.itemView.findViewById(R.id.tv_page);
            if (artist.getCoverImages() != null) {
                // The page indicator starts at the first cover; 4 covers show 1/4.
                tv_page.setText("1/" + artist.getCoverImages().size());
            } else {
                tv_page.setText("");
            }
            ImageView tv_font = viewHolder.itemView.findViewById(R.id.tv_font);
            // Resets the font icon and its tag to "0" on every newly selected page.
            tv_font.setTag("0");
            tv_font.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_062s));

            LinearLayout ll_forwards = viewHolder.itemView.findViewById(R.id.ll_forwards);
            // Opens ShareArtistActivity in any case; the toast only tells the user when the artist
            // has no poster.
            ll_forwards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ShareArtistActivity.class);
                        startActivity(intent);

                        if (artist.getPoster() == null || artist.getPoster().length() <= 0) {
                            ToastUtil.showToast(mContext, "海报不存在，暂不支持分享!");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reset before play, because play reloads the player for the new URL.
            if (mePlayer != null) {
                mePlayer.reset();
            }
            play();
            // Kept in a field so that onRefreshMoneyLogEvent raises this page's comment count.
            tv_message_num = viewHolder.itemView.findViewById(R.id.tv_message_num);
            if (img_play != null) {
                // Toggles playback. A player that is stopped or was never started is reloaded by
                // play(); a playing one is stopped and the icon stops spinning.
                img_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            if (pathUrl.length() == 0) {
                                return;
                            }

                            if (mePlayer == null) {
                                return;
                            }
                            img_play.clearAnimation();
                            // After stop the player must be prepared again before start, so play()
                            // reloads the same data source.
                            if (!mePlayer.isPlaying()) {
                                play();
                            } else {
                                mePlayer.stop();
                                img_play.clearAnimation();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Requests the poster resized to 500 by 400. Only a successful load updates bmp, so
            // after a failure the previous bitmap remains the share thumbnail.
            ImageLoader.getInstance().loadImage(artist.getPoster() + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                    bmp = loadedImage;
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each appraisal's content and image into a Barrage, hands the list to mBarrageView, and
     * hides the view. If appraiseList is null, the exception is caught before the view's list is
     * replaced.
     */
    private void initBarrage(List<Appraise> appraiseList) {
        try {
            barrages = new ArrayList<>();
            int sum = appraiseList.size();

            for (int i = 0; i < sum; i++) {
                barrages.add(new Barrage(appraiseList.get(i).getContent(),appraiseList.get(i).getImage()));
            }
            mBarrageView.setSentenceList(barrages);
            mBarrageView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a like with liketype 1 for the artist; the response is only printed.
     */
    private void submitLikeid(String artistid) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("likeid", artistid);
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "1");
            httpPosts(map, "https://api.sample-host.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    System.out.println(t.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the prompt shown when the member may not call yet. Member type "1" is sent to ID
     * authentication and other types to qualification certification. Confirming closes the dialog,
     * stops the music and opens the matching screen; the close icon only dismisses.
     */
    public Dialog createWheelViewDialogs() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(this, R.layout.show_item_xx, null);
            TextView tv_submit = view.findViewById(R.id.tv_submit);
            ImageView img_close = view.findViewById(R.id.img_close);
            TextView tv_content = view.findViewById(R.id.tv_content);
            ImageView img_title = view.findViewById(R.id.img_title);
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
                    mePlayer.reset();
                    if (img_play != null) {
                        img_play.clearAnimation();
                    }
                    if (App.getMemberType().equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MyAuthenticationIdActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, QualificationsActivity.class);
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
            // Content is set last, after the listeners are attached. A missing resource skips
            // this, and the dialog is returned without content.
            dialog.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music stops whenever the activity leaves the foreground; onResume starts it again from
        // the beginning through play().
        mePlayer.reset();
    }

    /**
     * Logs a call from the member to XMBGlobalData.artist on the server. The server's JSON reply
     * carries the number to dial in data, and that number goes through the permission check before
     * callPhone dials it. On failure a toast shows msg.
     */
    private void cellTel() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("telid", App.getMemberId());
            map.put("teltype", App.getMemberType());
            map.put("receiverid", XMBGlobalData.artist.getArtistid());
            map.put("receivertype", "1");

            httpPost(map, "https://api.sample-host.example/admin/telrecord", new HttpCallback() {
                @Override
                public void onSuccess(Object t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t.toString());
                        UserRecommendActivityPermissionsDispatcher.callPhoneWithCheck(UserRecommendActivity.this, jsonObject.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, so callPhone runs once CALL_PHONE is granted for a
        // request that callPhoneWithCheck started.
        UserRecommendActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached through the dispatcher's checked wrapper. This method itself dials directly with
     * ACTION_CALL and stops the music first.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callPhone(String artistPhone) {
        try {
            mePlayer.reset();
            if (img_play != null) {
                img_play.clearAnimation();
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + artistPhone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the wrapping LRecyclerViewAdapter that the list view uses.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    /**
     * Replaces the adapter content entirely. startGetData always passes the full merged list, so
     * the list grows across pages by being rebuilt rather than appended to.
     */
    private void addItems(List<Artist> artists) {
        adapter.clear();
        adapter.addAll(artists);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current artist's music from the beginning, since play() resets and prepares
        // again; an empty pathUrl does nothing.
        play();
    }

    /**
     * Fetches one page of 100 artists for pageIndex, with an area filter when a city is set.
     * Results are merged into artistMap by id and refresh the pinned artist if it appears. The
     * adapter is then rebuilt with the pinned artist first and the wrapper notified.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("current", pageIndex + "");
        map.put("size", "100");
        try {
            // The area filter is skipped for an empty city and for the one literal value compared
            // here; otherwise the city is sent with that suffix character removed.
            if (!XMBGlobalData.city.equals("全国") && XMBGlobalData.city.length() > 0) {
                map.put("area", XMBGlobalData.city.replace("市", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGet(map, "https://api.sample-host.example/admin/xhome/ofo", new HttpCallback<List<Artist>>() {
            @Override
            public void onSuccess(List<Artist> dataList) {
                try {
                    if (dataList == null || dataList.size() == 0) {
                        // An empty or null page only ends the refresh and leaves the list as it
                        // was.
                        listView.refreshComplete(100);
                        return;
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        // A fresh copy of the pinned artist replaces the one held; every other
                        // artist is put into artistMap. For example, ids A, B, B across two pages
                        // keep one B, the last one seen.
                        if (artist != null && artist.getArtistid().equals(dataList.get(i).getArtistid())) {
                            artist = dataList.get(i);
                        } else {
                            artistMap.put(dataList.get(i).getArtistid(), dataList.get(i));
                        }
                    }
                    List<Artist> artists = new ArrayList<>();
                    ArrayList<Artist> artistArrayList = new ArrayList<>(artistMap.values());
                    if (artist != null) {
                        artists.add(artist);
                    }
                    artists.addAll(artistArrayList);
                    // The pinned artist occupies the first slot only. This fits the offset used
                    // in initPlay, where position 1 reads index 0.
                    if (pageIndex == 1) {
                        adapter.clear();
                    }

                    addItems(artists);
                    listView.refreshComplete(100);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    Animation rotate;

    /**
     * Reloads pathUrl and prepares it asynchronously; the prepared listener starts playback once
     * the stream is ready. Only IOException is caught here.
     */
    private void play() {

        try {
            // An empty URL returns before the player is touched, so an artist without music stays
            // silent.
            if (pathUrl.length() == 0) {
                return;
            }
            // setDataSource needs the player in its idle state, and reset puts it there whatever
            // the previous page left behind.
            mePlayer.reset();
            mePlayer.setDataSource(pathUrl);
            mePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses the last active banner, drops the adapter, and releases the player after resetting it.
     * It also unregisters the receiver and the EventBus subscriber registered in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (imageBannerx != null) {
                imageBannerx.pauseScroll();
            }

            adapter.getDataList().clear();
            adapter = null;
            mePlayer.reset();
            if (img_play != null) {
                img_play.clearAnimation();
            }
            unregisterReceiver(receiver);
            mePlayer.release();
            // Detaches this screen from QuitTimer so the timer holds no listener after
            // destruction.
            QuitTimer.get().setOnTimerListener(null);
            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    private IWXAPI api;
    BroadcastReceiver receiver;

    /**
     * Creates the WeChat API handle that the share buttons use and registers the app with it. The
     * receiver repeats the registration whenever the refresh broadcast arrives, and onDestroy
     * unregisters it.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        try {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

            //把应用的AppId注册到微信中
            api.registerApp("YOUR_WECHAT_APP_ID");
            //广播注册
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            };
            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //生成唯一标识 用于区分请求
    private String buildTransaction(final String type) {

        // For example, type miniProgram at clock value 12345 gives miniProgram12345; a null type
        // gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Display width and height in pixels, set in initView and used as the share dialog's size.
     */
    int w = 0;
    int h = 0;
    /**
     * Extra flags for the Qzone share. Bit 1 is ORed in on each Qzone share, so the value stays 1
     * after the first.
     */
    int mExtarFlag = 0;
    /**
     * Listener for QQ share results. Cancel and error close the loading dialog; completion is
     * ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            closeLoadingDialog();
        }

        @Override
        public void onCancel() {
            closeLoadingDialog();
        }
    };
    /**
     * Builds the full-size share sheet for the given artist, anchored to the bottom. The buttons
     * dismiss the wheelViewDialog field, not this local dialog, so they rely on that field holding
     * the returned dialog. Chat, QQ and Qzone shares report a forward through submitForwards; the
     * timeline share does not.
     */
    public Dialog createWheelViewDialog(final Artist artist, final TextView tv_invites) {
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            int dp10 = (int) getResources().getDimension(R.dimen.dp_10);
            layoutParams.height = h;
            layoutParams.width = w;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);

            layoutParams.height = h;
            layoutParams.width = w;
            window.setAttributes(layoutParams);
            View view = View.inflate(mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = view.findViewById(R.id.ll_share);
            // The button strip is 18 times dp_10 tall across the full width; for example, dp_10 =
            // 30 px gives 540 px.
            ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, dp10 * 18));

            final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
            final LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
            final LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
            final LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
            final LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
            final LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            final LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);

            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int size = (int) getResources().getDimension(R.dimen.bar_code);
            // A square QR code at the bar_code size, encoding an invite link that carries the
            // member id and type.
            img_barcode.setImageBitmap(createQRImage.createQRImage("http://dev.sample-host.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", size, size));

            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheelViewDialog.dismiss();
                    Animation androidAnimation = AnimationUtils.loadAnimation(App.mContext,
                            R.anim.alpha_action);
                    v.startAnimation(androidAnimation);
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    // The thumbnail is the cached poster when present, otherwise the launcher
                    // icon, compressed to JPEG at quality 80.
                    Bitmap mbp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (bmp!=null) {
                        mbp = bmp;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    mbp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] bytes = baos.toByteArray();
                    // Shares a release-type mini program page for the artist to a chat; its path
                    // carries artistId, memberType and memberId.
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = "http://www.sample-host.example/"; // 兼容低版本的网页链接
                    miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                    miniProgramObj.path = "pages/shared/zhitongche/index?artistId=" + artist.getArtistid() + "&memberType=" + App.getMemberType() + "&memberId=" + App.getMemberId();            //小程序页面路径

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = artist.getNickname();                    // 小程序消息title
                    msg.description = artist.getNickname();               // 小程序消息desc
                    msg.thumbData = bytes;                      // 小程序消息封面图片
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                    api.sendReq(req);
                    submitForwards(artist.getArtistid(), tv_invites);
                }
            });
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wheelViewDialog.dismiss();
                    Animation androidAnimation = AnimationUtils.loadAnimation(App.mContext,
                            R.anim.alpha_action);
                    v.startAnimation(androidAnimation);
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap mbp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (bmp!=null) {
                        mbp = bmp;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    mbp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] thumbData = baos.toByteArray();

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.sample-host.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = artist.getNickname();
                    msg.description = artist.getNickname();
                    msg.thumbData = thumbData;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // Posts a web page link to the timeline with the same thumbnail; no forward is
                    // reported.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_MINI_PROGRAM_ID";
                    api.sendReq(req);
                }
            });
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Animation androidAnimation = AnimationUtils.loadAnimation(App.mContext,
                                R.anim.alpha_action);
                        v.startAnimation(androidAnimation);
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        // Falls back to a fixed title when the nickname is null or empty.
                        if (artist.getNickname() != null && artist.getNickname().length() > 0) {
                            params.putString("title", artist.getNickname());
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", artist.getDetail());
                        params.putString("targetUrl", "http://www.sample-host.example");
                        params.putString("imageUrl", artist.getPoster() + "?x-oss-process=image/resize,l_250,w_250");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQQ(UserRecommendActivity.this, params, qqShareListener);
                        }
                        submitForwards(artist.getArtistid(), tv_invites);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        wheelViewDialog.dismiss();
                        Animation androidAnimation = AnimationUtils.loadAnimation(App.mContext,
                                R.anim.alpha_action);
                        v.startAnimation(androidAnimation);
                        wheelViewDialog.dismiss();
                        // The loading dialog stays open until qqShareListener reports an error or
                        // a cancel.
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);

                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        if (artist.getNickname() != null && artist.getNickname().length() > 0) {
                            params.putString("title", artist.getNickname());
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", artist.getDetail());
                        params.putString("targetUrl", "http://www.sample-host.example");
                        ArrayList<String> imageUrls = new ArrayList<>();
                        // The poster resized to 250 is used if present; with no poster a fixed
                        // logo URL is used, so the list always has exactly one entry.
                        if (artist.getPoster() != null && artist.getPoster().length() > 0) {
                            imageUrls.add(artist.getPoster() + "?x-oss-process=image/resize,l_250,w_250");
                        }
                        if (imageUrls.size() > 0) {
                            params.putStringArrayList("imageUrl", imageUrls);
                        } else {
                            imageUrls.add("https://icons.sample-host.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", imageUrls);
                        }
                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(UserRecommendActivity.this, params, qqShareListener);
                        }
                        submitForwards(artist.getArtistid(), tv_invites);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        wheelViewDialog.dismiss();
                        Animation androidAnimation = AnimationUtils.loadAnimation(App.mContext,
                                R.anim.alpha_action);
                        v.startAnimation(androidAnimation);
                        // Only reveals the poster, barcode and photo panel; nothing is sent.
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Animation androidAnimation = AnimationUtils.loadAnimation(App.mContext,
                                R.anim.alpha_action);
                        v.startAnimation(androidAnimation);
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // Shows the poster, barcode and photo panel, then after 500 ms saves
                        // rel_photo as an image named dream and hides all three again.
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

            dialog.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }
    /**
     * EvaluateEvent refetches the current page. onRefreshMoneyLogEvent below also receives it and
     * adds one to the comment count.
     */
    @Subscribe
    public void onMerchantActivityEvent(EvaluateEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        startGetData();
    }
    @Subscribe
    public void onMerchantActivityEvent(ShareDynamicEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // Adds one to the forward count on the current page, as submitForwards does on success.
        Integer likeSize = Integer.parseInt(tv_invites.getText().toString().trim()) + 1;
        tv_invites.setText("" + likeSize);
    }

    /**
     * 评论数加一
     *
     * @param event
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(EvaluateEvent event) {
        try {
            // The text is not trimmed here, so only plain digits parse; any other text stays as it
            // is after the NumberFormatException is logged.
            Integer likeSize = Integer.parseInt(tv_message_num.getText().toString());
            tv_message_num.setText("" + (likeSize + 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
