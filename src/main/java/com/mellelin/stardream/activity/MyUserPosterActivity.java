/*
 * Shows the current member's artist profile as full-screen cards in a vertical pager. startGetData
 * fetches the profile and addItems appends it to the adapter. Whenever the pager settles on a
 * card, initPlay makes that artist current: it stores the artist here and in XMBGlobalData, posts
 * a VedioActivityEvent, rebuilds the barrage from its appraisals, restarts the card's banner,
 * plays its music through the one shared MediaPlayer and caches a resized poster bitmap for share
 * thumbnails. Card buttons report back through adapter callbacks wired in initView and lead to
 * likes, follows, comments, forwards, shares and phone calls, the last gated by identification and
 * the CALL_PHONE permission. initView registers with EventBus and creates the player, and
 * onDestroy undoes both.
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

@RuntimePermissions
public class MyUserPosterActivity extends AfinalActivity implements View.OnClickListener {
    /**
     * Another fetch starts when fewer than this many items lie after the current position. With 12
     * items and the pager on position 5, 12 - 5 = 7 < 10, so pageIndex rises and startGetData
     * runs.
     */
    private static final int DEFAULT_PRELOAD_NUMBER = 10;
    UserRecommendAdapter adapter;
    private IWXAPI api;
    /**
     * Rebuilt by initBarrage for each newly current card and handed to mBarrageView.
     */
    private ArrayList<Barrage> barrages;
    /**
     * Most recently loaded poster bitmap. The share buttons use it as the message thumbnail and
     * fall back to the launcher icon while it is null.
     */
    Bitmap bmp;
    int fragmentIndex;
    /**
     * Banner of the card bound last, kept so that initPlay can retime it once a different card is
     * bound and onDestroy can pause it.
     */
    AdBanner imageBannerx;
    /**
     * Play button of the current card. Its rotate animation runs while music plays.
     */
    ImageView img_play;
    @Bind(R.id.list_view)
    LRecyclerView listView;
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    @Bind(R.id.barrageView)
    BarrageView mBarrageView;
    OnClickListenerFinsh onClickListenerFinsh;
    Dialog wheelViewDialog;
    /**
     * Authentication prompt, built fresh by createWheelViewDialogs on each call-button tap from a
     * member who is not identified.
     */
    Dialog wheelViewDialogs;
    /**
     * The single player shared by all cards. It is created in initView, reloaded by play for each
     * card and released in onDestroy.
     */
    private MediaPlayer mePlayer;
    /**
     * Pages the list vertically and reports the first layout and each page change to the listener
     * set in initView.
     */
    private PagerLayoutManager pagerLayoutManager;
    /**
     * Incremented before each preload fetch. addItems clears the adapter only while it is 1.
     */
    private int pageIndex = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    Animation rotate;
    TextView tv_invites;
    TextView tv_message_num;
    /**
     * Layout position of the card bound last. onInitComplete moves 0 to 1 so that it matches the
     * index shift applied in initPlay.
     */
    int mCurrentPosition = 0;
    /**
     * Artist of the current card, replaced by initPlay. The forward button's listener reads this
     * field when clicked, not when it is set.
     */
    Artist artist = new Artist();
    Map<String, Artist> artistMap = new HashMap<>();
    /**
     * Music URL of the current card, copied from artist.music in initPlay. play and the play
     * button do nothing while it is empty.
     */
    String pathUrl = "";

    public void setOnClickListenerFinsh(OnClickListenerFinsh onClickListenerFinsh) {
        this.onClickListenerFinsh = onClickListenerFinsh;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_recommened;
    }

    /**
     * Plays the alpha press animation on the clicked view and does nothing else.
     */
    @Override
    public void onClick(View v) {
        final Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_action);
        v.startAnimation(scaleAnim);
    }

    /**
     * Follows the artist by posting the member's id and type with type and operateType both "1".
     * On success it logs the reply and posts UserActivityEvent(0) on the default EventBus. An
     * exception while building the parameters is printed, and no request is sent.
     */
    private void attention(String artistid) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("fromid", App.getMemberId());
            params.put("attentid", artistid);
            params.put("fromtype", App.getMemberType());
            params.put("type", "1");
            params.put("operateType", "1");
            httpPosts(params, "https://api.service.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    System.out.println(o.toString());
                    EventBus.getDefault().post(new UserActivityEvent(0));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        // Registered first so that EvaluateEvent reaches onRefreshMoneyLogEvent. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        final WindowManager windowManager = getWindowManager();
        try {
            // The whole setup sits in one try block. An exception at any step is only printed, and
            // every later step, including the first fetch, is skipped.
            mePlayer = new MediaPlayer();
            final Display display = windowManager.getDefaultDisplay();
            // Screen width and height in pixels, kept in w and h for sizing the share dialog.
            w = display.getWidth();
            h = display.getHeight();
            final List<Artist> list = new ArrayList<>();
            rotate = AnimationUtils.loadAnimation(App.mContext, R.anim.ld_rotate);
            // Starts from the global page counter rather than 1. This decides whether the first
            // addItems call clears the adapter.
            pageIndex = XMBGlobalData.pageIndex;
            adapter = new UserRecommendAdapter(getApplicationContext());
            // Starts empty. Cards arrive later through startGetData and addItems.
            adapter.addAll(list);
            // The list and notifyDataSetChanged work on this wrapper, while data is added to
            // adapter itself.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
//上下滑动
            pagerLayoutManager = new PagerLayoutManager(getApplicationContext());
            pagerLayoutManager.setItemPrefetchEnabled(true);
            listView.setLayoutManager(pagerLayoutManager);
            //如果为空布局
            listView.setEmptyView(view.findViewById(R.id.ll_empty_view));
            listView.setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Pull-to-refresh only ends the refresh indicator. It does not reload data.
                    listView.refreshComplete(0);
                }
            });
            /**监听滚动到顶部或者底部**/
            pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
                @Override
                public void onInitComplete() {

                    // A value of -1 means nothing is visible yet, so mCurrentPosition keeps its
                    // old value. The preload check still uses first, though: with -1 the
                    // difference is count + 1, so a fetch starts only while the list holds fewer
                    // than 9 items.
                    int first = pagerLayoutManager.findFirstVisibleItemPosition();
                    if (first != -1) {
                        mCurrentPosition = first;
                    }
                    if (adapter.getItemCount() - first < DEFAULT_PRELOAD_NUMBER) {
                        pageIndex++;
                        startGetData();
                    }
                    // Position 0 is moved to 1 so that initPlay, which reads data index position -
                    // 1, binds the first artist.
                    if (mCurrentPosition == 0) {
                        mCurrentPosition++;
                    }
                    initPlay(mCurrentPosition);
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    try {
                        // Runs when the pager settles on a page. It records the position, fetches
                        // more when near the end, then binds the card. An error is printed, and
                        // the page may stay partly bound.
                        mCurrentPosition = position;
                        if (adapter.getItemCount() - position < DEFAULT_PRELOAD_NUMBER) {
                            pageIndex++;
                            startGetData();
                        }
                        initPlay(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Nothing is done when a page leaves. The next initPlay stops the player instead.
                @Override
                public void onPageRelease(boolean isNext, int position) {
                }
            });

            // The adapter calls back with the card's Artist. This callback posts a like for it
            // through submitLikeid.
            adapter.setOnClickListenerAd(new UserRecommendAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(Artist artist) {
                    submitLikeid(artist.getArtistid());
                }
            });
            adapter.setOnClickListenerAd01(new UserRecommendAdapter.OnClickListenerAd01() {
                @Override
                public void setOnClickListener(Artist artist) {
                    // Stops the music before opening EvaluatesActivity. It is not restarted here;
                    // onResume calls play, which starts the track from the beginning when this
                    // activity returns.
                    mePlayer.stop();
                    XMBGlobalData.type = "1";
                    XMBGlobalData.replyId = artist.getArtistid();
                    Intent intent = new Intent();
                    intent.putExtra("artistId", XMBGlobalData.replyId);
                    intent.setClass(getApplicationContext(), EvaluatesActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAd03(new UserRecommendAdapter.OnClickListenerAd03() {
                @Override
                public void setOnClickListener(Artist artist) {
                    // Only an identification value of "1" may place a call through cellTel. Any
                    // other value shows a newly built authentication prompt.
                    if (XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                        cellTel();
                    } else {
                        wheelViewDialogs = createWheelViewDialogs();
                        wheelViewDialogs.show();
                    }
                }
            });
            adapter.setOnClickListenerAd04(new UserRecommendAdapter.OnClickListenerAd04() {
                @Override
                public void setOnClickListener(Artist artist) {
                    attention(artist.getArtistid());
                }
            });
            adapter.setOnClickListenerAd06(new UserRecommendAdapter.OnClickListenerAd06() {
                @Override
                public void setOnClickListener(Artist artist, int postion) {
                    // A postion of 1 shows the barrage and any other value hides it. initBarrage
                    // hides it again whenever a new card becomes current.
                    if (postion == 1) {
                        mBarrageView.setVisibility(View.VISIBLE);
                    } else {
                        mBarrageView.setVisibility(View.GONE);
                    }
                }
            });

            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing finishes the activity and posts the same empty-id VedioActivityEvent
                    // that the back key sends.
                    finish();
                    EventBus.getDefault().post(new VedioActivityEvent(""));
                }
            });
            // First fetch. Later fetches come from the preload checks in the pager listener.
            startGetData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts an empty-id VedioActivityEvent, then falls through to the superclass handling
        // of the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new VedioActivityEvent(""));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records a forward of the target. On success it raises the counter in the given tv_invites by
     * one, so "12" becomes "13". The counter text must parse as an integer for this to work.
     */
    private void submitForwards(String Targetid, final TextView tv_invites) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("fromid", App.getMemberId());
            params.put("targetId", Targetid);
            params.put("fromtype", App.getMemberType());
            params.put("type", "1");
            httpPosts(params, "https://api.service.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    Integer te = Integer.parseInt(tv_invites.getText().toString().trim()) + 1;
                    tv_invites.setText(te + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the card at a layout position the current one. It returns at once for a negative
     * position or one past the data size, reads the artist at position - 1 and publishes it. It
     * then fetches the card's view holder and wires its banner, page label, forward button, play
     * button and poster bitmap. Any exception is printed and stops the binding at that step.
     */
    private void initPlay(int position) {
        try {

            if (position < 0 || position > adapter.getDataList().size()) {
                return;
            }
            // layout positions are shifted by one against the data list
            artist = adapter.getDataList().get(position - 1);
            // Stored globally as well, because cellTel reads the receiver id from
            // XMBGlobalData.artist.
            XMBGlobalData.artist = artist;
            // Posts the id of the newly current artist.
            EventBus.getDefault().post(new VedioActivityEvent(artist.getArtistid()));


            // A null appraiseList throws inside initBarrage, is caught there, and the barrage view
            // keeps its previous sentences.
            initBarrage(artist.appraiseList);
            // Must be set before play() below, which reads pathUrl.
            pathUrl = artist.music;
            // Looked up by layout position, not data index. If the card is not laid out yet the
            // holder is null, the next line throws, and the rest of the binding is skipped.
            SuperViewHolder viewHolder = (SuperViewHolder) listView.findViewHolderForLayoutPosition(position);

            img_play = viewHolder.itemView.findViewById(R.id.img_play);
            AdBanner imageBanner = viewHolder.itemView.findViewById(R.id.fi_banner);
            if (imageBanner != null) {
                // The newly current banner starts auto-scrolling with period 3 and delay 1.
                imageBanner.setPeriod(3);
                imageBanner.setDelay(1);
                imageBanner.startScroll();
            }

            // Once a banner has been seen before, the period and delay of that previous banner in
            // imageBannerx are set to 200000, which slows it down.
            if (imageBannerx != null && imageBannerx != imageBanner) {
                imageBannerx.setPeriod(200000);
                imageBannerx.setDelay(200000);
            }
            // Remembered so that the next binding and onDestroy can reach this banner.
            imageBannerx = imageBanner;
            tv_invites = viewHolder.itemView.findViewById(R.id.tv_invites);
            TextView tv_page = viewHolder.itemView.findViewById(R.id.tv_page);
            if (artist.getCoverImages() != null) {
                // The page label starts at the first cover, so four cover images give "1/4".
                // Without covers the label is blank.
                tv_page.setText("1/" + artist.getCoverImages().size());
            } else {
                tv_page.setText("");
            }
            ImageView tv_font = viewHolder.itemView.findViewById(R.id.tv_font);
            // The tag and icon are reset each time the card becomes current.
            tv_font.setTag("0");
            tv_font.setImageDrawable(getApplicationContext().getResources().getDrawable(R.mipmap.icon_062s));
            final LinearLayout ll_forwards = viewHolder.itemView.findViewById(R.id.ll_forwards);

            // Forward always opens ShareArtistActivity. A missing or empty poster only adds a
            // toast after the activity has been started.
            ll_forwards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), ShareArtistActivity.class);
                        startActivity(intent);
                        if (artist.getPoster() == null || artist.getPoster().length() <= 0) {
                            ToastUtil.showToast(getApplicationContext(), "海报不存在，暂不支持分享!");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Stops whatever the previous card was playing before play() loads this card's track.
            // If this artist has no music, play returns at once and the card stays silent.
            if (mePlayer != null) {
                mePlayer.stop();
            }
            play();

            // Message counter of the current card, raised by onRefreshMoneyLogEvent.
            tv_message_num = viewHolder.itemView.findViewById(R.id.tv_message_num);
            if (img_play != null) {
                // Toggles playback. When the player is not playing, it is prepared synchronously
                // and started with the spinning icon, because a stopped MediaPlayer must be
                // prepared again before start. When it is playing, it is stopped and the icon
                // halts.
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
                            if (!mePlayer.isPlaying()) {
                                try {
                                    mePlayer.prepare();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mePlayer.start();
                                img_play.startAnimation(rotate);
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

            // Loads the poster, resized through query parameters on its URL, only to keep the
            // bitmap in bmp for share thumbnails. Failure or cancellation leaves bmp unchanged.
            ImageLoader.getInstance().loadImage(artist.getPoster()+"?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {


                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    bmp = bitmap;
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
     * Turns each appraisal's content and image into a Barrage and hands the list to mBarrageView.
     * The view is then hidden until the Ad06 callback shows it. An empty appraisal list gives the
     * view no sentences.
     */
    private void initBarrage(List<Appraise> appraise) {
        try {
            barrages = new ArrayList<>();
            int size = appraise.size();

            for (int i = 0; i < size; i++) {
                barrages.add(new Barrage(appraise.get(i).getContent(), appraise.get(i).getImage()));
            }
            mBarrageView.setSentenceList(barrages);
            mBarrageView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts a like from the current member for the target with liketype "1". The reply is only
     * logged, and nothing on screen changes.
     */
    private void submitLikeid(String Targetid) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("fromid", App.getMemberId());
            params.put("likeid", Targetid);
            params.put("fromtype", App.getMemberType());
            params.put("liketype", "1");
            httpPosts(params, "https://api.service.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    System.out.println(o.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickListenerFinsh {
        void setOnClickListener();

    }

    /**
     * Builds the prompt for members who may not call yet. Member type "1" gets the real-name
     * identity message, and submitting opens MyAuthenticationIdActivity. Any other type gets the
     * qualification message and opens QualificationsActivity.
     */
    public Dialog createWheelViewDialogs() {
        final Dialog wheelViewDialog = new Dialog(MyUserPosterActivity.this, R.style.Dialog);
        try {

            // Has to come before setContentView, as Android accepts window features only before
            // content is set.
            wheelViewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置自定义布局

            View view = View.inflate(getApplicationContext(), R.layout.show_item_xx, null);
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
                public void onClick(View view) {
                    wheelViewDialog.dismiss();
                    // Submitting stops the music and its animation before leaving for the
                    // verification screen.
                    mePlayer.stop();

                    if (img_play != null) {
                        img_play.clearAnimation();
                    }
                    if (App.getMemberType().equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), MyAuthenticationIdActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), QualificationsActivity.class);
                        startActivity(intent);
                    }
                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wheelViewDialog.dismiss();
                }
            });
            wheelViewDialog.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return wheelViewDialog;
    }

    /**
     * Logs a call from the member to the current artist, whose id is read from
     * XMBGlobalData.artist as set by initPlay. The number to dial is taken from the "data" field
     * of the reply. On failure msg is shown as a toast.
     */
    private void cellTel() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("telid", App.getMemberId());
            params.put("teltype", App.getMemberType());
            params.put("receiverid", XMBGlobalData.artist.getArtistid());
            params.put("receivertype", "1");
            httpPost(params, "https://api.service.example/admin/telrecord", new HttpCallback() {

                @Override
                public void onSuccess(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        // The call waits for the CALL_PHONE permission, asked for here if not held.
                        MyUserPosterActivityPermissionsDispatcher.callPhoneWithCheck(MyUserPosterActivity.this, jsonObject.getString("data"));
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
        // Hands the grant results to MyUserPosterActivityPermissionsDispatcher, which then runs
        // callPhone if CALL_PHONE was granted.
        MyUserPosterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callPhone(String tel) {
        try {
            mePlayer.stop();

            if (img_play != null) {
                img_play.clearAnimation();
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Notifies the wrapper, because the list is bound to it rather than to adapter.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one fetched artist as a new card. While pageIndex is 1 the adapter is emptied first,
     * so a first-page fetch replaces the cards and later fetches add to them.
     */
    private void addItems(Artist artist) {
        if (pageIndex == 1) {
            adapter.clear();
        }

        List<Artist> addList = new ArrayList<>();
        addList.add(artist);
        adapter.addAll(addList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current card's track from the beginning each time the activity returns to
        // the foreground. It does nothing until initPlay has set pathUrl.
        play();
    }


    /**
     * Fetches the member's profile as an Artist, passes it to addItems, then ends the refresh
     * indicator and notifies the list. The request carries only the member id, so each call
     * fetches the same profile. pageIndex, through addItems, decides whether the profile replaces
     * the list or extends it.
     */
    private void startGetData() {
        Map<String, String> params = new HashMap<String, String>();
        httpGet(params, "https://api.service.example/admin/xprofile/profile/" + App.getMemberId(), new HttpCallback<Artist>() {
            @Override
            public void onSuccess(Artist artist) {
                try {
                    addItems(artist);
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

    @Override
    protected void onDestroy() {
        // Teardown order matters: the banner is paused, then the data is cleared, then the player
        // is stopped before release. IllegalStateException from stopping an unprepared player is
        // caught on its own, so release and the EventBus unregister still run.
        super.onDestroy();
        try {
            if (imageBannerx != null) {
                imageBannerx.pauseScroll();
            }
            adapter.getDataList().clear();
            adapter = null;
            try {
                mePlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (img_play != null) {
                img_play.clearAnimation();
            }
            mePlayer.release();

            QuitTimer.get().setOnTimerListener(null);

            EventBus.getDefault().unregister(this);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Restarts the current track from the beginning. The order is reset, setDataSource,
     * prepareAsync, then start once prepared, and the player accepts a new source only after reset.
     */
    private void play() {
        try {
            // Returns before reset when there is no track, so a player that was already stopped
            // stays stopped.
            if (pathUrl.length() == 0) {
                return;
            }
            mePlayer.reset();
            mePlayer.setDataSource(pathUrl);
            // Prepared in the background; playback and the animation begin once it is ready.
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
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a transaction tag from the type and the current millisecond, so "webpage" at 1000 ms
     * gives "webpage1000". A null type gives the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    /**
     * Builds a bottom share sheet for an artist, with the window sized to the screen size stored
     * in w and h. Buttons 01 and 02 send a WeChat mini-program card to a chat and a webpage to
     * Moments. Buttons 03 and 04 share to QQ and Qzone, and those two plus 01 also record a
     * forward that raises tv_invites. Button 05 reveals the poster card, and button 06 reveals it
     * and passes it to XImageUtils.viewSaveToImage.
     */
    public Dialog createWheelViewDialog(final Artist artist, final TextView tv_invites) {
        final Dialog dialog = new Dialog(getApplicationContext(), R.style.Dialog);
        try {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            int dp_9 = (int) getResources().getDimension(R.dimen.dp_10);
            // The share row is 18 times the dp_10 dimension in pixels, so 30 px gives 540.
            int height = dp_9 * 18;


            // Uses the screen size stored by initView. Both values are 0 if initView never reached
            // that step.
            lp.height = h;
            lp.width = w;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.height = h;
            lp.width = w;
            dialogWindow.setAttributes(lp);
            View view = View.inflate(getApplicationContext(), R.layout.item_share_show, null);
            LinearLayout ll_share = view.findViewById(R.id.ll_share);
            ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, height));

            final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
            LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);

            LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);

            LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);

            LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);

            LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
            // Poster and QR code start invisible. Each button decides which parts of the poster
            // card are shown.
            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int bar_code = (int) getResources().getDimension(R.dimen.bar_code);
            // QR code of the member's invite link, drawn as a square whose side is the bar_code
            // dimension.
            Bitmap qrimage = createQRImage.createQRImage("http://dev.service.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code, bar_code);
            img_barcode.setImageBitmap(qrimage);
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wheelViewDialog.dismiss();
                    final Animation scaleAnim = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                    view.startAnimation(scaleAnim);
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    Resources r = getResources();
                    Bitmap mBitmap = BitmapFactory.decodeResource(r, R.mipmap.ic_launcher);
                    // The loaded poster replaces the launcher icon as thumbnail once initPlay has
                    // fetched one.
                    if (bmp != null) {
                        mBitmap = bmp;
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compressed to JPEG at quality 80 to produce the byte array used as the
                    // message thumbnail.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] result = baos.toByteArray();
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    /**
                     * 兼容低版本的网页链接
                     */
                    miniProgramObj.webpageUrl = "http://www.service.example/";
                    /**
                     * 正式版:0，测试版:1，体验版:2
                     */
                    miniProgramObj.miniprogramType = 0;
                    /**
                     * 小程序原始id
                     */
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                    /**
                     *小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                     */
                    miniProgramObj.path = "pages/shared/zhitongche/index?artistId=" + artist.getArtistid() + "&memberType=" + App.getMemberType() + "&memberId=" + App.getMemberId();
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = artist.getNickname();
                    msg.description = artist.getNickname();
                    msg.thumbData = result;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("miniProgram");
                    req.message = msg;
                    // WXSceneSession sends the mini-program card to a chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;

                    // 调用api接口发送数据到微信
                    api.sendReq(req);
                    // The forward is recorded right after sending, without waiting for the share
                    // result.
                    submitForwards(artist.getArtistid(), tv_invites);

                }
            });
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wheelViewDialog.dismiss();
                    final Animation scaleAnim = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                    view.startAnimation(scaleAnim);
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Resources r = getResources();
                    Bitmap mBitmap = BitmapFactory.decodeResource(r, R.mipmap.ic_launcher);
                    if (bmp != null) {
                        mBitmap = bmp;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] result = baos.toByteArray();

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.service.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = artist.getNickname();
                    msg.description = artist.getNickname();
                    msg.thumbData = result;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneTimeline posts the webpage to Moments. This button does not record a
                    // forward.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_MINI_PROGRAM_ID";
                    api.sendReq(req);
                }
            });
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        final Animation scaleAnim = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                        view.startAnimation(scaleAnim);
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        // The artist's nickname is the title, with a fixed slogan when the
                        // nickname is null or empty.
                        if (artist.getNickname() != null && artist.getNickname().length() > 0) {
                            params.putString("title", artist.getNickname());
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", artist.getDetail());
                        params.putString("targetUrl", "http://www.service.example");
                        params.putString("imageUrl", artist.getPoster()+"?x-oss-process=image/resize,l_250,w_250");
                        if (App.getTencent() != null) {
                            // Shares only when the QQ instance exists. The forward below is
                            // recorded either way.
                            App.getTencent().shareToQQ(MyUserPosterActivity.this, params, qqShareListener);
                        }
                        submitForwards(artist.getArtistid(), tv_invites);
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
                        final Animation scaleAnim = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                        view.startAnimation(scaleAnim);
                        wheelViewDialog.dismiss();
                        // Shows a loading dialog, which qqShareListener closes when the share is
                        // cancelled or fails.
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
                        params.putString("targetUrl", "http://www.service.example");
                        // QQ空间需传数组，使用ArrayList<String>类型
                        ArrayList<String> list = new ArrayList<>();
                        // Qzone receives a list of image URLs: the resized poster when there is
                        // one, otherwise a fixed logo image.
                        if (artist.getPoster() != null && artist.getPoster().length() > 0) {
                            list.add(artist.getPoster()+"?x-oss-process=image/resize,l_250,w_250");
                        }
                        if (list.size() > 0) {
                            params.putStringArrayList("imageUrl", list);
                        } else {
                            list.add("https://icons.service.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", list);
                        }
                        // Sets bit 1 in mExtarFlag and sends the whole flag as cflag. The bit
                        // stays set for later shares.
                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(MyUserPosterActivity.this, params, qqShareListener);
                        }
                        submitForwards(artist.getArtistid(), tv_invites);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        wheelViewDialog.dismiss();
                        final Animation scaleAnim = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                        view.startAnimation(scaleAnim);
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
                public void onClick(View view) {
                    try {
                        final Animation scaleAnim = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                        view.startAnimation(scaleAnim);
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // After 500 ms, rel_photo is passed to XImageUtils.viewSaveToImage and
                        // then hidden again. The delay lets the views made visible just above be
                        // laid out before rel_photo is drawn.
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
     * Flags sent as cflag with Qzone shares. The shown code only ever ORs bit 1 into it.
     */
    int mExtarFlag = 0;
    /**
     * Closes the loading dialog when a QQ or Qzone share is cancelled or fails. Completion does
     * nothing.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            closeLoadingDialog();
        }

        @Override
        public void onError(UiError e) {
            closeLoadingDialog();
        }

        @Override
        public void onComplete(Object response) {
        }
    };

    @Subscribe
    public void onRefreshMoneyLogEvent(EvaluateEvent event) {
        try {
            Integer te = Integer.parseInt(tv_message_num.getText().toString());
            tv_message_num.setText((te + 1) + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen size in pixels, stored by initView and used to size the share dialog.
     */
    int w = 0;
    int h = 0;

    public static class RefreshMoneyLogEvent {
    }


}
