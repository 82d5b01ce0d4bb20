/*
 * Shows one announcement's details, fetched by id from the server, and lets the current member
 * enrol in one of its requirements, follow, message or call the publisher, hire or cancel enrolled
 * artists, and share the announcement. initData is the hub: its success callback stores the
 * response in myAdBean and on XMBGlobalData, then rebuilds the header, the requirement rows, the
 * enrolment list adapter and a per-minute countdown. It takes one branch when the response has no
 * artist and another when it has one. Enrolling, cancelling and following each call initData again
 * on success, so the screen follows server state. annunciateId must be read from the launching
 * intent before the first load, and the click handlers read myAdBean, so they depend on a load
 * having succeeded; static fields on XXName and XMBGlobalData carry data to the chat and order
 * screens.
 */
package com.mellelin.stardream.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hyphenate.easeui.utils.XXName;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.AdDetailAdapter;
import com.mellelin.stardream.event.AdDetailEvent;
import com.mellelin.stardream.im.ChatActivity;
import com.mellelin.stardream.mechanism.MechanismMainActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.my.MyPhoneSubmitOrderActivity;
import com.mellelin.stardream.response.AnnunciateArtist;
import com.mellelin.stardream.response.AnnunciateEnroll;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.response.Labels;
import com.mellelin.stardream.response.XXAnnunciateBean;
import com.mellelin.stardream.share.ShareAdActivity;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;

/**
 * The activity itself is the click listener registered on the message bar; server requests go
 * through the httpGet, httpPost and httpPosts helpers it inherits from AfinalActivity.
 */
