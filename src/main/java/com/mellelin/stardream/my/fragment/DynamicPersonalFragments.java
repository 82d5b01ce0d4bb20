/*
 * Shows one artist's personal news as a paged, pull-to-refresh list and handles each item's
 * follow, like, comment, forward and image buttons. The item actions post to the server and, on
 * success, call startGetData to reload from page 1; refresh, load-more, onResume and the
 * subscribed events call it as well. startGetData fetches the page held in pageIndex for the
 * artist id and either replaces the adapter's items (page 1) or appends them. The id comes from
 * create's arguments or later from a VedioActivityEvent. createWheelViewDialog builds a bottom
 * share sheet whose buttons send the Bean last chosen through the forward button to WeChat, QQ or
 * QZone, or save a poster, using the api handle, bmp and the screen size w and h set up in
 * initViewData.
 */
package com.mellelin.stardream.my.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import com.mellelin.stardream.event.EvaluateEvent;
import com.mellelin.stardream.event.ShareDynamicEvent;
import com.mellelin.stardream.event.VedioActivityEvent;
import com.mellelin.stardream.home.HomeFragment;
import com.mellelin.stardream.my.adapter.DynamicPersonalAdapters;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.mellelin.stardream.share.ShareDynamicActivity;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.XImageUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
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
import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人动态
 */

public class DynamicPersonalFragments extends AfinalFragment {
    /**
     * Filled by the generated binder from list_view and cleared again by its unbind, so it can
     * only be used between the two.
     */
    @Bind(R.id.list_view)
    LRecyclerView listView;
        /**
         * Receives image taps from the adapter; it must be set through the setter before an image
         * can be tapped, because the image click handler calls it directly.
         */
        OnClickListenerRoot onClickListenerRoot;
    public void setOnClickListenerRoot(OnClickListenerRoot onClickListenerRoot) {
        this.onClickListenerRoot = onClickListenerRoot;
    }

    /**
     * The share buttons that dismiss the sheet do so through this field, so it is expected to hold
     * the dialog returned by createWheelViewDialog while that sheet is showing.
     */
    Dialog wheelViewDialog;

    /**
     * Item chosen through the forward button, also copied into XMBGlobalData; the share sheet
     * reads its content, image1, artist and personalNewsId.
     */
    DynamicPersonalBean Bean;
    DynamicPersonalAdapters adapter;
    /**
     * 1-based page sent as current. It is reset to 1 before each full reload, and onSuccess reads
     * it when the reply arrives to decide whether to clear the list first.
     */
    private int pageIndex = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Handed to the adapter only once, during setup; later pages are added straight into the
     * adapter, not into this list.
     */
    List<DynamicPersonalBean> list = new ArrayList<>();
    /**
     * Artist id sent as artistId by startGetData and as fromid by submitForwards; it stays null
     * unless create, the arguments or a VedioActivityEvent set it.
     */
    public String id;
    /**
     * Bit flags sent as cflag with QZone shares; bit 1 is OR-ed in before each send, so repeated
     * shares keep the same value.
     */
    int mExtarFlag = 0;


    int fragmentIndex;


