/*
 * Shows a member's invitation page and lets them share an invite link. initView sets up the Weibo
 * and WeChat clients, a two-page fragment pager and a QR code of the member's invite URL, then
 * startGetData fetches invite progress and fills the progress bar, nickname and logo. Tapping the
 * QR image or the title bar's right button builds a fresh share dialog whose buttons send the link
 * to WeChat, QQ or Qzone, or capture a poster view to share on Weibo or save. Those handlers read
 * state set earlier: the screen size in w and h, the text of tv_nickname and imagestr.
 */
package com.mellelin.stardream.my;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.mellelin.stardream.my.fragment.MyInvitationFragment;
import com.mellelin.stardream.my.fragment.MyInvitationFragment1;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.widget.TitleViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.media.UMImage;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends AfinalActivity implements OnClickListener {
    /**
     * Created in initView over the two invite fragments; unlike the fields below, it is not bound
     * from the layout.
     */
    TitleViewPager titleViewPager;
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.image_logo)
    ImageView image_logo;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_dream)
    TextView tv_dream;
    @Bind(R.id.tv_names)
    TextView tv_names;
    @Bind(R.id.ll_total)
    LinearLayout ll_total;
    @Bind(R.id.vw_ing)
    View vw_ing;

    /**
     * Filled in initView in page order: index 0 holds MyInvitationFragment created with 1, index 1
     * holds MyInvitationFragment1 created with 2.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Empty until startGetData succeeds, then holds the artist image URL or the default logo URL;
     * the QQ and Qzone shares fall back to the default logo while it is still empty.
     */
    String imagestr = "";
    private WbShareHandler shareHandler;
    String nickname = "";
    /**
     * Bit flags sent as "cflag" with a Qzone share; the Qzone button sets bit 0, and the bit then
     * stays set for every later Qzone share from this activity.
     */
    int mExtarFlag = 0x00;
    /**
     * QQ and Qzone share results arrive here; all three callbacks are empty, so a completed,
     * cancelled or failed share produces no visible reaction.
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
     * Screen width and height in pixels, 0 until initView reads the display; createWheelViewDialog
     * sizes its window from them, so it has to run after initView.
     */
    int w = 0;
    int h = 0;
    @Override
    public void initView(View view) {
        setBack(this);
        // The Weibo handler sits in its own try, so a failure there still lets the rest of the
        // page initialise.
        try {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
            shareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Display display = getWindowManager().getDefaultDisplay();
            w = display.getWidth();
            h = display.getHeight();
            regToWx();
            // The title bar's right button opens the same share dialog as tapping the QR image.
            setRight(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            }, "邀请");
            iv_head.setOnClickListener(this);
            fragments.add(MyInvitationFragment.create(1));
            fragments.add(MyInvitationFragment1.create(2));
            // The pager is given the screen width from DeviceUtils, while w above comes from the
            // default display.
            titleViewPager = new TitleViewPager(view, getSupportFragmentManager(), fragments, DeviceUtils.screenWidth(mContext));
            CreateQRImage createQRImage = new CreateQRImage();
            // The bar_code dimension is truncated to int and used as both side lengths of the QR
            // bitmap; createWheelViewDialog rebuilds the same code from the same URL and size.
            int qrwidth = (int) getResources().getDimension(R.dimen.bar_code);
            final Bitmap bm = createQRImage.createQRImage("http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" +
                    App.getMemberType() +
                    "&op=INVITE", qrwidth, qrwidth);
            image = new UMImage(this, bm);
            // iv_head shows the QR code rather than a profile picture, and its click listener set
            // above opens the share dialog.
            iv_head.setImageBitmap(bm);
            // Called last because the response callback writes to ll_total, vw_ing and the text
            // views, which must already be bound.
            startGetData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取邀请进度
    private void startGetData() {

        // Sends the member type and id as query parameters; on success the progress area, nickname
        // and logo are updated, and on failure it only defers to the base callback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberType", App.getMemberType());
        params.put("memberId", App.getMemberId());
        httpGet(params, "https://api.app.example/admin/xprofile//invite/star", new HttpCallback() {
            @Override
            public void onSuccess(Object strInfo) {
                try {
                    // Read before parsing, from the current layout; if ll_total has not been laid
                    // out yet this is 0, and the progress bar then gets width 0.
                    int firstWidth = ll_total.getWidth();
                    JSONObject json = new JSONObject(strInfo.toString());
                    int famous = json.optInt("famous");
                    // Above 100 the progress area is hidden and the completed text is shown
                    // instead; exactly 100 still takes the else branch.
                    if (famous > 100) {
                        tv_names.setText("你已成为梦想大使");
                        tv_dream.setVisibility(View.GONE);
                        ll_total.setVisibility(View.GONE);
                    } else {
                        LayoutParams linearParams1 = vw_ing.getLayoutParams();
                        // Integer division runs first, so the bar is a whole multiple of one
                        // percent of the width: with firstWidth 540 and famous 40, 540 / 100 is 5
                        // and 5 * 60 gives 300 pixels, while famous 100 gives 0.
                        linearParams1.width = (firstWidth / 100) * (100 - famous);
                        tv_num.setText(" 还需要" + famous + "艺人到达梦想大使");
                    }


                    JSONObject jsonGame = json.optJSONObject("artist");
                    // optJSONObject returns null when "artist" is absent or not an object. An
                    // empty object is used instead, so the nickname is empty and the logo falls
                    // back below.
                    if (jsonGame == null) {
                        jsonGame = new JSONObject();
                    }
                    nickname = jsonGame.optString("nickname");
                    tv_nickname.setText(nickname);
                    imagestr = jsonGame.optString("image");
                    // optString returns an empty string for a missing key, so the default logo is
                    // used whenever the artist has no image, and imagestr is never empty after a
                    // successful response.
                    if (imagestr == null || imagestr.length() == 0) {
                        imagestr = "https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png";
                    }
                    ImageLoader.getInstance().displayImage(imagestr, image_logo);
                    // Writes the raw response to standard output.
                    System.out.print(strInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure() {
                super.onFailure();

            }
        });
    }

    /**
     * Builds a new dialog on every call and keeps it in wheelViewDialog, which the QQ and Qzone
     * buttons dismiss; an earlier dialog is replaced, not reused.
     */
    private void share() {
        wheelViewDialog = createWheelViewDialog();
        wheelViewDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every click plays the fade animation first; ids that match neither case only animate.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.iv_head:
                share();
                break;
            case R.id.ll_close:
                finish();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invitation;
    }

    private IWXAPI api;

    /**
     * Produces a request id that changes from one millisecond to the next: "webpage" followed by
     * the current millisecond count, or the count alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    UMImage image;
    Bitmap bmp;

    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        try {
            // Creates the WeChat client and registers the app id, then listens for WeChat's
            // refresh broadcast and registers again each time it arrives; any exception is printed
            // and ignored.
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            // 监听微信启动广播，重新注册到微信
            registerReceiver(new BroadcastReceiver() {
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

    Dialog wheelViewDialog;

    /**
     * Builds a bottom-aligned share sheet sized from w and h. Each of the six buttons gets its own
     * listener. The poster area rel_photo and its QR and poster images start hidden and are shown
     * only while a share or a save needs them. The nickname is read at click time, so a name
     * loaded after the dialog was built still appears in the share titles.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The int cast happens before the multiply: if dp_10 resolves to 20.5 pixels it becomes
        // 20, and height is 18 * 20 = 360 pixels, the height given to the share button row.
        int height = 18 * (int) getResources().getDimension(R.dimen.dp_10);
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        lp.height = h;
        lp.width = w;
        window.setAttributes(lp);
        View dialogView = View.inflate(mContext, R.layout.item_share_show, null);
        LinearLayout ll_share = dialogView.findViewById(R.id.ll_share);
        ll_share.setLayoutParams(new FrameLayout.LayoutParams(w, height));
        final RelativeLayout rel_photo = dialogView.findViewById(R.id.rel_photo);
        LinearLayout ll_share06 = dialogView.findViewById(R.id.ll_share06);
        LinearLayout ll_share05 = dialogView.findViewById(R.id.ll_share05);
        LinearLayout ll_share04 = dialogView.findViewById(R.id.ll_share04);
        LinearLayout ll_share03 = dialogView.findViewById(R.id.ll_share03);
        LinearLayout ll_share02 = dialogView.findViewById(R.id.ll_share02);
        LinearLayout ll_share01 = dialogView.findViewById(R.id.ll_share01);
        final ImageView img_barcode = dialogView.findViewById(R.id.img_barcode);
        final ImageView img_poster = dialogView.findViewById(R.id.img_poster);
        img_poster.setVisibility(View.INVISIBLE);
        img_barcode.setVisibility(View.INVISIBLE);
        CreateQRImage createQRImage = new CreateQRImage();

        int qrwidth1 = (int) getResources().getDimension(R.dimen.bar_code);
        // Same invite URL and size as in initView; this bitmap fills img_barcode and supplies the
        // thumbnail for both WeChat shares.
        final Bitmap bm = createQRImage.createQRImage("http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" +
                App.getMemberType() +
                "&op=INVITE", qrwidth1, qrwidth1);
        img_barcode.setImageBitmap(bm);

        ll_share01.setOnClickListener(new OnClickListener() {//微信
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                // Sends the invite link to a WeChat chat as a web page, with the QR bitmap
                // compressed to JPEG at quality 80 as the thumbnail bytes.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" +
                        App.getMemberType() +
                        "&op=INVITE";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = tv_nickname.getText().toString() + "邀请您注册星梦吧";
                msg.description = "全民娱乐艺人直通车";
                ByteArrayOutputStream bmpBytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 80,
                        bmpBytes);
                msg.thumbData = bmpBytes.toByteArray();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";
                api.sendReq(req);


            }
        });
        //微信朋友圈
        ll_share02.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                img_poster.setVisibility(View.INVISIBLE);
                img_barcode.setVisibility(View.INVISIBLE);
                // The launcher icon is decoded as a fallback thumbnail and replaced by the QR
                // bitmap whenever that bitmap is not null.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);
                if (bm != null) {
                    bitmap = bm;
                }

                ByteArrayOutputStream bmpBytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80,
                        bmpBytes);

                byte[] bmpData = bmpBytes.toByteArray();

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" +
                        App.getMemberType() +
                        "&op=INVITE";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = tv_nickname.getText().toString().trim() + "邀请您注册星梦吧";
                msg.description = "全民娱乐艺人直通车";
                msg.thumbData = bmpData;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Same message as the chat share, except that the title is trimmed and the scene
                // targets the timeline.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.userOpenId = "YOUR_WECHAT_USER_OPEN_ID";
                api.sendReq(req);

            }

        });
//QQ好友
        ll_share03.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    // Dismisses the sheet first, then shows the QR view without the poster before
                    // the bundle is handed to the QQ SDK.
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    final Bundle params = new Bundle();
                    params.putString("summary", "全民娱乐艺人直通车");
                    params.putString("title", tv_nickname.getText().toString().trim() + "邀请您注册星梦吧");
                    params.putString("targetUrl", "http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" +
                            App.getMemberType() +
                            "&op=INVITE");
                    if (imagestr != null && imagestr.length() > 0) {
                        // Appends a resize query to the artist image URL; the default logo URL is
                        // sent while no image has been loaded.
                        params.putString("imageUrl", imagestr + "?x-oss-process=image/resize,l_250,w_250");

                    } else {
                        params.putString("imageUrl", "https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");

                    }
                    params.putInt("req_type", 1);
                    // Nothing is shared when App has no Tencent instance.
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQQ(InvitationActivity.this, params, qqShareListener);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

        });
        //QQ 空间
        ll_share04.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    wheelViewDialog.dismiss();
                    img_poster.setVisibility(View.GONE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    params.putInt("req_type", 1);
                    params.putString("title", tv_nickname.getText().toString().trim() + "邀请您注册星梦吧");
                    params.putString("summary", "全民娱乐艺人直通车");
                    params.putString("targetUrl", "http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" +
                            App.getMemberType() +
                            "&op=INVITE");
                    mExtarFlag |= 1;
                    params.putInt("cflag", mExtarFlag);
                    // Qzone takes its image as a list, holding either the resized artist image or
                    // the default logo, and the request also carries the extra flag.
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    if (imagestr != null && imagestr.length() > 0) {
                        imageUrls.add(imagestr + "?x-oss-process=image/resize,l_250,w_250");


                    }
                    if (imageUrls.size() > 0) {
                        params.putStringArrayList("imageUrl", imageUrls);

                    } else {
                        imageUrls.add("https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                        params.putStringArrayList("imageUrl", imageUrls);

                    }
                    if (App.getTencent() != null) {
                        App.getTencent().shareToQzone(InvitationActivity.this, params, qqShareListener);
                    }

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

        });
        //微博
        ll_share05.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    // Shows the poster area, then waits 1500 ms on the UI handler so the newly
                    // shown views can be laid out and drawn before they are saved and captured as
                    // a bitmap.
                    img_poster.setVisibility(View.VISIBLE);
                    img_barcode.setVisibility(View.VISIBLE);
                    rel_photo.setVisibility(View.VISIBLE);
                    App.getUIHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XImageUtils.viewSaveToImage(rel_photo, "dream");
                            Bitmap bitmap = XImageUtils.loadBitmapFromView(rel_photo);

                            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
                            weiboMessage.imageObject = getImageObj(bitmap);
                            // After the image goes to the Weibo handler, the poster views are
                            // hidden again while the sheet stays open.
                            shareHandler.shareMessage(weiboMessage, false);
                            img_poster.setVisibility(View.GONE);
                            img_barcode.setVisibility(View.GONE);
                            rel_photo.setVisibility(View.GONE);
                        }
                    }, 1500);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

        });
        //保存图片
        ll_share06.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    // Saving uses the same show, wait and capture steps, with a 500 ms delay, and
                    // shares nothing.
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

        // The listeners are attached before the content view is set; the dialog is only returned
        // here, and share() shows it.
        dialog.setContentView(dialogView);
        return dialog;
    }

    /**
     * Wraps a captured bitmap so it can be attached to a Weibo message.
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }
}
