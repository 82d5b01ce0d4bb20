/*
 * Shows a paged feed of posts in a pull-to-refresh list, with a header of featured artists above
 * it, and turns row actions into network requests or screen launches. initViewData builds the
 * adapter and a RefreshLoad. The RefreshLoad callbacks set pageIndex and call startGetData, whose
 * response either replaces or extends the rows. onResume runs on every return to the fragment: it
 * puts RefreshLoad into its loading state and rebuilds the header through initTopart.
 * createWheelViewDialog builds a share sheet that sends the post held in `bean` to WeChat, QQ or
 * Qzone, or saves a poster image. submitForwards then records the forward on the server.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.NewDynamicAdapter;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.response.TopartBean;
import com.mellelin.stardream.share.ShareDynamicActivity;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.IVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewDynamicFragment extends AfinalFragment {
    /**
     * Pull-to-refresh container around listView. It is hidden while page 1 loads from scratch and
     * after a failed non-load-more request, and shown again when RefreshLoad reports loaded.
     */
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * Receives up to two artist entries, one recommended and one newest, rebuilt from scratch by
     * initTopart on each resume.
     */
    @Bind(R.id.ll_head_body)
    LinearLayout ll_head_body;
    /**
     * Made visible only when a successful load leaves the adapter with zero rows, and hidden
     * otherwise. It starts hidden.
     */
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    @Bind(R.id.img_show)
    ImageView img_show;
    @Bind(R.id.videoView)
    IVideoView video;
    /**
     * Tapping this container stops the player before hiding it, so playback does not keep running
     * behind a hidden view.
     */
    @Bind(R.id.ll_video)
    FrameLayout ll_video;//视频播放器
    /**
     * Handed to NewDynamicAdapter as its data. The like callbacks index into it by row position,
     * which assumes the adapter keeps its rows in this same list.
     */
    private List<DynamicPersonalBean> list;
    NewDynamicAdapter adapter;
    RefreshLoad refreshLoad;
    /**
     * Sent as "current" by startGetData. It is reset to 1 whenever the feed restarts or is
     * refreshed.
     */
    private int pageIndex = 1;//当前页
    /**
     * Created in initViewData and kept invisible. playVideoFromFile attaches it to the video view;
     * pausing and resuming are done by touching the video instead.
     */
    private MediaController media = null; // 控制条
    /**
     * The post being shared. It is set when a row's forward action is tapped, and read later by
     * every share option and by qqShareListener, so it must be set before the share sheet is used.
     */
    DynamicPersonalBean bean;
    /**
     * Created and registered in regToWx. Used by both WeChat share options to send requests.
     */
    private IWXAPI api;
    OnClickListenerChild onClickListenerChild;
    /**
     * Optional thumbnail for WeChat shares. While it is null, the launcher icon is compressed
     * instead.
     */
    Bitmap bmp;
    /**
     * The share option handlers dismiss the sheet through this field, not through the local dialog
     * in createWheelViewDialog. The caller must therefore store the returned dialog here before
     * any option is tapped.
     */
    Dialog wheelViewDialog;
    /**
     * OR-ed with 1 before each Qzone share and sent as "cflag". Nothing here clears it, so after
     * the first Qzone share it stays 1.
     */
    int mExtarFlag = 0;
    /**
     * Result handler for both QQ and Qzone shares. A completed share records the forward for
     * `bean`, whose success path closes the loading dialog. Cancel and error close the loading
     * dialog directly.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            submitForwards(bean.personalNewsId);
        }

        @Override
        public void onCancel() {
            closeLoadingDialog();
        }

        @Override
        public void onError(UiError e) {
            closeLoadingDialog();
        }
    };
    /**
     * Display width and height in pixels, captured in initViewData. They size the share dialog
     * window and stay 0 until then.
     */
    int w = 0, h = 0;

    public void setOnClickListenerChild(OnClickListenerChild onClickListenerChild) {
        this.onClickListenerChild = onClickListenerChild;
    }

    /**
     * Order matters: the list must exist before the adapter, and the adapter must be set on
     * listView before RefreshLoad is attached to it. Everything runs inside one try, so an
     * exception partway through leaves the later listeners and views unset.
     */
    @Override
    protected void initViewData(View view) {
        try {
            list = new ArrayList<>();
            // Full display size, taken once here and reused by createWheelViewDialog.
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            w = d.getWidth();
            h = d.getHeight();
            regToWx();
            adapter = new NewDynamicAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            // onLoading(false) restarts the feed from page 1 with the list hidden until data
            // arrives. onLoading(true) shows the list again.
            refreshLoad = new RefreshLoad(getActivity(), ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    try {
                        if (loaded) {
                            ptr.setVisibility(View.VISIBLE);
                        } else {
                            pageIndex = 1;
                            ptr.setVisibility(View.GONE);
                            startGetData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // The busy flag suppresses a second request while one is already in flight.
                    // Without it, pageIndex could be reset or advanced twice.
                    if (!busy) {
                        pageIndex = 1;
                        startGetData();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        // The page number goes up before the request is sent. A failed load-more
                        // rolls it back, so the next attempt asks for the same page again.
                        pageIndex++;
                        startGetData();
                    }
                }
            }, listView);
            // Puts RefreshLoad into its starting state before any data arrives: no further pages,
            // and emptiness as reported by the still-unfilled adapter.
            refreshLoad.complete(false, adapter.isEmpty());
            adapter.setOnClickListenerImage(new NewDynamicAdapter.OnClickListenerImage() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean bean, int pos, String isView) {
                    onClickListenerChild.setOnClickListener(bean, pos);
                }
            });
            adapter.setOnClickListenerAdd(new NewDynamicAdapter.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                    // operateType 2 is sent for an artist already followed, and 1 for one not yet
                    // followed. A successful response triggers a full refresh, so the follow state
                    // shown in the row comes from the server.
                    if (bean.artist.isAttention()) {
                        attention(bean.artist.getArtistid(), 2, pos);
                    } else {
                        attention(bean.artist.getArtistid(), 1, pos);
                    }
                }
            });
            adapter.setOnClickListenerLikes(new NewDynamicAdapter.OnClickListenerLikes() {
                @Override
                public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                    // The request is sent only if the row is not liked yet. The row is marked
                    // liked at once, so a second tap sends nothing. The count itself goes up only
                    // in submitLikeid's success callback.
                    if (!bean.isLike) {
                        submitLikeid(bean.personalNewsId, pos);
                    }
                    list.get(pos).isLike = true;
                    adapter.notifyDataSetChanged();
                }
            });
            adapter.setOnClickListenerForwards(new NewDynamicAdapter.OnClickListenerForwards() {
                @Override
                public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                    // The post is kept both here, for the share sheet and qqShareListener, and in
                    // XMBGlobalData, where ShareDynamicActivity can reach it.
                    NewDynamicFragment.this.bean = bean;
                    XMBGlobalData.dynamicPersonalBean = bean;
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ShareDynamicActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAppraises(new NewDynamicAdapter.OnClickListenerAppraises() {
                @Override
                public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                    // EvaluatesActivity gets its context through XMBGlobalData: the artist, type
                    // "3" and the post id as replyId. Only artistId travels in the intent.
                    XMBGlobalData.artist = bean.artist;
                    XMBGlobalData.type = "3";
                    XMBGlobalData.replyId = bean.personalNewsId;
                    Intent intent = new Intent();
                    intent.putExtra("artistId", XMBGlobalData.artist.getArtistid());
                    intent.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intent);
                }
            });
            img_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_show.setVisibility(View.GONE);
                }
            });
            // stopPlayback runs before the container is hidden, so the player does not keep
            // running in an invisible view.
            ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    video.stopPlayback();
                    ll_video.setVisibility(View.GONE);
                }
            });
            // Inflated without a parent. ListView toggles between this view and its rows depending
            // on whether the adapter is empty.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_ad_label, null);
            listView.setEmptyView(emptyView);
            media = new MediaController(getContext());
            media.setVisibility(View.INVISIBLE);
            ll_base.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a WeChat transaction id by appending the current time in milliseconds to the type.
     * For example, "webpage" at 123456 ms gives "webpage123456", and a null type gives just
     * "123456".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates the WeChat API handle and registers the app id. It also registers a receiver that
     * registers the app id again whenever WeChat broadcasts its refresh action. Any failure is
     * only printed, which leaves api null.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");  //注册到微信

            //将应用的appId注册到微信
            getActivity().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    //注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom-anchored share sheet for `bean` with six options: WeChat chat, WeChat
     * timeline, QQ, Qzone, and two poster saves. Each option starts by dismissing wheelViewDialog.
     * The poster and QR views start invisible and are revealed by the options that need them.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // Panel height is 18 times the dp_10 dimension. For example, a dp_10 of 30 px gives a
            // 540 px share panel, while the window itself spans the whole w by h display.
            int height = (int) getResources().getDimension(R.dimen.dp_10);
            height = height * 18;
            params.height = h;
            params.width = w;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            params.height = h;
            params.width = w;
            window.setAttributes(params);
            View view = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll = view.findViewById(R.id.ll_share);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, height);
            ll.setLayoutParams(lp);
            RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
            LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
            LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
            LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
            LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
            LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
            ImageView img_barcode = view.findViewById(R.id.img_barcode);
            ImageView img_poster = view.findViewById(R.id.img_poster);
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            // The QR code encodes an invite link carrying the member id and member type. It is
            // drawn as a square whose side is the bar_code dimension.
            CreateQRImage createQRImage = new CreateQRImage();
            int dp70 = (int) getResources().getDimension(R.dimen.bar_code);
            Bitmap bitmap = createQRImage.createQRImage("http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", dp70, dp70);//二维码
            img_barcode.setImageBitmap(bitmap);
            // WeChat chat share as a mini-program card. The thumbnail is bmp, or the launcher icon
            // when bmp is null, compressed to JPEG at quality 100. The mini-program path carries
            // bean.artistid. The forward is recorded right after sendReq, without waiting for
            // WeChat's result.
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    try {
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (NewDynamicFragment.this.bmp != null) {
                            bitmap = NewDynamicFragment.this.bmp;
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] result = baos.toByteArray();
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        String webpageUrl = "http://www.app.example/";
                        miniProgramObj.webpageUrl = webpageUrl; // 低版本微信不支持，网页地址
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版：0，测试版：1，体验版：2
                        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
                        miniProgramObj.path = "pages/shared/dongtai/index?artistld=" + bean.artistid + "&formtype=1";            //小程序路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = bean.content;                    // 小程序消息title
                        msg.description = bean.content;               // 小程序消息desc
                        msg.thumbData = result;                      // 小程序消息封面图片
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        submitForwards(bean.personalNewsId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // WeChat timeline share as a webpage message, using the same thumbnail rule as the
            // chat option. The forward is recorded right after sending.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    try {
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.INVISIBLE);
                        img_barcode.setVisibility(View.INVISIBLE);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (NewDynamicFragment.this.bmp != null) {
                            bitmap = NewDynamicFragment.this.bmp;
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] result = baos.toByteArray();
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "http://www.app.example";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = bean.content;
                        msg.description = bean.content;
                        msg.thumbData = result;                      // 网页消息封面图片
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        req.userOpenId = "YOUR_MINIPROGRAM_ID";
                        api.sendReq(req);
                        submitForwards(bean.personalNewsId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // QQ share of `bean`. The title falls back to a fixed slogan when the content is null
            // or empty, and the summary is the artist's nickname. Nothing is sent when
            // App.getTencent() returns null. The forward is recorded only when qqShareListener
            // reports completion.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        if (bean.content != null && bean.content.length() > 0) {
                            params.putString("title", bean.content);
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", bean.artist.getNickname());
                        params.putString("targetUrl", "http://www.app.example");
                        ArrayList<String> list = new ArrayList<>();
                        // Each non-empty image1 to image6 adds one URL with an image-resize
                        // suffix, in order. For example, with only image1 and image3 set, the list
                        // holds two URLs in that order. With none set, the fixed logo URL is used.
                        if (bean.image1 != null && bean.image1.length() > 0) {
                            list.add(bean.image1 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image2 != null && bean.image2.length() > 0) {
                            list.add(bean.image2 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image3 != null && bean.image3.length() > 0) {
                            list.add(bean.image3 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image4 != null && bean.image4.length() > 0) {
                            list.add(bean.image4 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image5 != null && bean.image5.length() > 0) {
                            list.add(bean.image5 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image6 != null && bean.image6.length() > 0) {
                            list.add(bean.image6 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (list.size() > 0) {
                            params.putStringArrayList("imageUrl", list);
                        } else {
                            list.add("https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", list);
                        }
                        params.putString("targetUrl", "http://www.app.example");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Qzone share, built like the QQ option but with the cflag value added. Because a
            // loading dialog is shown here, it must be closed by submitForwards' success or by
            // qqShareListener.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        // The loading dialog shown here is closed by submitForwards' success
                        // callback, or by qqShareListener when the Qzone share is cancelled or fails.
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        if (bean.content != null && bean.content.length() > 0) {
                            params.putString("title", bean.content);
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", bean.artist.getNickname());
                        params.putString("targetUrl", "http://www.app.example");
                        ArrayList<String> list = new ArrayList<>();
                        if (bean.image1 != null && bean.image1.length() > 0) {
                            list.add(bean.image1 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image2 != null && bean.image2.length() > 0) {
                            list.add(bean.image2 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image3 != null && bean.image3.length() > 0) {
                            list.add(bean.image3 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image4 != null && bean.image4.length() > 0) {
                            list.add(bean.image4 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image5 != null && bean.image5.length() > 0) {
                            list.add(bean.image5 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (bean.image6 != null && bean.image6.length() > 0) {
                            list.add(bean.image6 + "?x-oss-process=image/resize,l_150 ,w_150");
                        }
                        if (list.size() > 0) {
                            params.putStringArrayList("imageUrl", list);
                        } else {
                            list.add("https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", list);
                        }
                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        params.putString("targetUrl", "http://www.app.example");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Reveals the poster, QR code and container, then captures the container as an image
            // named "dream" 500 ms later. The delay lets the newly shown views be laid out and
            // drawn before the capture, after which all three are hidden again.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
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
            // Does the same as the previous option: reveal the poster views, capture rel_photo
            // after 500 ms, then hide them.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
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
            // Closes any loading dialog still open from an earlier action before the new sheet's
            // content is set.
            closeLoadingDialog();
            dialog.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Ignores any url that does not contain "http", such as a bare "clip.mp4". The touch listener
     * toggles between pause and play and returns false, so the touch still reaches the video
     * view's own handling.
     */
    private void playVideoFromFile(String url) {
        if (!(url != null && url.contains("http"))) {
            return;
        }
        video.setVideoPath(url);
        video.setMediaController(media);
        media.setMediaPlayer(video);
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (video.isPlaying()) {
                    video.pause();
                } else {
                    video.start();
                }
                return false;
            }
        });
        video.requestFocus();
        video.start();
    }

    /**
     * Runs on every resume: RefreshLoad goes back into its loading state, and the header artists
     * are fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLoad.showLoading();
        initTopart();
    }

    /**
     * Sends liketype "3" for post `str`. On success, the row at pos has its likes string increased
     * by one, for example "12" to "13". This relies on pos still pointing at the same row when the
     * response arrives.
     */
    private void submitLikeid(String str, final int pos) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("likeid", str);
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "3");
            httpPosts(map, "https://api.app.example/admin//likes/", new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    list.get(pos).likes = (Integer.parseInt(list.get(pos).likes) + 1) + "";
                    list.get(pos).isLike = true;
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a forward of post `str` with fromtype "3" and type "2". Only the success path
     * dismisses the inherited loadingDialog.
     */
    private void submitForwards(String str) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("targetId", str);
            map.put("fromtype", "3");
            map.put("type", "2");
            httpPosts(map, "https://api.app.example/admin/forward/", new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends follow type "1" with the caller's operateType. On success, the feed is refreshed and a
     * UserActivityEvent(0) is posted on the default EventBus, so subscribers can refresh their
     * follow state.
     */
    private void attention(String artistId, int type, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("fromid", App.getMemberId());
        map.put("attentid", artistId);
        map.put("fromtype", App.getMemberType());
        map.put("type", "1");
        map.put("operateType", type + "");
        httpPosts(map, "https://api.app.example/admin//attention/", new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                refreshLoad.showRefresh();
                EventBus.getDefault().post(new UserActivityEvent(0));//刷新关注
            }
        });
    }

    /**
     * Requests page pageIndex; the list is read from the response's "records" field. A page of 10
     * or more items tells RefreshLoad that more may follow, so 10 items allow another load-more
     * while 7 stop it.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("artistId", App.getMemberId());
        map.put("current", pageIndex + "");
        map.put("fromType", App.getMemberType());
        httpGet(map, "https://api.app.example/admin/xdynamics/newly/", new HttpCallback<List<DynamicPersonalBean>>("records") {
            @Override
            public void onSuccess(List<DynamicPersonalBean> data) {
                // Load-more appends the page to the existing rows. Any other load replaces the
                // rows, so a refresh never duplicates them.
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(data);
                } else {
                    adapter.refresh(data);
                }
                adapter.notifyDataSetChanged();
                refreshLoad.complete(data.size() >= 10, adapter.isEmpty());
                if (adapter.getCount() == 0) {
                    ll_base.setVisibility(View.VISIBLE);
                } else {
                    ll_base.setVisibility(View.GONE);
                }
            }

            // A failed load-more steps pageIndex back and shows an error while keeping the current
            // rows. Any other failure clears the rows, hides the list and shows RefreshLoad's
            // reset state. Both paths show msg.
            @Override
            public void onFailure() {
                super.onFailure();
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

    /**
     * Sends no parameters. On success the header is cleared first, so repeated resumes do not
     * stack entries. It then adds the recommended artist before the newest one, each tagged with
     * its own label and opening MyHomeActivitys with that artist's id.
     */
    private void initTopart() {
        Map<String, String> map = new HashMap<>();
        httpGet(map, "https://api.app.example/admin/xdynamics/topart", new HttpCallback<TopartBean>() {
            @Override
            public void onSuccess(final TopartBean data) {
                ll_head_body.removeAllViews();
                if (data != null) {
                    if (data.artRec != null) {
                        View view_item = LayoutInflater.from(getContext()).inflate(R.layout.personal_head_item, null);
                        TextView tv_name = view_item.findViewById(R.id.tv_name);
                        ImageView img_logo = view_item.findViewById(R.id.img_logo);
                        TextView tv_hot = view_item.findViewById(R.id.tv_hot);
                        tv_hot.setText("荐");
                        tv_name.setText(data.artRec.nickname);
                        // Uses a fixed placeholder drawable when the artist has no image URL.
                        if (data.artRec.image != null && data.artRec.image.length() > 0) {
                            ImageLoader.getInstance().displayImage(data.artRec.image, img_logo);
                        } else {
                            img_logo.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.xxxx_e));
                        }
                        view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                                    Intent intent = new Intent();
                                    intent.putExtra("id", data.artRec.artistid);
                                    intent.setClass(getContext(), MyHomeActivitys.class);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        ll_head_body.addView(view_item);
                    }
                    if (data.artNew != null) {
                        View view_item = LayoutInflater.from(getContext()).inflate(R.layout.personal_head_item, null);
                        TextView tv_name = view_item.findViewById(R.id.tv_name);
                        ImageView img_logo = view_item.findViewById(R.id.img_logo);
                        tv_name.setText(data.artNew.nickname);
                        TextView tv_hot = view_item.findViewById(R.id.tv_hot);
                        tv_hot.setText("新");
                        if (data.artNew.image != null && data.artNew.image.length() > 0) {
                            ImageLoader.getInstance().displayImage(data.artNew.image, img_logo);
                        } else {
                            img_logo.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.xxxx_e));
                        }
                        view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
                                    Intent intent = new Intent();
                                    intent.putExtra("id", data.artNew.artistid);
                                    intent.setClass(getContext(), MyHomeActivitys.class);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        ll_head_body.addView(view_item);
                    }
                }
                System.out.print(String.valueOf(data));
            }
        });
    }

    /**
     * Layout that holds the views bound by NewDynamicFragment$$ViewBinder.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_dynamic;
    }

    /**
     * Implemented by the host to receive a row's image tap, with that row's post and position.
     */
    public interface OnClickListenerChild {
        void setOnClickListener(DynamicPersonalBean bean, int pos);
    }
}
