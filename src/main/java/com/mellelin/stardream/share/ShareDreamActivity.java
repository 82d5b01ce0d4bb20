/*
 * Fills a poster layout with the current user's profile and the current show, then opens a
 * full-screen dialog anchored to the bottom. The dialog's rows send a snapshot of that poster to
 * WeChat chat or timeline, QQ, or Weibo, or save a photo view locally. initView registers with the
 * WeChat and Weibo SDKs, fills the profile fields, and fills the show details and QR code 100 ms
 * later. It then starts initSave, which polls every 500 ms until llBase has a height before
 * building and showing the dialog. The share rows draw llBase into a bitmap, so they depend on
 * that layout having happened, and most paths end by finishing the activity.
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
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.ImageLoaders;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class ShareDreamActivity extends AfinalActivity {
    /**
     * Static and public, so the WeChat API registered here can be reached outside this instance;
     * regToWx replaces it each time the screen is initialised.
     */
    public static IWXAPI api;
    @Bind(R.id.tv_my_name)
    TextView tv_my_name;
    @Bind(R.id.tv_my_share_name)
    TextView tv_my_share_name;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.img_my_head_pic)
    ImageView img_my_head_pic;
    @Bind(R.id.ll_label_bodys)
    LinearLayout ll_label_bodys;
    @Bind(R.id.img_barcode)
    ImageView img_barcode;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Created in regToWx and unregistered in onDestroy; it stays null if WeChat setup threw before
     * it was created.
     */
    BroadcastReceiver receiver;
    /**
     * initSave stores the built dialog here; createWheelViewDialog itself works on a local Dialog
     * of the same name.
     */
    Dialog wheelViewDialog;
    /**
     * Read from the default display in initView and used to size the dialog window; both stay 0
     * until then.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    @Override
    public int getContentViewId() {
        return R.layout.layout_share_dream;
    }

    @Override
    public void initView(View view) {
        // Runs first so api exists before any WeChat row can reach share.
        regToWx();
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Read here so the delayed runnable below can capture the QR size in pixels.
        int barCodeSize = (int) getResources().getDimension(R.dimen.bar_code);
        // A failure while setting up the Weibo handler is only logged, which leaves shareHandler
        // null for the Weibo row.
        try {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Profile text, avatar and labels are filled only when a profile is loaded; otherwise the
        // layout keeps its defaults.
        if (XMBGlobalData.profileBean != null) {
            tv_my_name.setText(XMBGlobalData.profileBean.nickname);
            tv_my_share_name.setText(XMBGlobalData.profileBean.nickname + "的精彩分享");
            ImageLoaders.display(mContext, img_my_head_pic, XMBGlobalData.profileBean.image, R.mipmap.xxxx_e);
            // Cleared first so that running initView again doesn't stack a second set of labels.
            ll_label_bodys.removeAllViews();
            if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.artistBList != null && XMBGlobalData.profileBean.artistBList.size() > 0) {
                int num = XMBGlobalData.profileBean.artistBList.size();
                // At most three artists are examined. For example, with five artists only indexes
                // 0 to 2 are read, and any of those with a null or empty label is skipped, so
                // fewer than three labels can appear.
                if (num > 3) {
                    num = 3;
                }
                for (int i = 0; i < num; i++) {
                    View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                    TextView tv_lable_title = view2.findViewById(R.id.tv_lable_title);
                    if (XMBGlobalData.profileBean.artistBList.get(i).artLable != null && XMBGlobalData.profileBean.artistBList.get(i).artLable.length() > 0) {
                        tv_lable_title.setText(XMBGlobalData.profileBean.artistBList.get(i).artLable);
                        ll_label_bodys.addView(view2);
                    }
                }
            }
        }
        // Deferred 100 ms on the UI handler. After filling the show fields and the QR code, it
        // saves the whole root view passed to initView as an image named share_ad.
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (XMBGlobalData.talentShow != null) {
                    ImageLoader.getInstance().displayImage(XMBGlobalData.talentShow.getImage(), img_logo);
                    tv_title.setText(XMBGlobalData.talentShow.getName());
                    tv_content.setText(" 活动简介：" + XMBGlobalData.talentShow.getDetails());
                    tv_date.setText(XMBGlobalData.talentShow.getStarttime());
                }
                CreateQRImage cc = new CreateQRImage();
                // Encodes the invite address, built from this member's id and type, as a square
                // bitmap barCodeSize pixels on each side.
                Bitmap bb1 = cc.createQRImage("http://dev.share-app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", barCodeSize, barCodeSize);
                img_barcode.setImageBitmap(bb1);
                XImageUtils.viewSaveToImage(view, "share_ad");
            }
        }, 100);
        // The first poll fires 500 ms from now, after the 100 ms runnable above has filled the
        // poster.
        initSave();
    }

    /**
     * Holds the most recent poll runnable so onDestroy can remove it from the shared UI handler.
     */
    Runnable layoutPoll;

    // Polls until the layout has been measured, then shows the share dialog
    private void initSave() {
        layoutPoll = new Runnable() {
            @Override
            public void run() {
                // A height of 0 means llBase hasn't been laid out yet. In that case initSave posts
                // a fresh runnable another 500 ms later and overwrites layoutPoll, so polling
                // repeats for as long as the height stays 0.
                if (llBase.getHeight() == 0) {
                    initSave();
                } else {
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
            }
        };
        App.getUIHandler().postDelayed(layoutPoll, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each poll posts its successor only when it runs, so the runnable held here is the only
        // one pending; removing it stops a dialog from being built after the activity is gone.
        if (layoutPoll != null) {
            App.getUIHandler().removeCallbacks(layoutPoll);
        }
        // Skipped when regToWx failed before creating the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Builds, but does not show, the share dialog: six share rows, a close button and a hidden
     * photo area holding a poster and a QR code. If a resource lookup throws
     * Resources.NotFoundException, the error is logged and the dialog is returned with whatever
     * was set up so far.
     */
    public Dialog createWheelViewDialog() {
        Dialog wheelViewDialog = new Dialog(mContext, R.style.Dialog);
        wheelViewDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ShareDreamActivity.this.finish();
                    }
                });

        try {
            WindowManager.LayoutParams lp;
            Window dialogWindow = wheelViewDialog.getWindow();
            lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The share panel is 18 times the dp_10 dimension tall; for example, if dp_10 resolves
            // to 30 px, the panel is 540 px. The window itself spans the full screen.
            int mHeight = (int) getResources().getDimension(R.dimen.dp_10);
            int height = mHeight * 18;
            lp.height = screenHeight;
            lp.width = screenWidth;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.height = screenHeight;
            lp.width = screenWidth;
            dialogWindow.setAttributes(lp);
            View v = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = v.findViewById(R.id.ll_share);
            ll_share.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, height));
            RelativeLayout rel_photo = v.findViewById(R.id.rel_photo);
            // The variables are paired with the ids in reverse order: ll_share06 holds the
            // ll_share01 view, and so on down to ll_share01 holding ll_share06. The listeners
            // below follow the variable names.
            LinearLayout ll_share06 = v.findViewById(R.id.ll_share01);
            LinearLayout ll_share05 = v.findViewById(R.id.ll_share02);
            LinearLayout ll_share04 = v.findViewById(R.id.ll_share03);
            LinearLayout ll_share03 = v.findViewById(R.id.ll_share04);
            LinearLayout ll_share02 = v.findViewById(R.id.ll_share05);
            LinearLayout ll_share01 = v.findViewById(R.id.ll_share06);
            FrameLayout fl_close = v.findViewById(R.id.fl_close);
            final ImageView img_barcode = (ImageView) v
                    .findViewById(R.id.img_barcode);
            final ImageView img_poster = (ImageView) v
                    .findViewById(R.id.img_poster);
            // The poster and QR code start hidden; only the local-save row reveals them, and only
            // for a moment.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage cc = new CreateQRImage();

            fl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Regenerates the same invite QR code for the dialog's own hidden photo area.
            int barCodeSize = (int) getResources().getDimension(R.dimen.bar_code);
            Bitmap bb1 = cc.createQRImage("http://dev.share-app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", barCodeSize, barCodeSize);
            img_barcode.setImageBitmap(bb1);
            // share(0) sends the snapshot to a WeChat chat session.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    share(0);
                }
            });
            // share(1) sends the snapshot to the WeChat timeline.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    share(1);
                }
            });
            // Saves a snapshot of llBase to the public gallery and passes the saved file path to
            // QQ as a local image share. The activity is then closed by qqShareListener once QQ
            // reports back, not here.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bb = XImageUtils.loadBitmapFromView(llBase);
                    String destFileName = XImageUtils.saveBmp2Gallerys(ShareDreamActivity.this, bb, "xmb_xx_00");//存储到本地公共图片文件
                    Bundle params = new Bundle();
                    params.putString("imageLocalUrl", destFileName);
                    params.putString("appName", "草根变大咖,就上星梦吧");
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 1);
                    params.putInt("cflag", 0);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(ShareDreamActivity.this, params, qqShareListener);
                    }
                }
            });
            // Follows the same snapshot flow as the row above; the only difference is the final
            // cflag value handed to QQ.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bb = XImageUtils.loadBitmapFromView(llBase);
                    String destFileName = XImageUtils.saveBmp2Gallerys(ShareDreamActivity.this, bb, "xmb_xx_00");
                    final Bundle params = new Bundle();
                    params.putString("imageLocalUrl", destFileName);
                    params.putString("appName", "草根变大咖,就上星梦吧");
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 1);
                    params.putInt("cflag", 1);
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(ShareDreamActivity.this, params, qqShareListener);
                    }
                }
            });
            // Sends the llBase snapshot to Weibo through the handler created in initView, then
            // finishes immediately without waiting for a result.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bb = XImageUtils.loadBitmapFromView(llBase);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    ImageObject imageObject = getImageObj(bb);
                    weiboMessage.imageObject = imageObject;
                    shareHandler.shareMessage(weiboMessage, false);
                    finish();
                }
            });
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // Waits 500 ms so the revealed views are laid out before rel_photo is
                        // saved as "dream"; the screen closes after the save.
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XImageUtils.viewSaveToImage(rel_photo, "dream");//存本地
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
            // Content is attached only after every view and listener has been set up, so a failed
            // lookup above leaves the dialog empty.
            wheelViewDialog.setContentView(v);
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }
        return wheelViewDialog;
    }

    /**
     * Created in initView; it stays null if that setup threw.
     */
    private WbShareHandler shareHandler;
    /**
     * Cancel, success and error all close the screen the same way, with a 1000 ms delay on the UI
     * handler after QQ calls back.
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
     * Makes the request id unique by the current time. For example, type imgshareappdata at time
     * 1000 gives imgshareappdata1000, and a null type gives just the time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates the WeChat API with signature checking turned on and registers the app id. The
     * receiver registers the id again whenever WeChat broadcasts its refresh action, and any
     * exception is only logged.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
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
     * Sends the llBase snapshot as a WeChat image message. scene 0 selects the chat session, and
     * any other value (1 from the dialog) selects the timeline. The activity finishes right after
     * sending, without waiting for WeChat's reply.
     */
    private void share(int scene) {
        Bitmap bb = XImageUtils.loadBitmapFromView(llBase);
        WXImageObject imgObj = new WXImageObject(bb);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;
        if (scene == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
        finish();
    }

    /**
     * Wraps the snapshot bitmap so it can be attached to a WeiboMultiMessage.
     */
    private ImageObject getImageObj(Bitmap bb) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bb);
        return imageObject;
    }
}
