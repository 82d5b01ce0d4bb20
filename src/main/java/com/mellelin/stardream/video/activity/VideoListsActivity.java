/*
 * Shows a vertical feed of short videos for one artist in a player view, pages in more videos from
 * the server, and offers like, comment and share actions on each video. initViewData wires
 * everything: it sets up the share SDKs and EventBus and sizes the player. It then turns any
 * preloaded global list into PersonalVedioBean items, with the selected vedioBean first, and
 * installs the item click callbacks. Paging runs through MyRefreshDataListener, which sets
 * isLoadMoreData and indexPage before calling startGetData; that method's callback either replaces
 * the list or appends to it. The share dialog and the forward counter read the shared fields
 * vedioBean, bmp, w and h, so a share click must set vedioBean before any share button runs.
 */
package com.mellelin.stardream.video.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.DensityUtils;
import com.mellelin.stardream.utils.ForwardsUtils;
import com.mellelin.stardream.utils.NetUtis;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.video.AlivcVideoPlayView;
import com.mellelin.stardream.video.video.videolist.AlivcVideoListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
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

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoListsActivity extends AfinalFragment {
    private static final String TAG = "VideoListActivity";
    /**
     * Artist whose videos are paged. It is filled from vedioBean in initViewData and sent as
     * artistId by startGetData, so it stays null when no vedioBean was assigned before setup.
     */
    public String artistid;
    LinearLayout ll_close;
    private WbShareHandler shareHandler;
    /**
     * Page number for the next request. It starts at 2 when a preloaded list exists, and
     * initViewData drops it to 1 otherwise. Because onLoadMore increments before fetching, the
     * first load-more asks for page 3 in the first case and page 2 in the second.
     */
    public int indexPage = 2;
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int mLastVideoId = -1;
    /**
     * QQ and Qzone share callbacks. All three results are ignored; the share count is posted
     * separately by submitForwards right after the share call.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }
    };
    /**
     * Chooses what startGetData does with a response: false replaces the whole list (refresh),
     * true appends only items not seen before (load more).
     */
    private boolean isLoadMoreData = false;
    private boolean isHome = true;
    /**
     * Videos copied from XMBGlobalData.myBeanVideos at setup; they are read once to build the
     * player list.
     */
    List<VedioBean> videoList = new ArrayList<>();
    /**
     * Comment counter of the video whose comment button was last pressed; onRefreshMoneyLogEvent
     * adds one to it.
     */
    TextView tv_message_nums;
    /**
     * The selected video. When it is set before setup, the feed opens on it. Every share click
     * overwrites it, so the share dialog's buttons and submitForwards act on the video whose share
     * button was tapped last.
     */
    public PersonalVedioBean vedioBean;
    Dialog wheelViewDialog;
    private IWXAPI api;
    /**
     * Map from personalVedioId to video for items already appended by load-more, so a page that
     * overlaps earlier results adds each id only once. Refresh clears it.
     */
    Map<Long, PersonalVedioBean> temp = new HashMap<>();

    /**
     * Cover bitmap from the last successful image load, used as the share thumbnail. A failed load
     * leaves the previous bitmap in place, and while it is null the WeChat buttons fall back to
     * the launcher icon.
     */
    Bitmap bmp;
    /**
     * Option bits sent as cflag with Qzone shares. Bit 1 is OR-ed in on every Qzone share and
     * never cleared.
     */
    int mExtarFlag = 0;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    @Override
    public int getContentViewId() {
        return R.layout.activity_video_list_xx;
    }

    public AlivcVideoPlayView videoPlayView;

    @Override
    protected void initViewData(View view) {
        try {
            //微博
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Registered here and unregistered in onDestroy, so EvaluateEvent posts reach
        // onRefreshMoneyLogEvent only while this fragment lives.
        EventBus.getDefault().register(this);

        regToWx();


        // Screen size from the default display, kept in w and h for ForwardsUtils.init and for
        // sizing the share dialog to the full screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();

        ForwardsUtils.init(w,h, getActivity());


        videoPlayView = view.findViewById(R.id.video_play);
        ll_close = view.findViewById(R.id.ll_close);

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        // The listener holds only a weak reference, so the player view keeping the listener does
        // not keep this fragment reachable.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));

        float v = getWidth(getContext());
        float v1 = getRealHeight(getContext());
        // On tall screens, where the height is more than twice the width, the player is set to the
        // full physical height minus the navigation bar. For example, 1080 x 2340 gives 2.17, and
        // with a 126 px bar the player becomes 2214 px high. A 1080 x 1920 screen (1.78) keeps its
        // layout height.
        if (v1 / v > 2) {
            int realHeight = (int)(v1 - getNavigationHeight(getContext()));
            ViewGroup.LayoutParams layoutParams = videoPlayView.getLayoutParams();
            layoutParams.height = realHeight;
            videoPlayView.setLayoutParams(layoutParams);
        }
        initLiveView();

        // Without a preloaded list the page counter is reset to 1, so the first load-more requests
        // page 2.
        if (XMBGlobalData.myBeanVideos != null) {
            videoList.addAll(XMBGlobalData.myBeanVideos);
        }else {
            indexPage = 1;
        }
        // vedioBean is read here when it is assigned, and then always
        // placed first in the list. Every preloaded VedioBean field is parsed with
        // parseLong/parseInt, so one non-numeric id, count or state string throws
        // NumberFormatException and stops the rest of setup.
        if (videoList != null) {
            List<PersonalVedioBean> videoInfos = new ArrayList<>();
            if (vedioBean != null) {
                artistid = vedioBean.artistId + "";
                videoInfos.add(vedioBean);
            }
            int size = videoList.size();
            for (int i = 0; i < size; i++) {
                PersonalVedioBean personalVedioBean = new PersonalVedioBean();
                personalVedioBean.personalVedioId = Long.parseLong(videoList.get(i).getPersonalVedioId());
                personalVedioBean.artistId = Long.parseLong(videoList.get(i).getArtistid());
                personalVedioBean.artistName = videoList.get(i).getArtist().getNickname();
                personalVedioBean.artistImage = videoList.get(i).getArtist().getImage();
                personalVedioBean.workType = Integer.parseInt(videoList.get(i).getWorktype());
                personalVedioBean.popularity = Integer.parseInt(videoList.get(i).getPopularity());
                personalVedioBean.likes = Integer.parseInt(videoList.get(i).getLikes());
                personalVedioBean.forwards = Integer.parseInt(videoList.get(i).getForwards());
                personalVedioBean.appraise = Integer.parseInt(videoList.get(i).getAppraise());
                personalVedioBean.auditState = Integer.parseInt(videoList.get(i).getAuditstate());
                personalVedioBean.aduitor = videoList.get(i).getAduitor();
                personalVedioBean.state = Integer.parseInt(videoList.get(i).getState());
                personalVedioBean.creationTime = videoList.get(i).getCreationtime();
                personalVedioBean.coverImage = videoList.get(i).getCoverImage();
                personalVedioBean.vedio = videoList.get(i).getVedio();
                personalVedioBean.details = videoList.get(i).getDetails();
                videoInfos.add(personalVedioBean);
            }
            // Hands the player the combined list, with the selected video, if any, at index 0.
            videoPlayView.refreshVideoList(videoInfos);
        }

        // Playback resumes only after the list is in place.
        videoPlayView.onResume();
        // Like button of each item: posts a like for the tapped video through submitLikeid.
        videoPlayView.setOnClickListenerAd(new AlivcVideoPlayView.OnClickListenerAd() {
            @Override
            public void setOnClickListener(PersonalVedioBean personalVedioBean) {
                // 点赞
                submitLikeid(personalVedioBean.personalVedioId+"");
            }
        });

        // Comment button: remembers this item's counter for the later EvaluateEvent and pauses
        // playback. The video id and type "4" go through XMBGlobalData globals before the comment
        // screen starts; the intent itself carries only artistId.
        videoPlayView.setOnClickListenerAd01(new AlivcVideoPlayView.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedio, TextView tv_message_num) {
                tv_message_nums = tv_message_num;
                videoPlayView.onPause();
                Intent intent = new Intent();
                intent.putExtra("artistId",vedio.artistId);
                XMBGlobalData.replyId=vedio.personalVedioId+"";
                XMBGlobalData.type="4";
                intent.setClass(getContext(),EvaluatesActivity.class);
                startActivity(intent);
            }
        });

        // Share button: makes the tapped video the selected one, then opens a share dialog once
        // its cover image has loaded or failed.
        videoPlayView.setOnClickListenerAd02(new AlivcVideoPlayView.OnClickListenerAd02() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedio, TextView tv_forwards) {
                vedioBean = vedio;
                // When checkLogin returns true the share stops here, after vedioBean has already
                // been switched to this video.
                if (XMBGlobalData.checkLogin(getContext())) {
                    return;
                }

                // Loads the cover resized to a fixed 300 x 300 through a query suffix. The share
                // UI opens from the load callbacks, so nothing shows until the load finishes or
                // fails.
                ImageLoader.getInstance().loadImage(vedio.coverImage + "?x-oss-process=image/resize,m_fixed,h_300,w_300", new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // Videos with a positive matchId open the ForwardsUtils vote-share dialog,
                        // whose link carries the matchId, the video id, the inviter's member id
                        // and the title. Others open this fragment's own share dialog. On this
                        // failure path bmp still holds whatever the previous load stored.
                        if (vedio.matchId > 0) {
                            ForwardsUtils.shareWheelViewDialog("https://share.vidshare.example/#/vote_video?matchId=" + vedio.matchId + "&personalVedioId=" + vedio.personalVedioId + "&invite=" + App.getMemberId() + "&title=" + vedio.title,
                                    bmp, "嗨，@" + vedio.artistName + vedio.forwardsTitle, "#" + vedio.title + "#" + vedio.forwardsDescription, vedio.coverImage);
                        } else {
                            wheelViewDialog = createWheelViewDialog(tv_forwards);
                            wheelViewDialog.show();
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Stored before either dialog opens, so the vote-share dialog and the
                        // WeChat and Weibo buttons use this cover as the thumbnail.
                        bmp = bitmap;
                        if (vedio.matchId > 0) {
                            ForwardsUtils.shareWheelViewDialog("https://share.vidshare.example/#/vote_video?matchId=" + vedio.matchId + "&personalVedioId=" + vedio.personalVedioId + "&invite=" + App.getMemberId() + "&title=" + vedio.title,
                                    bmp, "嗨，@" + vedio.artistName + vedio.forwardsTitle, "#" + vedio.title + "#" + vedio.forwardsDescription, vedio.coverImage);
                        } else {
                            wheelViewDialog = createWheelViewDialog(tv_forwards);
                            wheelViewDialog.show();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }

        });

    }

    /**
     * Adds one to the comment counter last captured by the comment button. Counter text that is
     * not a plain integer, such as "1.2k", is left unchanged.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(EvaluateEvent event) {
        try {
            Integer anInt = Integer.parseInt(tv_message_nums.getText().toString());
            tv_message_nums.setText((anInt + 1) + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a fragment
        // that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Records a share of vedioBean on the server as type "3" from the current member. On success
     * the visible forward count goes up by one, for example "12" becomes "13"; text that is not an
     * integer is left as it is.
     */
    private void submitForwards(TextView tv_forwards) {
        Map forms = new HashMap();
        forms.put("fromid", App.getMemberId());// 分享人的ID
        forms.put("targetId", vedioBean.personalVedioId); // 分享的作品的ID
        forms.put("fromtype", App.getMemberType()); // 分享人的类型
        forms.put("type", "3"); //分享类型
        httpPosts(forms, "https://api.vidshare.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    Integer anInt = Integer.parseInt(tv_forwards.getText().toString()) + 1;
                    tv_forwards.setText(anInt + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                System.out.println(o.toString());
            }
        });
    }

    /**
     * Physical screen height in pixels. On API 17 and later getRealMetrics includes the system
     * bars; older versions fall back to getMetrics, which leaves out decor such as the navigation
     * bar.
     */
    public static int getRealHeight(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT>=17) {
            display.getRealMetrics(displayMetrics);
        }else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * Height of the system navigation bar, read from the framework's navigation_bar_height
     * dimension. It returns 0 for a null context or when the resource lookup returns id 0.
     */
    public static int getNavigationHeight(Context context){
        if(context == null){
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if(resourceId > 0){
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    /**
     * 获取屏幕的宽度px
     */
    public static int getWidth(Context context) {
        // Width in pixels from getMetrics on the application context's display, so decor areas may
        // be excluded, unlike getRealHeight.
        Display display = ((WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕高度px
     */
    public static int getHeight(Context context) {
        // Same lookup for height, using getMetrics on every API level.
        Display display = ((WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }
    /**
     * True when x lies right of the horizontal midpoint. At exactly width / 2 (integer division,
     * 540 on a 1080 px screen) neither isInRight nor isInLeft is true.
     */
    public static boolean isInRight(Context context, int x) {
        return x > getWidth(context) / 2;
    }
    public static boolean isInLeft(Context context, int x) {
        return x < getWidth(context) / 2;
    }

    /**
     * Builds right-aligned frame parameters of 30 x 30 dp with a 40 dp top margin and a 25 dp
     * right margin, converted to pixels with DensityUtils.
     */
    private void initLiveView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtils.dip2px(getContext(), 30);
        layoutParams.height = DensityUtils.dip2px(getContext(), 30);
        int right = DensityUtils.dip2px(getContext(), 25);
        layoutParams.setMargins(0, DensityUtils.dip2px(getContext(), 40), right, 0);
        layoutParams.gravity = Gravity.RIGHT;
    }


    /**
     * Posts a like with liketype "4" for the given video id from the current member. Success only
     * prints the response; no counter changes here.
     */
    private void submitLikeid(String id) {
        Map forms = new HashMap();
        forms.put("fromid", App.getMemberId());
        forms.put("fromtype", App.getMemberType());
        forms.put("likeid", id);
        forms.put("liketype", "4");
        httpPosts(forms, "https://api.vidshare.example/admin//likes/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                System.out.println(o.toString());
            }
        });
    }

    /**
     * Requests one page of 10 videos for artistid at indexPage, then routes the result by
     * isLoadMoreData.
     */
    private void startGetData() {
        Map map = new HashMap();
        map.put("page", indexPage + "");
        map.put("size", "10");
        map.put("memberType", App.getMemberType());
        map.put("memberId", App.getMemberId());
        map.put("artistId", artistid);
        httpGet(map, "http://apps.vidshare.example/api/personalVedio/getPersonalVedios", new HttpCallback<List<PersonalVedioBean>>() {
            @Override
            public void onSuccess(List<PersonalVedioBean> personalVedios) {
                // Refresh: clears the duplicate map, appends vedioBean after the fetched page and
                // replaces the whole player list.
                if (!isLoadMoreData) {
                    temp.clear();
                    personalVedios.add(vedioBean);
                    videoPlayView.refreshVideoList(personalVedios);
                } else {
                    List<PersonalVedioBean> s_pushDataList = new ArrayList<>();
                    if (personalVedios != null) {
                        for (int i = 0; i < personalVedios.size(); i++) {
                            // Load more keeps only ids not seen since the last refresh. For
                            // example, if a page returns ids 31 and 32 and 31 was already
                            // appended, only 32 is added and recorded in temp.
                            if (temp.get(personalVedios.get(i).personalVedioId) == null) {
                                s_pushDataList.add(personalVedios.get(i));
                                // On Wi-Fi, each newly kept video URL is passed to the app proxy's
                                // getProxyUrl as it is added.
                                if (NetUtis.isWifiConnected(getContext())) {
                                    App.getProxy(getContext()).getProxyUrl(personalVedios.get(i).vedio);
                                }
                                temp.put(personalVedios.get(i).personalVedioId, personalVedios.get(i));
                            }
                        }
                    }
                    videoPlayView.addMoreData(s_pushDataList);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // Undoes the increment made by onLoadMore, so a retry asks for the same page. The
                // floor of 1 keeps a failed refresh at page 1; for example, a failed load of page
                // 4 sets the counter back to 3.
                if (indexPage > 1) {
                    indexPage--;
                }
                videoPlayView.loadFailure();
            }
        });
    }

    /**
     * Bridges the player's pull-to-refresh and load-more to this fragment through a weak
     * reference. Both calls do nothing once the fragment has been collected.
     */
    private static class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {
        WeakReference<VideoListsActivity> weakReference;

        MyRefreshDataListener(VideoListsActivity activity) {
            weakReference = new WeakReference<VideoListsActivity>(activity);
        }

        @Override
        public void onRefresh() {
            VideoListsActivity videoListActivity = weakReference.get();
            if (videoListActivity != null) {
                videoListActivity.isLoadMoreData = false;
                // Refresh always restarts at page 1 in replace mode.
                videoListActivity.indexPage = 1;
                videoListActivity.startGetData();
            }
        }

        @Override
        public void onLoadMore() {
            VideoListsActivity videoListActivity = weakReference.get();
            if (videoListActivity != null) {
                videoListActivity.isLoadMoreData = true;
                // Advances the page before the request. A failed request rolls the page back.
                videoListActivity.indexPage++;
                videoListActivity.startGetData();
            }
        }
    }

    /**
     * Creates the WeChat API client and registers the app id, then registers again whenever WeChat
     * broadcasts its refresh action. Any exception is only printed.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            //将该app注册到微信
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
     * Transaction id for WeChat requests: the type followed by the current millisecond count, or
     * the count alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Screen width and height in pixels, set in initViewData; both are 0 until setup has run.
     */
    int w = 0;
    int h = 0;


    /**
     * Builds the bottom share sheet for vedioBean with six buttons: WeChat chat, WeChat timeline,
     * QQ, Qzone, Weibo and save-poster. The first five send a share and then call submitForwards
     * with the given counter; save-poster only captures the poster view. The buttons dismiss
     * through the wheelViewDialog field, which the share click assigns to this dialog.
     */
    public Dialog createWheelViewDialog(final TextView tv_forwards) {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The dimension is truncated to int before the multiplication, so 27.5 px gives 27 x 18 =
        // 486 px for the sheet body.
        int bottom_height = (int) this.getResources().getDimension(R.dimen.dp_10) * 18;

        // The dialog window is sized to the full screen, w by h, and pinned to the bottom.
        lp.height = h; // 高度设置为屏幕高度
        lp.width = w; // 宽度设置为屏幕
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        lp.height = h; // 高度设置为屏幕高度
        lp.width = w; // 宽度设置为屏幕
        window.setAttributes(lp);

        View v = View.inflate(getContext(), R.layout.item_share_show, null);

        LinearLayout ll_share = v.findViewById(R.id.ll_share);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(w,
                bottom_height);
        ll_share.setLayoutParams(linearParams);
        final RelativeLayout rel_photo = v.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = v.findViewById(R.id.ll_share06);
        LinearLayout ll_share05 = v.findViewById(R.id.ll_share05);
        LinearLayout ll_share04 = v.findViewById(R.id.ll_share04);
        LinearLayout ll_share03 = v.findViewById(R.id.ll_share03);
        LinearLayout ll_share02 = v.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = v.findViewById(R.id.ll_share01);
        final ImageView img_barcode = v.findViewById(R.id.img_barcode);
        final ImageView img_poster = v.findViewById(R.id.img_poster);
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        // The poster's QR code encodes an invite link with the member id and type, drawn as a
        // square of bar_code pixels.
        CreateQRImage createQRImage = new CreateQRImage();
        int bar_code = (int) (getResources().getDimension(R.dimen.bar_code));
        img_barcode.setImageBitmap(createQRImage.createQRImage("http://dev.vidshare.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code, bar_code));
        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewDialog.dismiss();
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                // The thumbnail is the last cover bitmap, or the launcher icon when none has
                // loaded, compressed as JPEG at quality 80 into thumbData.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (bmp != null) {
                    thumb = bmp;
                }
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                final byte[] bytes = baos.toByteArray();
                WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                // The share link carries the video URL, the cover, the like, comment and forward
                // counts, and the inviter's member id.
                localWXWebpageObject.webpageUrl = "https://share.vidshare.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                localWXMediaMessage.title = "草根变大咖,就上星梦吧";
                localWXMediaMessage.description = "" + vedioBean.details;

                localWXMediaMessage.thumbData = bytes;
                SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                localReq.transaction = buildTransaction("webpage");
                localReq.message = localWXMediaMessage;
                // WXSceneSession sends to a chat; ll_share02 is the same except that it uses
                // WXSceneTimeline.
                localReq.scene = SendMessageToWX.Req.WXSceneSession;
                localReq.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";

                VideoListsActivity.this.api.sendReq(localReq);
                submitForwards(tv_forwards);
            }
        });
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelViewDialog.dismiss();
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.INVISIBLE);
                img_barcode.setVisibility(View.INVISIBLE);
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (bmp != null) {
                    thumb = bmp;
                }
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                final byte[] bytes = baos.toByteArray();
                WXWebpageObject localWXWebpageObject = new WXWebpageObject();
                localWXWebpageObject.webpageUrl = "https://share.vidshare.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
                localWXMediaMessage.title = "草根变大咖,就上星梦吧";
                localWXMediaMessage.description = "" + vedioBean.details;

                localWXMediaMessage.thumbData = bytes;
                SendMessageToWX.Req localReq = new SendMessageToWX.Req();
                localReq.transaction = buildTransaction("webpage");
                localReq.message = localWXMediaMessage;
                // Timeline instead of chat; otherwise this matches ll_share01.
                localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                localReq.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";

                VideoListsActivity.this.api.sendReq(localReq);
                submitForwards(tv_forwards);
            }
        });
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
                    // The QQ summary falls back to a fixed line when details is null or empty.
                    // imageUrl is the cover resized to 250.
                    if (vedioBean.details != null && vedioBean.details.length() > 0) {
                        params.putString("summary", vedioBean.details);
                    } else {
                        params.putString("summary", "在星梦吧看精彩视频");
                    }
                    params.putString("title", "草根变大咖,就上星梦吧");
                    params.putString("targetUrl", "https://share.vidshare.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());

                    params.putString("imageUrl", vedioBean.coverImage + "?x-oss-process=image/resize,l_250,w_250");
                    params.putInt("req_type", 1);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                    }
                    submitForwards(tv_forwards);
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
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    showLoadingDialog();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    // The Qzone title is the artist name, or the fixed slogan when the name is
                    // null or empty.
                    if (vedioBean.artistName != null && vedioBean.artistName.length() > 0) {
                        params.putString("title", vedioBean.artistName);
                    } else {
                        params.putString("title", "草根变大咖,就上星梦吧");
                    }
                    params.putString("summary", "在星梦吧看精彩视频");
                    params.putString("targetUrl", "https://share.vidshare.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());

                    ArrayList<String> imgs = new ArrayList<>();
                    if (vedioBean.coverImage != null && vedioBean.coverImage.length() > 0) {
                        imgs.add(vedioBean.coverImage + "?x-oss-process=image/resize,l_250,w_250");
                    }
                    // Qzone takes a list of image URLs. With no cover, a fixed logo URL is used,
                    // so the list is never empty.
                    if (imgs.size() > 0) {
                        params.putStringArrayList("imageUrl", imgs);
                    } else {
                        imgs.add("https://icons.vidshare.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params.putStringArrayList("imageUrl", imgs);
                    }
                    // OR-ing sets bit 1 and keeps any bits already set in mExtarFlag.
                    mExtarFlag |= 1;
                    params.putInt("cflag", mExtarFlag);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                    }
                    submitForwards(tv_forwards);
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
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息

                    // The Weibo web object uses the last cover bitmap as its thumbnail and the
                    // same share link as the other buttons.
                    weiboMessage.mediaObject = getWebpageObj(bmp, "星梦吧", "在星梦吧看精彩视频!", "https://share.vidshare.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId(), "在星梦吧看精彩视频");//设置分享的内容

                    shareHandler.shareMessage(weiboMessage, false);
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        ll_share06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    // The 500 ms delay lets the newly shown poster, QR code and photo container
                    // lay out and draw before XImageUtils saves rel_photo with the "dream"
                    // argument. Afterwards all three are hidden again. This button neither
                    // dismisses the dialog nor counts a share.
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

        dialog.setContentView(v);
        return dialog;
    }

    /**
     * Builds a Weibo web-page object with a fresh GUID as its identifier, so each share has its
     * own id. bmp is passed in as the thumbnail.
     */
    private WebpageObject getWebpageObj(Bitmap bmp, String title, String descrption, String url, String defaultText) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID(); // 用来唯一标识一个分享信息
        mediaObject.title = title;// 标题
        mediaObject.description = descrption;
        mediaObject.setThumbImage(bmp);//设置缩略图
        mediaObject.actionUrl = url;// 设置跳转链接
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

}
