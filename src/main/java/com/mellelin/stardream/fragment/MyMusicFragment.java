/*
 * Shows an artist's personal music list, plays it through AudioPlayer, and offers deletion or
 * sharing for each track. initViewData wires the list, the play/pause header and the item
 * callbacks. onResume and a MyMusicEvent with index 0 both call startGetOrders. It stops playback,
 * fetches the tracks, replaces the in-memory cache and the Music DAO table with them, shows the
 * rows read back from the DAO, and primes the player with the first track paused. A track's action
 * button opens a delete confirmation for the owner, otherwise a share dialog whose targets each
 * also post a forward record.
 */
package com.mellelin.stardream.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.MyMusicEvent;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.enums.PlayModeEnum;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.storage.preference.Preferences;
import com.mellelin.stardream.my.adapter.MyMusicAdapter;
import com.mellelin.stardream.response.PersonalMusic;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.PopupWindowHelper;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMusicFragment extends AfinalFragment {
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.img_play_icon)
    ImageView img_play_icon;
    @Bind(R.id.ll_play)
    LinearLayout ll_play;
    /**
     * Optional share thumbnail. The WeChat handlers fall back to the launcher icon while it is
     * null, and the Weibo share passes it as it stands.
     */
    Bitmap bmp;
    int fragmentIndex;
    private List<Music> list;
    MyMusicAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerView mRecyclerView = null;
    private int pageIndex = 1;
    public String artistId;
    /**
     * Track whose action button was tapped last. createWheelViewDialog takes its snapshot of the
     * track from this field when the dialog is built.
     */
    Music personalMusics;
    PopupWindowHelper popupWindowHelper;
    /**
     * Current share dialog. Its click handlers dismiss it through this field, so it must hold the
     * dialog they belong to, which is assigned just before show().
     */
    Dialog wheelViewDialog;
    /**
     * WeChat API handle created in regToWx; both WeChat share handlers send their requests through
     * it.
     */
    private IWXAPI api;

    /**
     * Weibo share handler set up in initViewData and used by the Weibo share button.
     */
    private WbShareHandler shareHandler;
    /**
     * Extra flags for the Qzone share. Bit 0 is OR-ed in before each Qzone share and never
     * cleared, so from the first share on the value sent is 1.
     */
    int mExtarFlag = 0x00;

    @Override
    protected void initViewData(View view) {
        // create already sets artistId; the arguments bundle supplies it when the fragment was
        // instantiated without create, for example when the system recreates it.
        if (artistId == null && getArguments() != null) {
            artistId = getArguments().getString("artistId");
        }
        // Weibo setup has its own try, so a failure here does not skip the rest of the
        // initialization below.
        try {
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Paired with unregister in onDestroy; onMerchantActivityEvent receives events only
            // after this call.
            EventBus.getDefault().register(this);
            tv_num.setText("全部播放 ");
            // Screen width and height are kept in w and h, which createWheelViewDialog later uses
            // to size the share dialog.
            Display display = getActivity(). getWindowManager(). getDefaultDisplay();
            w = display.getWidth();
            h = display.getHeight();
            mRecyclerView = view.findViewById(R.id.list);
            list = new ArrayList<>();
            adapter = new MyMusicAdapter(getActivity(), artistId);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A GridLayoutManager with span count 1 lays the rows out as a single column.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView. setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setHasFixedSize(true);

            mRecyclerView.setPullRefreshEnabled(true);

            // Tag "0" marks the idle state. Both header click handlers compare against it, so it
            // must be set before any click can arrive.
            tv_num.setTag("0");
            ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From idle, the header switches to the playing state and then toggles the
                    // player. From playing, it toggles first, then restores idle and stores loop
                    // mode. The tag must track the player, which is why the item click below sets
                    // "1" after starting a track, so that the next tap pauses it.
                    if (tv_num.getTag().equals("0")) {
                        tv_num.setText("暂停播放");
                        tv_num.setTag("1");
                        img_play_icon.setImageDrawable(getResources().getDrawable(
                                R.mipmap.icon_play_p));
                        AudioPlayer.get().playPause();
                    } else {
                        AudioPlayer.get().playPause();
                        tv_num.setText("全部播放");
                        tv_num.setTag("0");
                        Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                        img_play_icon.setImageDrawable(getResources().getDrawable(
                                R.mipmap.icon_play_s));
                    }
                }
            });
            // Pull-to-refresh and load-more only end the indicator at once. The data is reloaded
            // by onResume and by MyMusicEvent, not by these gestures.
            mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mRecyclerView.refreshComplete(0);
                }
            });
            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mRecyclerView.refreshComplete(0);
                }
            });
            mLRecyclerViewAdapter.setOnItemClickListener(
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                // The global XMBGlobalData.personalMusicBean is assigned before
                                // the null check, so a null row also clears it.
                                Music personalMusicBeans = (Music) adapter. getDataList().get(position);
                                XMBGlobalData.personalMusicBean = personalMusicBeans;
                                if (personalMusicBeans == null) {
                                    ToastUtil.showToast(
                                            getContext(),
                                            "音乐不存在!!");
                                    return;
                                }
                                AudioPlayer.get().addAndPlay(getContext(), personalMusicBeans);
                                // Starting a single track puts the header in its playing "1" state.
                                tv_num.setText("暂停播放");
                                tv_num.setTag("1");
                                Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                                img_play_icon.setImageDrawable(getResources().getDrawable(
                                        R.mipmap.icon_play_p));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            adapter.setOnClickListenerAd(new MyMusicAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(final Music personalMusics) {
                    // Stored on the fragment so that the share dialog built below can take its
                    // snapshot from personalMusics.
                    MyMusicFragment.this.personalMusics = personalMusics;
                    // Only the owner of the list, whose member id equals artistId, gets the delete
                    // confirmation; everyone else gets the share dialog.
                    if (artistId.equals(App.getMemberId())) {
                        TipDialog tipDialog = new TipDialog(getContext());
                        tipDialog.setTitle("温馨提示");
                        tipDialog.setContentMsg("亲，您确定要删除吗！");
                        tipDialog.setTipClickListener(new TipClickListener() {
                            @Override
                            public void onClick(boolean isCancel) {
                                // The track is deleted only when TipDialog reports isCancel == false,
                                // so the mapping of buttons to isCancel decides which button confirms.
                                if (!isCancel) {
                                    del(personalMusics.getPersonalMusicId() + "");
                                }

                            }
                        });
                        tipDialog.show();
                    } else {
                        try {
                            // A new dialog is built on every tap, so it always captures the track
                            // stored just above.
                            wheelViewDialog = createWheelViewDialog();
                            wheelViewDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                }
            });
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_music_operation, null);
            // The operation popup restores full window opacity (alpha 1) when it is dismissed,
            // undoing any dimming done through backgroundAlpha.
            popupWindowHelper = new PopupWindowHelper(view1);
            popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                    backgroundAlpha(1f);
                }
            });
            //微信注册
            regToWx();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViewData, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onMerchantActivityEvent(MyMusicEvent myMusicEvent) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // Only index 0 reloads the list; events with any other index are ignored.
        if (myMusicEvent.index == 0) {
            startGetOrders();
        }

    }

    /**
     * Records a forward of this artist's music by the signed-in member, with fromtype "4". The
     * response is ignored, and every share handler calls this right after starting its share,
     * without waiting for the share's outcome.
     */
    private void submitForwards() {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("fromid", App.getMemberId());
            params.put("targetId", artistId);
            params.put("fromtype", "4");
            httpPosts(params, "https://api.musicshare.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE with the id appended to the path and empty params. On success it reloads the
     * whole list through startGetOrders, which also stops playback.
     */
    private void del(String id) {
        Map<String, Object> params = new HashMap<>();
        delete(params, "https://api.musicshare.example/admin/personalmusic/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object jsonObject) {
                startGetOrders();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment empties the cached list and the Music table before the
        // player is reinitialized and the list is fetched again.
        AppCache.get().getLocalMusicList().clear();
        App.getDaoInstant().getMusicDao().deleteAll();
        AudioPlayer.get(). init(getContext());
        startGetOrders();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter. notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's contents; callers must call notifyDataSetChanged afterwards for the
     * list to redraw.
     */
    private void addItems(List<Music> personalMusics) {
        adapter.clear();
        adapter.addAll(personalMusics);
    }

    public void startGetOrders() {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("artistId", artistId);
            params.put("type", "1");

            showLoadingDialog();
            // Playback stops as soon as a reload starts, before the response arrives.
            AudioPlayer.get().stopPlayer();
            httpGet(params, "https://api.musicshare.example/admin//xmusic/mymusic", new HttpCallback<List<PersonalMusic>>() {
                @Override
                public void onSuccess(List<PersonalMusic> jsonObject) {
                    try {
                        closeLoadingDialog();
                        // The list is emptied first, so a null or empty response leaves an empty
                        // list and returns before the header, the cache or the DAO are touched.
                        adapter.clear();
                        notifyDataSetChanged();
                        if (jsonObject == null || jsonObject.size() == 0) {
                            return;
                        }
                        tv_num.setText("全部播放 ");
                        // Gives tv_num the same toggle as ll_play; each successful load replaces
                        // the listener set by the previous one.
                        tv_num.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tv_num.getTag().equals("0")) {
                                    tv_num.setText("暂停播放");
                                    tv_num.setTag("1");
                                    img_play_icon.setImageDrawable(getResources().getDrawable(
                                            R.mipmap.icon_play_p));
                                    AudioPlayer.get().playPause();
                                } else {
                                    AudioPlayer.get().playPause();
                                    tv_num.setText("全部播放");
                                    tv_num.setTag("0");
                                    Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                                    img_play_icon.setImageDrawable(getResources().getDrawable(
                                            R.mipmap.icon_play_s));
                                }
                            }
                        });
                        // Cache and table are cleared and refilled from this response, so both
                        // hold exactly these tracks. insertOrReplaceInTx writes them in one
                        // transaction and replaces any row with the same key.
                        AppCache.get().getLocalMusicList().clear();
                        App.getDaoInstant().getMusicDao().deleteAll();
                        List<Music> localMusicList = new ArrayList<>();
                        // addMusic never returns null, so localMusicList ends up the size of the
                        // response, and the get(0) below exists because the empty case returned
                        // earlier.
                        for (int i = 0; i < jsonObject.size(); i++) {
                            Music music = addMusic(jsonObject.get(i));
                            if (music != null)
                                localMusicList.add(music);
                        }
                        AppCache.get().getLocalMusicList().addAll(localMusicList);
                        App.getDaoInstant().getMusicDao().insertOrReplaceInTx(localMusicList);
                        // The rows shown are read back from the DAO through a query that sets no
                        // ordering, rather than taken from localMusicList.
                        List<Music> musicList = App.getDaoInstant().getMusicDao().queryBuilder().build().list();
                        addItems(musicList);
                        notifyDataSetChanged();
                        Music personalMusicBeans = XMBGlobalData.personalMusicBean;
                        // Queues and starts the first track, then pauses it at once, so the player
                        // holds a loaded track while the header stays in its play-all state.
                        AudioPlayer.get().addAndPlay(getContext(), localMusicList. get(0));
                        AudioPlayer.get().pausePlayer();
                        mRecyclerView.refreshComplete(0);
                    } catch (Exception e) {
                        // The refresh indicator is ended on failure as well as on success.
                        mRecyclerView.refreshComplete(0);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the response fields into a Music. Both id and personalMusicId get the server's
     * personalMusicId, which makes that value the DAO key, and type is fixed at 1. A throwing
     * getter leaves the remaining fields unset, but the object is still returned, so the result is
     * never null.
     */
    private Music addMusic(PersonalMusic personalMusic) {
        Music music = new Music();
        try {
            music.setArtist(personalMusic.getSinger1());
            music.setType(1);
            music.setId(personalMusic.getPersonalMusicId());
            music.setPersonalMusicId(personalMusic.getPersonalMusicId());
            music.setMv(personalMusic.getMv());
            music.setCreationtime(personalMusic.getCreationtime());
            music.setTitle(personalMusic.getName());
            music.setPlayNum(personalMusic.getPlayNum());
            music.setPath(
                    personalMusic.getMusic());
            music.setCoverPath(personalMusic.getCoverImage());
            music.setLyrics(personalMusic.getLyrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return music;
    }

    /**
     * fragmentIndex is set directly rather than through arguments, so it is lost if the system
     * recreates the fragment. artistId is also kept in the arguments.
     */
    public static MyMusicFragment create(int index, String artistId) {
        MyMusicFragment fra = new MyMusicFragment();
        fra.fragmentIndex = index;
        fra.artistId = artistId;
        Bundle args = new Bundle();
        args.putString("artistId", artistId);
        fra.setArguments(args);
        return fra;
    }

    /**
     * Sets the activity window's alpha: 1f is fully opaque and smaller values make the window more
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity(). getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_music;
    }

    private String buildTransaction(final String type) {
        // Unique-per-millisecond transaction id: "webpage" at time 1234 gives "webpage1234", and a
        // null type gives just "1234". Two calls within the same millisecond return the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates the WeChat API with the app id and registers it, then registers a receiver on the
     * context that registers the same app id again whenever the refresh broadcast arrives.
     */
    private void regToWx() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);

            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");

            //建议动态监听微信启动广播进行注册到微信
            getContext().registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // 将该app注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen size captured in initViewData; both stay 0 until it has run, and
     * createWheelViewDialog sizes its window from them.
     */
    int w = 0, h = 0;

    /**
     * Builds the bottom share dialog for the track in personalMusics. It needs initViewData to
     * have run first, for w, h, api and shareHandler.
     */
    public Dialog createWheelViewDialog() {
        Dialog mDialog = new Dialog(getContext(), R.style.Dialog);
        try {
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // The cast binds before the multiplication, so the dimension is truncated first: 27.5
            // px becomes 27, and 27 * 18 = 486 px for the share panel's height.
            int weight = (int) getResources().getDimension(R.dimen.dp_10) * 18;
            // The dialog window is sized to the full screen width and height and anchored to the
            // bottom.
            lp.height = h;
            lp.width = w;
            window.setAttributes(lp);

            window.setGravity(Gravity.BOTTOM);
            lp.height = h;
            lp.width = w;
            window.setAttributes(lp);
            View contentView = View.inflate(getContext(), R.layout.item_share_show, null);
            LinearLayout ll_share = contentView.findViewById(R.id.ll_share);
            // The share panel spans the screen width w and is "weight" pixels tall.
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(w, weight);
            ll_share.setLayoutParams(layoutparams);
            LinearLayout layout06 = contentView.findViewById(R.id.ll_share06);
            LinearLayout layout05 = contentView.findViewById(R.id.ll_share05);
            LinearLayout layout04 = contentView.findViewById(R.id.ll_share04);
            LinearLayout layout03 = contentView.findViewById(R.id.ll_share03);
            LinearLayout layout02 = contentView.findViewById(R.id.ll_share02);
            final LinearLayout layout01 = contentView.findViewById(R.id.ll_share01);
            final ImageView img_barcode = contentView.findViewById(R.id.img_barcode);
            final RelativeLayout rel_photo = contentView.findViewById(R.id.rel_photo);
            final ImageView img_poster = contentView.findViewById(R.id.img_poster);
            // Poster and QR code start hidden. The share handlers set their visibility, and the
            // save-image handler shows them only for the snapshot.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int qrWidth = (int) getResources().getDimension(R.dimen.bar_code);

            // The QR code encodes an invite link carrying the member's id and type, rendered as a
            // square qrWidth pixels wide from the bar_code dimension.
            Bitmap qrBitmap = createQRImage.createQRImage("http://dev.musicshare.example/invite?mid=" + App.getMemberId()
                            + "&mtype=" + App.getMemberType()
                            + "&op=INVITE"
                    , qrWidth, qrWidth);
            img_barcode.setImageBitmap(qrBitmap);
            // The tapped list item, captured when the dialog is built. Every share handler uses
            // this snapshot.
            final Music mc = personalMusics;

            /**
             * 分享到微信好友
             */
            layout01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each share handler animates the tapped view and dismisses the dialog before
                    // sharing.
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog. dismiss();

                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    // Thumbnail is the launcher icon unless bmp is set, compressed to JPEG at
                    // quality 80 and sent as the message's thumbData.
                    Bitmap tumb = BitmapFactory.decodeResource(MyMusicFragment.this.getResources(), R.mipmap.ic_launcher);
                    if (bmp != null) {
                        tumb = bmp;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    tumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] imagesData = baos.toByteArray();

                    WXWebpageObject webpage = new WXWebpageObject();
                    Music music = mc;
                    // The same share URL, built from the track's personalMusicId and the member
                    // id, is used by all four link shares.
                    webpage.webpageUrl = "https://share.musicshare.example/#/music?id=" +
                            music.getPersonalMusicId() + "&invite=" + App.getMemberId();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = music.getTitle();
                    msg.description = music.getArtist();
                    msg.thumbData = imagesData;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends the link to a chat, while the next handler uses
                    // WXSceneTimeline for Moments; otherwise the two requests are built the same
                    // way.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    req.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";
                    api.sendReq(req);

                    // Counted as a forward as soon as the request is handed to WeChat.
                    submitForwards();
                }
            });
            /**
             * 分享到微信朋友圈
             */
            layout02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog. dismiss();
                    try {
                        img_poster.setVisibility(View.INVISIBLE);
                        img_barcode.setVisibility(View.INVISIBLE);
                        Bitmap tumb = BitmapFactory.decodeResource(MyMusicFragment.this.getResources(), R.mipmap.ic_launcher);
                        if (bmp != null) {
                            tumb = bmp;
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        tumb. compress(Bitmap.CompressFormat. JPEG, 80, baos);
                        byte[] imagesData = baos.toByteArray();

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://share.musicshare.example/#/music?id=" +
                                mc.getPersonalMusicId() + "&invite=" + App.getMemberId();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = mc.getTitle();
                        msg.description = mc.getArtist();
                        msg.thumbData = imagesData;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        req.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";
                        api.sendReq(req);

                        submitForwards();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            /**
             * 分享到QQ好友
             */
            layout03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog. dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);


                        Bundle params = new Bundle();
                        Music music = mc;
                        params.putString("title", music.getTitle());
                        params.putString("targetUrl", "https://share.musicshare.example/#/music?id=" +
                                music.getPersonalMusicId() + "&invite=" + App.getMemberId());
                        params.putString("summary", music.getArtist());
                        // The cover path gets a resize query that asks for a 250-pixel image.
                        params.putString("imageUrl", music.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");

                        params.putInt("req_type", 1);

                        // The QQ share is skipped when App has no Tencent instance, but the
                        // forward is still recorded.
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQQ(
                                    getActivity(), params, qqShareListener);
                        }

                        submitForwards();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            /**
             * 空间
             */
            View.OnClickListener listener;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        wheelViewDialog. dismiss();
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog. dismiss();
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);


                        Bundle params = new Bundle();

                        params.putInt("req_type", 1);
                        params.putString("title", mc.getTitle());
                        params.putString("summary", mc.getArtist());
                        params.putString("targetUrl", "https://share.musicshare.example/#/music?id=" +
                                mc.getPersonalMusicId() + "&invite=" + App.getMemberId());
                        final ArrayList<String> photos = new ArrayList<>();
                        // The Qzone image list always has one entry: the resized cover when the
                        // cover path is non-empty, otherwise a fixed logo URL.
                        if (mc.getCoverPath() != null
                                && mc.getCoverPath().length() > 0) {
                            photos.add(mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                        }
                        if (photos.size() > 0) {
                            params.putStringArrayList("imageUrl", photos);
                        } else {
                            photos.add(
                                    "https://icons.musicshare.example/logo/500fd70dff14a41ff9150abef76258d.png"
                            );
                            params.putStringArrayList("imageUrl", photos);
                        }
                        // Sets bit 0 before sending mExtarFlag as "cflag".
                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(
                                    getActivity(), params, qqShareListener);
                        }

                        submitForwards();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            layout04.setOnClickListener(listener);

            /**
             * 微博
             */
            layout05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog. dismiss();
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);

                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        // Arguments are thumbnail, title, description, link and default text, with
                        // the artist used for both description and default text.
                        weiboMessage.mediaObject = getWebpageObj(bmp, mc.getTitle(),
                                mc.getArtist(), "https://share.musicshare.example/#/music?id=" +
                                        mc.getPersonalMusicId() + "&invite=" + App.getMemberId(),
                                mc.getArtist());
                        shareHandler.shareMessage(weiboMessage, false);


                        submitForwards();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

            });

            /**
             * 保存图片
             */
            layout06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        // Unlike the share buttons, this one keeps the dialog open. It shows the
                        // poster, QR code and their container, then 500 ms later saves rel_photo
                        // as an image named "dream" and hides all three again. The delay gives the
                        // views just made visible time to lay out before the snapshot.
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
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

            // If a resource lookup above throws, the dialog is still returned, possibly without
            // this content view.
            mDialog.setContentView(contentView);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return mDialog;
    }


    /**
     * QQ分享回调参数监听
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError e) {

        }
    };

    /**
     * Builds a Weibo webpage object with a fresh GUID as its identify on every call; bitmap
     * becomes the thumbnail and text the default text.
     */
    private WebpageObject getWebpageObj(Bitmap bitmap, String title, String description, String mUrl, String text) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject. title = title;
        mediaObject.description = description;
        mediaObject. setThumbImage(bitmap);
        mediaObject.actionUrl = mUrl;
        mediaObject.defaultText = text;
        return mediaObject;
    }
}
