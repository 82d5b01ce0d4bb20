/*
 * Shows a shareable card for the artist in XMBGlobalData.artist, together with the current
 * member's profile, labels and an invite QR code, then opens a bottom sheet of share targets.
 * initView fills the card from a runnable posted 100 ms later, which also records the screen size
 * in w and h and registers with WeChat. initSave then polls until llBase is laid out and shows the
 * sheet built by createWheelViewDialog. Each button renders llBase to a bitmap for WeChat, QQ or
 * Weibo, or saves a poster view as an image, and four of the six buttons report the forward
 * through submitForwards.
 */
package com.mellelin.stardream.share;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.ShareDynamicEvent;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.ImageLoaders;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 明星、创意人分享
 */
public class ShareArtistActivity extends AfinalActivity {
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_message_num)
    TextView tv_message_num;
    @Bind(R.id.tv_love_num)
    TextView tv_love_num;
    @Bind(R.id.tv_invites)
    TextView tv_invites;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_my_share_name)
    TextView tv_my_share_name;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.ll_label_body)
    LinearLayout ll_label_body;
    @Bind(R.id.ll_label_bodys)
    LinearLayout ll_label_bodys;
    @Bind(R.id.img_my_head_pic)
    ImageView img_my_head_pic;
    @Bind(R.id.img_barcode)
    ImageView img_barcode;
    @Bind(R.id.fi_banner)
    ImageView fi_banner;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.ll_base)
    LinearLayout llBase;
    @Bind(R.id.fl_artist)
    FrameLayout fl_artist;

    /**
     * Stays null until regToWx runs inside the delayed runnable of initView. share relies on it,
     * and the sheet that calls share appears only after that runnable.
     */
    private IWXAPI api;
    /**
     * Used both when creating the WeChat API object and on every registration, including
     * re-registration from the broadcast receiver.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Assigned in regToWx and unregistered in onDestroy. It stays null if createWXAPI or
     * registerApp threw first.
     */
    BroadcastReceiver receiver;
    /**
     * Created by the layout poll once the card has a height. Dismissing it finishes the activity.
     */
    Dialog wheelViewDialog;

    //微博分享
    private WbShareHandler shareHandler;
    @Override
    public int getContentViewId() {
        return R.layout.layout_share_artist;
    }

    /**
     * Copied from XMBGlobalData.artist in the delayed runnable. submitForwards reads its id.
     */
    Artist artist;
    /**
     * Screen width and height in pixels, 0 until the delayed runnable reads them.
     * createWheelViewDialog sizes the sheet window and the button bar with them.
     */
    int w = 0;
    int h = 0;

    @Override
    public void initView(View view) {
        Display d = getWindowManager().getDefaultDisplay();
        // QR side length in pixels. getDimension returns a float, and the cast truncates it.
        final int bar_code_hw = (int)getResources().getDimension(R.dimen.bar_code);
        // Weibo setup errors are only printed. If the constructor throws, shareHandler stays null.
        try {
            // 创建微博分享接口实例
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            // 设置分享进度条颜色
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The card is filled 100 ms later on the UI handler. initSave is called right after this
        // post with a 500 ms delay, so its first check runs after this runnable, when w, h and api
        // are already set.
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                w = d.getWidth();
                h = d.getHeight();
                regToWx();
                artist = XMBGlobalData.artist;
                ll_label_body.removeAllViews();
                // When profileBean is null, the name, the share title and the avatar keep their
                // layout contents.
                if (null != XMBGlobalData.profileBean) {
                    tv_my_name.setText(XMBGlobalData.profileBean.nickname);
                    tv_my_share_name.setText(XMBGlobalData.profileBean.nickname + "的精彩分享");
                    ImageLoaders.display(mContext, img_my_head_pic, XMBGlobalData.profileBean.image, R.mipmap.xxxx_e);
                    ll_label_bodys.removeAllViews();
                    // Only the first two profile labels are examined, and entries with a null or
                    // empty artLable are skipped rather than replaced. A list [empty, "A", "B"]
                    // therefore shows only "A".
                    if (XMBGlobalData.profileBean.artistBList != null && XMBGlobalData.profileBean.artistBList.size() > 0) {
                        int count1 = XMBGlobalData.profileBean.artistBList.size();
                        if (count1 > 2) {
                            count1 = 2;
                        }
                        for (int i = 0; i < count1; i++) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                            TextView tv_lable_title = v.findViewById(R.id.tv_lable_title);
                            if (XMBGlobalData.profileBean.artistBList.get(i).artLable != null && XMBGlobalData.profileBean.artistBList.get(i).artLable.length() > 0) {
                                tv_lable_title.setText(XMBGlobalData.profileBean.artistBList.get(i).artLable);
                                ll_label_bodys.addView(v);
                            }
                        }
                    }
                }
                // When artist is null, the whole artist section, including its label row, keeps
                // the layout defaults.
                if (null != artist) {
                    ImageLoaders.display(mContext, fi_banner, artist.getPoster(), R.mipmap.xxxx_e);
                    ImageLoaders.display(mContext, logo, artist.getImage(), R.mipmap.xxxx_e);
                    tv_username.setText(artist.getNickname());
                    tv_love_num.setText(artist.getLikes());
                    tv_message_num.setText(artist.getAppraises());
                    tv_address.setText(artist.getArea());
                    tv_invites.setText(artist.getForwards());
                    // A money value of 200 shows as ￥200. Without a value, tv_price keeps its
                    // layout text.
                    if (artist.getMoney() != null) {
                        tv_price.setText("￥" + artist.getMoney());
                    }
                    ll_label_body.removeAllViews();
                    if (artist.getArtistBList() != null && artist.getArtistBList().size() > 0) {
                        ll_label_body.removeAllViews();
                        int count = artist.getArtistBList().size();
                        // Up to three artist labels are added, each element cast to ArtistB.
                        // Unlike the profile labels, an entry with a null artLable still adds a
                        // view that shows the item layout's default text.
                        if (count > 3) {
                            count = 3;
                        }
                        for (int i = 0; i < count; i++) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                            TextView tv_lable_title = v.findViewById(R.id.tv_lable_title);
                            if (((ArtistB) artist.getArtistBList().get(i)).artLable != null) {
                                tv_lable_title.setText(((ArtistB) artist.getArtistBList().get(i)).artLable);
                            }
                            // Only artist labels are restyled to 8 sp white text on a bordered
                            // background. Profile labels keep the item layout's style.
                            tv_lable_title.setTextSize(8);
                            tv_lable_title.setTextColor(mContext.getResources().getColor(R.color.white));
                            tv_lable_title.setBackgroundResource(R.drawable.white_no_bg_border);
                            ll_label_body.addView(v);
                        }

                    }
                }
                // The QR encodes the current member id and type with op=INVITE, drawn as a
                // bar_code_hw square.
                CreateQRImage createQRImage = new CreateQRImage();
                Bitmap bitmap = createQRImage.createQRImage("http://dev.app.example/invite?mid=" +
                    App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code_hw, bar_code_hw);
                img_barcode.setImageBitmap(bitmap);
            }
        }, 100);
        initSave();
    }

    /**
     * Holds the most recently posted poll. Each run posts a fresh instance through initSave, so
     * only this latest one can still be pending when onDestroy removes it.
     */
    Runnable layoutPoll;

    /**
     * Polls every 500 ms until llBase has a height. The sheet is shown only after the card has
     * been laid out, because the share buttons capture llBase as a bitmap. If llBase never lays
     * out, this polling stops only when the activity is destroyed.
     */
    private void initSave() {
        layoutPoll = new Runnable() {
            @Override
            public void run() {
                if (llBase.getHeight() == 0) { // not laid out yet, retry later
                    initSave();
                } else {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
            }
        };
        App.getUIHandler().postDelayed(layoutPoll, 500);


    }
    /**
     * scene 0 sends to a WeChat chat, and any other value posts to the timeline. The image is
     * whatever llBase shows at the moment of the call.
     */
    private void share(int scene) {
        //创建图片消息对象
        Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
        WXImageObject imageObject = new WXImageObject(bitmap);
        //创建多媒体（图片）消息
        WXMediaMessage mediaMessage = new WXMediaMessage();

        mediaMessage.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "imgshareappdata" followed by the current milliseconds, which gives each
        // request its own transaction id.
        req.transaction = buildTransaction("imgshareappdata");
        req.message = mediaMessage;
        if (scene == 0) {//分享给微信好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {//分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
        // The caller's submitForwards still runs after this, because finish does not stop the
        // current method.
        finish();
    }


    /**
     * A touch reported as outside the window closes the screen. All other touches get the default
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Removes the pending layout poll so it cannot build a dialog after destruction. It also
     * unregisters the WeChat refresh receiver when regToWx created one.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (layoutPoll != null) {
            App.getUIHandler().removeCallbacks(layoutPoll);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * A null type yields the bare millisecond timestamp. Otherwise the type is prefixed, so "img"
     * at 1234 ms gives "img1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }



    /**
     * Registers with WeChat now and again each time WeChat broadcasts its refresh action. Any
     * exception is printed and leaves api or receiver unset.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
            api.registerApp(APP_ID);
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            };

            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every QQ outcome (cancel, complete or error) finishes the activity after 1000 ms.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
        @Override
        public void onComplete(Object response) {
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
        @Override
        public void onError(UiError e) {
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        }
    };


    /**
     * 创建分享窗口
     *
     * @return Dialog
     */
    public Dialog createWheelViewDialog() {
        // Only builds the sheet; initSave shows it. The window is anchored at the bottom and sized
        // w by h. Each button reads llBase or rel_photo at click time, not at build time.
        final Dialog wheelViewDialog = new Dialog(mContext, R.style.Dialog);
        // Any dismissal, such as a back press, also ends the activity.
        wheelViewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        try {
            Window window = wheelViewDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            //窗口的屏幕对齐方式
            window.setGravity(Gravity.BOTTOM);
            // dp_10 in pixels is truncated to an int before being multiplied by 18. If dp_10
            // resolves to 27.5 px, the bar is 27 * 18 = 486 px tall.
            int show_share_hight = (int)getResources().getDimension(R.dimen.dp_10) * 18;

            wl.height = h;
            wl.width = w;
            window.setAttributes(wl);
            //设置显示位置
            window.setGravity(Gravity.BOTTOM);
            //设置整个窗口的大小
            wl.height = h;
            wl.width = w;
            window.setAttributes(wl);

            View v = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = v.findViewById(R.id.ll_share);
            FrameLayout.LayoutParams  ll_share_lp = new FrameLayout.LayoutParams(w, show_share_hight);
            ll_share.setLayoutParams(ll_share_lp);

            final RelativeLayout rel_photo = v.findViewById(R.id.rel_photo);
            LinearLayout ll_share06 = v.findViewById(R.id.ll_share06);
            LinearLayout ll_share05 = v.findViewById(R.id.ll_share05);
            LinearLayout ll_share04 = v.findViewById(R.id.ll_share04);
            LinearLayout ll_share03 = v.findViewById(R.id.ll_share03);
            LinearLayout ll_share02 = v.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = v.findViewById(R.id.ll_share01);
            FrameLayout  fl_share = v.findViewById(R.id.fl_close);


            final ImageView img_barcode = v.findViewById(R.id.img_barcode);
            final ImageView img_poster = v.findViewById(R.id.img_poster);


            // This img_barcode is the dialog's own view, not the card field of the same name. It
            // and the poster stay hidden until the save button needs them for the capture.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);

            CreateQRImage createQRImage = new CreateQRImage();
            fl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            int bar_code_hw = (int)getResources().getDimension(R.dimen.bar_code);

            // Same invite QR content and size as on the card, placed on the dialog's poster.
            Bitmap bitmap = createQRImage.createQRImage("http://dev.app.example/invite?mid=" +
                App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code_hw, bar_code_hw);
            img_barcode.setImageBitmap(bitmap);
            // share finishes the activity first, and then the forward is reported.
            ll_share01.setOnClickListener(new View.OnClickListener() {//微信好友
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    share(0);
                    submitForwards();
                }
            });
            // Timeline share, scene 1, followed by the forward report.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    share(1);
                    submitForwards();
                }
            });
            // The card bitmap is saved to the gallery under the name xmb_xx_00, and the returned
            // path goes to QQ as imageLocalUrl. No share is attempted when App.getTencent() is
            // null, but the forward is still reported.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    String iconUrl = XImageUtils.saveBmp2Gallerys(ShareArtistActivity.this, bitmap, "xmb_xx_00");

                    final Bundle params = new Bundle();
                    params.putString("imageLocalUrl", iconUrl);//不能传Base64编码
                    params.putString("appName","草根变大咖,就上星梦吧");
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 1);
                    // The second putInt replaces the first, so this button sends cflag 0 and the
                    // next one sends cflag 1. That is the only difference between the two QQ
                    // buttons.
                    params.putInt("cflag", 0);
                    if (App.getTencent()!= null) {
                        App.getTencent().shareToQQ(ShareArtistActivity.this, params, qqShareListener);
                    }
                    submitForwards();
                }
            });
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    String iconUrl = XImageUtils.saveBmp2Gallerys(ShareArtistActivity.this, bitmap, "xmb_xx_00");
                    final Bundle params = new Bundle();
                    params.putString("imageLocalUrl", iconUrl);
                    params.putString("appName","草根变大咖,就上星梦吧");
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 1);
                    params.putInt("cflag", 1);
                    if (App.getTencent()!= null) {
                        App.getTencent().shareToQQ(ShareArtistActivity.this, params,qqShareListener);
                    }
                    submitForwards();
                }
            });
            // Shares the card bitmap to Weibo and finishes at once. Unlike the WeChat and QQ
            // buttons, it reports no forward.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                    weiboMultiMessage.imageObject = getImageObj(bitmap);
                    shareHandler.shareMessage(weiboMultiMessage, false);
                    finish();
                }
            });

            // Saves the dialog's poster layout as an image named dream instead of sharing it. No
            // forward is reported.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // The capture waits 500 ms so the views that were just made visible can
                        // draw first; the screen closes after it.
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XImageUtils.viewSaveToImage(rel_photo, "dream");
                                img_poster.setVisibility(View.GONE);
                                img_barcode.setVisibility(View.GONE);
                                rel_photo.setVisibility(View.GONE);
                                finish();
                            }
                        }, 500);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            wheelViewDialog.setContentView(v);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return wheelViewDialog;
    }
   /**
    * Reports a forward of the current artist by this member with type "1". On success it posts
    * ShareDynamicEvent(1) and dismisses loadingDialog if present. If artist is null, getArtistid
    * throws, the catch only prints the error, and no request is sent.
    */
   private void submitForwards() {
       Map networkParams = new HashMap<>();
       try {
           networkParams.put("fromid", App.getMemberId());
           networkParams.put("targetId", artist.getArtistid());
           networkParams.put("fromtype", App.getMemberType());
           networkParams.put("type", "1");
           // Only onSuccess is handled here, so a failed request produces no event.
           httpPosts(networkParams, "https://api.app.example/admin/forward/", new HttpCallback() {
               @Override
               public void onSuccess(Object o) {
                   EventBus.getDefault().post(new ShareDynamicEvent(1));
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
     * Wraps the bitmap in the Weibo image object that the multi-message carries.
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        // 构造微博图片对象
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

}
