/*
 * Shows a paged list of a match's vote videos in a player view and wires each per-video button to
 * voting, liking, commenting, profile, follow, music and sharing. initView reads matchId from the
 * intent, sizes the player, registers the button listeners and requests page 1.
 * MyRefreshDataListener then drives refresh and load-more through startGetData, which either
 * replaces the list or appends only ids not yet seen. The share button stores the clicked video in
 * vedioBean and its cover in bmp, and the WeChat, QQ, Qzone, Weibo and album handlers in
 * createWheelViewDialog read both. On-screen counters are raised locally after a vote, forward or
 * comment succeeds.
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
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.event.VedioStopActivityEvent;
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
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.GlobalData;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投票视频列表
 */
public class VideoVoteListActivity extends AfinalActivity implements WbShareCallback, View.OnClickListener {
    
    /**
     * Found in initView and null until then, which is why onPauses and onResumes check it.
     */
    public AlivcVideoPlayView videoPlayView;
    /**
     * initView sets a click listener on this field without a null check, so the view binder must
     * fill it first.
     */
    @Bind(R.id.ll_close)
    LinearLayout ll_close;


    private static final String TAG = "VideoListActivity";


    private static final int PERMISSION_REQUEST_CODE = 1001;

    /**
     * Page that startGetData requests, counting from 1. Refresh resets it to 1, load-more
     * increments it before the request, and a failed load-more rolls it back.
     */
    public int indexPage = 1;

    private int mLastVideoId = -1;

    /**
     * Read from the intent in initView and sent unchanged with every page request.
     */
    private String matchId;
    private long personalVedioId;

    /**
     * Picks the startGetData branch: false replaces the whole list, true appends deduplicated
     * items.
     */
    private boolean isLoadMoreData = false;//是否进行加载更多

     private boolean isHome = true;
    /**
     * Holds the activity only weakly, so the player view's listener does not keep a finished
     * activity alive; each callback does nothing once the reference is cleared.
     */
    private static class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {

        WeakReference<VideoVoteListActivity> weakReference;

        MyRefreshDataListener(VideoVoteListActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            VideoVoteListActivity activity = weakReference.get();
            if(activity != null) {
                // The flag and the page are set before startGetData because its callback reads
                // both to choose between replacing and appending.
                activity.isLoadMoreData = false;
                activity.indexPage = 1;
                activity.startGetData();
            }
        }

        @Override
        public void onLoadMore() {
            VideoVoteListActivity activity = weakReference.get();
            if(activity != null) {
                activity.isLoadMoreData = true;
                // Example: once pages 1 and 2 are shown, this asks for page 3; if that request
                // fails, onFailure returns indexPage to 2.
                activity.indexPage++;
                activity.startGetData();
            }
        }

    }

