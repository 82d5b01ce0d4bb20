/*
 * Shows a paged video feed for the current member in an AlivcVideoPlayViews and wires each video's
 * buttons to like, comment, music, profile, attention and share actions. initViewData sets up the
 * WeChat and Weibo share clients, registers with EventBus, installs the view's listeners and
 * requests page 1. startGetData then either replaces the list or appends deduplicated items,
 * steered by indexPage and isLoadMoreData, which the refresh listener, load-more and
 * AttentionEvent all set before calling it. Sharing runs through shared fields: a forward click
 * stores vedioBean, loads the cover into bmp, then builds a bottom dialog whose buttons read both
 * fields when tapped and post a forward record. An EvaluateEvent increments the comment counter
 * saved from the last comment click.
 */
package com.mellelin.stardream.video.fragment;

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
import android.util.Log;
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

import butterknife.Bind;

import com.aliyun.common.utils.ToastUtil;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.AddAdActivity;
import com.mellelin.stardream.activity.AddDynamicActivity;
import com.mellelin.stardream.activity.HotRecommendActivity;
import com.mellelin.stardream.activity.PersonalRegisterAccActivity;
import com.mellelin.stardream.activity.PosterAddActivity;
import com.mellelin.stardream.activity.TodayHotActivity;
import com.mellelin.stardream.activity.TypeActivity;
import com.mellelin.stardream.activity.UserRecommendActivity;
import com.mellelin.stardream.activity.VideoAddActivity;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.event.AttentionEvent;
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.home.CityPickerActivity;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.utils.AttentionUtils;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.DensityUtils;
import com.mellelin.stardream.utils.NetUtis;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.video.AlivcVideoPlayViews;
import com.mellelin.stardream.video.video.videolist.AlivcVideoListViews;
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

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeAttentionFragmet extends AfinalFragment implements WbShareCallback, View.OnClickListener {

    private static final String TAG = "VideoListActivity";
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Bound by HomeAttentionFragmet$$ViewBinder. It is shown when a replace-mode fetch returns an
     * empty list and hidden when that fetch returns any items.
     */
    @Bind(R.id.ll_base)
    LinearLayout ll_base;

    /**
     * Assigned in initViewData. onPauses and onResumes check it for null because they can be
     * called before that.
     */
    public AlivcVideoPlayViews videoPlayView;
    /**
     * Page number sent with the next startGetData request. It is 1-based, reset to 1 by refresh
     * and AttentionEvent, raised by load-more, and lowered again if that request fails.
     */
    public int indexPage = 1;

    private int mLastVideoId = -1;
    /**
     * Decides how startGetData's success handler treats the response: false replaces the list,
     * true appends only unseen items. Every caller sets it just before calling startGetData.
     */
    private boolean isLoadMoreData = false;
    public boolean isHome = false;



    /**
     * Static nested class that holds the fragment only through a WeakReference, so the listener
     * stored in the video view does not keep a destroyed fragment reachable. Each callback does
     * nothing once the fragment has been collected.
     */
    private static class MyRefreshDataListener implements AlivcVideoListViews.OnRefreshDataListener{

        WeakReference<HomeAttentionFragmet> weakReference;
        MyRefreshDataListener(HomeAttentionFragmet fragmet){
            weakReference = new WeakReference<>(fragmet);
        }

        @Override
        public void onRefresh() {
            HomeAttentionFragmet  attentionFragmet = weakReference.get();
            if (attentionFragmet != null) {
                // Refresh switches to replace mode and page 1 before fetching, so the response
                // replaces the whole list.
                attentionFragmet.isLoadMoreData = false;
                attentionFragmet.indexPage = 1;
                attentionFragmet.startGetData();
            }
        }

        @Override
        public void onLoadMore() {
            HomeAttentionFragmet  attentionFragmet = weakReference.get();
            if (attentionFragmet != null) {
                attentionFragmet.isLoadMoreData = true;
                // Load-more moves to the next page before requesting it. For example, after pages
                // 1 and 2 have loaded, this requests page 3. A failed request rolls the page
                // number back.
                attentionFragmet.indexPage = attentionFragmet.indexPage + 1;
                attentionFragmet.startGetData();
            }
        }
    }

    /**
     * Empty callbacks passed to the QQ and Qzone share calls in createWheelViewDialog. Share
     * outcomes are not acted on.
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
     * Runs setup in a fixed order: share clients and EventBus first, then view lookup and
     * listeners, and the first fetch last, so the response handler finds videoPlayView already
     * assigned.
     */
    @Override
    protected void initViewData(View v) {
        regToWx();
        // Paired with unregister in onDestroy. Between the two, the @Subscribe methods receive
        // EvaluateEvent and AttentionEvent.
        EventBus.getDefault().register(this);
        // An exception while creating or registering the Weibo handler is printed and swallowed.
        // If the constructor itself throws, shareHandler stays null.
        try {
            // 0.创建微博分享接口实例
            shareHandler = new WbShareHandler(getActivity());
            // 1.快速注册 （建议在经常用到微博分享功能的Activity中注册）
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5); //设置微博分享结果回调时等待框的颜色
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Display size in pixels, kept in w and h for sizing the share dialog window.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();

        videoPlayView = v.findViewById(R.id.video_play);
        TextView tv_invites = v.findViewById(R.id.tv_invites);

        App.getMemberId();
        // Pull-to-refresh and load-more from the view both come back to startGetData through this
        // listener.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(HomeAttentionFragmet.this));


        //屏幕宽
        float screenWidth = getWidth(getContext());
        //屏幕高
        float screenHeight = getRealHeight(getContext());
        // Only tall screens get an explicit height. Example: a real height of 2340 and a width of
        // 1080 give a ratio of about 2.17, so with a 126 px navigation bar the view is set to 2214
        // px. A 1920 by 1080 screen (ratio 1.78) keeps its layout height. The width comes from
        // getMetrics while the height comes from real metrics.
        if ((screenHeight / screenWidth) > 2) {
            //屏幕真实高度减去虚拟导航栏高度
            int totalHeight = (int) (screenHeight - getNavigationHeight(getContext()));
            ViewGroup.LayoutParams viewGroupparams = videoPlayView.getLayoutParams();
            viewGroupparams.height = totalHeight;
            videoPlayView.setLayoutParams(viewGroupparams);
        }

        initLiveView();
        List<PersonalVedioBean> list = new ArrayList<>();
        // Hands the view an empty list before the first request completes.
        videoPlayView.refreshVideoList(list);
        // Like button: posts a like for the video's personalVedioId. The response is only printed.
        videoPlayView.setOnClickListenerAd(new AlivcVideoPlayViews.OnClickListenerAd() {
            @Override
            public void setOnClickListener(PersonalVedioBean bean) {
                submitLikeid("" + bean.personalVedioId, tv_invites);

            }
        });
        // Comment button: remembers this video's comment counter for onRefreshMoneyLogEvent,
        // pauses playback and opens EvaluatesActivity. Only artistId goes in the intent; the reply
        // id and type are set in XMBGlobalData globals, which the next comment click overwrites.
        videoPlayView.setOnClickListenerAd01(new AlivcVideoPlayViews.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(PersonalVedioBean bean, TextView tv_message_num01) {
                HomeAttentionFragmet.this.tv_message_nums = tv_message_num01;
                videoPlayView.onPause();
                Intent intent = new Intent();
                intent.putExtra("artistId", "" + bean.artistId);
                XMBGlobalData.replyId = "" + bean.personalVedioId;
                XMBGlobalData.type = "4";
                intent.setClass(getContext(), EvaluatesActivity.class);
                startActivity(intent);
            }
        });
        // Forward button: stores the video in vedioBean, then loads a 500 by 400 resized cover. On
        // completion the cover is saved to bmp, and both completion and failure build and show a
        // new share dialog. A cancelled load shows nothing.
        videoPlayView.setOnClickListenerAd02(new AlivcVideoPlayViews.OnClickListenerAd02() {
            @Override
            public void setOnClickListener(PersonalVedioBean bean, TextView tv_forwards) {
                vedioBean = bean;
                ImageLoader.getInstance().loadImage(bean.coverImage + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On failure bmp is left unchanged. The WeChat handlers therefore use a
                        // cover from an earlier load, or the launcher icon while bmp is still
                        // null.
                        wheelViewDialog = createWheelViewDialog(tv_forwards);
                        wheelViewDialog.show();

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        bmp = loadedImage;
                        wheelViewDialog = createWheelViewDialog(tv_forwards);
                        wheelViewDialog.show();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
        });
        // Music button: opens MyMusicActivity with the video's artistId.
        videoPlayView.setOnClickListenerAd03(new AlivcVideoPlayViews.OnClickListenerAd03() {
            @Override
            public void setOnClickListener(PersonalVedioBean bean) {
                Intent intent = new Intent();
                intent.putExtra("artistId", "" + bean.artistId);
                intent.setClass(getContext(), MyMusicActivity.class);
                startActivity(intent);
            }
        });
        // Profile button: fetches the artist by artistId, stores it in XMBGlobalData.artist, and
        // only then opens UserRecommendActivity, because the intent carries no extras and the
        // global is the only carrier. A failed request opens nothing.
        videoPlayView.setOnClickListenerAd04(new AlivcVideoPlayViews.OnClickListenerAd04() {
            @Override
            public void setOnClickListener(PersonalVedioBean bean) {
                Map<String, String> mapPost = new HashMap<>();
                String url = "https://api.app.example/admin/xprofile/profile/" + bean.artistId;
                httpGet(mapPost, url, new HttpCallback<Artist>() {
                    @Override
                    public void onSuccess(Artist artist) {
                        // Exceptions raised while storing the artist or starting the activity are
                        // printed and swallowed inside the callback.
                        try {
                            XMBGlobalData.artist = artist;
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
        // Attention button: delegates to AttentionUtils.attentionState for the video's artist. Any
        // AttentionEvent posted afterwards reloads this feed through onMerchantActivityEvent.
        videoPlayView.setOnClickListenerAd05(new AlivcVideoPlayViews.OnClickListenerAd05() {
            @Override
            public void setOnClickListener(PersonalVedioBean bean) {
                AttentionUtils.attentionState(getContext(), bean.artistId);
            }
        });

        // Pauses playback before the first fetch, then requests page 1. isLoadMoreData starts
        // false, so this response replaces the empty list.
        videoPlayView.onPause();
        indexPage = 1;
        startGetData();
    }


    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The null check covers calls made before initViewData has assigned videoPlayView. onResumes
     * below uses the same check.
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

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * On API 17 and later, getRealMetrics gives the full screen height including system bars.
     * Older versions fall back to getMetrics, which reports the usable area instead.
     */
    public static int getRealHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(dm);
        } else {
            display.getMetrics(dm);
        }
        return dm.heightPixels;
    }

    /*
     * 获取虚拟导航栏的高度
     */
    public static int getNavigationHeight(Context context) {
        // Returns 0 for a null context, or when the platform dimension navigation_bar_height is
        // not found (identifier 0).
        if (context == null) {
            return 0;
        }
        int rid = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (rid > 0) {
            height = context.getResources().getDimensionPixelSize(rid);
        }
        return height;
    }



    /*
    * 获取屏幕宽度
    * */
    public static int getWidth(Context mContext) {
        int width = 0;
        // Reads getMetrics through the application context, so this is the usable display width
        // rather than a real-metrics value like getRealHeight.
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        return width;
    }

    /*
     * 获取屏幕高度
     */
    public static int getHeight(Context mContext) {
        int height = 0;
        WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        height = outMetrics.heightPixels;
        return height;
    }

    /*
     * 点击是否在右侧区域
     */
    public static boolean isInRight(Context mContext, int x) {
        // Strict comparison against half the width, using integer division. With a 1080 px width,
        // x = 541 is right, x = 539 is left, and x = 540 belongs to neither.
        if (x > getWidth(mContext) / 2) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 点击是否在左侧区域
     */
    public static boolean isInLeft(Context mContext, int x) {
        // Mirror of isInRight. The exact midpoint returns false here too.
        if (x < getWidth(mContext) / 2) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * WeChat API handle created in regToWx. The two WeChat share handlers send their requests
     * through it.
     */
    private IWXAPI api;
    /**
     * Weibo share handler set up in initViewData and used by the ll_pengyouquan share action.
     */
    private WbShareHandler shareHandler;

    private void initLiveView() {
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.width = DensityUtils.dip2px(getContext(), 30);
        rlp.height = DensityUtils.dip2px(getContext(), 30);
        int width = DensityUtils.dip2px(getContext(), 25);
        rlp.setMargins(0, DensityUtils.dip2px(getContext(), 40), width, 0);
        rlp.gravity = Gravity.RIGHT;

    }

    /**
     * Comment counter of the video whose comment button was tapped last. onRefreshMoneyLogEvent
     * increments its text.
     */
    TextView tv_message_nums;

    @Subscribe
    public void onRefreshMoneyLogEvent(EvaluateEvent event) {
        // Adds one to the displayed count for each EvaluateEvent, e.g. "12" becomes "13". Text
        // that is not a plain integer, such as "1.2k", throws NumberFormatException, which is
        // printed and leaves the text unchanged.
        try {
            String num = tv_message_nums.getText().toString();
            Integer a = Integer.parseInt(num);
            tv_message_nums.setText("" + (++a));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Cover bitmap from the last successful cover load. The WeChat handlers fall back to the
     * launcher icon while it is null, and the Weibo action passes it as is.
     */
    Bitmap bmp;

    /*
     * 上报转发，成功后转发数加一
     * */
    private void submitForwards(TextView tv_forwards) {
        // Reads vedioBean at call time, and each share action calls this right after starting its
        // share, whatever the outcome. On success, "7" becomes "8"; a non-numeric count such as
        // "1.2k" is printed as an error and left as is.
        Map mapPost = new HashMap<>();
        mapPost.put("fromid", App.getMemberId());
        mapPost.put("targetId", vedioBean.personalVedioId);
        mapPost.put("fromtype", App.getMemberType());
        mapPost.put("type", "3");
        httpPosts(mapPost, "https://api.app.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    String num = tv_forwards.getText().toString();
                    Integer a = Integer.parseInt(num);
                    a += 1;
                    tv_forwards.setText("" + a);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                System.out.println(o.toString());
            }
        });
    }

    private void submitLikeid(String replyId, TextView tv_invites) {
        // Posts a like for replyId with liketype "4" under the current member id and type. On
        // success the response is only printed.
        Map<String, String> mapPost = new HashMap<>();
        mapPost.put("fromid", App.getMemberId());
        mapPost.put("fromtype", App.getMemberType());
        mapPost.put("likeid", replyId);
        mapPost.put("liketype", "4");
        httpPosts(mapPost, "https://api.app.example/admin/" + "/likes/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                System.out.println(o.toString());
            }
        });
    }


    /**
     * Video chosen by the last forward click. The share dialog handlers and submitForwards read it
     * when a button is tapped, not when the dialog is built.
     */
    public PersonalVedioBean vedioBean;


    /*
   * 加载更多时用于去重的已加载视频
   * */
    Map<Long, PersonalVedioBean> temp = new HashMap<>();

    /**
     * Requests page indexPage, 10 videos per page, for the current member. The handlers read
     * isLoadMoreData and indexPage when the response arrives, not when the request was made, so
     * callers must set both before calling.
     */
    public void startGetData() {

        Map<String, String> mapPost = new HashMap<>();
        mapPost.put("page", ""+indexPage);
        mapPost.put("size", "10");
        mapPost.put("memberType", App.getMemberType());
        mapPost.put("memberId", App.getMemberId());
        String urls = "http://apps.app.example/api/personalVedio/getAttentionVedios";
        httpGet(mapPost, urls, new HttpCallback<List<PersonalVedioBean>>() {
            @Override
            public void onSuccess(List<PersonalVedioBean> o) {
                // Replace mode: empties the dedupe map and hands the whole response to the view.
                // ll_base is shown only when the response is empty.
                if (!isLoadMoreData) {
                    temp.clear();
                    videoPlayView.refreshVideoList(o);
                    if (o.size() == 0)
                        ll_base.setVisibility(View.VISIBLE);
                    else
                        ll_base.setVisibility(View.GONE);
                } else {//加载更多
                    // Load-more keeps only items whose id is not yet in temp, and records each one
                    // as it is kept, so a repeat within the same page is dropped too. Example:
                    // with temp holding 12, a page of ids 11, 12, 13, 11 appends 11 and 13. A null
                    // response appends an empty list.
                    List<PersonalVedioBean> list = new ArrayList<>();
                    if (o != null) {
                        for (int i = 0; i < o.size(); i++) {
                            if (temp.get(o.get(i).personalVedioId) == null) {
                                list.add(o.get(i));
                                // On Wi-Fi, each newly kept video's URL is passed to
                                // App.getProxy(...).getProxyUrl. The returned value is not kept
                                // here.
                                if (NetUtis.isWifiConnected(getContext())) {
                                    App.getProxy(getContext()).getProxyUrl(o.get(i).vedio);
                                }
                                temp.put(o.get(i).personalVedioId, o.get(i));
                            }
                        }
                    }

                    videoPlayView.addMoreData(list);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // The page number never drops below 1. A failed load-more of page 3 goes back to
                // 2, while a failed page 1 stays at 1.
                if (indexPage > 1) {
                    indexPage--;
                }
                videoPlayView.loadFailure();
            }
        });
    }

    @Subscribe
    public void onMerchantActivityEvent(AttentionEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        // A follow change reloads from page 1 and replaces the list, even after a load-more.
        isLoadMoreData = false;
        indexPage = 1;
        startGetData();
    }


    private void regToWx() {
        // Creates the WeChat API with the third argument true and registers the app id. It also
        // registers a receiver that registers the app again whenever the WeChat refresh broadcast
        // arrives. Any exception is printed and swallowed, so api may stay unset.
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            //建议动态监听微信启动广播进行注册到微信
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信中
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            };
            getContext().registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BroadcastReceiver receiver;
    /**
     * Builds a per-request transaction tag from the type followed by the current time in
     * milliseconds. For example, "webpage" and 12345 give "webpage12345", and a null type yields
     * just the digits. Two calls within the same millisecond produce the same tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Display width and height in pixels, captured in initViewData. They stay 0 until then, and
     * they size the share dialog window.
     */
    int w = 0;
    int h = 0;
    /**
     * Most recent share dialog. The handlers dismiss it through this field, so both callers assign
     * createWheelViewDialog's result here before calling show.
     */
    Dialog wheelViewDialog;
    /**
     * Sent as "cflag" with the Qzone share. Each Qzone share ORs in 1, and nothing in this class
     * clears it.
     */
    int mExtarFlag = 0;

    /**
     * Builds a bottom-anchored dialog sized to the display. Its panel holds six actions plus a
     * poster image and a QR code of the member's invite link, both initially invisible. Each
     * action reads vedioBean, bmp and wheelViewDialog when tapped. The five actions that start a
     * share also call submitForwards; ll_weibo does not.
     */
    public Dialog createWheelViewDialog(TextView tv_forwards) {
        //对话框
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        //窗口对象
        Window window = dialog.getWindow();
        //窗口参数
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        //分享面板的高
        int height = (int) getResources().getDimension(R.dimen.dp_10) * 18;
        // The window itself takes the full w by h; only the inflated panel below gets the computed
        // height.
        params.height = h;
        params.width = w;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        params.height = h;
        params.width = w;
        window.setAttributes(params);
        View windowView = View.inflate(getContext(), R.layout.item_share_show, null);
        LinearLayout llRoot = windowView.findViewById(R.id.ll_share);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, height);
        llRoot.setLayoutParams(layoutParams);
        RelativeLayout rel_photo = windowView.findViewById(R.id.rel_photo);

        LinearLayout ll_weibo = windowView.findViewById(R.id.ll_share06);
        LinearLayout ll_pengyouquan = windowView.findViewById(R.id.ll_share05);
        LinearLayout ll_pengyou = windowView.findViewById(R.id.ll_share03);
        LinearLayout ll_kongjian = windowView.findViewById(R.id.ll_share04);
        LinearLayout ll_qq = windowView.findViewById(R.id.ll_share02);
        LinearLayout ll_save = windowView.findViewById(R.id.ll_share01);

        ImageView imageView_Barcode = windowView.findViewById(R.id.img_barcode);

        ImageView img_bitmap = windowView.findViewById(R.id.img_poster);
        img_bitmap.setVisibility(View.INVISIBLE);
        imageView_Barcode.setVisibility(View.INVISIBLE);

        CreateQRImage createQRImage = new CreateQRImage();
        int dimension = (int) getResources().getDimension(R.dimen.bar_code);

        String inviteUrl = "http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE";
        // The QR image encodes an invite link built from the current member id and type. Both
        // sides are set to the bar_code dimension.
        imageView_Barcode.setImageBitmap(createQRImage.createQRImage(inviteUrl, dimension, dimension));

        // Tapping ll_save reveals the poster and QR views and sends a WeChat session message. The
        // message carries a webpage link to the video, a title taken from details or a fixed
        // fallback, and a JPEG thumbnail at quality 80 made from bmp or the launcher icon.
        ll_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewDialog.dismiss();
                Animation shakeAnimation = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                view.startAnimation(shakeAnimation);
                img_bitmap.setVisibility(View.VISIBLE);
                imageView_Barcode.setVisibility(View.VISIBLE);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (HomeAttentionFragmet.this.bmp != null)
                    bmp = HomeAttentionFragmet.this.bmp;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bitmapByte = baos.toByteArray();

                WXWebpageObject webPage = new WXWebpageObject();
                // The link carries the video source, the like, comment and forward counts, and the
                // member id as inviter, all taken from vedioBean at tap time.
                webPage.webpageUrl = "https://share.app.example/#/video?src=" + vedioBean.vedio +
                        "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise +
                        "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                WXMediaMessage msg = new WXMediaMessage(webPage);
                if (vedioBean.details != null && vedioBean.details.length() > 0)
                    msg.title = vedioBean.details;
                else
                    msg.title = "草根变大咖,就上星梦吧";
                msg.thumbData = bitmapByte;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";
                HomeAttentionFragmet.this.api.sendReq(req);
                submitForwards(tv_forwards);
            }
        });
        // Tapping ll_qq hides the poster and QR views and posts the same kind of webpage message
        // to the WeChat timeline scene. Unlike ll_save, it also fills description.
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewDialog.dismiss();
                Animation shakeAnimation = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                view.startAnimation(shakeAnimation);
                img_bitmap.setVisibility(View.INVISIBLE);
                imageView_Barcode.setVisibility(View.INVISIBLE);

                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                if (HomeAttentionFragmet.this.bmp != null)
                    bmp = HomeAttentionFragmet.this.bmp;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] bitmapByte = baos.toByteArray();

                WXWebpageObject webPage = new WXWebpageObject();

                webPage.webpageUrl = "https://share.app.example/#/video?src=" + vedioBean.vedio +
                        "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise +
                        "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                WXMediaMessage msg = new WXMediaMessage(webPage);
                if (vedioBean.details != null && vedioBean.details.length() > 0)
                    msg.title = vedioBean.details;
                else
                    msg.title = "草根变大咖,就上星梦吧";
                msg.description = vedioBean.details + "";
                msg.thumbData = bitmapByte;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";
                HomeAttentionFragmet.this.api.sendReq(req);

                submitForwards(tv_forwards);
            }
        });
        // Tapping ll_pengyou shares to QQ through App.getTencent(). The share carries a title from
        // details or a fallback, the video link and a 250 px resized cover URL. When that client
        // is null the QQ call is skipped, but the forward is still posted.
        ll_pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                    view.startAnimation(shakeAnimation);
                    wheelViewDialog.dismiss();

                    img_bitmap.setVisibility(View.GONE);
                    imageView_Barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    Bundle params = new Bundle();
                    if (vedioBean.details != null && vedioBean.details.length() > 0)
                        params.putString("title", vedioBean.details);
                    else
                        params.putString("title", "在星梦吧看精彩视频");
                    params.putString("targetUrl", "https://share.app.example/#/video?src=" + vedioBean.vedio +
                            "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise +
                            "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());
                    params.putString("imageUrl", vedioBean.coverImage + "?x-oss-process=image/resize,l_250,w_250");
                    params.putInt("req_type", 1);
                    if (App.getTencent() != null)
                        App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        // Tapping ll_kongjian shares to Qzone. The title is artistName or a fallback. The image
        // list holds the resized cover, or a fixed logo URL when coverImage is null or empty. It
        // also calls the inherited showLoadingDialog before sharing.
        ll_kongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    Animation shakeAnimation = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                    view.startAnimation(shakeAnimation);
                    wheelViewDialog.dismiss();
                    showLoadingDialog();
                    img_bitmap.setVisibility(View.GONE);
                    imageView_Barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    if (vedioBean.artistName != null && vedioBean.artistName.length() > 0)
                        params.putString("title", vedioBean.artistName);
                    else
                        params.putString("title", "草根变大咖,就上星梦吧");
                    params.putString("summary", "在星梦吧看精彩视频");
                    params.putString("targetUrl", "https://share.app.example/#/video?src=" + vedioBean.vedio +
                            "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise +
                            "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    if (vedioBean.coverImage != null && vedioBean.coverImage.length() > 0)
                        imageUrls.add(vedioBean.coverImage + "?x-oss-process=image/resize,l_250,w_250");
                    if (imageUrls.size() > 0)
                        params.putStringArrayList("imageUrl", imageUrls);
                    else {
                        imageUrls.add("https://assets.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params.putStringArrayList("imageUrl", imageUrls);
                    }

                    mExtarFlag |= 1;
                    params.putInt("cflag", mExtarFlag);
                    if (App.getTencent() != null)
                        App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping ll_pengyouquan sends a Weibo webpage message through shareHandler. The message
        // has a fixed title and description, the video link, and bmp as its thumbnail.
        ll_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    Animation shakeAnimation = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                    view.startAnimation(shakeAnimation);
                    img_bitmap.setVisibility(View.VISIBLE);
                    imageView_Barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    String title = "草根变大咖,就上星梦吧";
                    String description = "在星梦吧看精彩视频!";
                    String url = "https://share.app.example/#/video?src=" + vedioBean.vedio +
                            "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise +
                            "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId();
                    String defaultText = "在星梦吧看精彩视频";
                    weiboMessage.mediaObject = getWebpageObj(bmp, title, description, url, defaultText);
                    shareHandler.shareMessage(weiboMessage, false);

                    submitForwards(tv_forwards);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping ll_weibo starts no share and posts no forward. It reveals the poster, QR and
        // photo container, and 500 ms later passes rel_photo and "dream" to
        // XImageUtils.viewSaveToImage, then hides all three again. This handler leaves the dialog
        // open.
        ll_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action);
                    view.startAnimation(shakeAnimation);
                    img_bitmap.setVisibility(View.VISIBLE);
                    imageView_Barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);

                    // 等布局显示后再保存为图片
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XImageUtils.viewSaveToImage(rel_photo, "dream");
                            img_bitmap.setVisibility(View.GONE);
                            imageView_Barcode.setVisibility(View.GONE);
                            rel_photo.setVisibility(View.GONE);
                        }
                    }, 500);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        //设置内容
        dialog.setContentView(windowView);
        //返回
        return dialog;
    }

    /**
     * Fills a Weibo WebpageObject from the arguments. identify gets a new GUID from
     * Utility.generateGUID, and the bitmap is set as the thumbnail.
     */
    private WebpageObject getWebpageObj(Bitmap bmp, String title, String description, String actionUrl, String defaultText) {
        WebpageObject wp = new WebpageObject();
        wp.identify = Utility.generateGUID();
        wp.title = title;
        wp.description = description;
        wp.setThumbImage(bmp);
        wp.actionUrl = actionUrl;
        wp.defaultText = defaultText;
        return wp;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_attention;
    }

    /**
     * Routes taps by view id to the matching screen. XMBGlobalData.checkLogin runs first for every
     * tap, and any return value it has is not checked before the switch.
     */
    @Override
    public void onClick(View v) {
        // Only Resources.NotFoundException is caught, such as loadAnimation throws when the
        // animation resource is missing.
        try {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action);

            v.startAnimation(shakeAnimation);
            XMBGlobalData.checkLogin(getActivity());
            Intent intent = null;
            switch (v.getId()) {
                case R.id.ll_hot_recommend:
                    v.startAnimation(shakeAnimation);
                    intent = new Intent();
                    intent.setClass(getContext(), HotRecommendActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_today:
                    v.startAnimation(shakeAnimation);
                    intent = new Intent();
                    intent.setClass(getContext(), TodayHotActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_dynamic:
                    v.startAnimation(shakeAnimation);
                    // Users whose username contains "69888" are sent to
                    // PersonalRegisterAccActivity instead, and the method returns before opening
                    // AddDynamicActivity.
                    if (XMBGlobalData.tokenBean != null && XMBGlobalData.tokenBean.getUsername().indexOf("69888") != -1) {
                        intent = new Intent();
                        intent.setClass(getContext(), PersonalRegisterAccActivity.class);
                        startActivity(intent);
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(getContext(), AddDynamicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_video:
                    v.startAnimation(shakeAnimation);
                    // VideoAddActivity opens only while XMBGlobalData.uploadVideoing is true. When
                    // it is false, the toast is shown and nothing opens.
                    if (!XMBGlobalData.uploadVideoing) {
                        ToastUtil.showToast(getContext(), "亲您的视频正在上传中...");
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(getContext(), VideoAddActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_poster:
                    v.startAnimation(shakeAnimation);
                    intent = new Intent();
                    intent.setClass(getContext(), PosterAddActivity.class);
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
                case R.id.ll_show_ad:
                    v.startAnimation(shakeAnimation);
                    intent = new Intent();
                    intent.setClass(getContext(), AddAdActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Weibo share results are ignored. The forward record was already posted when the Weibo share
     * was started.
     */
    @Override
    public void onWbShareSuccess() {
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareFail() {

    }
}
