/*
 * Builds a screen that lists talent-show entries under two tabs, topped by a header that is either
 * an image carousel or a single looping video, and lets the user share an entry. initView wires up
 * the tabs, the pull-to-refresh and load-more controller, the list click handlers, the video
 * surface and player, and then requests the banner. onResume and the tab clicks call showLoading.
 * Through the onLoading callback this either just shows the list or resets pageIndex and calls
 * startGetData. pageIndex and state are shared by the tab clicks, the controller callbacks and the
 * page request. createWheelViewDialog builds the share sheet, whose handlers read the talentShow
 * field stored by the adapter's send callback.
 */
package com.mellelin.stardream.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.mellelin.stardream.App;
import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.DarenAdapter;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.response.BannerBean;
import com.mellelin.stardream.response.TalentShow;
import com.mellelin.stardream.share.ShareDreamActivity;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.AdBanner;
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
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DarenActivity extends AfinalActivity implements View.OnClickListener {

    /**
     * Handed to the adapter when it is created in initView; later pages reach the adapter through
     * refresh and addMore in startGetData.
     */
    private List<TalentShow> list;
    /**
     * One-based page number sent as "current". It is reset to 1 on refresh and first load, raised
     * on load-more, and lowered again when a load-more fails. Example: with pages 1 and 2 loaded,
     * load-more sets 3; if that fails it returns to 2, so the next attempt asks for page 3 again.
     */
    private int pageIndex = 1;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.tv_dream)
    TextView tvDream;
    @Bind(R.id.tv_match)
    TextView tvMatch;
    @Bind(R.id.vw_dream_line)
    View vwDreamLine;
    @Bind(R.id.vw_match_line)
    View vwMatchLine;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    @Bind(R.id.ll_head_video)
    FrameLayout ll_head_video;
    @Bind(R.id.videoView)
    SurfaceView video;

    RefreshLoad refreshLoad;
    DarenAdapter adapter;
    /**
     * Tab selector sent as the "state" parameter: 1 after a tv_dream click, 2 after a tv_match
     * click. onClick copies it into the static DarenAdapter.state as well.
     */
    int state = 1;//状态

    @Bind(R.id.fi_banner)
    AdBanner imageBanner;
    @Bind(R.id.img_video)
    ImageView img_video;
    @Bind(R.id.img_video_play)
    ImageView img_video_play;

    /**
     * Handles only the two tab headers. It sets state and the adapter's static copy before calling
     * showLoading, because the request that follows reads state when it builds its parameters. It
     * then swaps which underline is visible and which label is highlighted.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (v.getId()) {
                case R.id.tv_dream:
                    state = 1;
                    DarenAdapter.state = state;
                    refreshLoad.showLoading();
                    vwDreamLine.setVisibility(View.VISIBLE);
                    vwMatchLine.setVisibility(View.GONE);
                    tvDream.setTextColor(getResources().getColor(R.color.star_dream_blue));
                    tvMatch.setTextColor(getResources().getColor(R.color.black));
                    break;
                case R.id.tv_match:
                    state = 2;
                    DarenAdapter.state = state;
                    refreshLoad.showLoading();
                    vwDreamLine.setVisibility(View.GONE);
                    vwMatchLine.setVisibility(View.VISIBLE);
                    tvDream.setTextColor(getResources().getColor(R.color.black));
                    tvMatch.setTextColor(getResources().getColor(R.color.star_dream_blue));
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared play flag for both the video surface and the poster image. Both click handlers read
     * and flip it, so a tap on either one toggles the same playback.
     */
    boolean isplay = false;
    /**
     * Holds the largest extra value reported by the player's info events; it only ever grows.
     */
    long currPlay = 0;
    /**
     * Screen width in pixels from DisplayMetrics. It sizes the video header and the width of the
     * poster snapshot request.
     */
    int width;
    /**
     * Screen size from the default display, used to size the share dialog window.
     */
    int screenWidth = 0;
    int screenHeight = 0;
    private IWXAPI api;
    /**
     * Entry picked through the adapter's send callback; every handler in the share sheet reads its
     * id, name, details, address or image.
     */
    TalentShow talentShow;
    /**
     * Thumbnail for the WeChat shares when non-null; otherwise those handlers fall back to the
     * launcher icon.
     */
    Bitmap bmp;

    /**
     * Resource lookup failures anywhere in this setup are printed and the rest of the setup is
     * skipped.
     */
    @Override
    public void initView(View view) {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The player is created first because the item click handlers, the surface callback
            // and the header handlers set up below all use aliyunVodPlayer.
            aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
            setBack("达人秀");
            Display disp = getWindowManager().getDefaultDisplay();
            screenWidth = disp.getWidth();
            screenHeight = disp.getHeight();
            // Registers with WeChat early so that api is set before any share handler calls
            // sendReq.
            regToWx();

            tvDream.setOnClickListener(this);
            tvMatch.setOnClickListener(this);

            list = new ArrayList<>();
            adapter = new DarenAdapter(this, list);
            listView.setAdapter(adapter);
            // Each controller callback issues a request only when busy is false. A refresh or
            // load-more that arrives while busy does nothing.
            refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {
                @Override
                public void onRefresh(boolean busy) {
                    if (!busy) {
                        // A refresh restarts at page 1. Whether the result replaces or extends the
                        // list is decided in startGetData from isLoadMore, not from pageIndex.
                        pageIndex = 1;
                        startGetData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        // Asks for the next page; the onFailure handler in startGetData undoes
                        // this increment if the request fails.
                        pageIndex++;
                        startGetData();
                    }
                }

                @Override
                public void onLoading(boolean loaded) {
                    // Once loaded the list stays visible; on a first load it is hidden until
                    // startGetData reports back.
                    if (loaded)
                        ptr.setVisibility(View.VISIBLE);
                    else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startGetData();
                    }
                }
            }, listView);
            // Reports completion to the controller once before any data arrives, with the first
            // flag false and the empty adapter's state. startGetData makes the same call after
            // each response.
            refreshLoad.complete(false, adapter.isEmpty());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                        long id) {
                    // Opening an entry pauses the header video and shows the play icon. isplay is
                    // not changed here, so if the video was playing, the next tap on it takes the
                    // pause branch.
                    img_video_play.setVisibility(View.VISIBLE);
                    aliyunVodPlayer.pause();//暂停播放
                    TalentShow item = (TalentShow) arg0.getAdapter().getItem(position);
                    Intent mIntent = new Intent();
                    // The detail page gets the entry id and the current member id and type as
                    // query parameters, passed to ProtocolActivity in the web_url extra.
                    mIntent.putExtra("web_url", "http://dev.host.example/talentshow?talentId=" + item.getTalentShowId() + "&memberId=" + App.getMemberId() + "&memberType=" + App.getMemberType());
                    mIntent.setClass(DarenActivity.this, ProtocolActivity.class);
                    startActivity(mIntent);
                }
            });
            // The adapter's ad button pauses the video as an item click does, then opens
            // AddDreamActivity with the entry id as a string extra named talentid.
            adapter.setOnClickListenerAd(new DarenAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(TalentShow talentShow) {
                    img_video_play.setVisibility(View.VISIBLE);
                    aliyunVodPlayer.pause();//暂停播放
                    Intent it = new Intent();
                    it.putExtra("talentid", "" + talentShow.getTalentShowId());
                    it.setClass(mContext, AddDreamActivity.class);
                    startActivity(it);
                }
            });
            // The send button stores the entry both in this field and in XMBGlobalData.talentShow,
            // then opens ShareDreamActivity. The field copy is what the share-sheet handlers read.
            adapter.setOnClickListenerSend(new DarenAdapter.OnClickListenerSend() {
                @Override
                public void setOnClickListener(TalentShow talentShows) {
                    talentShow = talentShows;
                    XMBGlobalData.talentShow = talentShow;
                    Intent it = new Intent();
                    it.setClass(mContext, ShareDreamActivity.class);
                    startActivity(it);
                }
            });

            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            // dp_10 is cast to int before doubling. For example, 30.5 px becomes 30 and mar
            // becomes 60.
            int mar = (int) getResources().getDimension(R.dimen.dp_10) * 2;
            //16:9 比例
            int height = (width - mar) / 16 * 9 + 5;
            // The width stays the full screen width; only the height calculation subtracts the
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            ll_head_video.setLayoutParams(params);
            // The player draws into the holder only while the surface exists. It is attached on
            // creation, redrawn on size changes and detached on destruction.
            video.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    aliyunVodPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // 通知播放器更新surface
                    aliyunVodPlayer.redraw();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // 解除播放器的显示画面
                    aliyunVodPlayer.setDisplay(null);
                }
            });
            // A tap pauses and shows the play icon when isplay is true. Otherwise it starts
            // playback and hides both the play icon and the poster image so the video is visible.
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isplay) {
                        isplay = false;
                        img_video_play.setVisibility(View.VISIBLE);
                        aliyunVodPlayer.pause();
                    } else {
                        isplay = true;
                        img_video_play.setVisibility(View.GONE);
                        img_video.setVisibility(View.GONE);
                        aliyunVodPlayer.start();
                    }
                }
            });

            // Caching is configured before any source is set; changePlayLocalSource sets the
            // source later, once the banner response arrives.
            CacheConfig cacheConfig = new CacheConfig();