public class AdDetailActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * Pull-to-refresh frame handed to RefreshLoad; it is hidden while a reset reload runs and
     * shown again when loading reports it is done.
     */
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    /**
     * Drives the pull and load-more gestures on listView; complete(true, empty) is called after
     * each detail load and each idle gesture to end it, passing whether the adapter is empty.
     */
    RefreshLoad refreshLoad;
    /**
     * Only ever reset to 1 when RefreshLoad asks for a reload; the detail request does not send
     * it, and the response carries the whole enrolment list at once.
     */
    private int pageIndex = 1;
    /**
     * Lists the enrolled artists below the header; its rows call back for hiring and cancelling,
     * and each load sets its artistid field from the publisher.
     */
    AdDetailAdapter adapter;
    LinearLayout ll_body;
    /**
     * Starting contents of the adapter; later loads pass myAdBean.artistList to adapter.refresh
     * instead.
     */
    private List<AnnunciateEnroll> list;
    /**
     * Announcement id from the launching intent's extras; null when there are no extras. It is
     * sent as annunId on the detail request and as annid on enrolment.
     */
    private String annunciateId;
    TextView tv_content, tv_title, txt_title, tv_date, tv_address, tv_about, tv_min_title, tv_min_date, tv_b_date;
    /**
     * Share thumbnail, filled asynchronously by ImageLoader after each load; the WeChat share
     * handlers fall back to the launcher icon while it is still null.
     */
    Bitmap bmp;
    /**
     * Intent extra: 1 hides the selection marks on requirement rows and attaches no row listener,
     * so nothing can be picked; any other value, including 0 when the extra is absent, allows
     * selection.
     */
    private int op = 0;
    ImageView img_logo, img_ad, img_ad_finish;
    LinearLayout ll_bottom, ll_ann, ll_body_label;
    /**
     * Requirement row the member last tapped; ann refuses to enrol while it is null and sends its
     * annunciateArtistId. Reloads rebuild the rows but do not clear this field.
     */
    AnnunciateArtist annunciateArtist;
    /**
     * Dialog that the share handlers dismiss after acting; the poster handler of ll_share06 is the
     * only one that leaves it open.
     */
    Dialog wheelViewDialog;
    // 屏幕的宽高
    int w = 0;
    /**
     * Both are filled in initView from the default display and size the share dialog window and
     * its panel.
     */
    int h = 0;
    /**
     * WeChat API handle created and registered in regToWx at the end of initView; the two WeChat
     * share handlers send their requests through it.
     */
    private IWXAPI api;
    LinearLayout ll_message, ll_check;
    /**
     * Bit flags for the QZone share; ll_share04 ORs in 1 before each share, so once set the bit
     * stays set for the rest of the activity's life.
     */
    int mExtarFlag = 0;
    /**
     * Handler and runnable of the current countdown, kept in fields so a reload and onDestroy can
     * remove the pending tick.
     */
    Handler handler;
    Runnable runnable;
    // qq分享默认监听器
    IUiListener qqShareListener = new IUiListener() {
        // Cancel and error both close the loading dialog that the QZone share opens; onComplete
        // does nothing, so only those two callbacks close it.
        @Override
        public void onCancel() {
            closeLoadingDialog();
        }

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError e) {
            closeLoadingDialog();
        }
    };
    /**
     * Latest detail response; null until the first successful load, and read by the click and
     * share handlers.
     */
    XXAnnunciateBean myAdBean;

    /**
     * Shared click handler, registered here only on ll_message. Each click first plays the alpha
     * animation, then the view id picks the action; exceptions from any branch are printed.
     */
    @Override
    public void onClick(final View view) {
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        try {
            switch (view.getId()) {
                case R.id.ll_check:
                    finish();
                    break;
                case R.id.ll_close:
                    finish();
                    break;
                case R.id.ll_message:
                    try {
                        // App.status5 gates private chat by membership level; without it a toast
                        // asks the member to raise their level and nothing else happens.
                        if (!App.status5) {
                            ToastUtil.showToast(mContext, "您当前不能私聊,请提升会员等级!");
                            return;
                        }
                        // "0" marks a publisher without a chat account; only a non-empty
                        // easemobName replaces it, and the chat is refused while it stays "0".
                        String ids = "0";
                        if (myAdBean.easemobName != null && myAdBean.easemobName.length() > 0) {
                            ids = myAdBean.easemobName;
                        }
                        if (ids.equals("0")) {
                            ToastUtil.showToast(mContext, "用户不存在!");
                            return;
                        }
                        // Chat needs a publisher record, and the enterprise wins when both exist.
                        // Each branch writes the peer's name, avatar and id plus the member's own
                        // avatar, id and type into XXName's static fields, with types "2" for an
                        // enterprise peer and "1" for an artist peer.
                        if (myAdBean.artist != null || myAdBean.enterprise != null) {
                            try {
                                XXName.isClient = false;
                                if (myAdBean.enterprise != null) {
                                    XXName.name = myAdBean.enterprise.getName();
                                    XXName.userLogo = myAdBean.enterprise.getImage();
                                    // Member type "2" takes its own avatar from the enterprise
                                    // profile; any other type takes it from the personal profile,
                                    // and only when that profile is loaded.
                                    if (App.getMemberType().equals("2")) {
                                        XXName.xuserLogo = XMBGlobalData.xxEnterpriseBean.getImage();
                                    } else {
                                        if (XMBGlobalData.profileBean != null) {
                                            XXName.xuserLogo = XMBGlobalData.profileBean.image;
                                        }
                                    }
                                    XXName.id = App.getMemberId();
                                    XXName.ids = "" + myAdBean.enterprise.getEnterpriseId();
                                    XXName.type = App.getMemberType();
                                    XXName.types = "2";
                                } else {
                                    XXName.name = myAdBean.artist.getNickname();
                                    XXName.id = App.getMemberId();
                                    XXName.ids = myAdBean.artist.getArtistid();
                                    XXName.type = App.getMemberType();
                                    XXName.types = "1";
                                    XXName.userLogo = myAdBean.artist.getImage();
                                    if (App.getMemberType().equals("2")) {
                                        XXName.xuserLogo = XMBGlobalData.xxEnterpriseBean.getImage();
                                    } else {
                                        if (XMBGlobalData.profileBean != null) {
                                            XXName.xuserLogo = XMBGlobalData.profileBean.image;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The chat opens even if filling XXName threw, keyed by the chat
                            // account name in ids.
                            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", ids));
                        } else {
                            ToastUtil.showToast(mContext, "用户不存在!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ad_detail;
    }

    /**
     * Setup order: EventBus registration, intent extras and screen size come first, then the first
     * load, the adapter and RefreshLoad, and finally the header and bottom-bar views that the load
     * callback fills. The whole setup shares one try, so an exception part-way leaves later
     * listeners unset and is only printed.
     */
    @Override
    public void initView(View view) {
        try {
            // Registered so onMerchantActivityEvent receives AdDetailEvent; onDestroy unregisters
            // it.
            EventBus.getDefault().register(this);
            Bundle bundle = getIntent().getExtras();
            // Without extras, op stays 0 and annunciateId stays null, so the detail request goes
            // out with a null annunId.
            if (bundle != null) {
                op = bundle.getInt("op");
                annunciateId = bundle.getString("annunciateId");
            }
            // Display.getWidth and getHeight give the full screen size in pixels, which the share
            // dialog uses for its window and its panel width.
            Display display = getWindowManager().getDefaultDisplay();
            w = display.getWidth();
            h = display.getHeight();
            setBack(this, "通告详情");

            // The title bar's right button, labelled share, opens ShareAdActivity; as in every
            // handler here, checkLogin returning true stops the click.
            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, ShareAdActivity.class);
                    startActivity(intent);
                }
            }, "分享");

            // First detail request, sent once annunciateId has been read; onResume sends another
            // each time the activity resumes.
            initData();
            list = new ArrayList<>();
            adapter = new AdDetailAdapter(mContext, list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // loaded tells the two cases apart. When true, the list is just
                    // revealed. When false, the page is reset and reloaded.
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        initData();
                    }
                }

                // Neither gesture fetches anything: when RefreshLoad is idle they only end it,
                // passing whether the adapter is empty.
                @Override
                public void onRefresh(boolean busy) {
                    if (!busy) {
                        refreshLoad.complete(true, adapter.isEmpty());
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if (!busy) {
                        refreshLoad.complete(true, adapter.isEmpty());
                    }
                }
            }, listView);
            // Header inflated with a null parent and added to listView below, so it scrolls with
            // the enrolment rows. All announcement fields live in it, while the bottom action bar
            // (ll_message, ll_ann, ll_check and the countdown texts) is looked up in the activity
            // layout.
            View headview = LayoutInflater.from(mContext).inflate(R.layout.item_head_ad_detail, null);
            img_ad = headview.findViewById(R.id.img_ad);
            img_ad_finish = headview.findViewById(R.id.img_ad_finish);
            tv_about = headview.findViewById(R.id.tv_about);
            tv_title = headview.findViewById(R.id.tv_title);
            tv_date = headview.findViewById(R.id.tv_date);
            tv_b_date = headview.findViewById(R.id.tv_b_date);
            tv_address = headview.findViewById(R.id.tv_address);
            tv_content = headview.findViewById(R.id.tv_content);
            txt_title = headview.findViewById(R.id.txt_title);
            img_logo = headview.findViewById(R.id.img_logo);
            ll_body = headview.findViewById(R.id.ll_body);
            ll_message = findViewById(R.id.ll_message);
            ll_bottom = findViewById(R.id.ll_bottom);
            ll_ann = findViewById(R.id.ll_ann);
            tv_min_title = findViewById(R.id.tv_min_title);
            ll_check = findViewById(R.id.ll_check);
            tv_min_date = findViewById(R.id.tv_min_date);
            ll_message.setOnClickListener(this);
            // Enrol button. A publisher record must exist; a member who is not the artist
            // publisher, or otherwise not the enterprise publisher, reaches ann only while exceed
            // is above 0, and anyone else gets the toast saying their own announcement cannot be
            // enrolled in.
            ll_ann.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
                        if (myAdBean.artist == null && myAdBean.enterprise == null) {
                            ToastUtil.showToast(mContext, "发布人信息不存在！");
                            return;
                        }
                        // Both ids are trimmed before comparing, so stray spaces do not make the
                        // publisher look like another member.
                        if (myAdBean.artist != null && !App.getMemberId().trim().equals(myAdBean.artist.getArtistid().trim())) {
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                            try {
                                //未截止才能报名
                                if (myAdBean != null && myAdBean.exceed > 0) {
                                    ann();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (myAdBean.enterprise != null && !App.getMemberId().trim().equals(myAdBean.enterprise.getEnterpriseId())) {
                            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                            try {
                                //未截止才能报名
                                if (myAdBean != null && myAdBean.exceed > 0) {
                                    ann();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(mContext, "自已发布的通告不能报名！");
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Call button: it disables itself, then asks cellTel for the artist publisher's
            // number; with no artist on the announcement nothing is sent. Only cellTel's success
            // callback enables it again.
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
                        ll_check.setEnabled(false);
                        if (myAdBean != null) {
                            if (myAdBean.artist != null) {
                                cellTel(myAdBean.artist.getArtistid());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ll_body_label = headview.findViewById(R.id.ll_body_label);
            listView.addHeaderView(headview);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // Follow toggle: an artist already followed is sent operateType 2, one not yet
            // followed gets 1, and the label flips at once; the reload after success then sets the
            // label from the server's isAttention. Any exception, such as the announcement having
            // no artist, is printed.
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    try {
                        if (myAdBean.artist.isAttention()) {
                            attention(myAdBean.artist.getArtistid(), 2);
                            tv_about.setText("+关注");
                        } else {
                            attention(myAdBean.artist.getArtistid(), 1);
                            tv_about.setText("已关注");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hiring an enrolled artist: the artist is stored in XMBGlobalData.artist, an
            // enrolment in state "1" is refused with the already-hired toast, and otherwise
            // MyPhoneSubmitOrderActivity opens with this announcement as the deal, the artist as
            // supplier and the member as requirer.
            adapter.setOnClickListenerAd(new AdDetailAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(final AnnunciateEnroll bean) {
                    Intent intent = null;
                    try {
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
                        // The global is set before the state check, so it changes even when the
                        // hire is refused.
                        XMBGlobalData.artist = bean.artist;
                        if (bean.state.equals("1")) {
                            ToastUtil.showToast(mContext, "该需求您已经录取了！");
                            return;
                        }
                        intent = new Intent();
                        intent.putExtra("dealtype", "1");
                        intent.putExtra("dealid", bean.annunciateid);
                        intent.putExtra("supplytype", "1");
                        intent.putExtra("supplyid", bean.artistD);
                        intent.putExtra("requireid", "" + App.getMemberId());
                        intent.putExtra("requiretype", App.getMemberType());
                        intent.setClass(mContext, MyPhoneSubmitOrderActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }
            });
            // Cancelling hands the enrolment id to cancel, which reloads the detail after the
            // server answers.
            adapter.setOnClickListenerCancel(new AdDetailAdapter.OnClickListenerCancel() {
                @Override
                public void setOnClickListener(AnnunciateEnroll bean) {
                    cancel(bean.annunciateEnrollId);
                }
            });
            // The bar stays hidden until a load decides who may use it.
            ll_bottom.setVisibility(View.GONE);
            // WeChat registration runs last, after all views and listeners are wired.
            regToWx();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on every resume, so changes made in screens opened from here, such as an order,
     * appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Builds the bottom share sheet sized to the whole screen, with a QR code for an invite link
     * that carries the member id and type. Its six options share to a WeChat chat as a mini
     * program card, to the WeChat timeline as a web page, to QQ, to QZone, or save a poster image
     * in two variants. The dialog is returned unshown.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // The cast binds to getDimension alone, so the float is truncated before multiplying:
            // a dp_10 of 27.5 px gives 27 * 18 = 486 px for the share panel height.
            int hh = (int) getResources().getDimension(R.dimen.dp_10) * 18;
            // The window gets the full screen width and height; the same gravity and size are
            // applied a second time just below.
            wl.height = h;
            wl.width = w;
            window.setAttributes(wl);

            window.setGravity(Gravity.BOTTOM);

            wl.height = h;
            wl.width = w;
            window.setAttributes(wl);
            View view = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = view.findViewById(R.id.ll_share);
            // The share panel spans the screen width at the hh height computed above.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, hh);
            ll_share.setLayoutParams(layoutParams);
            final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo);
            final LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
            final LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
            final LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
            final LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
            final LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            final LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);

            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);
            // Poster and QR code start invisible; each option decides which of them shows before
            // it shares or captures.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            // The QR bitmap is square, bar_code pixels on each side.
            int bar_code = (int) getResources().getDimension(R.dimen.bar_code);
            Bitmap bar = createQRImage.createQRImage("http://dev.app.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code, bar_code);
            img_barcode.setImageBitmap(bar);
            // WeChat chat share as a mini program card. The thumbnail is bmp when loaded, else the
            // launcher icon, JPEG-compressed at quality 80, and the page path carries the
            // publisher's id and type and the announcement id.
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    try {
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (bmp != null) {
                            icon = bmp;
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        icon.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                        byte[] thumbArray = baos.toByteArray();

                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.app.example/";
                        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                        miniProgramObj.path = "pages/shared/tonggao/index?memberId=" + myAdBean.fromid + "&fromtype=" + myAdBean.fromtype + "&annunId=" + myAdBean.annunciateId;            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = myAdBean.title;                    // 小程序消息title
                        msg.description = myAdBean.details;               // 小程序消息desc
                        msg.thumbData = thumbArray;                      // 小程序消息封面图片

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        // WXSceneSession sends to a single chat, unlike the timeline scene used by
                        // ll_share02.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        wheelViewDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // WeChat timeline share as a plain web page link. Its thumbnail uses JPEG quality 8,
            // far below the chat card's 80, so the thumbnail bytes stay small. The handler has no
            // try block of its own.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if (bmp != null) {
                        icon = bmp;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    icon.compress(Bitmap.CompressFormat.JPEG, 8, baos);
                    byte[] thumbArray = baos.toByteArray();

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.app.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = myAdBean.title;
                    msg.description = myAdBean.details;
                    msg.thumbData = thumbArray;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                    api.sendReq(req);
                    wheelViewDialog.dismiss();
                }
            });
            // QQ share with req_type 1. The title falls back to a fixed slogan when empty, and the
            // image list holds the thumbnail resized to 250 px or, without one, a fixed logo URL.
            // Unlike the QZone share, it shows no loading dialog.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);

                        Bundle params = new Bundle();

                        params.putInt("req_type", 1);
                        if (myAdBean.title != null && myAdBean.title.length() > 0) {
                            params.putString("title", myAdBean.title);
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", myAdBean.details);
                        params.putString("targetUrl", "http://www.app.example");
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        if (myAdBean.thumbnail != null && myAdBean.thumbnail.length() > 0) {
                            imageUrls.add(myAdBean.thumbnail + "?x-oss-process=image/resize,l_250,w_250");
                        }
                        if (imageUrls.size() > 0) {
                            params.putStringArrayList("imageUrl", imageUrls);
                        } else {
                            imageUrls.add("https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", imageUrls);
                        }
                        params.putString("targetUrl", "http://www.app.example");
                        // Nothing is sent when App has no Tencent instance.
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQQ(AdDetailActivity.this, params, qqShareListener);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // QZone share: the same parameters as the QQ share plus the cflag bits. The loading
            // dialog it opens is closed by qqShareListener on cancel or error.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
                        wheelViewDialog.dismiss();
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle params = new Bundle();

                        params.putInt("req_type", 1);
                        if (myAdBean.title != null && myAdBean.title.length() > 0) {
                            params.putString("title", myAdBean.title);
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", myAdBean.details);
                        params.putString("targetUrl", "http://www.app.example");
                        ArrayList<String> imageUrls = new ArrayList<String>();
                        if (myAdBean.thumbnail != null && myAdBean.thumbnail.length() > 0) {
                            imageUrls.add(myAdBean.thumbnail + "?x-oss-process=image/resize,l_250,w_250");
                        }
                        if (imageUrls.size() > 0) {
                            params.putStringArrayList("imageUrl", imageUrls);
                        } else {
                            imageUrls.add("https://cdn.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", imageUrls);
                        }

                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        params.putString("targetUrl", "http://www.app.example");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(AdDetailActivity.this, params, qqShareListener);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Poster save: poster, QR code and their container are made visible, and after 500 ms,
            // once the views have had a layout and draw pass, rel_photo goes to
            // XImageUtils.viewSaveToImage with "dream" and all three are hidden again. This
            // variant reveals the views before the login check and dismisses the dialog;
            // ll_share06 checks login first and leaves the dialog open.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                XImageUtils.viewSaveToImage(rel_photo, "dream");
                                img_poster.setVisibility(View.GONE);
                                img_barcode.setVisibility(View.GONE);
                                rel_photo.setVisibility(View.GONE);
                            }
                        }, 500);
                        wheelViewDialog.dismiss();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        if (XMBGlobalData.checkLogin(mContext)) {
                            return;
                        }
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
            // The content view is attached last; if a resource lookup failed earlier, the dialog
            // comes back without it.
            dialog.setContentView(view);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Tag for a WeChat request: the type followed by the current time in milliseconds, so
     * "webpage" at 1234 ms gives "webpage1234"; a null type gives just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Creates the WeChat API with signature checking on (the true argument) and registers the app
     * id. The receiver repeats registerApp each time the refresh broadcast arrives; its
     * registration uses the activity context.
     */
    private void regToWx() {
        try {
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            //将应用的appId注册到微信
            api.registerApp("YOUR_WX_APP_ID");
            //监听微信启动广播进行注册到微信
            registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp("YOUR_WX_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消报名
    private void cancel(String enrollId) {
        // Cancels an enrolment by sending its id with state "3" to the order update endpoint, then
        // reloads the detail on success.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("enrollId", enrollId);
            map.put("state", "3");
            httpGet(map, "https://api.app.example/admin//xorder/updateAnnArtist", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关注
    private void attention(String artistid, int type) {
        // Follows or unfollows an artist: fromid and fromtype identify the member, type is always
        // "1", and operateType carries the 1 or 2 chosen by the tv_about toggle; success reloads
        // the detail.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("fromid", App.getMemberId());
            map.put("attentid", artistid);
            map.put("fromtype", App.getMemberType());
            map.put("type", "1");
            map.put("operateType", "" + type);
            httpPosts(map, "https://api.app.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //报名
    private void ann() {
        // Enrols the member in the selected requirement. Checks run in order: member type "2" is
        // told to switch to an artist identity, an existing enrolment stops it, a requirement row
        // must have been tapped, and the publisher cannot enrol in their own announcement. The
        // button is disabled while the request runs and enabled again, with the label set to
        // enrolled, in the success callback, which also reloads.
        try {
            if (App.getMemberType().equals("2")) {
                ToastUtil.showToast(mContext, "请切换为艺人报名!");
                return;
            }
            if (myAdBean.isInJoin) {
                ToastUtil.showToast(mContext, "你已经报名了!");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("memberid", App.getMemberId());
            map.put("membertype", App.getMemberType());
            map.put("annid", annunciateId);
            if (annunciateArtist == null) {
                ToastUtil.showToast(mContext, "请先选择需求!!!");
                return;
            }
            map.put("annartid", annunciateArtist.annunciateArtistId);
            // Only one publisher is compared: the artist when present, otherwise the enterprise.
            if (myAdBean.artist != null) {
                if (App.getMemberId().equals( myAdBean.artist.getArtistid())) {
                    ToastUtil.showToast(mContext, "自发布的通告不能报名!!!");
                    return;
                }
            } else if (myAdBean.enterprise != null) {
                if (App.getMemberId().equals( myAdBean.enterprise.getEnterpriseId())) {
                    ToastUtil.showToast(mContext, "自发布的通告不能报名!!!");
                    return;
                }
            }
            ll_ann.setEnabled(false);
            httpGet(map, "https://api.app.example/admin/xorder/ann/order", new HttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    ll_ann.setEnabled(true);
                    tv_min_title.setText("已报名");
                    tv_min_date.setVisibility(View.GONE);
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拨打电话
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callPhone(String tel) {
        // Starts a direct call (ACTION_CALL) to the number without a dialer confirmation; any
        // exception from startActivity, including one for a missing call permission, is printed.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a number to reach the given artist: telid and teltype identify the
     * member, receivertype is "1". On success the button is enabled again before the response is
     * parsed, and the top-level data string is dialled; a JSON error leaves the call unmade. On
     * failure the callback's msg is shown and ll_check stays disabled.
     */
    private void cellTel(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("telid", App.getMemberId());
        map.put("teltype", App.getMemberType());
        map.put("receiverid", id);
        map.put("receivertype", "1");
        httpPost(map, "https://api.app.example/admin/telrecord", new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = null;
                try {
                    ll_check.setEnabled(true);
                    jsonObject = new JSONObject(response.toString());
                    callPhone(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Fetches the detail for annunciateId as the current member and rebuilds the screen from it.
     * Both response branches set adapter.artistid, the bottom bar and countdown, the enrolment
     * list, the publisher header, the tags and the requirement rows; an exception inside the
     * callback stops the rest of the rebuild and is printed.
     */
    private void initData() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("memberId", App.getMemberId());
            map.put("fromtype", App.getMemberType());
            map.put("annunId", annunciateId);
            httpGet(map, "https://api.app.example/admin//xannunciate/annunciate/info", new HttpCallback<XXAnnunciateBean>() {
                @Override
                public void onSuccess(final XXAnnunciateBean data) {
                    try {
                        myAdBean = data;
                        // The response is also published on XMBGlobalData.xXAnnunciateBean.
                        XMBGlobalData.xXAnnunciateBean = data;
                        img_ad_finish.setVisibility(View.GONE);
                        getResources().getDrawable(R.mipmap.xx_add_001sxx);
                        getResources().getDrawable(R.mipmap.xx_add_001sxxs);
                        // Publisher id used to stop the member selecting requirements on their own
                        // announcement: the artist id, else the enterprise id; if both are missing
                        // the NullPointerException is caught and it stays "".
                        String artistid = "";
                        try {
                            artistid =  myAdBean.artist != null ? myAdBean.artist.getArtistid() : "" + myAdBean.enterprise.getEnterpriseId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The banner loads at 1600x900 through Glide with a placeholder, while a
                        // separate 500x400 load fills bmp for sharing.
                        GlideUtils.load(myAdBean.thumbnail + "?x-oss-process=image/resize,m_fixed,h_900,w_1600", img_ad, R.mipmap.xx_add_001sxx);
                        ImageLoader.getInstance().loadImage(myAdBean.thumbnail + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                bmp = bitmap;
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                        // No artist on the response: laid out as an enterprise announcement. If
                        // enterprise is null as well, adapter.artistid keeps its previous value.
                        if (data.artist == null) {
                            if (data.enterprise != null) {
                                adapter.artistid = "" + data.enterprise.getEnterpriseId();
                            }
                            // exceed seeds the countdown as the seconds left until enrolment
                            // closes.
                            count = data.exceed;
                            ll_bottom.setVisibility(View.VISIBLE);
                            // Label precedence: already enrolled; else, while exceed is above 0,
                            // one-tap enrol for others or view details for the publisher; else
                            // closed.
                            if (data.isInJoin) {
                                tv_min_title.setText("已报名");
                                tv_min_date.setVisibility(View.GONE);
                            } else {
                                if (data.exceed > 0) {
                                    if (data.enterprise != null) {
                                        if (!App.getMemberId().equals("" + data.enterprise.getEnterpriseId())) {
                                            tv_min_title.setText("一键报名");
                                        } else {
                                            tv_min_title.setText("查看详情");
                                        }
                                    } else {
                                        tv_min_title.setText("一键报名");
                                    }
                                    // A reload stops the countdown of the one before it.
                                    if (handler != null) handler.removeCallbacks(runnable);
                                    // A fresh handler on each load; the first tick runs after 10
                                    // ms and later ticks once a minute.
                                    handler = new Handler();
                                    runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // 每分钟刷新一次报名倒计时
                                            count = count - 60;
                                            // Each tick subtracts 60 before it shows anything, so
                                            // the first display is already one minute below
                                            // exceed. E.g. exceed 7300: count becomes 7240, hour =
                                            // 7240 / 3600 = 2 by integer division, minStart = 40,
                                            // min = 40 / 60 = 0, shown as 2 hours 0 minutes;
                                            // Math.round receives an already truncated quotient,
                                            // so it never rounds up.
                                            if (count <= 0) {
                                                tv_min_title.setText("报名截止");
                                                tv_min_title.setTextColor(context.getResources().getColor(R.color.red));
                                                ll_ann.setBackgroundResource(R.drawable.grey_border9_bg);
                                                tv_min_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                tv_min_date.setVisibility(View.GONE);
                                                // Once the deadline passes, the label is restyled as
                                                // closed with a strikethrough and no further tick is
                                                // posted.
                                                handler.removeCallbacks(runnable);
                                            } else {
                                                int hour = Math.round(count / 3600);
                                                long minStart = count - hour * 3600;
                                                int min = minStart > 0 ? Math.round(minStart / 60) : 0;
                                                tv_min_date.setText("倒计时" + hour + "小时" + min + "分");
                                                handler.postDelayed(runnable, 1000 * 60);
                                            }
                                        }
                                    };
                                    handler.postDelayed(runnable, 10);
                                } else {
                                    // Already past the deadline at load time: closed styling on
                                    // the label plus the finished stamp over the banner.
                                    tv_min_title.setText("报名截止");
                                    ll_ann.setBackgroundResource(R.drawable.grey_border9_bg);
                                    tv_min_title.setTextColor(context.getResources().getColor(R.color.red));
                                    tv_min_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    img_ad_finish.setVisibility(View.VISIBLE);
                                    tv_min_date.setVisibility(View.GONE);
                                }
                            }
                            // Enrolment rows come whole from the response on every load.
                            adapter.refresh(myAdBean.artistList);
                            adapter.notifyDataSetChanged();
                            // An enterprise publisher viewing their own announcement gets no
                            // message, enrol or bottom bar; others get all three.
                            if (data.enterprise != null) {
                                if (App.getMemberId().equals("" + data.enterprise.getEnterpriseId())) {
                                    ll_message.setVisibility(View.GONE);
                                    ll_ann.setVisibility(View.GONE);
                                    ll_bottom.setVisibility(View.GONE);
                                } else {
                                    ll_message.setVisibility(View.VISIBLE);
                                    ll_ann.setVisibility(View.VISIBLE);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ends any running refresh gesture now that the data is in.
                            refreshLoad.complete(true, adapter.isEmpty());
                            // The logo opens the publisher's profile: the artist home when the
                            // response has an artist, otherwise the enterprise page.
                            img_logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    try {
                                        if (data.artist != null) {
                                            intent.putExtra("id", myAdBean.artist.getArtistid());
                                            intent.setClass(mContext, MyHomeActivitys.class);
                                            startActivity(intent);
                                        } else {
                                            intent.putExtra("enterpriseId", "" + myAdBean.enterprise.getEnterpriseId());
                                            intent.setClass(mContext, MechanismMainActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            if (myAdBean.artist != null) {
                                txt_title.setText(myAdBean.artist.getNickname());
                                ImageLoader.getInstance().displayImage(myAdBean.artist.getImage() + "?x-oss-process=image/resize,m_fixed,h_200,w_200", img_logo);
                            } else {
                                txt_title.setText(myAdBean.enterprise.getName());
                                ImageLoader.getInstance().displayImage(myAdBean.enterprise.getImage() + "?x-oss-process=image/resize,m_fixed,h_200,w_200", img_logo);
                            }
                            tv_title.setText(myAdBean.title);
                            tv_date.setText("报名截止：" + myAdBean.endtime);
                            tv_b_date.setText("开始时间：" +  myAdBean.starttime);
                            tv_address.setText("举办地点：" + myAdBean.address);
                            tv_content.setText("活动内容：" + myAdBean.details);
                            if (myAdBean.artist != null) {
                                if ( myAdBean.artist.isAttention()) {
                                    tv_about.setText("已关注");
                                } else {
                                    tv_about.setText("+关注");
                                }
                            } else {
                                tv_about.setVisibility(View.GONE);
                            }
                            // Publisher tags are rebuilt from scratch on each load, at most three
                            // of them: five enterprise labels give three tags.
                            ll_body.removeAllViews();
                            if (myAdBean.enterprise != null) {
                                if (myAdBean.enterprise.getLabelsList() != null && myAdBean.enterprise.getLabelsList().size() > 0) {
                                    int temp = myAdBean.enterprise.getLabelsList().size();
                                    if (temp > 3) {
                                        temp = 3;
                                    }
                                    for (int i = 0; i < temp; i++) {
                                        // Inflating with a null parent drops the layout parameters
                                        // of the tag layout's root.
                                        View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                                        TextView tv = view.findViewById(R.id.tv_lable_title);
                                        if (((Labels) myAdBean.enterprise.getLabelsList().get(i)).getLableStr() != null) {
                                            tv.setText(((Labels) myAdBean.enterprise.getLabelsList().get(i)).getLableStr());
                                        }
                                        ll_body.addView(view);
                                    }
                                }
                            }
                            // Requirement rows are rebuilt only when the list is non-empty; an
                            // empty or missing list keeps the rows from the previous load.
                            if ( myAdBean.annunciateArtistList != null && myAdBean.annunciateArtistList.size() > 0) {
                                ll_body_label.removeAllViews();
                                for (int i = 0; i < myAdBean.annunciateArtistList.size(); i++) {
                                    final int x = i;
                                    View label_view = LayoutInflater.from(mContext).inflate(R.layout.item_requirement_detail, null);
                                    TextView tv_title = label_view.findViewById(R.id.tv_title);
                                    TextView requires = label_view.findViewById(R.id.requires);
                                    TextView tv_sex = label_view.findViewById(R.id.tv_sex);
                                    TextView tv_hire = label_view.findViewById(R.id.tv_hire);
                                    final ImageView img_sel = label_view.findViewById(R.id.img_sel);
                                    // Rows are numbered from 1; sex "1" shows male, "0" female and
                                    // anything else no limit, and the fee shows per person.
                                    tv_title.setText((i + 1) + "." +  myAdBean.annunciateArtistList.get(i).labelStr);
                                    requires.setText( myAdBean.annunciateArtistList.get(i).requires + "人");
                                    if ( myAdBean.annunciateArtistList.get(i).sex.equals("1")) {
                                        tv_sex.setText("男");
                                    } else if ( myAdBean.annunciateArtistList.get(i).sex.equals("0")) {
                                        tv_sex.setText("女");
                                    } else {
                                        tv_sex.setText("不限");
                                    }
                                    tv_hire.setText("¥" +  myAdBean.annunciateArtistList.get(i).hire + "/人");
                                    ll_body_label.addView(label_view);
                                    // A row is selectable only when op is not 1, the member has
                                    // not enrolled, enrolment is open and the member is not the
                                    // publisher; otherwise its mark is set to the selected icon
                                    // but kept invisible, or simply hidden when op is 1.
                                    if (op != 1) {
                                        img_sel.setVisibility(View.VISIBLE);
                                        if (!myAdBean.isInJoin && data.exceed > 0 && !artistid.equals(App.getMemberId())) {
                                            label_view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // clear resets every row's mark first, so only the
                                                    // tapped row ends up selected and annunciateArtist
                                                    // holds its requirement.
                                                    clear();
                                                    img_sel.setTag("1");
                                                    annunciateArtist =  myAdBean.annunciateArtistList.get(x);
                                                    img_sel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected_at));
                                                }
                                            });
                                        } else {
                                            img_sel.setVisibility(View.INVISIBLE);
                                            img_sel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected_at));
                                        }
                                    } else {
                                        img_sel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            // The enterprise publisher never sees the follow toggle on their own
                            // announcement.
                            if (myAdBean.enterprise.getEnterpriseId() != null && App.getMemberId().equals("" + myAdBean.enterprise.getEnterpriseId())) {
                                tv_about.setVisibility(View.GONE);
                            }
                        } else {
                            // Artist branch: a 300x300 padded thumbnail also goes to bmp, so
                            // whichever of the two thumbnail loads finishes last becomes the share
                            // image.
                            if ( data.thumbnail != null) {
                                ImageLoader.getInstance().loadImage(data.thumbnail + "?x-oss-process=image/resize,m_pad,h_300,w_300", new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                        bmp = bitmap;
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                            }
                            if (data.artist != null) {
                                adapter.artistid = data.artist.getArtistid();
                            }
                            count = data.exceed;
                            ll_bottom.setVisibility(View.VISIBLE);
                            if (data.isInJoin) {
                                tv_min_title.setText("已报名");
                                tv_min_date.setVisibility(View.GONE);
                            } else {
                                if (data.exceed > 0) {
                                    if (myAdBean.artist != null) {
                                        if (!App.getMemberId().equals( myAdBean.artist.getArtistid())) {
                                            tv_min_title.setText("一键报名");
                                        } else {
                                            tv_min_title.setText("查看详情");
                                        }
                                    } else {
                                        tv_min_title.setText("一键报名");
                                    }
                                    if (handler != null) handler.removeCallbacks(runnable);
                                    // Same per-minute countdown as the enterprise branch; here
                                    // reaching zero also shows the finished stamp over the banner.
                                    handler = new Handler();
                                    runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // 每分钟刷新一次报名倒计时
                                            count = count - 60;
                                            if (count <= 0) {
                                                tv_min_title.setText("报名截止");
                                                ll_ann.setBackgroundResource(R.drawable.grey_border9_bg);
                                                tv_min_title.setTextColor(context.getResources().getColor(R.color.red));
                                                tv_min_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                tv_min_date.setVisibility(View.GONE);
                                                handler.removeCallbacks(runnable);
                                                img_ad_finish.setVisibility(View.VISIBLE);
                                            } else {
                                                int hour = Math.round(count / 3600);
                                                long minStart = count - hour * 3600;
                                                int min = minStart > 0 ? Math.round(minStart / 60) : 0;
                                                tv_min_date.setText("倒计时" + hour + "小时" + min + "分");
                                                handler.postDelayed(runnable, 1000 * 60);
                                            }
                                        }
                                    };
                                    handler.postDelayed(runnable, 10);
                                } else {
                                    tv_min_title.setText("报名截止");
                                    ll_ann.setBackgroundResource(R.drawable.grey_border9_bg);
                                    tv_min_title.setTextColor(context.getResources().getColor(R.color.red));
                                    tv_min_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    img_ad_finish.setVisibility(View.VISIBLE);
                                    tv_min_date.setVisibility(View.GONE);
                                }
                            }
                            adapter.refresh(myAdBean.artistList);
                            adapter.notifyDataSetChanged();
                            // An artist publisher viewing their own announcement gets no message,
                            // enrol or bottom bar.
                            if (data.artist != null) {
                                if (App.getMemberId().equals( data.artist.getArtistid())) {
                                    ll_message.setVisibility(View.GONE);
                                    ll_ann.setVisibility(View.GONE);
                                    ll_bottom.setVisibility(View.GONE);
                                } else {
                                    ll_message.setVisibility(View.VISIBLE);
                                    ll_ann.setVisibility(View.VISIBLE);
                                    ll_bottom.setVisibility(View.VISIBLE);
                                }
                            }
                            refreshLoad.complete(true, adapter.isEmpty());
                            // In this branch the logo always opens the artist home.
                            img_logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", myAdBean.artist.getArtistid());
                                    intent.setClass(mContext, MyHomeActivitys.class);
                                    startActivity(intent);
                                }
                            });
                            if (myAdBean.artist != null) {
                                txt_title.setText(myAdBean.artist.getNickname());
                                ImageLoader.getInstance().displayImage(myAdBean.artist.getImage() + "?x-oss-process=image/resize,m_fixed,h_200,w_200", img_logo);
                            }
                            tv_title.setText( myAdBean.title);
                            tv_date.setText("报名截止：" + myAdBean.endtime);
                            tv_b_date.setText("开始时间：" + myAdBean.starttime);
                            tv_address.setText("举办地点：" + myAdBean.address);
                            tv_content.setText("活动内容：" + myAdBean.details);
                            if (myAdBean.artist != null) {
                                if ( myAdBean.artist.isAttention()) {
                                    tv_about.setText("已关注");
                                } else {
                                    tv_about.setText("+关注");
                                }
                            } else {
                                tv_about.setVisibility(View.GONE);
                            }
                            ll_body.removeAllViews();
                            // Artist tags come from getArtistBList, capped at three like the
                            // enterprise labels, and are drawn in blue text with a blue border.
                            if (myAdBean.artist != null) {
                                if (myAdBean.artist.getArtistBList() != null && myAdBean.artist.getArtistBList().size() > 0) {
                                    int temp = myAdBean.artist.getArtistBList().size();
                                    if (temp > 3) {
                                        temp = 3;
                                    }
                                    for (int i = 0; i < temp; i++) {
                                        View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                                        TextView tv = view.findViewById(R.id.tv_lable_title);
                                        if (((ArtistB) myAdBean.artist.getArtistBList().get(i)).artLable != null) {
                                            tv.setText(((ArtistB) myAdBean.artist.getArtistBList().get(i)).artLable);
                                        }
                                        tv.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                                        tv.setBackgroundResource(R.drawable.blue_border);
                                        ll_body.addView(view);
                                    }
                                }
                            }
                            // Built as in the enterprise branch, with the same selection rules and
                            // the same publisher id check.
                            if (myAdBean.annunciateArtistList != null && myAdBean.annunciateArtistList.size() > 0) {
                                ll_body_label.removeAllViews();
                                for (int i = 0; i < myAdBean.annunciateArtistList.size(); i++) {
                                    final int x = i;
                                    View label_view = LayoutInflater.from(mContext).inflate(R.layout.item_requirement_detail, null);
                                    TextView tv_title = label_view.findViewById(R.id.tv_title);
                                    TextView requires = label_view.findViewById(R.id.requires);
                                    TextView tv_sex = label_view.findViewById(R.id.tv_sex);
                                    TextView tv_hire = label_view.findViewById(R.id.tv_hire);
                                    final ImageView img_sel = label_view.findViewById(R.id.img_sel);
                                    tv_title.setText((i + 1) + "." + myAdBean.annunciateArtistList.get(i).labelStr);
                                    requires.setText( myAdBean.annunciateArtistList.get(i).requires + "人");
                                    if ( myAdBean.annunciateArtistList.get(i).sex.equals("1")) {
                                        tv_sex.setText("男");
                                    } else if (myAdBean.annunciateArtistList.get(i).sex.equals("0")) {
                                        tv_sex.setText("女");
                                    } else {
                                        tv_sex.setText("不限");
                                    }
                                    tv_hire.setText("¥" +  myAdBean.annunciateArtistList.get(i).hire + "/人");
                                    ll_body_label.addView(label_view);
                                    if (op != 1) {
                                        img_sel.setVisibility(View.VISIBLE);
                                        if (!myAdBean.isInJoin && data.exceed > 0 && !artistid.equals(App.getMemberId())) {
                                            label_view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    clear();
                                                    img_sel.setTag("1");
                                                    annunciateArtist =  myAdBean.annunciateArtistList.get(x);
                                                    img_sel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected_at));
                                                }
                                            });
                                        } else {
                                            img_sel.setVisibility(View.INVISIBLE);
                                            img_sel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected_at));
                                        }
                                    } else {
                                        img_sel.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            // The artist publisher never sees the follow toggle on their own
                            // announcement.
                            if ( myAdBean.artist != null && App.getMemberId().equals( myAdBean.artist.getArtistid())) {
                                tv_about.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus and removes the pending countdown tick, so no tick runs against a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * With no thread mode given, this runs on the thread that posts the event. It shows the global
     * xx_addressDetail at once and then reloads; a successful load rewrites the address from the
     * response.
     */
    @Subscribe
    public void onMerchantActivityEvent(AdDetailEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        tv_address.setText(XMBGlobalData.xx_addressDetail);
        initData();
    }

    /**
     * Turns every requirement row's mark back to the unselected icon with tag "0"; with no rows it
     * does nothing, and annunciateArtist is left unchanged.
     */
    private void clear() {
        try {
            if (ll_body_label.getChildCount() > 0) {
                for (int i = 0; i < ll_body_label.getChildCount(); i++) {
                    ImageView img_sel = ll_body_label.getChildAt(i).findViewById(R.id.img_sel);
                    img_sel.setTag("0");
                    img_sel.setImageDrawable(getResources().getDrawable(R.mipmap.icon_selected));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seconds left until enrolment closes. The countdown runnable decrements it.
     */
    long count = 0;
}
