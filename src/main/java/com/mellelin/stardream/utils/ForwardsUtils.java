/*
 * Shares a link with its title, description and thumbnail to WeChat (chat or timeline), QQ, Qzone
 * and Weibo, and offers copy-link and save-poster actions from a bottom dialog. init must run
 * first: it stores the Activity and the dialog size in static fields, then creates the WeChat API
 * and the Weibo share handler. The share methods later use those fields without checking them.
 * shareWheelViewDialog builds the dialog through createWheelViewDialog and keeps it in a static
 * field that the click handlers dismiss. Each of the five share clicks calls its share method and
 * then forwards, which posts the current member id to the server.
 */
package com.mellelin.stardream.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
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
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForwardsUtils {
    /**
     * Activity saved by init. It is the context for the WeChat API, the Weibo handler, the
     * receiver registration, the dialog, the clipboard and the toasts.
     */
    public static Activity mContext;
    /**
     * Created in regToWx. wxFriend and wechatFriend send through it, so they depend on init having
     * run.
     */
    public static IWXAPI api;//微信初始化实例
    /**
     * Created and registered in initWeibo. shareWeibo sends through it.
     */
    public static WbShareHandler shareHandler;
    /**
     * Holds the dialog most recently shown by shareWheelViewDialog. The click handlers dismiss
     * this field rather than their local dialog, so they act on whichever dialog was shown last.
     */
    static Dialog wheelViewDialog;
    /**
     * Flags sent as cflag by shareToQzone. Bit 1 is ORed in on every call and never cleared, so it
     * stays set for all later calls.
     */
    static int mExtarFlag;
    /**
     * Window width in pixels for the share dialog, set by init. The ll_share panel also takes this
     * width.
     */
    public static int w;
    /**
     * Window height in pixels for the share dialog, set by init.
     */
    public static int h;
    /**
     * Created in regToWx and registered against mContext. When the WeChat refresh broadcast
     * arrives, it registers the app id again.
     */
    public static BroadcastReceiver receiver;

    /**
     * Must run before any share or dialog method. mContext is assigned before regToWx and
     * initWeibo because both read it.
     */
    public static void init(int w, int h, Activity context) {
        ForwardsUtils.w = w;
        ForwardsUtils.h = h;
        ForwardsUtils.mContext = context;
        regToWx();
        initWeibo();
    }

    /**
     * Creates the WeChat API from mContext and registers the app id. It then registers a receiver
     * so the id is registered again whenever the matching broadcast arrives. Any exception is
     * caught and printed.
     */
    public static void regToWx() {
        try {
            //注册微信分享的appid
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
            /**
             * 将应用的appid注册到微信
             */
            //建议动态监听微信启动广播进行注册到微信
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            };

            //将该app注册到微信
            mContext.registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends the current millisecond time to the type. For example, type "webpage" at time 1000
     * gives "webpage1000", and a null type gives just "1000".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * QQ好友分享
     *
     * @param title
     * @param url
     * @param coverImage
     * @param description
     */

    public static void qzoneShare(Activity mcontext, String title, String url,
                                  String coverImage, String description) {
        // Builds the QQ share bundle. When coverImage is non-empty, a resize query is appended:
        // "a.jpg" becomes "a.jpg?x-oss-process=image/resize,l_250,w_250". An empty or null cover
        // leaves imageUrl out.
        final Bundle params = new Bundle();
        params.putString("title", title);// 标题
        params.putString("targetUrl", url);
        params.putString("summary", description);// 摘要
        if (coverImage != null && coverImage.length() > 0) {
            params.putString("imageUrl", coverImage + "?x-oss-process=image/resize,l_250,w_250");
        }
        //分享类型
        params.putInt("req_type", 1);
        // If App.getTencent() returns null, nothing is sent and no error is reported.
        if (App.getTencent() != null) {
            App.getTencent().shareToQQ(mcontext, params, qqShareListener);
        }
    }

    /**
     * qq好友分享回调
     */
    static IUiListener qqShareListener = new IUiListener() {
        // Shared by qzoneShare and shareToQzone. Every callback is empty, so cancel, completion
        // and errors are all ignored.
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
     * 分享到QQ空间
     */
    public static void shareToQzone(Activity mcontext, String title, String url,
                                    String coverImage, String description) {
        // Unlike qzoneShare, imageUrl is put as a string list here.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //分享的标题。
        params.putString("title", title);
        params.putString("summary", description);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", url);
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (coverImage != null && coverImage.length() > 0) {
            imageUrls.add(coverImage + "?x-oss-process=image/resize,l_250,w_250");
        }
        // With no usable cover image, a fixed default image URL is added, so the list always has
        // exactly one entry.
        if (imageUrls.size() > 0) {
            params.putStringArrayList("imageUrl", imageUrls);
        } else {
            imageUrls.add("https://cdn.example/logo/500fd70dff14a41ff9150abef76258d.png");
            params.putStringArrayList("imageUrl", imageUrls);
        }
        //标记qq分享
        mExtarFlag |= 1;
        // mExtarFlag keeps the bit set just above across calls, because it lives in a static
        // field.
        params.putInt("cflag", mExtarFlag);
        if (App.getTencent() != null) {

            App.getTencent().shareToQzone(mcontext, params, qqShareListener);
        }
    }


    /**
     * Builds the handler against mContext, so init must have assigned it first. The progress
     * colour is an opaque ARGB value.
     */
    public static void initWeibo() {
        // 创建微博分享接口实例
        shareHandler = new WbShareHandler(mContext);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xFF33B5E5);
    }

    /**
     * @param dreamBitmap 缩略图
     * @param title       标题
     * @param description 描述
     * @param url         点击网页跳转路径
     */
    public static void shareWeibo(Bitmap dreamBitmap, String title, String description, String url, String defaultText) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Unlike the WeChat click handlers, the Weibo click passes dreamBitmap through without
        // falling back to the launcher icon.
        weiboMessage.mediaObject = getWebpageObj(dreamBitmap, title, description, url, defaultText);
        // 2. 发送请求消息到微博，唤起微博分享界面
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @param dreamBitmap 缩略图
     * @param title       标题
     * @param description 描述
     * @param url         点击网页跳转路径
     */
    private static WebpageObject getWebpageObj(Bitmap dreamBitmap, String title, String description, String url, String defaultText) {
        WebpageObject mediaObject = new WebpageObject();
        // Each message gets a fresh GUID as its identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        // 设置缩略图
        mediaObject.setThumbImage(dreamBitmap);
        mediaObject.actionUrl = url;
        mediaObject.defaultText = defaultText;
        return mediaObject;
    }

    /**
     * 微信朋友圈分享
     *
     * @param webpageUrl
     * @param title
     * @param description
     */
    public static void wechatFriend(Bitmap dreamBitmap, String webpageUrl, String title, String description) {
        // Compresses the thumbnail to JPEG at quality 80 into the bytes used for thumbData;
        // wxFriend uses quality 60. Calling compress on a null bitmap throws, so the click
        // handlers pass a fallback bitmap.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        dreamBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        byte[] results = os.toByteArray();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;
        msg.thumbData = results;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The timeline scene and the JPEG quality are the only differences from wxFriend.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.userOpenId = "YOUR_WECHAT_PUBLIC_ID";
        // Needs the api created by regToWx. The boolean returned by sendReq is ignored.
        api.sendReq(req);
    }

    /**
     * @param webpageUrl  分享链接
     * @param title       分享标题
     * @param description
     */
    public static void wxFriend(Bitmap dreamBitmap, String webpageUrl, String title, String description) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        dreamBitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        byte[] results = os.toByteArray();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;
        msg.thumbData = results;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The session scene sends to a chat instead of the timeline that wechatFriend targets.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = "YOUR_WECHAT_PUBLIC_ID";
        api.sendReq(req);
    }

    /**
     * 分享好友弹框
     *
     * @param url
     * @param dreamBitmap
     * @param title
     * @param description
     * @param coverImage
     */
    public static void shareWheelViewDialog(String url, Bitmap dreamBitmap, String title, String description, String coverImage) {
        // Stores the dialog before showing it, so the click handlers and closeWheelViewDialog
        // dismiss this instance.
        wheelViewDialog = createWheelViewDialog(url, dreamBitmap, title, description, coverImage);
        wheelViewDialog.show();
    }

    public static void closeWheelViewDialog() {
        // Dismisses the dialog stored by the last shareWheelViewDialog call, so one must have been
        // shown first.
        wheelViewDialog.dismiss();
    }

    /**
     * 分享弹框
     */
    public static Dialog createWheelViewDialog(String url, Bitmap dreamBitmap, String title, String description, String coverImage) {
        // Uses mContext, w and h from init, so init must have run.
        Dialog dialog = new Dialog(mContext, R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The dp_10 dimension is cast to int before multiplying by 18. For example, 10.5 px
        // becomes 10 and then 180.
        int height1 = (int) mContext.getResources().getDimension(R.dimen.dp_10) * 18;
        int barcodeW = (int) mContext.getResources().getDimension(R.dimen.bar_code);
        // The window takes exactly w by h and sits at the bottom of the screen.
        wl.height = h;
        wl.width = w;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        wl.height = h;
        wl.width = w;
        window.setAttributes(wl);
        View view = View.inflate(mContext, R.layout.item_share_show, null);
        LinearLayout ll_share = view.findViewById(R.id.ll_share);
        // The share panel gets the full width w and the computed height1.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, height1);
        ll_share.setLayoutParams(lp);
        RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
        LinearLayout ll_cp = view.findViewById(R.id.ll_cp);
        // The copy-link entry is always shown in this dialog.
        ll_cp.setVisibility(View.VISIBLE);
        LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
        LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
        LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
        LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
        ImageView img_barcode = view.findViewById(R.id.img_barcode);
        ImageView img_poster = view.findViewById(R.id.img_poster);
        // Poster and QR code start hidden. Each click handler then sets its own visibility before
        // acting.
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        CreateQRImage createQRImage = new CreateQRImage();
        // The QR code encodes the invite URL with the current member id and type, as a square
        // barcodeW pixels on a side.
        Bitmap barcode = createQRImage.createQRImage("http://dev.app.example/invite" + "?mid=" + App.getMemberId()
                + "&mtype=" + App.getMemberType() + "&op=INVITE", barcodeW, barcodeW);
        img_barcode.setImageBitmap(barcode);
        // WeChat chat share: dismisses the dialog, uses the launcher icon when no bitmap was
        // given, sends the share, then reports the forward.
        ll_share01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewDialog.dismiss();
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.VISIBLE);
                img_barcode.setVisibility(View.VISIBLE);
                Bitmap thumbBmp;
                // 设置默认头像
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                if (dreamBitmap != null) {
                    thumbBmp = dreamBitmap;
                } else {
                    thumbBmp = bitmap;
                }
                ForwardsUtils.wxFriend(thumbBmp, url, title, description);
                // forwards runs right after the request is handed off, so the count is posted
                // whether or not the user finishes the share.
                ForwardsUtils.forwards(mContext);
            }
        });
        // WeChat timeline share. It follows the same steps as ll_share01 but hides the poster and
        // code instead of showing them.
        ll_share02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelViewDialog.dismiss();
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.INVISIBLE);
                img_barcode.setVisibility(View.INVISIBLE);
                Bitmap thumbBmp;
                // 设置默认头像
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                if (dreamBitmap != null) {
                    thumbBmp = dreamBitmap;
                } else {
                    thumbBmp = bitmap;
                }
                ForwardsUtils.wechatFriend(thumbBmp, url, title, description);
                ForwardsUtils.forwards(mContext);
            }
        });
        // Copies url as plain text labelled "Label", closes the dialog and shows a toast. No
        // forward is reported for a copy.
        ll_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                ClipData clip = ClipData.newPlainText("Label", url);
                //把clip对象放在剪贴板中
                clipboard.setPrimaryClip(clip);
                wheelViewDialog.dismiss();
                img_poster.setVisibility(View.GONE);
                img_barcode.setVisibility(View.VISIBLE);
                rel_photo.setVisibility(View.VISIBLE);
                ToastUtil.showToast(mContext, "复制成功");
            }
        });
        // QQ share. Only Resources.NotFoundException is caught here; other exceptions propagate.
        ll_share03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    ForwardsUtils.qzoneShare(mContext, title, url, coverImage, description);
                    ForwardsUtils.forwards(mContext);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Qzone share, with the same visibility changes as the QQ share.
        ll_share04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    ForwardsUtils.shareToQzone(mContext, title, url, coverImage, description);
                    ForwardsUtils.forwards(mContext);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Weibo share. The title is passed both as the title and as the default text.
        ll_share05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    wheelViewDialog.dismiss();
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    ForwardsUtils.shareWeibo(dreamBitmap, title, description, url, title);
                    ForwardsUtils.forwards(mContext);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Saves the poster. It makes the poster, code and container visible, waits 500 ms so they
        // can lay out and draw, saves rel_photo as an image named "dream", then hides all three.
        // The dialog stays open.
        ll_share06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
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
                            ToastUtil.showToast(mContext, "海报已保存到相册");
                        }
                    }, 500);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // The content view is set after all listeners are attached.
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 转发接口
     */
    public static void forwards(Context context) {
        // Posts only the current member id. The success callback is empty, so the response is
        // ignored.
        Map<String, String> map = new HashMap<>();
        map.put("id", App.getMemberId());
        Http.post(context, map, "http://apps.server.example/api/artist/changeArtistForwardsNum", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {

            }
        });
    }
}
