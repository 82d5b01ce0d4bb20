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
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.response.DynamicPersonalBean;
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
 * Share screen for one dynamic post. It renders the post and the sharer's profile into llBase. It
 * then opens a bottom dialog whose buttons send a snapshot of llBase to WeChat, QQ or Weibo, or
 * save a poster. Every path out of the dialog ends the activity.
 */
public class ShareDynamicActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.layout_share_dynamic;
    }

    DynamicPersonalBean bean;

    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_my_share_name)
    TextView tv_my_share_name;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_love)
    TextView tv_love;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.img_logo)
    ImageView img_logo;

    @Bind(R.id.ll_label_body)
    LinearLayout ll_label_body;

    @Bind(R.id.ll_label_bodys)
    LinearLayout ll_label_bodys;

    @Bind(R.id.img_01)
    ImageView img_01;

    @Bind(R.id.img_02)
    ImageView img_02;

    @Bind(R.id.img_03)
    ImageView img_03;

    @Bind(R.id.img_04)
    ImageView img_04;

    @Bind(R.id.img_05)
    ImageView img_05;

    @Bind(R.id.img_06)
    ImageView img_06;

    @Bind(R.id.img_my_head_pic)
    ImageView img_my_head_pic;

    private IWXAPI api;

    BroadcastReceiver receiver;

    private WbShareHandler shareHandler;

    @Bind(R.id.img_barcode)
    ImageView img_barcode;


    @Bind(R.id.img_play_01)
    ImageView img_play_01;

    @Bind(R.id.ll_base)
    LinearLayout llBase;


    /**
     * Screen size in pixels, captured in initView. The share dialog is sized to exactly this, so
     * it covers the whole display.
     */
    int w = 0, h = 0;

    /**
     * The main fill-in is posted 100 ms later, so the bound views exist when it runs. initSave
     * starts polling for layout right away, independent of that delay.
     */
    @Override
    public void initView(View view) {

        Display display = getWindowManager().getDefaultDisplay();

        w = display.getWidth();
        h = display.getHeight();

        int qrImageSize = (int) getResources().getDimension(R.dimen.bar_code);


        // A Weibo init failure is only logged. shareHandler then stays null, and the Weibo button
        // would fail when tapped.
        try {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The post data is read here from XMBGlobalData.dynamicPersonalBean at run time, not from
        // the Intent. It must be set before this activity starts.
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                regToWx();
                bean = XMBGlobalData.dynamicPersonalBean;

                // ll_label_body is cleared even when bean is null, so an empty post never shows
                // stale labels.
                ll_label_body.removeAllViews();

                if (XMBGlobalData.profileBean != null) {

                    //加载分享人的数据
                    tv_my_name.setText(XMBGlobalData.profileBean.nickname);
                    tv_my_share_name.setText(XMBGlobalData.profileBean.nickname + "的精彩分享");
                    ImageLoaders.display(mContext, img_my_head_pic, XMBGlobalData.profileBean.image, R.mipmap.xxxx_e);

                    ll_label_bodys.removeAllViews();

                    if (XMBGlobalData.profileBean.artistBList != null && XMBGlobalData.profileBean.artistBList.size() > 0) {


                        // At most three labels are shown. Entries with a null or empty artLable
                        // are skipped without taking a slot from a later entry, so five entries
                        // with two blank ones among the first three still show only one or two
                        // labels.
                        int tmp = XMBGlobalData.profileBean.artistBList.size();
                        if (tmp > 3) {
                            tmp = 3;
                        }

                        for (int i = 0; i < tmp; i++) {

                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);

                            TextView tv = v.findViewById(R.id.tv_lable_title);

                            if (XMBGlobalData.profileBean.artistBList.get(i).artLable != null && XMBGlobalData.profileBean.artistBList.get(i).artLable.length() > 0) {

                                tv.setText(XMBGlobalData.profileBean.artistBList.get(i).artLable);
                                ll_label_bodys.addView(v);

                            }


                        }


                    }


                }

                if (bean != null && bean.artist != null) {

                    tv_username.setText(bean.artist.getNickname());

                    if (bean.content != null && bean.content.length() > 0) {
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText(bean.content);
                    } else {
                        tv_content.setVisibility(View.GONE);
                    }


                    // These are passed straight to setText. If forwards, appraise or likes are
                    // ints, TextView treats them as string resource ids rather than text.
                    tv_share.setText(bean.forwards);
                    tv_message.setText(bean.appraise);
                    tv_love.setText(bean.likes);


                    if (bean.artist.getArtistBList() != null && bean.artist.getArtistBList().size() > 0) {

                        int tmp = bean.artist.getArtistBList().size();
                        if (tmp > 3) {
                            tmp = 3;
                        }
                        for (int i = 0; i < tmp; i++) {
                            View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);

                            TextView tv = v.findViewById(R.id.tv_lable_title);
                            if (((ArtistB) bean.artist.getArtistBList().get(i)).artLable != null && ((ArtistB) bean.artist.getArtistBList().get(i)).artLable.length() > 0) {
                                tv.setText(((ArtistB) bean.artist.getArtistBList().get(i)).artLable);
                                ll_label_body.addView(v);
                            }

                        }

                    }


                    // All six image slots and the play marker are hidden first, then only the
                    // non-empty image fields are shown. A post with two images leaves slots 3 to 6
                    // invisible but still taking space.
                    img_01.setVisibility(View.INVISIBLE);
                    img_02.setVisibility(View.INVISIBLE);
                    img_03.setVisibility(View.INVISIBLE);
                    img_04.setVisibility(View.INVISIBLE);
                    img_05.setVisibility(View.INVISIBLE);
                    img_06.setVisibility(View.INVISIBLE);
                    img_play_01.setVisibility(View.INVISIBLE);

                    if (bean.image1 != null && bean.image1.length() > 0) {
                        img_01.setVisibility(View.VISIBLE);
                        ImageLoaders.display(ShareDynamicActivity.this, img_01, bean.image1, R.mipmap.xxxx_e);
                    }

                    if (bean.image2 != null && bean.image2.length() > 0) {
                        img_02.setVisibility(View.VISIBLE);
                        ImageLoaders.display(ShareDynamicActivity.this, img_02, bean.image2, R.mipmap.xxxx_e);
                    }

                    if (bean.image3 != null && bean.image3.length() > 0) {
                        img_03.setVisibility(View.VISIBLE);
                        ImageLoaders.display(ShareDynamicActivity.this, img_03, bean.image3, R.mipmap.xxxx_e);
                    }

                    if (bean.image4 != null && bean.image4.length() > 0) {
                        img_04.setVisibility(View.VISIBLE);
                        ImageLoaders.display(ShareDynamicActivity.this, img_04, bean.image4, R.mipmap.xxxx_e);
                    }

                    if (bean.image5 != null && bean.image5.length() > 0) {
                        img_05.setVisibility(View.VISIBLE);
                        ImageLoaders.display(ShareDynamicActivity.this, img_05, bean.image5, R.mipmap.xxxx_e);
                    }

                    if (bean.image6 != null && bean.image6.length() > 0) {
                        img_06.setVisibility(View.VISIBLE);
                        ImageLoaders.display(ShareDynamicActivity.this, img_06, bean.image6, R.mipmap.xxxx_e);
                    }

                    //加载头像
                    ImageLoaders.display(ShareDynamicActivity.this, img_logo, bean.artist.getImage(), R.mipmap.xxxx_e);
                }


                CreateQRImage create = new CreateQRImage();

                // The QR encodes an invite link built from the current member id and type. The
                // same link is drawn again inside the dialog poster.
                Bitmap bitmap =
                        create.createQRImage("http://dev.share.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", qrImageSize, qrImageSize);

                img_barcode.setImageBitmap(bitmap);


            }
        }, 100);

        initSave();
    }

    Dialog wheelViewDialog;

    Runnable layoutPoll;

    /**
     * Polls every 500 ms until llBase has a non-zero height, then shows the share dialog. The
     * snapshot buttons capture llBase, so they need a laid-out view. If llBase never gets a
     * height, this keeps rescheduling while the activity is alive.
     */
    private void initSave() {
        layoutPoll = new Runnable() {
            @Override
            public void run() {

                //等待布局完成后再弹出分享对话框
                if (llBase.getHeight() == 0) {
                    initSave();
                } else {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }

            }
        };
        App.getUIHandler().postDelayed(layoutPoll, 500L);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layoutPoll != null) {
            App.getUIHandler().removeCallbacks(layoutPoll);
        }
        // receiver is only set after regToWx runs in the delayed task. If the activity is
        // destroyed before then, nothing is registered and nothing is unregistered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    /**
     * Sends a bitmap of llBase to WeChat. A type of 0 goes to a chat session, and any other value
     * goes to the Timeline. The activity finishes right after the request is handed off, without
     * waiting for a result.
     */
    private void share(int type) {
        Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);

        WXImageObject object = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = object;

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;

        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
        finish();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_OUTSIDE only arrives when the window is set to watch outside touches. When it
        // does arrive, a tap outside closes the screen.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {

            finish();

            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Appends the current millis to make each WeChat transaction tag distinct, for example
     * "imgshareappdata1700000000000". With a null type, the tag is just the millis.
     */
    private String buildTransaction(final String type) {

        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
            // Re-registers the app id whenever WeChat broadcasts its refresh action, so the
            // registration survives a WeChat restart.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WX_APP_ID");
                }
            };

            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the full-screen bottom share dialog. Dismissing it in any way finishes the activity.
     */
    public Dialog createWheelViewDialog() {

        final Dialog dialog = new Dialog(mContext, R.style.Dialog);


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });


        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            int dp_10 = (int) getResources().getDimension(R.dimen.dp_10);
            // This local h (ten dp_10 units times 18) sizes only the ll_share panel. The window
            // itself uses the field this.h, which is the full screen height.
            int h = dp_10 * 18;

            lp.height = this.h;
            lp.width = w;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            lp.height = this.h;
            lp.width = w;
            window.setAttributes(lp);

            // The QR bitmap here is set on the dialog's own img_barcode. It shadows the activity
            // field of the same name.
            View view = View.inflate(App.mContext, R.layout.item_share_show, null);

            LinearLayout ll_share = view.findViewById(R.id.ll_share);

            ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, h));

            final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);

            LinearLayout ll_share_06 = view.findViewById(R.id.ll_share06);
            LinearLayout ll_share_05 = view.findViewById(R.id.ll_share05);
            LinearLayout ll_share_04 = view.findViewById(R.id.ll_share04);
            LinearLayout ll_share_03 = view.findViewById(R.id.ll_share03);
            LinearLayout ll_share_02 = view.findViewById(R.id.ll_share02);
            LinearLayout ll_share_01 = view.findViewById(R.id.ll_share01);

            FrameLayout fl_close = view.findViewById(R.id.fl_close);

            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);

            CreateQRImage create = new CreateQRImage();

            fl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            int qrImageSize = (int) getResources().getDimension(R.dimen.bar_code);

            Bitmap bitmap =

                    create.createQRImage("http://dev.share.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", qrImageSize, qrImageSize);

            img_barcode.setImageBitmap(bitmap);

            ll_share_01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                    share(0);
                    submitForwards();
                }
            });

            ll_share_02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                    share(1);
                    submitForwards();
                }
            });

            ll_share_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The snapshot is written to the gallery first, because QQ image sharing takes
                    // a local file path rather than a bitmap.
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    String savedPath = XImageUtils.saveBmp2Gallerys(ShareDynamicActivity.this, bitmap, "xmb_xx_00");
                    Bundle params = new Bundle();
                    params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, savedPath);
                    params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, "草根变大咖,就上星梦吧");
                    params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                    // Both puts use the same key, so only the second value applies. Here the flag
                    // ends up as 0, and 1 for the other QQ button.
                    params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 1);
                    params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 0);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(ShareDynamicActivity.this, params, qqShareListener);
                    }

                    // The forward count is submitted as soon as QQ is launched, whatever the share
                    // outcome. The WeChat buttons do the same, and Weibo does not submit at all.
                    submitForwards();

                }
            });

            ll_share_04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);

                    String savedPath = XImageUtils.saveBmp2Gallerys(ShareDynamicActivity.this, bitmap, "xmb_xx_00");
                    Bundle params = new Bundle();
                    params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, savedPath);
                    params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, "草根变大咖,就上星梦吧");
                    params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                    params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 1);
                    params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 1);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(ShareDynamicActivity.this, params, qqShareListener);
                    }
                    submitForwards();
                }
            });

            ll_share_05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                    ImageObject imageObject = getImageObj(bitmap);
                    weiboMessage.imageObject = imageObject;

                    shareHandler.shareMessage(weiboMessage, false);

                    finish();
                }
            });

            ll_share_06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                        // The poster views are made visible, and the save runs 500 ms later so
                        // they have been drawn before rel_photo is captured. The screen closes
                        // after the save and the re-hide.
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
                                finish();
                            }
                        }, 500);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.setContentView(view);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return dialog;
    }


    /**
     * For cancel, success and error alike, the screen is closed after a 1 s delay. The delay lets
     * control come back from QQ first.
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
     * Reports one forward of the current post. bean must be non-null, since reading personalNewsId
     * from a null bean throws, and that is caught and only logged. On success, a
     * ShareDynamicEvent(1) is posted.
     */
    private void submitForwards() {

        Map params = new HashMap<>();
        try {

            params.put("fromid", App.getMemberId());
            params.put("targetId", bean.personalNewsId);
            params.put("memberType", App.getMemberType());
            // These fromtype and type codes are fixed for forwarding a dynamic post. Their meaning
            // is defined by the server.
            params.put("fromtype", "3");
            params.put("type", "2");

            httpPosts(params, "https://api.share.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object object) {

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

    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


}