//开启缓存功能
            cacheConfig.mEnable = true;
//能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 100;
//缓存文件的目录
            cacheConfig.mDir = "缓存的文件目录";
//缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
            cacheConfig.mMaxSizeMB = 200;
            aliyunVodPlayer.setCacheConfig(cacheConfig);
            // With looping on, the header video restarts by itself when it ends instead of
            // stopping.
            aliyunVodPlayer.setLoop(true);
            //设置显示的画面
            aliyunVodPlayer.setDisplay(video.getHolder());
            //设置准备回调
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {

                @Override
                public void onPrepared() {

                }
            });

            // As soon as frames render, the poster and play icon are hidden, covering starts that
            // come from either tap handler.
            aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    img_video.setVisibility(View.GONE);
                    img_video_play.setVisibility(View.GONE);
                }
            });
            // Keeps currPlay at the largest extra value seen. Example: events carrying 3000 and
            // then 1200 leave currPlay at 3000. Exceptions from the bean are printed and ignored.
            aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    try {
                        long duration = infoBean.getExtraValue();
                        if (currPlay < duration) {
                            currPlay = duration;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Same toggle as the video surface, so a tap on the poster image or on the video acts
            // on the one isplay flag.
            img_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isplay) {
                        isplay = false;
                        img_video_play.setVisibility(View.VISIBLE);
                        aliyunVodPlayer.pause();
                    } else {
                        isplay = true;
                        img_video_play.setVisibility(View.GONE);
                        img_video.setVisibility(View.GONE);
                        aliyunVodPlayer.start();
                    }
                }
            });
            // The banner request comes last, so the player, the video views and the carousel it
            // may touch are already set up.
            getBanner();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a request tag from the type followed by the current milliseconds. Example: "webpage"
     * at 123456 ms gives "webpage123456", and a null type gives "123456". Two calls with the same
     * type in the same millisecond produce the same tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates the WeChat API object and registers the app id once. It then registers again each
     * time the WeChat refresh broadcast arrives. Failures are printed and leave api unset.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
            // 微信刷新时重新注册
            registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WX_APP_ID");
                }

            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The share dialog; the share handlers call dismiss on this field, so it has to hold the
     * dialog returned by createWheelViewDialog before any of them run.
     */
    Dialog wheelViewDialog;
    /**
     * Listener for both the QQ and the Qzone share. Cancel and error close the loading dialog that
     * the Qzone handler opens; completion does nothing.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            closeLoadingDialog();
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            closeLoadingDialog();
        }
    };

    /**
     * Builds, but does not show, a bottom-aligned full-screen dialog. Its content holds six share
     * actions and a poster area with an invite QR code. If a resource lookup fails, the exception
     * is printed and the dialog is returned, possibly without content.
     */
    public Dialog createWheelViewDialog() {
        Dialog builder = new Dialog(mContext, R.style.Dialog);
        try {
            Window dialogWindow = builder.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);

            // Height of the share strip is 18 times dp_10 truncated to int. Example: 30 px gives
            // 540.
            int height = (int) getResources().getDimension(R.dimen.dp_10) * 18;

            // The window covers the whole screen; the share strip inside it gets its own height
            // below.
            layoutParams.height = screenHeight;
            layoutParams.width = screenWidth;
            dialogWindow.setAttributes(layoutParams);

            dialogWindow.setGravity(Gravity.BOTTOM);
            layoutParams.height = screenHeight;
            layoutParams.width = screenWidth;
            dialogWindow.setAttributes(layoutParams);

            View view = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = view.findViewById(R.id.ll_share);
            // ll_share gets FrameLayout params at full screen width and the 18 × dp_10 height
            // computed above.
            ll_share.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, (int) height));

            final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
            LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
            LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
            LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
            LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
            LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);
            // The poster and QR start invisible; each share action decides what to reveal.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage qRImage = new CreateQRImage();
            // The QR image is square, with a side equal to the bar_code dimension. It encodes an
            // invite link built from the member id and type.
            int dimen = (int) getResources().getDimension(R.dimen.bar_code);
            String u = "http://dev.host.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE";
            Bitmap bitmap = qRImage.createQRImage(u, dimen, dimen);
            img_barcode.setImageBitmap(bitmap);
            // WeChat chat share as a mini-program card. It uses bmp or the launcher icon as JPEG
            // thumbnail data, passes a page path carrying the entry and member ids, sends the
            // request and reports the forward. Any exception is printed and skips the remaining
            // steps.
            ll_share01.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    try {
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        // The launcher icon is decoded on every click and replaced by bmp when bmp
                        // is set.
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (bmp != null) {
                            thumb = bmp;
                        }
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        thumb.compress(Bitmap.CompressFormat.JPEG, 80, output);
                        byte[] result = output.toByteArray();
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

                        miniProgramObj.webpageUrl = "http://www.host.example/"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                        miniProgramObj.path = "pages/other/darenxiu2/index?talentShowId=" + talentShow.getTalentShowId() + "&memberId=" + App.getMemberId() + "&memberType=" + App.getMemberType();            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = talentShow.getName();                  // 小程序消息title
                        msg.description = talentShow.getDetails();               // 小程序消息desc
                        msg.thumbData = result;                      // 小程序消息封面图片

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;// 会话
                        api.sendReq(req);
                        submitForwards("" + talentShow.getTalentShowId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // WeChat timeline share as a webpage link with the entry's name and description.
            // Unlike the chat share, it hides the poster, compresses at quality 100 and dismisses
            // the dialog only after sending.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    try {
                        img_poster.setVisibility(View.INVISIBLE);
                        img_barcode.setVisibility(View.INVISIBLE);
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (bmp != null) {
                            thumb = bmp;
                        }
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        byte[] result = output.toByteArray();
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = "http://www.host.example";

                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        msg.title = talentShow.getName();                  // 消息title
                        msg.description = talentShow.getDetails();               // 消息desc
                        msg.thumbData = result;                      // 消息缩略图

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
                        req.userOpenId = "YOUR_MINI_PROGRAM_ID";//公众号
                        api.sendReq(req);
                        wheelViewDialog.dismiss();//关闭窗口;
                        submitForwards("" + talentShow.getTalentShowId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // QQ share. It uses a fixed title when the name is null or empty, takes the address as
            // the summary, and appends a 250 px resize suffix to the image URL. It calls shareToQQ
            // only when App.getTencent() is non-null, but reports the forward in both cases.
            ll_share03.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();//关闭窗口
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        //分享的标题
                        if (talentShow.getName() != null && talentShow.getName().length() > 0) {
                            bundle.putString("title", talentShow.getName());
                        } else {
                            bundle.putString("title", "草根变大咖,就上星梦吧");
                        }
                        bundle.putString("summary", talentShow.getAddress());
                        bundle.putString("targetUrl", "http://www.host.example");
                        bundle.putString("imageUrl", talentShow.getImage() + "?x-oss-process=image/resize,l_250,w_250");
                        bundle.putString("targetUrl", "http://www.host.example");
                        if (App.getTencent() != null)
                            App.getTencent().shareToQQ(DarenActivity.this, bundle, qqShareListener);
                        submitForwards("" + talentShow.getTalentShowId());
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Qzone share. It shows a loading dialog, which qqShareListener closes on cancel or
            // error. The image list holds the resized entry image when the image string is
            // non-empty, and a fixed logo URL otherwise, so it always has exactly one element.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();//关闭窗口
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        //分享的标题
                        if (talentShow.getName() != null && talentShow.getName().length() > 0) {
                            bundle.putString("title", talentShow.getName());
                        } else {
                            bundle.putString("title", "草根变大咖,就上星梦吧");
                        }
                        bundle.putString("summary", talentShow.getAddress());
                        bundle.putString("targetUrl", "http://www.host.example");
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        if (talentShow.getImage() != null && talentShow.getImage().length() > 0)
                            imageUrls.add(talentShow.getImage() + "?x-oss-process=image/resize,l_250,w_250");
                        if (imageUrls.size() > 0)
                            bundle.putStringArrayList("imageUrl", imageUrls);//分享的图片URL
                        else {
                            imageUrls.add("https://icons.host.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            bundle.putStringArrayList("imageUrl", imageUrls);//分享的图片URL
                        }
                        if (App.getTencent() != null)
                            App.getTencent().shareToQzone(DarenActivity.this, bundle, qqShareListener);
                        submitForwards("" + talentShow.getTalentShowId());
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Only reveals the poster area and its QR code; nothing is sent or saved.
            ll_share05.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reveals the poster area, then 500 ms later saves rel_photo as an image named
            // "dream". The same runnable hides the poster, the QR and rel_photo again.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // 等视图显示后再保存成图片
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
            // The content view is set only after every listener is attached, so the returned
            // dialog is complete when this line is reached.
            builder.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Layout for this activity; it has to contain every id that the view binder looks up.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_daren;
    }

    /**
     * Fetches the banner list. A single entry of type "img", or any list of another size, becomes
     * a carousel of only the "img" entries. A single entry of any other type is treated as video:
     * its URL is kept, a snapshot is loaded as the poster, and the player is prepared. A null
     * response leaves the header untouched; an empty list reaches ad and hides the carousel.
     */
    private void getBanner() {
        HashMap<String, String> params = new HashMap<>();
        httpGet(params, "https://api.host.example/admin/xhome/banner/talentshow", new HttpCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> obj) {
                if (obj != null) {
                    try {
                        // Poster height in pixels, from the str_h dimension rounded to the nearest
                        // integer.
                        int px = Math.round(getResources().getDimension(R.dimen.str_h));
                        if (obj.size() == 1) {
                            if (obj.get(0).type.equals("img")) {
                                video.setVisibility(View.GONE);
                                img_video_play.setVisibility(View.GONE);
                                img_video.setVisibility(View.GONE);
                                imageBanner.setVisibility(View.VISIBLE);
                                List<HomePageBanners> homePageBanners = new ArrayList<>();
                                for (BannerBean o : obj) {
                                    HomePageBanners banners = new HomePageBanners();
                                    banners.setImageURL(o.src);
                                    if (o.type.equals("img"))
                                        homePageBanners.add(banners);
                                }
                                ad(homePageBanners);
                            } else {
                                video.setVisibility(View.VISIBLE);
                                imageBanner.setVisibility(View.GONE);
                                url = obj.get(0).src;
                                // The snapshot request asks for a JPEG sized width × px. Example:
                                // 1080 and 600 give w_1080,h_600 in the query.
                                String imageUrl2 = url + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_" + width + ",h_" + px + ",m_fast";
                                ImageLoader.getInstance().loadImage(imageUrl2, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        // Only a completed load sets the poster; a failed or
                                        // cancelled load leaves img_video as it was.
                                        img_video.setImageBitmap(loadedImage);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });
                                // The player is prepared right after the poster request is issued;
                                // playback waits for a tap on the video or the poster.
                                changePlayLocalSource(url);
                            }
                        } else {
                            List<HomePageBanners> homePageBanners = new ArrayList<>();
                            for (BannerBean o : obj) {
                                HomePageBanners banners = new HomePageBanners();
                                banners.setImageURL(o.src);
                                if (o.type.equals("img"))
                                    homePageBanners.add(banners);
                            }
                            ad(homePageBanners);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sets the URL as the source with autoplay off, prepares it, pauses and shows the play icon.
     * The icon stays visible until rendering starts after a tap. Exceptions are printed and the
     * header keeps its previous state.
     */
    private void changePlayLocalSource(String url) {
        try {
            UrlSource vidSts = new UrlSource();
            vidSts.setUri(url);
            vidSts.setTitle("");
            //设置视频源
            aliyunVodPlayer.setAutoPlay(false);
            aliyunVodPlayer.setDataSource(vidSts);
            //准备播放
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.pause();
            img_video_play.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in initView and stopped and released in onDestroy. Every callback in this class
     * calls it without a null check.
     */
    AliPlayer aliyunVodPlayer;


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops and then releases the player after the base class teardown; after this no player
     * method may be called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
    }

    /**
     * Video URL of the single non-image banner, set in getBanner and passed to
     * changePlayLocalSource.
     */
    String url = "";
    int mExtarFlag = 0;


    /**
     * Posts a forward record with the current member as sender, the entry id as target and a fixed
     * fromtype. The response is ignored. It is called from the four sending share actions, not
     * from the poster-only ones.
     */
    private void submitForwards(String talentShow) {
        Map<String, String> params = new HashMap<>();
        params.put("fromid", App.getMemberId());
        params.put("targetId", talentShow);
        params.put("fromtype", "6");
        httpPosts(params, "https://api.host.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {

            }
        });
    }

    /**
     * With at least one image, shows the carousel, sets the source and starts scrolling. Otherwise
     * it hides the carousel. The click listener installed after either branch ignores the index.
     * Exceptions are printed.
     */
    private void ad(List<HomePageBanners> img) {
        try {
            if (img != null && img.size() > 0) {
                imageBanner.setVisibility(View.VISIBLE);
                imageBanner.setSource(img).startScroll();
            } else {
                if (imageBanner != null) imageBanner.setVisibility(View.GONE);
            }
            imageBanner.setOnClickListenerAdd(new AdBanner.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(int index) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each return to the screen, including the first one after initView, runs the controller's
     * loading path again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLoad.showLoading();
    }

    /**
     * Requests page pageIndex of tab state. On success, a load-more appends and any other load
     * replaces the list. Completion is then reported with whether the page held at least 10 items:
     * 10 items give true, 7 give false. ll_base is shown only when the adapter ends up with no
     * items.
     */
    private void startGetData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("current", String.valueOf(pageIndex));
        params.put("state", String.valueOf(state));
        httpGet(params, "https://api.host.example/admin//talentshow/page", new HttpCallback<List<TalentShow>>("records") {
            @Override
            public void onSuccess(List<TalentShow> obj) {
                try {
                    if (refreshLoad.isLoadMore())
                        adapter.addMore(obj);
                    else
                        adapter.refresh(obj);
                    adapter.notifyDataSetChanged();
                    refreshLoad.complete(obj.size() >= 10, adapter.isEmpty());
                    if (adapter.getCount() == 0) {
                        ll_base.setVisibility(View.VISIBLE);
                    } else {
                        ll_base.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more steps pageIndex back and keeps the loaded rows, showing an
                // error. A failed refresh or first load clears the list, hides it and shows the
                // reset view with the failure message.
                if (refreshLoad.isLoadMore()) {
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });
    }


}
