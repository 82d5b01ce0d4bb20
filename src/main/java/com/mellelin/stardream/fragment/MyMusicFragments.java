/*
 * Shows one artist's tracks, plays them, and offers delete or share actions on each row. create
 * sets the artist id that initViewData and startGetOrders later read. initViewData builds the
 * list, the play toggle and the row listeners. startGetOrders fetches the tracks, mirrors them
 * into the shared play cache and the local database, fills the adapter and starts the first track.
 * A pull to refresh, a MyMusicEvent with index 1 and a finished delete each call startGetOrders.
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
import com.tencent.connect.share.QQShare;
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
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMusicFragments extends AfinalFragment {

    /**
     * Filled by the generated view binder; tv_num also serves as the play toggle, with tag "0" for
     * the play-all label and "1" for the pause label.
     */
    @Bind(R.id.img_play_icon)
    ImageView img_play_icon;

    @Bind(R.id.tv_num)
    TextView tv_num;

    @Bind(R.id.ll_play)
    LinearLayout ll_play;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerView mRecyclerView = null;
    private int pageIndex = 1;
    MyMusicAdapter adapter;
    int fragmentIndex;
    /**
     * Artist whose tracks are listed; it is sent as the artistId query value and compared with the
     * member id to choose between deleting and sharing.
     */
    public String artistId;
    private List<Music> list;

    PopupWindowHelper popupWindowHelper;

    private WbShareHandler shareHandler;

    /**
     * Thumbnail for WeChat and Weibo shares when non-null; the WeChat options fall back to the
     * launcher icon.
     */
    Bitmap bmp;

    /**
     * Row whose action button was tapped last; createWheelViewDialog reads it when building the
     * share sheet.
     */
    Music personalMusics;

    /**
     * WeChat handle created in regToWx and used by share options 01 and 02.
     */
    private IWXAPI api;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_music;
    }



    /**
     * Sets up Weibo sharing, the event subscription, the list and all click listeners. Each try
     * block swallows its own failure, so a Weibo setup error does not stop the rest; an error
     * partway through the second block leaves the later listeners unset.
     */
    @Override
    protected void initViewData(View view) {
        try {
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventBus.getDefault().register(this);
            tv_num.setText("全部播放 ");
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // Screen size in pixels, kept in w and h to size the share dialog's window and share
            // row.
            w = display.getWidth();
            h = display.getHeight();
            mRecyclerView = view.findViewById(R.id.list);
            list = new ArrayList<Music>();
            adapter = new MyMusicAdapter(getActivity(), artistId);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A grid with one column, so rows stack as in a plain list.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setPullRefreshEnabled(true);

            // Seeds the tag that both toggles read; with no tag, getTag() returns null and the
            // first click would fail on equals.
            tv_num.setTag("0");

            // Flips label, tag and icon between the two states and calls playPause in both
            // branches, so the player decides whether it starts or stops. Only the branch that
            // returns to the play-all label saves LOOP as the play mode.
            ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_num.getTag().equals("0")) {
                        tv_num.setText("暂停播放");
                        tv_num.setTag("1");
                        img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
                        AudioPlayer.get().playPause();
                    } else {
                        AudioPlayer.get().playPause();
                        tv_num.setText("全部播放");
                        tv_num.setTag("0");
                        Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                        img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_s));
                    }
                }
            });

            mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull to refresh reloads the whole list rather than a page.
                    startGetOrders();
                }
            });

            mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                }
            });

            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // Stores the tapped item in global state and plays it, then forces the
                        // toggle into its pause state with LOOP saved as the play mode.
                        XMBGlobalData.personalMusicBean = adapter.getDataList().get(position);
                        AudioPlayer.get().addAndPlay(getContext(), XMBGlobalData.personalMusicBean);
                        tv_num.setText("暂停播放");
                        tv_num.setTag("1");
                        Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                        img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Owners delete and others share. When the listed artist is the logged-in member, a
            // confirmation opens, and only a non-cancel answer deletes that row's personalMusicId.
            // Otherwise a fresh share sheet is built on every tap, so it always reflects the row
            // just stored.
            adapter.setOnClickListenerAd(new MyMusicAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(Music personalMusic) {
                    personalMusics = personalMusic;
                    if (artistId.equals(App.getMemberId())) {
                        TipDialog dialog = new TipDialog(getContext());
                        dialog.setTitle("温馨提示");
                        dialog.setContentMsg("亲，您确定要删除吗！");
                        dialog.setTipClickListener(new TipClickListener() {
                            @Override
                            public void onClick(boolean isCancel) {
                                if (!isCancel) {
                                    del(personalMusic.getPersonalMusicId() + "");
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        try {
                            wheelViewDialog = createWheelViewDialog();
                            wheelViewDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_music_operation, null);
            popupWindowHelper = new PopupWindowHelper(convertView);
            // Popup dismissal restores full window opacity through backgroundAlpha.
            popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {
                @Override
                public void setOnDismissListenerBack() {
                    backgroundAlpha(1f);
                }
            });
            regToWx();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a forward after a share: fromid is the member, targetId is the listed artist and
     * fromtype is "4". The response is ignored. Options 01 to 05 call this right after handing the
     * message to the sharing app, whatever that app reports later.
     */
    private void submitForwards() {
        final Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("targetId", artistId);
            map.put("fromtype", "4");
            httpPosts(map, "https://api.musicshare.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        // Pairs with the register call in initViewData so the bus stops delivering events to a
        // destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMerchantActivityEvent(MyMusicEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // Only index 1 reloads the list; other index values are ignored.
        if (event.index == 1) {
            startGetOrders();
        }
    }

    /**
     * Sends a delete with an empty parameter map to the track's path, then reloads the list once
     * it succeeds so the removed row disappears.
     */
    private void del(String id) {
        Map<String, String> map = new HashMap<>();
        delete(map, "https://api.musicshare.example/admin/personalmusic/" + id, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                startGetOrders();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's contents rather than appending, so a call with three items leaves
     * exactly three rows.
     */
    private void addItems(List<Music> list) {
        adapter.clear();
        adapter.addAll(list);
    }

    /**
     * 获取数据
     */
    public void startGetOrders() {
        // Fetches this artist's tracks with type "2" behind a loading dialog, then rebuilds list,
        // cache and stored rows from the response.
        final Map<String, String> map = new HashMap<>();
        map.put("artistId", artistId);
        map.put("type", "2");
        showLoadingDialog();
        httpGet(map, "https://api.musicshare.example/admin//xmusic/mymusic", new HttpCallback<List<PersonalMusic>>() {
            @Override
            public void onSuccess(List<PersonalMusic> response) {
                try {
                    // Ends the refresh animation and the dialog and empties the list first. A null
                    // or empty response stops here, leaving the list blank and the cache as it
                    // was.
                    mRecyclerView.refreshComplete(0);
                    closeLoadingDialog();
                    adapter.clear();
                    notifyDataSetChanged();
                    if (response == null || response.size() == 0) return;
                    tv_num.setText("全部播放 ");
                    // Puts the same toggle on the label itself; each load sets a new listener in
                    // place of the one from the previous load.
                    tv_num.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tv_num.getTag().equals("0")) {
                                tv_num.setText("暂停播放");
                                tv_num.setTag("1");
                                img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
                                AudioPlayer.get().playPause();
                            } else {
                                AudioPlayer.get().playPause();
                                tv_num.setText("全部播放");
                                tv_num.setTag("0");
                                Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                                img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_s));
                            }
                        }
                    });
                    // The shared cache is cleared and refilled with exactly this response's
                    // tracks. The same tracks are written to the database, replacing rows that
                    // have matching keys.
                    AppCache.get().getLocalMusicList().clear();
                    List<Music> musics = new ArrayList();
                    // Converts the rows in order; a response of 3 items gives 3 entries, and row 0
                    // becomes the first list item.
                    for (int i = 0; i < response.size(); i++) {
                        Music music = addMusic(response.get(i));
                        if (music != null) {
                            musics.add(music);
                        }
                    }
                    AppCache.get().getLocalMusicList().addAll(musics);
                    App.getDaoInstant().getMusicDao().insertOrReplaceInTx(musics);
                    // The screen shows only the rows of this response, so tracks kept from earlier
                    // loads of other artists do not appear.
                    List<Music> localMusic = musics;
                    addItems(localMusic);
                    notifyDataSetChanged();
                    Music newMusic = XMBGlobalData.personalMusicBean;
                    // Starts the first track automatically. musics is non-empty here because the
                    // empty case returned above and addMusic returns an object for every row.
                    AudioPlayer.get().addAndPlay(getContext(), musics.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies a server row into a Music with type 1, setting both its id and its personalMusicId
     * from the server's personalMusicId. If a getter throws, copying stops there and the partly
     * filled object is still returned.
     */
    private Music addMusic(PersonalMusic bean) {
        Music music = new Music();
        try {
            music.setArtist(bean.getSinger1());
            music.setType(1);
            music.setId(bean.getPersonalMusicId());
            music.setPersonalMusicId(bean.getPersonalMusicId());
            music.setMv(bean.getMv());
            music.setCreationtime(bean.getCreationtime());
            music.setTitle(bean.getName());
            music.setPlayNum(bean.getPlayNum());
            music.setPath(bean.getMusic());
            music.setCoverPath(bean.getCoverImage());
            music.setLyrics(bean.getLyrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return music;
    }

    /**
     * Passed to shareToQQ and shareToQzone; every callback is empty, so QQ share results are not
     * acted on.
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
     * Factory for the fragment. Fields are set directly on the new instance, so artistId must be
     * present before initViewData builds the adapter with it.
     */
    public static MyMusicFragments create(int fragmentIndex, String artistId) {
        MyMusicFragments fragment = new MyMusicFragments();
        fragment.fragmentIndex = fragmentIndex;
        fragment.artistId = artistId;
        return fragment;
    }

    /**
     * Dims or restores the host window, with f from 0.0 to 1.0; the popup's dismiss listener
     * passes 1f to undo any dimming.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;// 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    Dialog wheelViewDialog;

    /**
     * Extra flags for Qzone shares. Option 04 ORs in the auto-open flag, and because the field
     * outlives each dialog, repeated shares keep the same bits.
     */
    int mExtarFlag = 0;

    int w = 0;
    int h = 0;

    /**
     * Makes a transaction tag from type followed by the current millis: "webpage" at millis 12345
     * gives "webpage12345", and a null type gives the millis alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates the WeChat API and registers the app id. It also registers a receiver that registers
     * the id again whenever WeChat broadcasts its refresh action. Any failure is printed and
     * swallowed.
     */
    private void regToWx() {

        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", true);

            // 将应用的appId注册到微信
            api.registerApp("WX_APP_ID_PLACEHOLDER");
            // 监听微信启动广播并重新注册
            getContext().registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该appId注册到微信
                    api.registerApp("WX_APP_ID_PLACEHOLDER");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full-screen bottom share sheet. Options 01 to 05 use mc, the list item that was
     * tapped when the dialog was built.
     */
    public Dialog createWheelViewDialog() {
        // The window is sized to the full screen captured in initViewData and anchored to the
        // bottom.
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            int dp_10 = (int) getResources().getDimension(R.dimen.dp_10);
            // The share row is 18 times dp_10 tall; if dp_10 resolves to 30 px, the row is 540 px
            // tall and w wide.
            int scaleY = dp_10 * 18;
            lp.height = h;
            lp.width = w;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            lp.height = h;
            lp.width = w;
            window.setAttributes(lp);

            View view = View.inflate(getContext(), R.layout.item_share_show, null);
            LinearLayout ll_share = view.findViewById(R.id.ll_share);
            ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, scaleY));

            RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
            LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
            LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
            LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
            LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
            LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);

            // Poster and QR code start hidden; the options that need them make them visible.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int bar_code = (int) getResources().getDimension(R.dimen.bar_code);
            // The QR code encodes an invite link that carries the member id and member type, drawn
            // bar_code pixels square.
            String ss = "http://dev.musicshare.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE";
            Bitmap bitmap_border = createQRImage.createQRImage(ss, bar_code, bar_code);
            img_barcode.setImageBitmap(bitmap_border);

            // Captured once per dialog, so a later change to personalMusics does not affect this
            // sheet.
            final Music mc = personalMusics;

            // WeChat chat share. The thumbnail is bmp if set, otherwise the launcher icon,
            // compressed to JPEG at quality 80 into thumbData. The link points to the track's page
            // with the member as inviter.
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);

                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (bmp != null) thumb = bmp;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    byte[] data = baos.toByteArray();

                    WXWebpageObject web = new WXWebpageObject();

                    // Throws if no item was tapped, and this branch has no catch around it.
                    Music playMusic = mc;
                    String id = playMusic.getPersonalMusicId()+"";
                    String url = "https://share.musicshare.example/#/music?id=" + id + "&invite=" + App.getMemberId();
                    web.webpageUrl = url;

                    WXMediaMessage msg = new WXMediaMessage(web);
                    msg.title = playMusic.getTitle();
                    msg.description = playMusic.getArtist();

                    msg.thumbData = data;

                    SendMessageToWX.Req msgs = new SendMessageToWX.Req();
                    msgs.transaction = buildTransaction("webpage");
                    msgs.message = msg;
                    msgs.scene = SendMessageToWX.Req.WXSceneSession;// 好友
                    msgs.userOpenId = "WX_USER_OPEN_ID_PLACEHOLDER";
                    api.sendReq(msgs);
                    submitForwards();
                }
            });
            // Same message as option 01, posted to the WeChat timeline scene; unlike option 01,
            // its failures are caught and printed.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    try {
                        img_poster.setVisibility(View.INVISIBLE);
                        img_barcode.setVisibility(View.INVISIBLE);
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (bmp != null) thumb = bmp;

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] data = baos.toByteArray();

                        WXWebpageObject web = new WXWebpageObject();

                        String id = mc.getPersonalMusicId()+"";
                        String url = "https://share.musicshare.example/#/music?id=" + id + "&invite=" + App.getMemberId();
                        web.webpageUrl = url;

                        WXMediaMessage msg = new WXMediaMessage(web);
                        msg.title = mc.getTitle();
                        msg.description = mc.getArtist();
                        msg.thumbData = data;

                        SendMessageToWX.Req msgs = new SendMessageToWX.Req();
                        msgs.transaction = buildTransaction("webpage");
                        msgs.message = msg;
                        msgs.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
                        msgs.userOpenId = "WX_USER_OPEN_ID_PLACEHOLDER";
                        api.sendReq(msgs);
                        submitForwards();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // QQ share with title, link, artist as summary and the cover URL with a 250-pixel
            // resize suffix. The share is skipped when there is no Tencent instance, but the
            // forward is still recorded.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);

                        Bundle params = new Bundle();
                        Music playMusic = mc;
                        String id = playMusic.getPersonalMusicId()+"";
                        String url = "https://share.musicshare.example/#/music?id=" + id + "&invite=" + App.getMemberId();
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, playMusic.getTitle());
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, playMusic.getArtist());
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, playMusic.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        if (App.getTencent() != null)
                            App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                        submitForwards();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Qzone share; the image goes as a one-element list, set further down.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        wheelViewDialog.dismiss();
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);

                        Bundle params = new Bundle();
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, mc.getTitle());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mc.getArtist());

                        String id = mc.getPersonalMusicId()+"";
                        String url = "https://share.musicshare.example/#/music?id=" + id + "&invite=" + App.getMemberId();
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);

                        // 没有封面时使用默认图标
                        if (null == mc.getCoverPath() || mc.getCoverPath().length() <= 0) {
                            List<String> stringArrayList = new ArrayList<>();
                            stringArrayList.add("https://cdn.musicshare.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, (ArrayList<String>) stringArrayList);
                        } else {
                            List<String> StringArrayList = new ArrayList<>();
                            StringArrayList.add(mc.getCoverPath() + "?x-oss-process=image/resize,l_250,w_250");
                            params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, (ArrayList<String>) StringArrayList);
                        }

                        mExtarFlag |= QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN;
                        params.putInt("cflag", mExtarFlag);
                        if (App.getTencent() != null)
                            App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                        submitForwards();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Weibo share: builds a web page object from bmp, title, artist and the track link and
            // hands it to shareHandler, which was registered in initViewData.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        String url = "https://share.musicshare.example/#/music?id=" + mc.getPersonalMusicId()+ "&invite=" + App.getMemberId();
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
                        WebpageObject imageObject =
                                getWebpageObj(bmp, mc.getTitle(), mc.getArtist(),url, mc.getArtist());
                        weiboMessage.mediaObject = imageObject;
                        // 发送微博消息
                        shareHandler.shareMessage(weiboMessage, false);
                        submitForwards();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Saves a picture. It makes the poster, QR code and photo area visible, then after 500
            // ms passes rel_photo and "dream" to viewSaveToImage and hides all three again. The
            // delay lets the newly visible views be drawn before the capture. This option neither
            // dismisses the sheet nor records a forward.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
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
            // The content is set only after every listener is attached; if a resource lookup above
            // throws, the dialog is returned without content.
            dialog.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Builds the Weibo web page object with a fresh GUID as its identity; option 05 passes the
     * artist both as description and as default text.
     */
    private WebpageObject getWebpageObj(Bitmap imageObject, String text, String summary, String url, String desc) {
        WebpageObject localWebpageObject = new WebpageObject();
        localWebpageObject.identify = Utility.generateGUID();
        localWebpageObject.title = text;
        localWebpageObject.description = summary;
        localWebpageObject.setThumbImage(imageObject);
        localWebpageObject.actionUrl = url;
        localWebpageObject.defaultText = desc;//默认分享出去的文本消息
        return localWebpageObject;
    }
}
