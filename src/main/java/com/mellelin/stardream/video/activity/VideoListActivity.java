/*
 * A fragment that shows a paged, vertically scrolling list of short videos in an
 * AlivcVideoPlayView and wires each per-video action to server calls, other screens or a share
 * sheet. initViewData must run first: it registers the WeChat and Weibo share clients, sizes the
 * player, installs the action callbacks and requests page 1. After that, MyRefreshDataListener
 * drives refresh and load-more through indexPage, isLoadMoreData and the temp map, and
 * startGetData either replaces the list or appends new items. The share click stores vedioBean,
 * bmp and wheelViewDialog, and every button in the dialog built by createWheelViewDialog reads
 * those fields back, so they must be set before that dialog is shown.
 */
package com.mellelin.stardream.video.activity;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AddAdActivity;
import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.activity.HotRecommendActivity;
import com.mellelin.stardream.activity.PosterAddActivity;
import com.mellelin.stardream.activity.TodayHotActivity;
import com.mellelin.stardream.activity.TypeActivity;
import com.mellelin.stardream.activity.UserRecommendActivity;
import com.mellelin.stardream.activity.VideoAddActivity;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.home.CityPickerActivity;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.utils.AttentionUtils;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.DensityUtils;
import com.mellelin.stardream.utils.ForwardsUtils;
import com.mellelin.stardream.utils.IpUtils;
import com.mellelin.stardream.utils.NetUtis;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.video.AlivcVideoPlayView;
import com.mellelin.stardream.video.video.videolist.AlivcVideoListView;
import com.mellelin.stardream.xmb98.activity.vote.VoteActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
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
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.GlobalData;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VideoListActivity extends AfinalFragment implements WbShareCallback, View.OnClickListener {
    private static final String TAG = VideoListActivity.class.getSimpleName();
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * One-based page number sent as "page" by startGetData. Refresh resets it to 1, load-more
     * increments it and a failed request steps it back.
     */
    public int indexPage = 1;
    private IWXAPI api;
    public AlivcVideoPlayView videoPlayView;
    private int mLastVideoId = -1;
    private boolean isLoadMoreData = false;
    private boolean isHome = true;
    /**
     * Holds the videos already appended during load-more, keyed by personalVedioId, so that later
     * pages skip repeats. A refresh clears it and does not refill it.
     */
    Map<Long, PersonalVedioBean> temp = new HashMap<>();
    private WbShareHandler shareHandler;
    BroadcastReceiver receiver;
    /**
     * Bit flags sent as "cflag" with the QZone share. Bit 1 is OR-ed in on each such share and
     * stays set for the rest of this fragment's life.
     */
    int mExtarFlag = 0;
    /**
     * Listener passed to both the QQ and QZone share calls. All three callbacks are empty, so the
     * share result never changes any state here.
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
     * The video whose share button was tapped last. The share dialog handlers and submitForwards
     * read their ids and URL fields from it.
     */
    public PersonalVedioBean vedioBean;
    /**
     * Screen width and height in pixels, read in initViewData. They size the share dialog window
     * and are handed to ForwardsUtils.init.
     */
    int w = 0;
    int h = 0;
    /**
     * The dialog most recently built by createWheelViewDialog. Its buttons dismiss it through this
     * field rather than through a local variable.
     */
    Dialog wheelViewDialog;

    /**
     * Handles taps on the navigation tiles by playing the alpha animation and then opening the
     * matching screen. Ids not listed here only animate. A missing animation resource throws
     * Resources.NotFoundException, which is caught and logged so the tap does nothing further.
     */
    public void onClick(final View v) {
        try {
            final Animation animationAlpha_click = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);

            v.startAnimation(animationAlpha_click);
            boolean bLogin = XMBGlobalData.checkLogin(getContext());
            switch (v.getId()) {
                case R.id.ll_today:
                    v.startAnimation(animationAlpha_click);
                    Intent intent = new Intent();

                    intent.setClass(getContext(), TodayHotActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_hot_recommend:
                    v.startAnimation(animationAlpha_click);

                    intent = new Intent();
                    intent.setClass(getContext(), HotRecommendActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_show_video:
                    v.startAnimation(animationAlpha_click);
                    // The video upload screen opens only while XMBGlobalData.uploadVideoing is
                    // true. Otherwise a toast is shown and nothing is started.
                    if (XMBGlobalData.uploadVideoing) {
                        intent = new Intent();
                        intent.setClass(getContext(), VideoAddActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getContext(), "亲您的视频正在上传中...");
                    }
                    break;

                case R.id.ll_show_ad:
                    v.startAnimation(animationAlpha_click);
                    intent = new Intent();
                    intent.setClass(getContext(), AddAdActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_show_poster:
                    v.startAnimation(animationAlpha_click);
                    intent = new Intent();
                    intent.setClass(getContext(), PosterAddActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_show_dynamic:
                    v.startAnimation(animationAlpha_click);
                    XMBGlobalData.checkLogin(getActivity());
                    intent = new Intent();
                    intent.setClass(getContext(), AddDynamicActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_type:
                    intent = new Intent();
                    intent.setClass(getContext(), TypeActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_area:
                    intent = new Intent();
                    intent.setClass(getContext(), CityPickerActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragmet_home_video;
    }

    /**
     * Builds the screen in a fixed order: share clients, screen metrics, player sizing, action
     * callbacks, an empty initial list, and finally the first page request. The callbacks are
     * installed before any data arrives, so every item the player later shows already has its
     * handlers.
     */
    @Override
    protected void initViewData(View rootView) {
        regToWx();
        try {
            // Weibo share setup runs in its own try so that a failure there is only logged and
            // does not stop the rest of the view setup.
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Uses the display's default metrics for the dialog size. The player sizing further down
        // uses the real height instead, which includes the navigation bar.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        ForwardsUtils.init(w, h, getActivity());
        videoPlayView = rootView.findViewById(R.id.video_play);

        final TextView tv_invites = rootView.findViewById(R.id.tv_invites);

        App.getMemberId();
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        int w_1 = getWidth(getContext());
        int h_1 = getRealHeight(getContext());

        // On tall screens whose real height is more than twice the width, the player is shortened
        // by the navigation bar height. For example, 1080×2340 gives a ratio of 2.17, so with a
        // 126 px bar the player becomes 2214 px tall. At a ratio of 2.0 or less the layout height
        // is left unchanged.
        float p = h_1 / (float) w_1;
        if (p > 2.0f) {
            h_1 = getRealHeight(getContext()) - getNavigationHeight(getContext());
            ViewGroup.LayoutParams layer = videoPlayView.getLayoutParams();
            layer.height = h_1;
            videoPlayView.setLayoutParams(layer);
        }

        initLiveView();
        List<PersonalVedioBean> newTest = new ArrayList<>();

        // Starts the player with an empty list and resumes it, so it is in a valid state before
        // startGetData delivers page 1 through refreshVideoList.
        videoPlayView.refreshVideoList(newTest);
        videoPlayView.onResume();
        // Like button callback. It posts a like for the video's id and does not update any counter
        // on screen.
        videoPlayView.setOnClickListenerAd(new AlivcVideoPlayView.OnClickListenerAd() {
            @Override
            public void setOnClickListener(PersonalVedioBean personalVedioBean) {
                submitLikeid(personalVedioBean.personalVedioId + "", tv_invites);
            }
        });


        // Comment button callback. It keeps the tapped count view in tv_message_nums so that
        // onRefreshMoneyLogEvent can bump it later. It then pauses playback, sets the global
        // replyId and type "4", and opens the comment screen with the artist id.
        videoPlayView.setOnClickListenerAd01(new AlivcVideoPlayView.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(PersonalVedioBean personalVedioBean, TextView tv_message_num) {
                VideoListActivity.this.tv_message_nums = tv_message_num;
                videoPlayView.onPause();
                Intent intent = new Intent();
                intent.putExtra("artistId", personalVedioBean.artistId + "");
                XMBGlobalData.replyId = personalVedioBean.personalVedioId + "";
                XMBGlobalData.type = "4";
                intent.setClass(getContext(), EvaluatesActivity.class);
                startActivity(intent);
            }
        });

        // Share button callback. It records the video in vedioBean and returns early when
        // checkLogin reports true. Otherwise it loads a 500×400 cover and opens a share sheet once
        // the load ends, whether it succeeds or fails.
        videoPlayView.setOnClickListenerAd02(new AlivcVideoPlayView.OnClickListenerAd02() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedioPersonal, final TextView tv_forwards) {
                VideoListActivity.this.vedioBean = vedioPersonal;
                boolean bLogin = XMBGlobalData.checkLogin(getContext());
                if (bLogin) return;
                // The appended OSS processing parameter asks for a fixed-size 500×400 resize of
                // the cover, which becomes the share thumbnail.
                ImageLoader.getInstance().loadImage(vedioPersonal.coverImage + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The load failed, so bmp still holds whatever an earlier load stored and
                        // may be null. Match videos (matchId > 0) go to ForwardsUtils' vote share
                        // sheet. All others get this fragment's own share dialog.
                        if (vedioPersonal.matchId > 0) {
                            String matchUrl = "https://share.app.example/#/vote_video?matchId=" + vedioPersonal.matchId + "&personalVedioId=" + vedioPersonal.personalVedioId + "&invite=" + App.getMemberId() + "&title=" + vedioPersonal.title;
                            // On this path the greeting names the logged-in user: the profile
                            // nickname when it is non-empty, otherwise the token's username.
                            String wxName = XMBGlobalData.tokenBean.getUsername();
                            if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                                wxName = XMBGlobalData.profileBean.nickname;
                            }
                            wxName = "嗨，@" + wxName;
                            ForwardsUtils.shareWheelViewDialog(matchUrl, bmp, wxName + vedioPersonal.forwardsTitle, "#" + vedioPersonal.title + "#" + vedioPersonal.forwardsDescription, vedioPersonal.coverImage);
                        } else {
                            // The dialog must be assigned to wheelViewDialog before it is shown,
                            // because its button handlers call wheelViewDialog.dismiss().
                            wheelViewDialog = createWheelViewDialog(tv_forwards);

                            wheelViewDialog.show();
                        }
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Storing the bitmap in bmp makes it the thumbnail for the WeChat and
                        // Weibo buttons in the dialog. On this path the greeting names the video's
                        // artist, not the current user.
                        bmp = loadedImage;
                        if (vedioPersonal.matchId > 0) {
                            String matchUrl = "https://share.app.example/#/vote_video?matchId=" + vedioPersonal.matchId + "&personalVedioId=" + vedioPersonal.personalVedioId + "&invite=" + App.getMemberId() + "&title=" + vedioPersonal.title;
                            ForwardsUtils.shareWheelViewDialog(matchUrl, bmp, "嗨，@" + vedioPersonal.artistName + vedioPersonal.forwardsTitle, "#" + vedioPersonal.title + "#" + vedioPersonal.forwardsDescription, vedioPersonal.coverImage);
                        } else {
                            wheelViewDialog = createWheelViewDialog(tv_forwards);

                            wheelViewDialog.show();
                        }
                    }
                });

            }
        });

        // Music button callback. It opens the artist's music screen with artistId passed as a
        // string extra.
        videoPlayView.setOnClickListenerAd03(new AlivcVideoPlayView.OnClickListenerAd03() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedioPersonal) {
                Intent intent = new Intent();
                intent.putExtra("artistId", vedioPersonal.artistId + "");
                intent.setClass(getContext(), MyMusicActivity.class);
                startActivity(intent);
            }
        });

        // Avatar or profile callback. It fetches the artist's profile first and stores it in
        // XMBGlobalData.artist before starting UserRecommendActivity, so the global is set by the
        // time that screen opens. A failed fetch opens nothing.
        videoPlayView.setOnClickListenerAd04(new AlivcVideoPlayView.OnClickListenerAd04() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedioPersonal) {
                Map<String, String> stringObjectMap = new HashMap<>();
                String url = "https://api.app.example/admin/xprofile/profile/" + vedioPersonal.artistId;
                httpGet(stringObjectMap, url, new HttpCallback<Artist>() {
                    @Override
                    public void onSuccess(Artist response) {
                        try {
                            XMBGlobalData.artist = response;
                            Intent intent = new Intent();

                            intent.setClass(getContext(), UserRecommendActivity.class);
                            startActivity(intent);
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
        });

        // Follow button callback. It delegates entirely to AttentionUtils with the artist id.
        videoPlayView.setOnClickListenerAd05(new AlivcVideoPlayView.OnClickListenerAd05() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedioPersonal) {
                AttentionUtils.attentionState(getContext(), vedioPersonal.artistId);
            }
        });

        // Vote button callback. It passes the tapped count view so that submit can update it when
        // the server accepts the vote.
        videoPlayView.setOnClickListenerAd06(new AlivcVideoPlayView.OnClickListenerAd06() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedioPersonal, TextView tv_num) {
                submit(vedioPersonal.personalVedioId + "", vedioPersonal.matchId + "", tv_num, vedioPersonal.artistId);
            }
        });

        // Match entry callback. It opens the vote screen for the video's matchId, which is passed
        // as a string and may be "0" for videos outside a match.
        videoPlayView.setOnClickListenerAd07(new AlivcVideoPlayView.OnClickListenerAd07() {
            @Override
            public void setOnClickListener(PersonalVedioBean vedioPersonal) {
                Intent intent = new Intent();
                intent.putExtra("matchId", vedioPersonal.matchId + "");

                intent.setClass(getContext(), VoteActivity.class);
                startActivity(intent);
            }
        });
        // Resets to page 1 right before the first request, so that a repeated initViewData also
        // starts from the top of the list.
        indexPage = 1;
        startGetData();
    }

    /**
     * Pause and resume hooks for the host. They are null-guarded because they can be called before
     * initViewData has found the player.
     */
    public void onPauses() {
        if (videoPlayView != null) {
            videoPlayView.onPause();
        }
    }

    public void onResumes() {
        if (videoPlayView != null) {
            videoPlayView.onResume();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view. A flags value of 0
     * requests no special hide behaviour.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * Bridges the list view's pull-to-refresh and load-more events to this fragment through a weak
     * reference. If the fragment has been collected, both events are ignored.
     */
    private static class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {

        WeakReference<VideoListActivity> weakReference;

        MyRefreshDataListener(VideoListActivity videoActivity) {
            weakReference = new WeakReference<>(videoActivity);
        }

        /**
         * Refresh leaves load-more mode and restarts at page 1. The response then replaces the
         * whole list.
         */
        @Override
        public void onRefresh() {
            VideoListActivity videoActivity = weakReference.get();
            if (videoActivity != null) {
                videoActivity.isLoadMoreData = false;
                videoActivity.indexPage = 1;
                videoActivity.startGetData();
            }

        }

        /**
         * Load-more switches to append mode and requests the next page. For example, after pages 1
         * and 2 have loaded it asks for page 3.
         */
        @Override
        public void onLoadMore() {
            VideoListActivity videoActivity = weakReference.get();
            if (videoActivity != null) {
                videoActivity.isLoadMoreData = true;
                videoActivity.indexPage++;
                videoActivity.startGetData();
            }

        }
    }

    /**
     * Cover bitmap from the last successful share-thumbnail load. The WeChat buttons fall back to
     * the launcher icon and the Weibo button passes it as it is when it is null.
     */
    Bitmap bmp;

    /**
     * Posts a vote for a video. userId is added only when a token exists and its username lacks
     * the "69888" substring. The request always includes the client IP from IpUtils.
     */
    private void submit(String vedioId, String matchId, TextView tv_num, long artistId) {

        Map<String, String> map = new HashMap<>();
        map.put("personalVedioId", vedioId);
        map.put("matchId", matchId);
        map.put("ip", IpUtils.getIPAddress(getContext()));
        if (XMBGlobalData.tokenBean != null) {
            if (XMBGlobalData.tokenBean.getUsername().indexOf("69888") == -1) {
                map.put("userId", App.getMemberId());
            }
        }
        // GlobalData.requestKind is set to 9 before every vote request.
        GlobalData.requestKind = 9;
        httpPosts(map, "https://apps.app.example/api/matchTicket/addMatchTicket", new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // Increments the cached vote count for the artist and shows the result. For
                // example, a stored count of 41 displays getVoteNum(42), and 42 is written back to
                // MatchAll. The display is set first, then the map.
                tv_num.setText(CommonUtils.getVoteNum(XMBGlobalData.MatchAll.get(artistId) + 1));
                XMBGlobalData.MatchAll.put(artistId, XMBGlobalData.MatchAll.get(artistId) + 1);

            }

            @Override
            public void onFailure() {
                super.onFailure();
                // On failure it shows the msg value as a toast after the base class's own failure
                // handling.
                ToastUtil.showToast(getContext(), msg);
            }
        });
    }

    TextView tv_message_nums;

    /**
     * EventBus handler for a comment event. It adds 1 to the number in the comment count view
     * saved by the comment callback. If the text does not parse as an integer, the exception is
     * logged and the text is left as it was.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(EvaluateEvent event) {
        try {
            Integer n = Integer.parseInt(tv_message_nums.getText().toString());
            n += 1;
            tv_message_nums.setText(n + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕原始高度（有导航栏）
     */
    public static int getRealHeight(Context context) {
        // On API 17 and later, getRealMetrics gives the full panel height, including system bars.
        // Older versions fall back to getMetrics, which can be smaller.
        int heightPixels = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        heightPixels = displayMetrics.heightPixels;
        return heightPixels;
    }

    /**
     * 获取虚拟按键的高度
     */

    public static int getNavigationHeight(Context context) {
        // Looks up the platform's "navigation_bar_height" dimension by name. It returns 0 for a
        // null context or when the identifier is not found.
        if (context == null) return 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context context) {
        // Width from the application context's default display metrics, which is the value the
        // left and right tests below compare against.
        int width = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        return width;
    }

    /**
     * 获取屏幕高度
     */
    public static int getHeight(Context context) {
        // Height from the default display metrics, which can be less than getRealHeight on devices
        // with a navigation bar.
        int height = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        return height;
    }

    /**
     * 是否处于右侧
     *
     * @return 如果点击的点处于当前屏幕的右半部分，则返回true，否则返回false
     */
    public static boolean isInRight(Context context, int x) {
        // Uses integer halving, so on a 1081 px wide screen the middle is 540 and x = 541 counts
        // as right.
        int width = getWidth(context);
        return x > width / 2;
    }

    /**
     * @return true 处于左侧
     */
    public static boolean isInLeft(Context context, int x) {
        // An x exactly at the middle fails both tests. On a 1080 px screen, x = 540 returns false
        // here and in isInRight.
        int width = getWidth(context);
        return x < width / 2;
    }

    private void initLiveView() {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtils.dip2px(getContext(), 30);
        layoutParams.height = DensityUtils.dip2px(getContext(), 30);
        int right = DensityUtils.dip2px(getContext(), 25);
        layoutParams.setMargins(0, DensityUtils.dip2px(getContext(), 40), right, 0);
        layoutParams.gravity = Gravity.RIGHT;

    }


    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Records a forward of vedioBean on the server with type "3". On success it increments the
     * forward count shown in the view that was passed in. It has no failure override, so a failed
     * post changes nothing on screen.
     */
    private void submitForwards(final TextView tv_forwards) {
        XMBGlobalData.checkLogin(getActivity());
        Map objectMap = new HashMap<>();
        objectMap.put("fromid", App.getMemberId());
        objectMap.put("targetId", vedioBean.personalVedioId);
        objectMap.put("fromtype", App.getMemberType());
        objectMap.put("type", "3");
        httpPosts(objectMap, "https://api.app.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Non-numeric count text throws NumberFormatException. It is caught and
                    // logged, and the text stays as it was.
                    Integer n = Integer.parseInt(tv_forwards.getText().toString());
                    n++;
                    tv_forwards.setText("" + n);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                System.out.println(response.toString());
            }
        });

    }


    /**
     * Posts a like with liketype "4" for the given video id. The response is only printed, and no
     * view is updated.
     */
    private void submitLikeid(String id, TextView view) {
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("fromid", App.getMemberId());
        objectMap.put("fromtype", App.getMemberType());
        objectMap.put("likeid", id);
        objectMap.put("liketype", "4");
        httpPosts(objectMap, "https://api.app.example/admin//likes/", new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                System.out.println(response.toString());
            }
        });
    }


    /**
     * Requests one page of 10 videos for the current member. It either replaces the list or
     * appends to it, depending on isLoadMoreData.
     */
    private void startGetData() {

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("page", indexPage + "");
        objectMap.put("size", "10");

        objectMap.put("memberType", App.getMemberType());
        objectMap.put("memberId", App.getMemberId());
        httpGet(objectMap, "https://apps.app.example/api/personalVedio/getPersonalVedios", new HttpCallback<List<PersonalVedioBean>>() {
            @Override
            public void onSuccess(List<PersonalVedioBean> response) {
                // Refresh path: the whole response replaces the list, and the dedup map is emptied
                // so that the next load-more starts fresh.
                if (!isLoadMoreData) {
                    temp.clear();
                    videoPlayView.refreshVideoList(response);
                } else {

                    // Load-more path: only ids not seen before are appended. For example, if page
                    // 3 returns 10 items and 3 of their ids are already in temp, 7 are added. A
                    // null response appends an empty list.
                    List<PersonalVedioBean> newTest = new ArrayList<>();
                    if (response != null) {
                        for (int i = 0; i < response.size(); i++) {
                            // 跳过已加载过的视频
                            if (temp.get(response.get(i).personalVedioId) == null) {
                                newTest.add(response.get(i));
                                // Only on Wi-Fi, asks the app's proxy for a proxy URL for each new
                                // video. The returned URL is not used here.
                                if (NetUtis.isWifiConnected(getContext())) {
                                    App.getProxy(getContext()).getProxyUrl(response.get(i).vedio);
                                }
                                temp.put(response.get(i).personalVedioId, response.get(i));
                            }

                        }
                    }
                    videoPlayView.addMoreData(newTest);
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed page steps indexPage back, so the next load-more asks for the same
                // page again.
                if (indexPage > 1) {
                    // A failure on page 1 leaves indexPage at 1, and either way the player is told
                    // the load failed so that it can end its loading state.
                    indexPage--;
                }
                videoPlayView.loadFailure();
            }
        });
    }

    /**
     * Creates and registers the WeChat API client. It also listens for WeChat's refresh-app
     * broadcast and registers again whenever that broadcast arrives. Any exception during setup is
     * logged, which can leave api unset.
     */
    private void regToWx() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
            // 将该app注册到微信
            api.registerApp("YOUR_WX_APP_ID");
            //动态监听微信启动广播进行注册到微信
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // 将该app注册到微信
                    api.registerApp("YOUR_WX_APP_ID");
                }
            };
            getContext().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a WeChat transaction id from the type and the current milliseconds, for example
     * "webpage" followed by the timestamp. A null type gives only the timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds the bottom share sheet for vedioBean. The sheet offers WeChat chat, WeChat moments,
     * QQ, QZone, Weibo and a save-as-image option. Each button dismisses the dialog through the
     * wheelViewDialog field, so the caller must store the returned dialog there.
     */
    public Dialog createWheelViewDialog(final TextView tv_forwards) {

        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        final Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();

        win.setGravity(Gravity.BOTTOM);
        // The integer cast applies before the multiply. For example, a dp_10 of 27.5 px becomes
        // 27, so the sheet is 486 px tall.
        int viewPagerHeight = (int) this.getResources().getDimension(R.dimen.dp_10) * 18;

        // The window is sized to the full w×h screen captured in initViewData, with the content
        // anchored to the bottom.
        lp.height = h;
        lp.width = w;
        win.setAttributes(lp);

        win.setGravity(Gravity.BOTTOM);
        lp.height = h;
        lp.width = w;
        win.setAttributes(lp);

        final View rootView = View.inflate(getContext(), R.layout.item_share_show, null);
        LinearLayout ll_share = rootView.findViewById(R.id.ll_share);
        //最外层LinearLayout主要用于菜单显示or影藏效果的
        ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, viewPagerHeight));
        // rel_photo is the poster area holding the cover and the QR code. The share buttons toggle
        // it, and the save option captures it.
        final RelativeLayout rel_photo = rootView.findViewById(R.id.rel_photo);
        final LinearLayout ll_share06 = rootView.findViewById(R.id.ll_share06);
        final LinearLayout ll_share05 = rootView.findViewById(R.id.ll_share05);
        final LinearLayout ll_share04 = rootView.findViewById(R.id.ll_share04);
        final LinearLayout ll_share03 = rootView.findViewById(R.id.ll_share03);
        final LinearLayout ll_share02 = rootView.findViewById(R.id.ll_share02);
        final LinearLayout ll_share01 = rootView.findViewById(R.id.ll_share01);

        final ImageView img_barcode = rootView.findViewById(R.id.img_barcode);
        final ImageView img_poster = rootView.findViewById(R.id.img_poster);

        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);

        CreateQRImage createQRImage = new CreateQRImage();
        int barCode = (int) this.getResources().getDimension(R.dimen.bar_code);
        // The QR code encodes an invite link with the member id and member type. It is drawn as a
        // square with the bar_code dimension as its side.
        Bitmap bm = createQRImage.createQRImage("http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", barCode, barCode);
        img_barcode.setImageBitmap(bm);
        // WeChat chat share: a webpage message whose title is the video details or a fixed
        // fallback, with a JPEG thumbnail sent to a chat session. After the request is sent, the
        // forward is recorded.
        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wheelViewDialog.dismiss();
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);

                Bitmap shareBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Uses the cover loaded by the share click, or the launcher icon when none has
                // been loaded, and compresses it as JPEG at quality 80 to make the thumbnail
                // bytes.
                Bitmap bmpTemp = bmp != null ? bmp : shareBmp;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                bmpTemp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] thumbData = baos.toByteArray();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                if (vedioBean.details != null && vedioBean.details.length() > 0) {
                    msg.title = vedioBean.details;
                } else {
                    msg.title = "草根变大咖,就上星梦吧";
                }
                msg.thumbData = thumbData;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.userOpenId = "YOUR_WX_ORIGINAL_ID";
                api.sendReq(req);

                submitForwards(tv_forwards);

            }
        });
        // WeChat moments share. It matches the chat share, except that it sets a description and
        // targets the timeline scene.
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wheelViewDialog.dismiss();
                v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.INVISIBLE);
                img_barcode.setVisibility(View.INVISIBLE);

                Bitmap shareBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Bitmap bmpTemp = bmp != null ? bmp : shareBmp;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                bmpTemp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] thumbData = baos.toByteArray();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                if (vedioBean.details != null && vedioBean.details.length() > 0) {
                    msg.title = vedioBean.details;
                } else {

                    msg.title = "草根变大咖,就上星梦吧";
                }
                // Appending an empty string turns a null details value into the text "null" rather
                // than leaving the description null.
                msg.description = vedioBean.details + "";
                msg.thumbData = thumbData;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId = "YOUR_WX_ORIGINAL_ID";
                api.sendReq(req);

                submitForwards(tv_forwards);

            }
        });
        // QQ share: it builds a bundle with a title, a link and a 250 px resized cover URL. The
        // share call is skipped when App.getTencent() is null, but the forward is still recorded.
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
                    if (vedioBean.details != null && vedioBean.details.length() > 0) {
                        params.putString("title", vedioBean.details);
                    } else {
                        params.putString("title", "在星梦吧看精彩视频");
                    }
                    params.putString("targetUrl", "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());
                    String str = vedioBean.coverImage + "?x-oss-process=image/resize,l_250,w_250";
                    params.putString("imageUrl", str);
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
        // QZone share: it shows a loading dialog, then sends a title from the artist name or a
        // fallback, a summary, the link, and a one-item image list. The forward is recorded even
        // when App.getTencent() is null.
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

                    Bundle params01 = new Bundle();
                    params01.putInt("req_type", 1);
                    if (vedioBean.artistName != null && vedioBean.artistName.length() > 0) {
                        params01.putString("title", vedioBean.artistName);
                    } else {
                        params01.putString("title", "草根变大咖,就上星梦吧");
                    }
                    params01.putString("summary", "在星梦吧看精彩视频");
                    params01.putString("targetUrl", "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());
                    ArrayList<String> imageUrls = new ArrayList<>();
                    if (vedioBean.coverImage != null && vedioBean.coverImage.length() > 0) {
                        imageUrls.add(vedioBean.coverImage + "?x-oss-process=image/resize,l_250,w_250");
                    }
                    // The list is non-empty only when a cover exists. Otherwise the fixed logo
                    // image URL is used, so "imageUrl" always holds exactly one entry.
                    if (imageUrls.size() > 0) {
                        params01.putStringArrayList("imageUrl", imageUrls);
                    } else {
                        imageUrls.add("https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params01.putStringArrayList("imageUrl", imageUrls);
                    }
                    mExtarFlag |= 1;
                    params01.putInt("cflag", mExtarFlag);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQzone(getActivity(), params01, qqShareListener);
                    }


                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });


        // Weibo share: it builds a webpage object with bmp as the thumbnail and fixed title and
        // description texts, sends it through shareHandler, and then records the forward.
        ll_share05.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    wheelViewDialog.dismiss();
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    WeiboMultiMessage localWeiboMultiMessage = new WeiboMultiMessage();//初始化微博的分享消息
                    localWeiboMultiMessage.mediaObject = getWebpageObj(bmp, "草根变大咖,就上星梦吧", "在星梦吧看精彩视频!", "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId(), "在星梦吧看精彩视频");
                    shareHandler.shareMessage(localWeiboMultiMessage, false);
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Save poster: it shows the poster and QR views without dismissing the dialog. After 500
        // ms it saves rel_photo as an image named "dream" and hides all three views again. This is
        // the only button that does not record a forward.
        ll_share06.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);


                    // The delay gives the newly visible views a layout pass before the capture, so
                    // the saved image contains them.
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


        dialog.setContentView(rootView);

        return dialog;
    }

    /**
     * Builds the Weibo webpage payload. identify gets a fresh GUID on every call, and defaultText
     * carries the share hint.
     */
    private WebpageObject getWebpageObj(Bitmap thumbImage, String title, String desc, String linkUrl, String shareHint) {
        WebpageObject localWebpageObject = new WebpageObject();
        localWebpageObject.identify = Utility.generateGUID();
        localWebpageObject.title = title;
        localWebpageObject.description = desc;
        localWebpageObject.setThumbImage(thumbImage);
        localWebpageObject.actionUrl = linkUrl;
        localWebpageObject.defaultText = shareHint;
        return localWebpageObject;
    }
}