    /**
     * Runs once the view is bound: restores id, records the screen size, registers with WeChat,
     * builds the list and wires the adapter's click callbacks. Any exception is printed and the
     * remaining setup steps are skipped, leaving later callbacks unset.
     */
    @Override
    protected void initViewData(View view) {
        if (getArguments() != null) {
            // id is passed as the default, so a value already set by create survives when the key
            // is missing from the arguments.
            id = getArguments().getString("id", id);
        }
        try {
            // Width and height in pixels; createWheelViewDialog sizes the dialog window and the
            // share strip from them, so they must be read before that method is called.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            w = display.getWidth();
            h = display.getHeight();
            regToWx();
            adapter = new DynamicPersonalAdapters(getContext());
            adapter.addAll(list);
            // The RecyclerView holds this wrapper, not the item adapter, so list-wide change
            // notices go through the wrapper in notifyDataSetChanged.
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A one-column grid lays the items out as a single vertical list.
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);

            listView.setHasFixedSize(true);

            listView.setPullRefreshEnabled(true);

            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing before the request empties the list at once; if page 1 then comes
                    // back empty, the list stays empty.
                    adapter.clear();
                    pageIndex = 1;
                    startGetData();

                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request; a failed page rolls it back, but an
                    // empty page does not, so the next load-more after it skips ahead.
                    pageIndex++;
                    startGetData();
                }
            });
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
            adapter.setOnClickListenerAdd(new DynamicPersonalAdapters.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean Bean, int position) {
                    try {

                        // Sends operateType 2 when the artist is already followed and 1 when not,
                        // then flips the local flag at once without waiting for the reply; a
                        // successful reply reloads page 1.
                        if (Bean.artist.isAttention()) {
                            attention(Bean.artistid, 2);
                            adapter.getDataList().get(position).artist.setAttention(false);
                        } else {
                            attention(Bean.artistid, 1);
                            adapter.getDataList().get(position).artist.setAttention(true);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            adapter.setOnClickListenerForwards(new DynamicPersonalAdapters.OnClickListenerForwards() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean Bean, int position) {
                    // Stored both here and in XMBGlobalData because the intent below carries no
                    // extras, so ShareDynamicActivity has to read the item from the global.
                    DynamicPersonalFragments.this.Bean = Bean;
                    XMBGlobalData.dynamicPersonalBean = DynamicPersonalFragments.this.Bean;
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ShareDynamicActivity.class);
                    startActivity(intent);

                }
            });
            adapter.setOnClickListenerLikes(new DynamicPersonalAdapters.OnClickListenerLikes() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean Bean, int position) {
                    // A request is sent only for an item not yet liked. The item is marked liked
                    // and redrawn either way, so a second tap sends nothing.
                    if (!Bean.isLike) {
                        // The count view goes along so the success handler can add one to the
                        // number it shows.
                        TextView tv_love = view.findViewById(R.id.tv_love);
                        submitLikeid(Bean.personalNewsId, position, tv_love);
                    }
                    adapter.getDataList().get(position).isLike = true;
                    adapter.notifyDataSetChanged();

                }
            });
            adapter.setOnClickListenerAppraises(new DynamicPersonalAdapters.OnClickListenerAppraises() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean Bean, int position) {
                    //点评

                    XMBGlobalData.type = "3";
                    // The evaluation screen gets its target through XMBGlobalData (type, artist
                    // and replyId set here) plus the artistId extra read from that same artist.
                    XMBGlobalData.artist = Bean.artist;
                    XMBGlobalData.replyId = Bean.personalNewsId;
                    Intent intent1 = new Intent();
                    intent1.putExtra("artistId", XMBGlobalData.artist.getArtistid());
                    intent1.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intent1);
                }
            });
            adapter.setOnClickListenerImage(new DynamicPersonalAdapters.OnClickListenerImage() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean data, int position, String img) {
                    // Passes the tapped item and its position to the host; the img argument is not
                    // forwarded.
                    onClickListenerRoot.setOnClickListener(data,position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the WeChat API handle from AppId and registers it, then registers again each time
     * the app-refresh broadcast arrives. api must exist before any WeChat share button is pressed.
     */
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(getContext(), AppId, true);

            // 将该app注册到微信
            api.registerApp(AppId);


            //建议动态监听微信启动广播进行注册到微信
            getActivity().registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // 将该app注册到微信
                    api.registerApp(AppId);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered by EventBus for a ShareDynamicEvent; reloads the feed from page 1.
     */
    @Subscribe
    public void onMerchantActivityEvent(ShareDynamicEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        pageIndex = 1;
        startGetData();
    }

    private IWXAPI api;
    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    private static final String AppId = "YOUR_WECHAT_APP_ID";
    /**
     * Optional thumbnail for WeChat shares; while it is null the launcher icon is sent instead.
     */
    Bitmap bmp;

    /**
     * Passed to the QQ and QZone share calls; cancel, completion and error are all ignored.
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

    int w = 0;
    int h = 0;

    /**
     * Builds the share sheet but does not show it: a bottom-gravity window sized w by h, a share
     * strip of fixed height, a hidden poster and an invite QR code, plus six buttons. A missing
     * resource is printed and the partly built dialog is still returned.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            int dp_10 = (int) getResources().getDimension(R.dimen.dp_10);
            // The share strip is 18 times dp_10 tall; with dp_10 at 30 px that is 540 px.
            int hg =  dp_10* 18;
            wl.height = h;
            wl.width = w;
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            wl.height = h;
            wl.width = w;
            window.setAttributes(wl);
            View dialogView = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = dialogView.findViewById(R.id.ll_share);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, hg);
            ll_share.setLayoutParams(layoutParams);
            RelativeLayout rel_photo = dialogView.findViewById(R.id.rel_photo);
            // The variable numbers run opposite to the view ids: ll_share06 holds view ll_share01,
            // ll_share05 holds ll_share02, and so on down to ll_share01 holding ll_share06.
            LinearLayout ll_share06 = dialogView.findViewById(R.id.ll_share01);
            LinearLayout ll_share05 = dialogView.findViewById(R.id.ll_share02);
            LinearLayout ll_share04 = dialogView.findViewById(R.id.ll_share03);
            LinearLayout ll_share03 = dialogView.findViewById(R.id.ll_share04);
            LinearLayout ll_share02 = dialogView.findViewById(R.id.ll_share05);
            LinearLayout ll_share01 = dialogView.findViewById(R.id.ll_share06);
            final ImageView img_barcode = dialogView.findViewById(R.id.img_barcode);
            final ImageView img_poster = dialogView.findViewById(R.id.img_poster);
            // Poster and QR code start hidden; only the buttons that need them for a share or a
            // saved image make them visible.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int bar_code = (int) getResources().getDimension(R.dimen.bar_code);
            // The QR code encodes an invite link carrying the current member id and member type,
            // drawn bar_code by bar_code pixels.
            Bitmap bitmap = createQRImage.createQRImage("http://dev.shareapp.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE", bar_code, bar_code);
            img_barcode.setImageBitmap(bitmap);
            // Sends the Bean to a WeChat chat as a mini-program card whose title and description
            // are both its content, then records a forward of that item.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    try {

                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        // The launcher icon is decoded as a default and replaced by bmp when one
                        // is set; the chosen image is JPEG-encoded at quality 100 into thumbData.
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        if (bmp != null) {
                            thumb = bmp;
                        }
                        ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                        thumb.compress(Bitmap.CompressFormat.JPEG, 100, bmpStream);
                        byte[] bitMapArray = bmpStream.toByteArray();
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.shareapp.example/"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                        miniProgramObj.path = "pages/index/index";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = Bean.content;                  // 小程序消息title
                        msg.description = Bean.content;               // 小程序消息desc
                        msg.thumbData = bitMapArray;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The type prefix plus the current time in milliseconds tags the request
                        // so WeChat's reply can be matched to it.
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                        api.sendReq(req);
                        submitForwards(Bean.personalNewsId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shares the Bean to WeChat Moments as a web page card with the same title,
            // description and thumbnail rules. Unlike the chat and QQ buttons, it neither
            // dismisses the sheet nor records a forward.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);


                    if (bmp != null) {
                        thumb = bmp;
                    }
                    ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 100, bmpStream);
                    byte[] bitMapArray = bmpStream.toByteArray();
                    //朋友圈
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.shareapp.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = Bean.content;
                    msg.description = Bean.content;
                    msg.thumbData = bitMapArray;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_MINI_PROGRAM_ID";
                    api.sendReq(req);
                }
            });
            // Shares to QQ with req_type 1. The title is the content, or a fixed slogan when the
            // content is null or empty; the summary is the artist's nickname, and the image is
            // image1 with a resize query appended. The share runs only when App.getTencent() is
            // non-null, but the forward is recorded either way.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        if (Bean.content != null && Bean.content.length() > 0) {
                            bundle.putString("title", Bean.content);
                        } else {
                            bundle.putString("title", "草根变大咖,就上星梦吧");
                        }
                        bundle.putString("summary", Bean.artist.getNickname());
                        bundle.putString("targetUrl", "http://www.shareapp.example");
                        bundle.putString("imageUrl", Bean.image1 + "?x-oss-process=image/resize,l_250,w_250");
                        bundle.putString("targetUrl", "http://www.shareapp.example");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQQ(getActivity(), bundle, qqShareListener);
                        }
                        submitForwards(Bean.personalNewsId);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shares to QZone with the same title and summary rules as the QQ button and shows the
            // loading dialog first. The image list holds the resized image1, or a fixed logo when
            // image1 is null or empty.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        if (Bean.content != null && Bean.content.length() > 0) {
                            bundle.putString("title", Bean.content);
                        } else {
                            bundle.putString("title", "草根变大咖,就上星梦吧");
                        }
                        bundle.putString("summary", Bean.artist.getNickname());
                        bundle.putString("targetUrl", "http://www.shareapp.example");
                        ArrayList<String> listimg = new ArrayList<>();
                        if (
                                Bean.image1 != null && Bean.image1.length() > 0)
                            listimg.add(Bean.image1 + "?x-oss-process=image/resize,l_250,w_250");

                        if (listimg.size() > 0) {
                            bundle.putStringArrayList("imageUrl", listimg);
                        } else {

                            listimg.add("https://cdn.shareapp.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            bundle.putStringArrayList("imageUrl", listimg);
                        }

                        // Sets bit 1 in the field, so the cflag sent is 1 on the first share and
                        // stays 1 on each later one.
                        mExtarFlag |= 1;
                        bundle.putInt("cflag", mExtarFlag);
                        bundle.putString("targetUrl", "http://www.shareapp.example");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(getActivity(), bundle, qqShareListener);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try block, so the forward is recorded even when a resource
                    // lookup inside it throws.
                    submitForwards(Bean.personalNewsId);
                }
            });
            // Makes the poster, QR code and photo area visible, then 500 ms later saves rel_photo
            // as an image named "dream" and hides all three again. The delay gives the views just
            // made visible a chance to be laid out and drawn before the capture.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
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
            // Does the same as the ll_share02 button: show, save rel_photo after 500 ms, then
            // hide.
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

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
            // The content view is attached only after every button is wired; if a lookup throws
            // earlier, the dialog is returned without it.
            dialog.setContentView(dialogView);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Appends the current time in milliseconds to type, so "webpage" at 1000 ms gives
     * "webpage1000"; a null type gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Posts a like with liketype 3 from the current member. On success it adds one to the shown
     * count, stores the new count and the liked flag in the item, then reloads page 1. A count
     * that is not a number throws NumberFormatException, which skips both the update and the
     * reload.
     */
    private void submitLikeid(String id, final int position, final TextView tv_love) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("likeid", id);
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "3");
            httpPosts(map, "https://api.shareapp.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        // The shown text is the base: "12" becomes 13, written to likes and to the
                        // view as "13".
                        int countslove = Integer.parseInt(tv_love.getText().toString()) + 1;
                        adapter.getDataList().get(position).likes = "" + countslove;
                        adapter.getDataList().get(position).isLike = true;
                        tv_love.setText("" + countslove);
                        adapter.notifyDataSetChanged();
                        pageIndex = 1;
                        startGetData();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a forward of item id with this fragment's artist id as fromid and fixed fromtype and
     * type values, then reloads page 1 on success.
     */
    private void submitForwards(String id) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", this.id);
            map.put("targetId", id);
            map.put("fromtype", "2");
            map.put("type", "2");
            httpPost(map, "https://api.shareapp.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    pageIndex = 1;
                    startGetData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type becomes operateType: the follow handler passes 2 when the artist is already followed
     * and 1 otherwise. Success reloads page 1.
     */
    private void attention(String id, int type) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("attentid", id);
            map.put("fromtype", App.getMemberType());
            map.put("type", "1");
            map.put("operateType", type + "");
            httpPost(map, "https://api.shareapp.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    pageIndex = 1;
                    startGetData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Notifies the wrapping LRecyclerViewAdapter, which is the adapter the RecyclerView actually
     * holds.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<DynamicPersonalBean> list) {
        adapter.addAll(list);
    }

    /**
     * Each resume resets to page 1 and reloads, so returning from the share or evaluation screens
     * shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        startGetData();
    }

    /**
     * Requests page pageIndex of the artist's news for the current member and reads the item list
     * from the reply's records field. A non-empty result replaces the items when pageIndex is 1 at
     * reply time and otherwise appends them; an empty or null result leaves the list as it is. On
     * failure, a page above 1 is stepped back so the next load-more requests it again.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("artistId", id);
            map.put("fromType", "1");
            map.put("memberId", App.getMemberId());
            map.put("current", pageIndex + "");
            httpGet(map, "https://api.shareapp.example/admin/xdynamics/personalnews/", new HttpCallback<List<DynamicPersonalBean>>("records") {
                @Override
                public void onSuccess(List<DynamicPersonalBean> result) {
                    try {
                        // Ends the refresh or load-more indicator before the result is checked, so
                        // it also stops for an empty page.
                        listView.refreshComplete(0);
                        if (result != null && result.size() > 0) {
                            if (pageIndex == 1)
                                adapter.clear();
                            addItems(result);
                            notifyDataSetChanged();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    listView.refreshComplete(0);
                    // Keeps load-more enabled after a failure so the same page can be requested
                    // again.
                    listView.setNoMore(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Use this factory: it sets the artist id that every request sends, and keeps it in the
     * arguments to restore it after recreation.
     */
    public static DynamicPersonalFragments create(String id) {
        DynamicPersonalFragments merchantDonationFragments = new DynamicPersonalFragments();
        // Setting the field directly makes the id usable even before initViewData reads it back
        // from the arguments.
        merchantDonationFragments.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        merchantDonationFragments.setArguments(args);
        return merchantDonationFragments;
    }

    /**
     * Switches the feed to the artist id carried by the event and reloads from page 1; the
     * arguments still hold the earlier id.
     */
    @Subscribe
    public void onMerchantActivityEvent(VedioActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        id = event.id;
        pageIndex = 1;
        startGetData();
    }

    /**
     * An EvaluateEvent reloads the feed from page 1.
     */
    @Subscribe
    public void onMerchantActivityEvent(EvaluateEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        pageIndex = 1;
        startGetData();
    }


    public static class RefreshMoneyLogEvent {
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(HomeFragment.RefreshMoneyLogEvent event) {

    }

    /**
     * Implemented by the host to handle image taps; it receives the tapped item and its adapter
     * position.
     */
    public interface OnClickListenerRoot {
        void setOnClickListener(DynamicPersonalBean data, int position);
    }

    /**
     * Layout inflated for this fragment; it contains the list_view that the binder looks up.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_personal;
    }

}