    @Override
    public void initView(View view) {
        // Without extras, matchId stays null and personalVedioId stays 0.
        Bundle bundle= getIntent().getExtras();
        if(bundle!=null){
            matchId = bundle.getString("matchId");
            personalVedioId=bundle.getLong("personalVedioId");
        }

        // Sets up WeChat and Weibo before any share dialog can need api or shareHandler. A Weibo
        // setup failure is only logged and leaves shareHandler null.
        regToWx();
        try {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        }catch (Exception e){
            e.printStackTrace();
        }

        ll_close.setOnClickListener(this);

        // w and h are the default display size in pixels; the share dialog later uses them as its
        // size, and ForwardsUtils receives them together with this activity.
        Display display = getWindowManager().getDefaultDisplay();
        w= display.getWidth();
        h= display.getHeight();
        ForwardsUtils.init(w, h,VideoVoteListActivity.this);
        videoPlayView = view.findViewById(R.id.video_play);
        final TextView tv_invite = view.findViewById(R.id.tv_invites);
        App.getMemberId();

        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        // On tall screens the player height is set explicitly: when real height over width exceeds
        // 2, the height becomes real height minus the navigation bar dimension. Example: 1080 x
        // 2340 gives about 2.17, so with a 126 px bar the player is 2214 px tall; 1080 x 1920
        // (about 1.78) keeps the layout height.
        float screenWidth = getWidth(mContext);
        float screenRealHeight = getRealHeight(mContext);
        float screenAndHeight = screenRealHeight / screenWidth;
        if (screenAndHeight > 2){
            int navigationHeight = getNavigationHeight(mContext);
            int realHeight = (int) (screenRealHeight - navigationHeight);
            ViewGroup.LayoutParams layoutParams =
                    videoPlayView.getLayoutParams();
            layoutParams.height = realHeight;
            videoPlayView.setLayoutParams(layoutParams);
        }
        initLiveView();
        // Seeds the player with an empty list so it has a valid list before the first page
        // arrives.
        List<PersonalVedioBean> tempVideoList = new ArrayList<>();
        videoPlayView.refreshVideoList(tempVideoList);
        videoPlayView.onResume();
        // Like button: posts a like for this video through submitLikeid.
        videoPlayView.setOnClickListenerAd(new AlivcVideoPlayView.OnClickListenerAd() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio) {
                submitLikeid(vedio.personalVedioId + "", tv_invite);

            }
        });
        // Comment button: remembers this video's comment counter so onRefreshMoneyLogEvent can
        // raise it later, pauses playback, and passes the reply target through
        // XMBGlobalData.replyId and type rather than through the intent.
        videoPlayView.setOnClickListenerAd01(new AlivcVideoPlayView.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio, TextView tv_message_num) {
                tv_message_nums = tv_message_num;
                videoPlayView.onPause();
                // 添加评论
                Intent intent = new Intent();
                intent.putExtra("artistId", vedio.artistId + "");
                XMBGlobalData.replyId = vedio.personalVedioId + "";
                XMBGlobalData.type = "4";
                intent.setClass(mContext, EvaluatesActivity.class);
                startActivity(intent);

            }
        });

        // Share button: stores the video in vedioBean first, because the share dialog's handlers
        // read it, and stops when checkLogin returns true.
        videoPlayView.setOnClickListenerAd02(new AlivcVideoPlayView.OnClickListenerAd02() {
            @Override

            public void setOnClickListener(final PersonalVedioBean vedio, final TextView tv_forwards) {
                vedioBean = vedio;
                if(XMBGlobalData.checkLogin(mContext)){return;}
                // The cover is loaded with a fixed 500 x 400 resize. Both the success and the
                // failure callbacks open a share UI, so a cover that fails to load never blocks
                // sharing.
                ImageLoader.getInstance().loadImage(vedio.coverImage+ "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        // On failure bmp is not updated, so it still holds the previous cover or
                        // null. Videos with a positive matchId go to the ForwardsUtils vote share;
                        // all others get the local share dialog.
                        if (vedio.matchId > 0){
                            ForwardsUtils.shareWheelViewDialog("https://share.app.example/#/vote_video?matchId="+vedio.matchId+"&personalVedioId="+vedio.personalVedioId+"&invite="+ App.getMemberId()+"&title="+vedio.title,bmp,"嗨，@"+vedio.artistName+""+vedio.forwardsTitle,"#"+vedio.title+"#"+vedio.forwardsDescription,vedio.coverImage);
                        }else {
                            // Stored in wheelViewDialog before show, because the dialog's button
                            // handlers dismiss it through that field.
                            wheelViewDialog = createWheelViewDialog(tv_forwards);
                            wheelViewDialog.show();
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Kept for the WeChat thumbnail and the Weibo image.
                        bmp = bitmap;
                        if (vedio.matchId > 0){

                            if (XMBGlobalData.checkLogin(mContext)){return;}
                            ForwardsUtils.shareWheelViewDialog("https://share.app.example/#/vote_video?matchId="+vedio.matchId+"&personalVedioId="+vedio.personalVedioId+"&invite="+ App.getMemberId()+"&title="+vedio.title,bmp,"嗨，@"+vedio.artistName+""+vedio.forwardsTitle,"#"+vedio.title+"#"+vedio.forwardsDescription,vedio.coverImage);
                        }else {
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
        // Music button: opens MyMusicActivity, passing the artistId as a string.
        videoPlayView.setOnClickListenerAd03(new AlivcVideoPlayView.OnClickListenerAd03() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio) {
                Intent intent = new Intent();
                intent.putExtra("artistId", vedio.artistId + "");

                intent.setClass(mContext, MyMusicActivity.class);
                startActivity(intent);
            }
        });
        // Avatar button: fetches the artist profile and stores it in XMBGlobalData.artist before
        // opening UserRecommendActivity, which gets no intent extras; on failure nothing opens.
        videoPlayView.setOnClickListenerAd04(new AlivcVideoPlayView.OnClickListenerAd04() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio) {
                // 模特 信息 请求
                Map<String, String> map = new HashMap<>();
                httpGet(map, "https://api.app.example/admin/xprofile/profile/" + vedio.artistId, new HttpCallback<Artist>() {
                    @Override
                    public void onSuccess(Artist artist) {
                        try {
                            XMBGlobalData.artist = artist;
                            Intent intent = new Intent();
                            intent.setClass(mContext, UserRecommendActivity.class);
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
        // Follow button: hands the artist id to AttentionUtils.attentionState.
        videoPlayView.setOnClickListenerAd05(new AlivcVideoPlayView.OnClickListenerAd05() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio) {
                AttentionUtils.attentionState(mContext,vedio.artistId);
            }
        });
        // Vote button: casts a vote and, on success, raises this video's vote counter.
        videoPlayView.setOnClickListenerAd06(new AlivcVideoPlayView.OnClickListenerAd06() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio, final TextView tv_like) {

                submit(vedio.personalVedioId + "", vedio.matchId + "", tv_like,vedio.artistId);

            }
        });
        // Match button: opens VoteActivity with the video's matchId as a string.
        videoPlayView.setOnClickListenerAd07(new AlivcVideoPlayView.OnClickListenerAd07() {
            @Override
            public void setOnClickListener(final PersonalVedioBean vedio) {

                    Intent intent = new Intent();
                    intent.putExtra("matchId", vedio.matchId+"");
                intent.setClass(mContext, VoteActivity.class);
                    startActivity(intent);


            }
        });

        // isLoadMoreData is still false at this point, so the first response replaces the seeded
        // empty list.
        indexPage = 1;
        //请求数据
        startGetData();
    }

    /**
     * Posts one vote for the video in the match, including the device IP from IpUtils. userId is
     * added only when a token exists and its username does not contain "69888"; otherwise the vote
     * is sent without a user id.
     */
    private void submit(String personalVedioId,String matchId,final TextView tv_num,final long artistId) {
        Map map=new HashMap<>();
        map.put("personalVedioId",personalVedioId);
        map.put("matchId",matchId);
        String ip = IpUtils.getIPAddress(mContext);
        map.put("ip",ip);
        if (XMBGlobalData.tokenBean!=null&&XMBGlobalData.tokenBean.getUsername().indexOf("69888")== -1){
            map.put("userId", App.getMemberId());}
        GlobalData.requestKind=9;

    httpPosts(map, "http://apps.app.example/api/matchTicket/addMatchTicket", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The new total comes from the shared XMBGlobalData.MatchAll map keyed by
                // artistId, not from the server reply. Example: a stored 41 displays
                // getVoteNum(42) and writes 42 back, so other readers of MatchAll see the new
                // total.
                tv_num.setText(CommonUtils.getVoteNum(XMBGlobalData.MatchAll.get(artistId)+1));
                XMBGlobalData.MatchAll.put(artistId,XMBGlobalData.MatchAll.get(artistId)+1);

            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext,msg);

            }
        });
    }


    /**
     * Plays alpha_action on the clicked view, then routes by view id, and ll_close finishes the
     * activity. A missing animation resource is caught and logged, and no navigation happens.
     */
    @Override
    public void onClick(View v) {
        try {
            Animation animation =
                    AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
            v.startAnimation(animation);
            Intent intent;

            switch (v.getId()) {

                case R.id.ll_close:
                    finish();
                    break;


                case R.id.ll_show_dynamic:
                    v.startAnimation(animation);
                    // Usernames containing "69888" are sent to PersonalRegisterAccActivity and
                    // return early instead of opening AddDynamicActivity.
                    if (XMBGlobalData.tokenBean!=null&&XMBGlobalData.tokenBean.getUsername().indexOf("69888")!= -1){
                        intent = new Intent();
                        intent.setClass(mContext, PersonalRegisterAccActivity.class);
                        startActivity(intent);                return;}
                    intent = new Intent();
                    intent.setClass(mContext, AddDynamicActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_video:
                    v.startAnimation(animation);
                    // VideoAddActivity opens only while XMBGlobalData.uploadVideoing is true;
                    // otherwise a toast appears and nothing opens.
                    if (XMBGlobalData.uploadVideoing){
                    intent = new Intent();
                    intent.setClass(mContext, VideoAddActivity.class);
                    startActivity(intent);}else {
                        ToastUtil.showToast(mContext,"亲您的视频正在上传中...");
                    }
                    break;
                case R.id.ll_show_poster:
                    v.startAnimation(animation);
                    intent = new Intent();
                    intent.setClass(mContext, PosterAddActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_show_ad:
                    v.startAnimation(animation);
                    intent = new Intent();
                    intent.setClass(mContext, AddAdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_hot_recommend:
                    v.startAnimation(animation);
                    intent = new Intent();
                    intent.setClass(mContext, HotRecommendActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_today:
                    v.startAnimation(animation);
                    intent = new Intent();
                    intent.setClass(mContext, TodayHotActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_type:
                    intent = new Intent();
                    intent.setClass(mContext, TypeActivity.class);
                    startActivity(intent);
                    break;
                case  R.id.ll_area:
                    intent=new Intent();
                    intent.setClass(mContext, CityPickerActivity.class);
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
     * These are not lifecycle overrides; they act only after initView has set videoPlayView.
     */
    public void onPauses() {

        if (videoPlayView != null) {
            videoPlayView.onPause();
        }
    }

    public  void onResumes() {

        if (videoPlayView != null) {
            videoPlayView.onResume();
        }
    }
    /**
     * On an EvaluateEvent, adds 1 to the comment counter remembered from the last comment click.
     * Text that is not a plain integer, such as an abbreviated count, throws
     * NumberFormatException, which is caught and leaves the counter unchanged.
     */
    @Subscribe
    public void onRefreshMoneyLogEvent(EvaluateEvent vedioStopActivityEvent) {
        try {
            Integer temps=Integer.parseInt(tv_message_nums.getText().toString());
            temps++;
            tv_message_nums.setText(temps+"");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }




    /**
     * Video from the last share click; the share dialog's handlers and submitForwards read it.
     */
    public PersonalVedioBean vedioBean;

    /**
     * Gives the physical height in pixels including system bars on API 17 and later; earlier
     * versions fall back to getMetrics.
     */
    public static int getRealHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17)
            display.getRealMetrics(displayMetrics);
        else
            display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
    /**
     * Reads the framework navigation_bar_height dimension. Returns 0 when the context is null or
     * the resource id is not found.
     */
    public static int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Width from getMetrics of the application context's default display.
     */
    public static int getWidth(Context mContext) {
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaysMetrics);
        return displaysMetrics.widthPixels;
    }

    public static int getHeight(Context mContext) {
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaysMetrics);
        return displaysMetrics.heightPixels;
    }
    /**
     * 是否在右侧区域
     * @param context
     * @param x
     * @return
     */
    public static boolean isInRight(Context context,int x){
        // Uses a strict comparison with half the width. On a 1080 px screen, x = 541 counts as
        // right, while x = 540 is neither right nor left.
        return  x>getWidth(context) / 2;
    }
    /**
     * 是否在左侧区域
     * @param context
     * @param x
     * @return
     */
    public static boolean isInLeft(Context context,int x){
        // Mirrors isInRight, so the exact middle column belongs to neither side.
        return  x<getWidth(context) / 2;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vote_video_list;
    }

    // 构建布局参数，但未应用到任何视图
    private void initLiveView(){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtils.dip2px(mContext, 30);
        layoutParams.height = DensityUtils.dip2px(mContext, 30);
        int margin = DensityUtils.dip2px(mContext, 25);
        layoutParams.setMargins(0, DensityUtils.dip2px(mContext, 40), margin, 0);
        layoutParams.gravity = Gravity.RIGHT;
    }
    /**
     * Records a forward of vedioBean with type "3" and, on success, adds 1 to the forwards
     * counter; counter text that is not an integer is caught and left as it is. Every share target
     * except album saving calls this right after starting its share, whatever the outcome of the
     * share.
     */
    private void submitForwards(final TextView tv_forwards){
        Map map = new HashMap<>();
        map.put("fromid", App.getMemberId());
        map.put("targetId", vedioBean.personalVedioId);
        map.put("fromtype", App.getMemberType());
        map.put("type", "3");
        httpPosts(map, "https://api.app.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {

                try {
                    Integer temps=Integer.parseInt(tv_forwards.getText().toString());
                    temps++;
                    tv_forwards.setText(temps+"");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                System.out.println(obj.toString());
            }

        });
    }
    /**
     * Posts a like with liketype "4" for the given id; the reply is only printed, and no counter
     * changes.
     */
    private void submitLikeid(String likeId, final TextView view) {
        Map map = new HashMap<>();
        map.put("fromid", App.getMemberId());
        map.put("fromtype", App.getMemberType());
        map.put("likeid", likeId);
        map.put("liketype", "4");
        httpPosts(map, "https://api.app.example/admin//likes/", new HttpCallback() {

            @Override
            public void onSuccess(Object obj) {

                System.out.println(obj.toString());

            }
        });
    }


    /**
     * Ids already appended by load-more, cleared on every refresh so deduplication starts over
     * with the new list.
     */
    Map<Long,PersonalVedioBean> temp=new HashMap<>();
    private void startGetData() {
        Map map=new HashMap<>();

        // Asks for pages of 10 videos for matchId and the current member.
        map.put("page",indexPage+"");
        map.put("size","10");
        map.put("matchId",matchId);
        map.put("memberId",App.getMemberId());

        httpGet(map, "http://apps.app.example/api/personalVedio/getPersonalVedioMatch" , new HttpCallback<List<PersonalVedioBean>>() {
            @Override
            public void onSuccess(List<PersonalVedioBean> list) {
                // Refresh: the globally selected video XMBGlobalData.personalVedioBean is removed
                // (its first equal match) and reinserted at index 0, so it leads the list without
                // appearing twice. When it is null, the list is shown as returned.
                if (!isLoadMoreData){temp.clear();
                    list.remove(XMBGlobalData.personalVedioBean);
                if (XMBGlobalData.personalVedioBean!=null){
                    list.add(0,XMBGlobalData.personalVedioBean);}
                    videoPlayView.refreshVideoList(list);
                }else {
                    // Load-more: only items whose personalVedioId is not yet in temp are appended
                    // and recorded, so an id that a later page repeats is dropped. A null list
                    // appends nothing.
                    List<PersonalVedioBean> tempVideoList = new ArrayList<>();
                    if (list!=null)
                        for (int i=0;i<list.size();i++){
                            if (temp.get(list.get(i).personalVedioId)==null){
                                tempVideoList.add(list.get(i));
                                // On Wi-Fi only, each new video URL is also passed to the app
                                // proxy's getProxyUrl.
                                if (NetUtis.isWifiConnected(mContext)) {
                                    App.getProxy(mContext).getProxyUrl(list.get(i).vedio);
                                }
                                temp.put(list.get(i).personalVedioId,list.get(i));
                            }
                        }
                    videoPlayView.addMoreData(tempVideoList);
                }

            }

            @Override
            public void onFailure() {
                super.onFailure();
                // Rolls the page back so the next load-more asks for the same page again; page 1
                // is never decremented.
                if (indexPage > 1) {
                    indexPage--;
                }
                videoPlayView.loadFailure();

            }
        });

    }



    /**
     * Weibo share handler used by the dialog's Weibo button; it stays null if its setup in
     * initView threw.
     */
    private WbShareHandler shareHandler;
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
     * Passed to both the QQ and the Qzone share; every result callback is empty.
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
     * Default display width and height in pixels, set in initView and used as the share dialog's
     * window size.
     */
    int w=0;
    int h=0;
    /**
     * Qzone extra flags. Every Qzone share ORs in the lowest bit, which is never cleared, and
     * sends the value as cflag.
     */
    int mExtarFlag = 0;
    /**
     * 微信SDK
     */
    private IWXAPI api;
    /**
     * Builds a WeChat transaction id from the type followed by the current time in milliseconds,
     * or from the time alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Comment counter of the video last opened for commenting; onRefreshMoneyLogEvent reads it.
     */
    TextView tv_message_nums;
    /**
     * Cover bitmap from the last successful cover load; null until a load succeeds.
     */
    Bitmap bmp;
    /**
     * The share dialog currently shown; its buttons dismiss it through this field.
     */
    Dialog wheelViewDialog;
    /**
     * Builds a bottom-gravity dialog sized w x h that holds the share panel, a QR code and hidden
     * poster views, with one click handler per share target. Every handler reads vedioBean, so the
     * caller must set it before the dialog is shown.
     */
    public Dialog createWheelViewDialog(final TextView tv_forwards) {
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);//设置对话框显示在底部
        // The cast applies before the multiplication: a dp_10 of 27.5 px becomes 27, which gives a
        // 486 px panel height.
        int share_height=(int)  getResources().getDimension(R.dimen.dp_10)*18;
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);//设置对话框显示在底部

        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);

        View bottomView = View.inflate(mContext, R.layout.item_share_show, null);
        LinearLayout ll_share=bottomView.findViewById(R.id.ll_share);
        ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, share_height));
        final  RelativeLayout rel_photo=bottomView.findViewById(R.id.rel_photo);
        LinearLayout ll_share0_6 = bottomView.findViewById(R.id.ll_share06);//保存相册
        LinearLayout ll_share0_5 = bottomView.findViewById(R.id.ll_share05);//微博
        LinearLayout ll_share0_4 = bottomView.findViewById(R.id.ll_share04);//QQ空间
        LinearLayout ll_share0_3 = bottomView.findViewById(R.id.ll_share03);//QQ 好友
        LinearLayout ll_share0_2 = bottomView.findViewById(R.id.ll_share02);//微信朋友圈
        LinearLayout ll_share0_1 = bottomView.findViewById(R.id.ll_share01);//微信对话框
        final ImageView img_barcode=bottomView.findViewById(R.id.img_barcode);
        final ImageView img_poster=bottomView.findViewById(R.id.img_poster);
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);

        // The QR code encodes an invite link with the member id and member type, is square at the
        // bar_code dimension, and stays invisible until a share target reveals it.
        CreateQRImage  CreateQRImage=new CreateQRImage();
        int bar_code=(int) getResources().getDimension(R.dimen.bar_code);
        img_barcode.setImageBitmap(CreateQRImage.createQRImage("http://dev.app.example/invite?mid="+ App.getMemberId()+"&mtype="+App.getMemberType()+"&op=INVITE",bar_code,bar_code));

        //微信对话框
        ll_share0_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewDialog.dismiss();
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                // The thumbnail is the cover bitmap when one loaded and the launcher icon
                // otherwise, compressed to JPEG at quality 80 for thumbData.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                if (bmp != null) {
                    thumb = bmp;
                }
                ByteArrayOutputStream threadPoolExecutor = new ByteArrayOutputStream();//以字节为单位把内存充当成磁盘
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, threadPoolExecutor);
                byte[] bitmapByte = threadPoolExecutor.toByteArray();
                WXWebpageObject webpageObject = new WXWebpageObject();

                webpageObject.webpageUrl = "https://share.app.example/#/video?src=" +
                        ""+vedioBean.vedio+"&image="+vedioBean.coverImage
                        +"&num_likes="+vedioBean.likes+"&num_comments="
                        +vedioBean.appraise+"&num_shared="+vedioBean.forwards+"&invite="+ App.getMemberId()  ;

                // The title uses the video's details, or a fixed slogan when details are null or
                // empty; this chat share sets no description.
                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                if (vedioBean.details!=null&&vedioBean.details.length()>0){
                    msg.title = vedioBean.details;}else {
                    msg.title = "草根变大咖,就上星梦吧";
                }
                msg.thumbData = bitmapByte;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // WXSceneSession sends the page to a chat; the next handler differs mainly by
                // using WXSceneTimeline and adding a description.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.userOpenId ="YOUR_WX_USER_OPEN_ID";
                api.sendReq(req);
                submitForwards(tv_forwards);
            }
        });
        //微信朋友圈
        ll_share0_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewDialog.dismiss();
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.INVISIBLE);
                img_barcode.setVisibility(View.INVISIBLE);
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                if (bmp != null) {
                    thumb = bmp;
                }
                ByteArrayOutputStream threadPoolExecutor = new ByteArrayOutputStream();//以字节为单位把内存充当成磁盘
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, threadPoolExecutor);
                byte[] bitmapByte = threadPoolExecutor.toByteArray();
                WXWebpageObject webpageObject = new WXWebpageObject();

                webpageObject.webpageUrl ="https://share.app.example/#/video?src=" +
                        ""+vedioBean.vedio+"&image="+vedioBean.coverImage
                        +"&num_likes="+vedioBean.likes+"&num_comments="
                        +vedioBean.appraise+"&num_shared="+vedioBean.forwards+"&invite="+ App.getMemberId()  ;

                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                if (vedioBean.details!=null&&vedioBean.details.length()>0){
                    msg.title = vedioBean.details;}else {
                    msg.title = "草根变大咖,就上星梦吧";
                }
                msg.description = ""+vedioBean.details;
                msg.thumbData = bitmapByte;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId ="YOUR_WX_USER_OPEN_ID";
                api.sendReq(req);
                submitForwards(tv_forwards);
            }
        });
        //QQ 好友
        ll_share0_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();

                    // Hides the poster but shows the QR code and the photo panel; the dialog has
                    // already been dismissed at this point.
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    if (vedioBean.details!=null&&vedioBean.details.length()>0){
                        bundle.putString("title", vedioBean.details);
                    }else {
                        bundle.putString("title", "在星梦吧看精彩视频");
                    }
                    bundle.putString("targetUrl",
                            "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage
                                    + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());

                    // QQ gets an image URL instead of a bitmap: the cover with a 250-pixel resize
                    // suffix.
                    bundle.putString("imageUrl",
                            vedioBean.coverImage+ "?x-oss-process=image/resize,l_250,w_250");
                    bundle.putInt("req_type", 1);
                    // The QQ call is skipped when App.getTencent() is null, but submitForwards
                    // still records a forward.
                    if(App.getTencent()!=null){
                        App.getTencent().shareToQQ(VideoVoteListActivity.this, bundle, qqShareListener);}
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //QQ空间
        ll_share0_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    // Unlike the other targets, Qzone shows the loading dialog before sharing.
                    showLoadingDialog();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("req_type", 1);

                    // Qzone uses the artist name as the title, falling back to the slogan,
                    // together with a fixed summary.
                    if (vedioBean.artistName!=null&&vedioBean.artistName.length()>0){
                        bundle.putString("title", vedioBean.artistName);
                    }else {
                        bundle.putString("title","草根变大咖,就上星梦吧");
                    }
                    bundle.putString("summary","在星梦吧看精彩视频");
                    bundle.putString("targetUrl",
                            "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage
                                    + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId());

                    ArrayList<String> imageUrls = new ArrayList<>();//选填
                    // imageUrl is always a non-empty list: the resized cover, or a fixed logo URL
                    // when the cover is null or empty.
                    if (vedioBean.coverImage!=null&&vedioBean.coverImage.length()>0){
                        imageUrls.add(
                                vedioBean.coverImage+ "?x-oss-process=image/resize,l_250,w_250");}
                    if (imageUrls.size() > 0) {
                        bundle.putStringArrayList("imageUrl", imageUrls);
                    }else {
                        imageUrls.add("https://icon.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        bundle.putStringArrayList("imageUrl", imageUrls);
                    }

                    mExtarFlag |= 1;
                    bundle.putInt("cflag", mExtarFlag);

                    if(App.getTencent()!=null){
                        App.getTencent().shareToQzone(VideoVoteListActivity.this, bundle,  qqShareListener);}
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //微博
        ll_share0_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    WeiboMultiMessage weiboMessage = new  WeiboMultiMessage();
                    // Weibo gets a webpage object with a fixed title, description and default
                    // text, the share link, and bmp as its thumbnail, which may be null.
                    weiboMessage.mediaObject = getWebpageObj(bmp,
                            "草根变大咖,就上星梦吧",
                            "在星梦吧看精彩视频!",
                            "https://share.app.example/#/video?src=" + vedioBean.vedio + "&image=" + vedioBean.coverImage
                                    + "&num_likes=" + vedioBean.likes + "&num_comments=" + vedioBean.appraise + "&num_shared=" + vedioBean.forwards + "&invite=" + App.getMemberId(),
                            "在星梦吧看精彩视频");

                    shareHandler.shareMessage(weiboMessage, false);
                    submitForwards(tv_forwards);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //保存相册
        ll_share0_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    // Waits 500 ms on the UI handler so the views just made visible can be laid
                    // out and drawn before rel_photo is captured under the name "dream", then
                    // hides them again. The dialog stays open, and no forward is recorded.
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XImageUtils.viewSaveToImage(rel_photo,"dream");
                            img_poster.setVisibility(View.GONE);
                            img_barcode.setVisibility(View.GONE);
                            rel_photo.setVisibility(View.GONE);
                        }
                    },500);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setContentView(bottomView);
        return dialog;
    }
    /**
     * Wraps the share fields into a Weibo WebpageObject with a fresh GUID as identify; mThumb is
     * set as it is passed.
     */
    private WebpageObject getWebpageObj(Bitmap mThumb,String title,String description,String url,String defaultText) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;

        mediaObject.setThumbImage(mThumb);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

    /**
     * Creates and registers the WeChat API, and registers it again whenever the WeChat refresh
     * broadcast arrives. Any failure is only logged and may leave api null.
     */
    private void regToWx() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(mContext,
                    "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WX_APP_ID");
                }
            };
            // 将该app注册到微信
            mContext.registerReceiver(receiver, new IntentFilter(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    BroadcastReceiver receiver;

    /**
     * Posts VedioStopActivityEvent(1) on every stop, including when another screen such as the
     * comment screen opens on top.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().post(new VedioStopActivityEvent(1));

    }
    public void hideKeyboard(View view) {
    }
}
