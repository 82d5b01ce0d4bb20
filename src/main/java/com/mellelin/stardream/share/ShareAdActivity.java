/*
 * Builds a share poster from the loaded profile and the selected announcement, both read from
 * shared global state, and then offers a bottom sheet of share targets. initView fills the views,
 * draws an invitation QR code and saves a snapshot of the whole layout after a short delay. It
 * then polls until llBase has a non-zero height, and at that point the share dialog is created and
 * shown. The share buttons either send a bitmap of llBase to WeChat, its timeline, QQ or Weibo, or
 * save a poster image. Most paths end by finishing the activity, and dismissing the dialog does
 * too.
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

public class ShareAdActivity extends AfinalActivity{


    @Bind(R.id.tv_my_share_name)
    TextView tv_my_share_name;

    @Bind(R.id.tv_my_name)
    TextView tv_my_name;

    @Bind(R.id.tv_max_title)
    TextView tv_max_title;

    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_edate)
    TextView tv_edate;

    @Bind(R.id.details)
    TextView details;


    @Bind(R.id.img_my_head_pic)
    ImageView img_my_head_pic;

    @Bind(R.id.ll_label_bodys)
    LinearLayout ll_label_bodys;

    @Bind(R.id.img_barcode)
    ImageView img_barcode;

    @Bind(R.id.ll_base)
    LinearLayout llBase;

    @Bind(R.id.ll_body)
    LinearLayout ll_body;



    @Override
    public int getContentViewId() {
        return R.layout.layout_share_ad;
    }

    /**
     * Screen width and height in pixels, recorded in initView and later used as the share dialog's
     * size. Both stay 0 until initView runs.
     */
    int w = 0;
    int h = 0;
    /**
     * Runs setup in a fixed order: WeChat and Weibo registration, filling the views, a delayed QR
     * draw and snapshot, and finally the layout poll that opens the dialog. Registering first
     * means api exists before any share button can call share.
     */
    @Override
    public void initView(final View view) {
        regToWx();
        Display display = getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();

        // QR side length in pixels, taken from the bar_code dimension. It is final so the delayed
        // runnable below can read it.
        final int bar_code_hw = (int) getResources().getDimension(R.dimen.bar_code);


        //weibo
        try {
            // A failure here is only printed and setup continues, leaving shareHandler unset.
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The profile section is filled only when a profile is loaded; otherwise these views keep
        // their layout defaults.
        if(XMBGlobalData.profileBean != null) {
            tv_my_name.setText(XMBGlobalData.profileBean.nickname);
            tv_my_share_name.setText(XMBGlobalData.profileBean.nickname + "的精彩分享");
            ImageLoaders.display(mContext,img_my_head_pic,XMBGlobalData.profileBean.image, R.mipmap.xxxx_e);
            // Old labels are removed before new ones are added, so running this again does not
            // duplicate them.
            ll_label_bodys.removeAllViews();
            if (XMBGlobalData.profileBean != null) {
                if (XMBGlobalData.profileBean.artistBList != null && XMBGlobalData.profileBean.artistBList.size() > 0) {
                    int count = XMBGlobalData.profileBean.artistBList.size();
                    // At most the first three entries are considered: five entries give 3, two
                    // give 2. An entry with a null or empty label is skipped without taking a
                    // later entry in its place, so fewer than three labels can appear.
                    count = count>3?3:count;
                    for (int i = 0; i < count; i++) {
                        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                        TextView tv = view1.findViewById(R.id.tv_lable_title);
                        if (XMBGlobalData.profileBean.artistBList.get(i).artLable != null && XMBGlobalData.profileBean.artistBList.get(i).artLable.length() > 0) {
                            tv.setText(XMBGlobalData.profileBean.artistBList.get(i).artLable);
                            ll_label_bodys.addView(view1);
                        }
                    }
                }
            }
        }
        // The announcement section is filled only when an announcement is selected.
        if(XMBGlobalData.xXAnnunciateBean != null){
            tv_max_title.setText(XMBGlobalData.xXAnnunciateBean.title);
            tv_address.setText(XMBGlobalData.xXAnnunciateBean.address);
            tv_date.setText(XMBGlobalData.xXAnnunciateBean.starttime);
            tv_edate.setText(XMBGlobalData.xXAnnunciateBean.endtime);
            details.setText(XMBGlobalData.xXAnnunciateBean.details);
            if(XMBGlobalData.xXAnnunciateBean.annunciateArtistList != null && XMBGlobalData.xXAnnunciateBean.annunciateArtistList.size()>0){
                int leg = XMBGlobalData.xXAnnunciateBean.annunciateArtistList.size();
                // Only the first two requirement rows are shown; a list of four gives leg 2.
                // ll_body is not cleared first, so rows add to whatever it already holds.
                leg = leg>2?2:leg;
                for(int i = 0; i<leg;i++){
                    View view1 = View.inflate(this,R.layout.item_requirement_detail,null);
                    TextView tv_title = view1.findViewById(R.id.tv_title);
                    TextView requires = view1.findViewById(R.id.requires);
                    TextView tv_sex = view1.findViewById(R.id.tv_sex);
                    TextView tv_hire = view1.findViewById(R.id.tv_hire);
                    ImageView img_sel = view1.findViewById(R.id.img_sel);
                    // Numbers each row from 1, so index 0 shows "1." before its label.
                    tv_title.setText((i+1)+"."+XMBGlobalData.xXAnnunciateBean.annunciateArtistList.get(i).labelStr);
                    requires.setText(XMBGlobalData.xXAnnunciateBean.annunciateArtistList.get(i).requires+"人");
                    // Sex code "1" and code "-1" each get their own label, and any other value
                    // gets a third. sex must not be null, because equals is called on it.
                    if(XMBGlobalData.xXAnnunciateBean.annunciateArtistList.get(i).sex.equals("1")){
                        tv_sex.setText("男");
                    }else if(XMBGlobalData.xXAnnunciateBean.annunciateArtistList.get(i).sex.equals("-1")){
                        tv_sex.setText("不限");
                    }else {
                        tv_sex.setText("女");
                    }
                    tv_hire.setText("¥"+XMBGlobalData.xXAnnunciateBean.annunciateArtistList.get(i).hire);
                    // The selection icon from the shared row layout is hidden on this screen.
                    img_sel.setVisibility(View.GONE);
                    ll_body.addView(view1);
                }
            }
        }

        // Runs after 100 ms, once the views filled above have had a chance to lay out. It then
        // draws the QR code and saves the root view passed to initView as an image named share_ad.
        App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CreateQRImage createQRImage = new CreateQRImage();
                // The QR code encodes an invitation address built from the current member ID and
                // member type.
                Bitmap bbb = createQRImage.createQRImage("http://dev.share-host.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code_hw, bar_code_hw);
                img_barcode.setImageBitmap(bbb);
                XImageUtils.viewSaveToImage(view,"share_ad");
            }
        },100);

        // Starts the layout poll, which eventually opens the share dialog.
        initSave();

    }

    /**
     * The pending poll runnable, kept so that onDestroy can cancel it.
     */
    Runnable layoutPoll;

    // Waits until the layout has been measured before showing the share dialog
    private void initSave() {
        // Each call creates a new runnable and stores it here before posting it, so the field
        // always refers to the one that is queued.
        layoutPoll = new Runnable() {
            @Override
            public void run() {
                // A height of 0 means the layout has not been measured yet, so this polls again
                // every 500 ms. There is no limit, so it keeps polling as long as the layout stays
                // unmeasured and the activity is alive.
                if(llBase.getHeight() == 0){
                    initSave();
                }else {
                    // Created only after llBase has a height, which is the view the share buttons
                    // capture as a bitmap.
                    wheelViewDialog = createWheelViewDialog();
                    wheelViewDialog.show();
                }
            }
        };
        App.getUIHandler().postDelayed(layoutPoll, 500);
    }

    /**
     * Set in regToWx; it stays null if that method throws before assigning it.
     */
    BroadcastReceiver receiver;

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancelling the queued poll stops it from building and showing a dialog for a destroyed
        // activity.
        if (layoutPoll != null) {
            App.getUIHandler().removeCallbacks(layoutPoll);
        }

        // Unregisters only if regToWx got as far as creating the receiver.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    Dialog wheelViewDialog;

    /**
     * Builds the full-size bottom dialog that holds the share buttons and wires each button to its
     * target. Closing the dialog by any means ends the activity through the dismiss listener. A
     * missing resource during setup is printed, and the dialog is then returned without content.
     */
    public Dialog createWheelViewDialog() {

        Dialog dialog = new Dialog(mContext,R.style.Dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });


        try {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            int with = w;
            int height = h;
            // Height of the share strip is 18 times the dp_10 dimension, so 10 px gives 180. The
            // cast happens before the multiply, so 10.5 px is cut to 10 first and gives 180, not
            // 189.
            int item = (int) getResources().getDimension(R.dimen.dp_10) * 18;

            // The window takes the width and height captured in initView; these are 0 if initView
            // has not run.
            lp.height = height;
            lp.width = with;
            dialogWindow.setAttributes(lp);

            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.height = height;
            lp.width = with;
            dialogWindow.setAttributes(lp);
            View v = View.inflate(App.mContext, R.layout.item_share_show, null);

            LinearLayout ll_share = (LinearLayout) v
                    .findViewById(R.id.ll_share);

            // These are FrameLayout params, so they match ll_share only when its parent in
            // item_share_show is a FrameLayout.
            FrameLayout.LayoutParams paramMain = new FrameLayout.LayoutParams(with, item);
            ll_share.setLayoutParams(paramMain);

            final RelativeLayout rel_photo = (RelativeLayout) v
                    .findViewById(R.id.rel_photo);

            // The variable numbers do not follow the IDs. ll_share01 through ll_share06 go, in
            // order, to share(0), share(1), two QQ buttons, Weibo, and the poster save.
            LinearLayout linearLayout02 = (LinearLayout) v
                    .findViewById(R.id.ll_share06);
            LinearLayout linearLayout03 = (LinearLayout) v
                    .findViewById(R.id.ll_share05);
            LinearLayout linearLayout10 = (LinearLayout) v
                    .findViewById(R.id.ll_share04);
            LinearLayout linearLayout11 = (LinearLayout) v
                    .findViewById(R.id.ll_share03);
            LinearLayout linearLayout08 = (LinearLayout) v
                    .findViewById(R.id.ll_share02);
            LinearLayout linearLayout09 = (LinearLayout) v
                    .findViewById(R.id.ll_share01);

            FrameLayout fl_close = (FrameLayout) v
                    .findViewById(R.id.fl_close);


            // These are the dialog's own views, separate from the activity's img_barcode field.
            // Both start invisible and are shown only while a poster is being captured.
            final ImageView img_barcode = v.findViewById(R.id.img_barcode);
            final ImageView img_poster = v.findViewById(R.id.img_poster);
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();

            fl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });

            int barW = (int) getResources().getDimension(R.dimen.bar_code);
            // Draws the same invitation QR code as initView, at the bar_code size.
            Bitmap bbb = createQRImage.createQRImage("http://dev.share-host.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", barW, barW);
            img_barcode.setImageBitmap(bbb);

            // Sends the captured poster to a WeChat chat session.
            linearLayout09.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext,
                            R.anim.alpha_action));
                    share(0);
                }
            });

            // Posts the captured poster to the WeChat timeline.
            linearLayout08.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext,
                            R.anim.alpha_action));
                    share(1);
                }
            });

            // Captures llBase, saves it to the gallery, and passes the saved path to QQ as a local
            // image. The last putInt for cflag is the one kept, so this button sends 0. If no
            // Tencent instance exists, nothing is sent and the screen stays open.
            linearLayout11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    String path =XImageUtils.saveBmp2Gallerys(ShareAdActivity.this,bitmap,"xmb_xx_00");
                    Bundle params = new Bundle();
                    params.putString("imageLocalUrl", path);
                    params.putString("appName", "草根变大咖,就上星梦吧");
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 1);
                    params.putInt("cflag", 0);
                    if(App.getTencent() != null){
                        App.getTencent().shareToQQ(ShareAdActivity.this,params,qqShareListener);
                    }
                }
            });
            // Same QQ share as the button above, except cflag ends up as 1.
            linearLayout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    String path =XImageUtils.saveBmp2Gallerys(ShareAdActivity.this,bitmap,"xmb_xx_00");
                    Bundle params = new Bundle();
                    params.putString("imageLocalUrl", path);
                    params.putString("appName", "草根变大咖,就上星梦吧");
                    params.putInt("req_type", 5);
                    params.putInt("cflag", 1);
                    params.putInt("cflag", 1);
                    if(App.getTencent() != null){
                        App.getTencent().shareToQQ(ShareAdActivity.this,params,qqShareListener);
                    }
                }
            });
            // Sends the captured llBase image through the handler set up in initView. The activity
            // finishes at once, without waiting for a result.
            linearLayout03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    weiboMessage.imageObject = getImageObj(bitmap);
                    shareHandler.shareMessage(weiboMessage, false);
                    finish();
                }
            });
            // Shows the poster views, waits for layout, saves rel_photo as an image named dream,
            // and then closes the screen.
            linearLayout02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils
                                .loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // Waits 500 ms after making the poster views visible so they are laid out
                        // before capture, then hides them again and closes the screen.
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XImageUtils.viewSaveToImage(rel_photo,"dream");
                                img_poster.setVisibility(View.GONE);
                                img_barcode.setVisibility(View.GONE);
                                rel_photo.setVisibility(View.GONE);
                                finish();
                            }
                        },500);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The content is set only if every step above succeeded.
            dialog.setContentView(v);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Every QQ outcome, whether cancel, complete or error, closes the screen one second later
     * through the shared UI handler.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
        }

        @Override
        public void onComplete(Object o) {
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
        }

        @Override
        public void onError(UiError uiError) {
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },1000);
        }
    };

    /**
     * Tags a request with the type followed by the current time in milliseconds. At time 1000,
     * "imgshareappdata" gives "imgshareappdata1000", and a null type gives just "1000".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System
                .currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Static, so this instance outlives the activity and is reachable from other classes; each
     * call to regToWx replaces it.
     */
    public static IWXAPI api;

    /**
     * Creates the WeChat API instance and registers the app ID. It also registers a receiver that
     * registers the app again whenever the refresh broadcast arrives. Any exception is printed and
     * leaves api or receiver unset.
     */
    private void regToWx() {
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID",
                    true);
            // 将该app注册到微信
            api.registerApp("YOUR_WX_APP_ID");

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WX_APP_ID");
                }
            };
            registerReceiver(receiver, new IntentFilter(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WbShareHandler shareHandler;

    /**
     * Type 0 sends to a chat session, and any other value posts to the timeline. The activity
     * finishes right after sendReq, whatever the outcome.
     */
    private void share(int type) {
        // The capture comes from the current on-screen llBase, so it depends on that view already
        // having a size.
        Bitmap bitmap = XImageUtils.loadBitmapFromView(llBase);

        // 初始化一个 WXImageObject 对象
        WXImageObject imgObj = new WXImageObject(bitmap);

        // 用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a time-based transaction tag.
        req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;

        if (type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口发送数据到微信
        api.sendReq(req);

        finish();

    }

    /**
     * Wraps the captured bitmap in the object type that the Weibo message expects.
     */
    private ImageObject getImageObj( Bitmap shareImage) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(shareImage);
        return imageObject;
    }

}
