/*
 * Shows the current member's personal news posts in a paged, pull-to-refresh list and handles the
 * row actions: delete, like, forward, comment and image taps. initViewData wires the adapter and
 * its click listeners, and startGetData fetches one page per call, driven by the shared pageIndex
 * that refresh, load-more, onResume and the EvaluateEvent handler set. A forward click stores the
 * post in Bean and its count view in tv_shares. createWheelViewDialog builds a bottom share sheet
 * whose buttons read that Bean to share to WeChat, QQ or Qzone, or to save a poster image. Shares
 * then report a forward to the server and raise the visible count when it succeeds.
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
import com.mellelin.stardream.my.adapter.DynamicPersonalAdapter;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DynamicPersonalFragment extends AfinalFragment {

    /**
     * Filled in by the ButterKnife binder, so it is null until binding has run and again after
     * unbind.
     */
    @Bind(R.id.list_view)
    LRecyclerView listView;
    /**
     * One-based page number sent as "current". Refresh, onResume and EvaluateEvent reset it to 1,
     * load-more raises it, and a failed request lowers it again when it is above 1.
     */
    private int pageIndex = 1;
    /**
     * Wraps adapter. The list view is given this wrapper, so fetched pages are announced through
     * it and not through the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    DynamicPersonalAdapter adapter;
    /**
     * Set only by create(index).
     */
    int fragmentIndex;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_personal;
    }

    /**
     * Image taps are passed here without a null check, so a listener must be set before any image
     * in the list is tapped.
     */
    OnClickListenerRoot onClickListenerRoot;

    public void setOnClickListenerRoot(OnClickListenerRoot onClickListenerRoot) {
        this.onClickListenerRoot = onClickListenerRoot;
    }

    public interface OnClickListenerRoot {
        void setOnClickListener(DynamicPersonalBean dynamic, int position);
    }


    /**
     * All setup runs inside one try block, so an exception at any step is only printed and every
     * step after it is skipped, including the listener wiring.
     */
    @Override
    protected void initViewData(View view) {
        try {

            // The screen width and height kept in w and h size the share dialog window in
            // createWheelViewDialog, which therefore depends on this having run first.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            w = display.getWidth();
           h = display.getHeight();
            regToWx();
            adapter = new DynamicPersonalAdapter(getContext());
            // list is a field that starts empty, so the adapter starts with no rows until
            // startGetData returns.
            adapter.addAll(list);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            // A grid with a span count of 1 lays the posts out in a single column.
            listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            listView.setAdapter(mLRecyclerViewAdapter);
            listView.setHasFixedSize(true);
            listView.setPullRefreshEnabled(true);
            listView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh clears the rows and restarts at page 1, and the success
                    // handler then fills the list from the first page.
                    adapter.clear();
                    pageIndex = 1;
                    startGetData();
                }
            });
            listView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page advances before the request and is rolled back if the request
                    // fails.
                    pageIndex++;
                    startGetData();
                }
            });


            adapter.setOnClickListenerAdd(new DynamicPersonalAdapter.OnClickListenerAdd() {
                @Override
                public void setOnClickListener(View view, final DynamicPersonalBean baseBean, final int position) {
                    // Asks for confirmation before deleting the tapped post.
                    final TipDialog tipDialog = new TipDialog(getContext());
                    tipDialog.setTitle("温馨提示");
                    tipDialog.setContentMsg("亲，您确定要删除吗！");
                    tipDialog.setTipClickListener(new TipClickListener() {
                        @Override
                        public void onClick(boolean isCancel) {

                            // The row is removed only when isCancel is false. The local remove
                            // and the server delete happen together, without waiting for the
                            // server result.
                            if (!isCancel) {
                                adapter.remove(position);
                                adapter.notifyDataSetChanged();
                                delPersonalnews(baseBean.personalNewsId);
                            }
                        }
                    });
                    tipDialog.show();

                }
            });


            // A like request is sent only for a post that is not yet liked. Either way, isLike is
            // set to true at once, so a second tap sends nothing.
            adapter.setOnClickListenerLikes(new DynamicPersonalAdapter.OnClickListenerLikes() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean baseBean, final int position) {
                    if (!baseBean.isLike) {

                        // The like count TextView is looked up inside the clicked row, so the
                        // success callback can raise the number shown there.
                        TextView tv_love = ViewUtils.find(view, R.id.tv_love);
                        submitLikeid(baseBean.personalNewsId, position, tv_love);

                    }
                    adapter.getDataList().get(position).isLike = true;
                    adapter.notifyDataSetChanged();
                }
            });

            adapter.setOnClickListenerForwards(new DynamicPersonalAdapter.OnClickListenerForwards() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean baseBean, final int position, TextView tv_share) {
                    // Stores the post in Bean and in the global holder and keeps this row's
                    // share-count view in tv_shares. The ShareDynamicEvent handler later raises
                    // that count, after ShareDynamicActivity has opened.
                    Bean = baseBean;
                    XMBGlobalData.dynamicPersonalBean = Bean;
                    tv_shares = tv_share;
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ShareDynamicActivity.class);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListenerAppraises(new DynamicPersonalAdapter.OnClickListenerAppraises() {
                @Override
                public void setOnClickListener(View view, DynamicPersonalBean baseBean, int position) {
                    // The globals are set before the activity starts. artist has to be assigned
                    // first because the artistId extra is read back from XMBGlobalData.artist.
                    XMBGlobalData.type = "3";
                    XMBGlobalData.artist = baseBean.artist;
                    XMBGlobalData.replyId = baseBean.personalNewsId;

                    Intent intent = new Intent();
                    intent.putExtra("artistId", XMBGlobalData.artist.getArtistid());
                    intent.setClass(getContext(), EvaluatesActivity.class);
                    startActivity(intent);
                }
            });


            adapter.setOnClickListenerImage(new DynamicPersonalAdapter.OnClickListenerImage() {

                @Override
                public void setOnClickListener(View view, DynamicPersonalBean baseBean, int position, String imageUrl) {
                    // Image taps are handed to the host's OnClickListenerRoot with the post and
                    // its position; the image URL is not passed on.
                    onClickListenerRoot.setOnClickListener(baseBean, position);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<DynamicPersonalBean> list = new ArrayList<>();

    /**
     * Created and registered in regToWx, then used by the two WeChat share buttons to send
     * requests.
     */
    private IWXAPI api;
    /**
     * The share buttons other than the first dismiss this field, not the dialog they were built
     * into, so it must hold the dialog returned by createWheelViewDialog before those buttons are
     * clicked.
     */
    Dialog wheelViewDialog;
    /**
     * The post being shared. It is set by the forward click and read by every share button for its
     * content, image, artist and id.
     */
    DynamicPersonalBean Bean;
    /**
     * Qzone share flags. Each Qzone click ORs in bit 1, so the value stays 1 after the first
     * share.
     */
    int mExtarFlag = 0;
    /**
     * When non-null, replaces the decoded launcher icon as the WeChat message thumbnail.
     */
    Bitmap bmp;

    // 注册到微信
    private void regToWx() {
        try {
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            // 微信启动后，重新注册应用到微信
            getActivity().registerReceiver(new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op callbacks handed to shareToQQ and shareToQzone, so the results of those shares are
     * ignored.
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
     * Screen width and height in pixels, filled in by initViewData. They stay 0 if the dialog is
     * built before that runs.
     */
    int w = 0;
    int h = 0;

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable e) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }
    };

    /**
     * Builds a bottom-aligned dialog that fills the screen (w by h) and holds the share layout
     * with six buttons and a hidden poster area with an invite QR code. The caller gets the dialog
     * back and must show it and also keep it in wheelViewDialog. Missing resources are caught, and
     * the dialog is then returned without content.
     */
    public Dialog createWheelViewDialog(TextView tv_share) {
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // The cast truncates the dimension before multiplying. If dp_10 is 27.5 px, it becomes
            // 27, and 27 * 18 gives a share panel 486 px high, not 495.
            int h1 = (int) getResources().getDimension(R.dimen.dp_10) * 18;
            params.height = h;
            params.width = w;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);   //设置显示位置
            params.height = h;
            params.width = w;
            window.setAttributes(params);
            View wheelDialog = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = wheelDialog.findViewById(R.id.ll_share);
            FrameLayout.LayoutParams params11 = new FrameLayout.LayoutParams(w, h1);
            ll_share.setLayoutParams(params11);
            RelativeLayout rel_photo = wheelDialog.findViewById(R.id.rel_photo);
            LinearLayout ll_share06 = wheelDialog.findViewById(R.id.ll_share06);
            LinearLayout ll_share05 = wheelDialog.findViewById(R.id.ll_share05);
            LinearLayout ll_share04 = wheelDialog.findViewById(R.id.ll_share04);
            LinearLayout ll_share03 = wheelDialog.findViewById(R.id.ll_share03);
            LinearLayout ll_share02 = wheelDialog.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = wheelDialog.findViewById(R.id.ll_share01);
            ImageView img_barcode = wheelDialog.findViewById(R.id.img_barcode);
            ImageView img_poster = wheelDialog.findViewById(R.id.img_poster);
            // The poster image and QR code stay hidden until a share button shows them for capture
            // or display.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int imgSize = (int) getResources().getDimension(R.dimen.bar_code);
            // The QR code encodes an invite link built from the member id and member type and is
            // drawn as an imgSize-square bitmap.
            String url = "http://dev.app-host.example/invite?mid=" + App.getMemberId() + "&mtype=" + App.getMemberType() + "&op=INVITE";
            Bitmap bitmaps = createQRImage.createQRImage(url, imgSize, imgSize);
            img_barcode.setImageBitmap(bitmaps);
            // Shares the post to a WeChat chat as a mini-program card. Unlike the other buttons it
            // does not dismiss the dialog, and it shows the poster and QR code.
            ll_share01.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    try {
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);

                        // The launcher icon is decoded on every click and replaced by bmp when
                        // that is set. It is then compressed to JPEG at quality 100 to become the
                        // thumbnail bytes.
                        Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher   );
                        if (bmp != null) {
                            bmp1 = bmp;
                        }

                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        bmp1.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        byte[] imgData = output.toByteArray();
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://www.app-host.example/"; // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                        miniProgramObj.path = "pages/index/index";            //小程序页面路径
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = Bean.content;                    // 小程序消息title
                        msg.description = Bean.content;               // 小程序消息desc
                        msg.thumbData = imgData;                      // 小程序消息封面图片
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction tag is "miniProgram" followed by the current millisecond
                        // count, so each request gets its own tag.
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                        api.sendReq(req);
                        // The forward is reported once sendReq returns, without waiting for WeChat
                        // to confirm the share.
                        submitForwards(Bean.personalNewsId, tv_share);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Shares the post to the WeChat timeline as a webpage link. This handler has no try
            // block, so an exception here is not caught.
            ll_share02.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));

                    wheelViewDialog.dismiss();

                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);

                    Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher   );
                    if (bmp != null) {
                        bmp1 = bmp;
                    }

                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    bmp1.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    byte[] imgData = output.toByteArray();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.app-host.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = Bean.content;
                    msg.description = Bean.content;
                    msg.thumbData = imgData;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    req.userOpenId = "YOUR_MINI_PROGRAM_ID";
                    api.sendReq(req);

                    submitForwards(Bean.personalNewsId, tv_share);

                }
            });
            // Shares to QQ with req_type 1. The title falls back to a fixed text when the post has
            // no content, and the image URL gets a resize suffix so it is scaled to 250 px.
            ll_share03.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();

                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        if (Bean.content != null && Bean.content.length() > 0) {
                            params.putString("title", Bean.content);
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", Bean.artist.getNickname());
                        params.putString("targetUrl", "http://www.app-host.example");
                        params.putString("imageUrl", Bean.image1 + "?x-oss-process=image/resize,l_250,w_250");
                        params.putString("targetUrl", "http://www.app-host.example");
                        // The QQ share is skipped when there is no Tencent instance, but the
                        // forward below is still reported.
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                        }
                        submitForwards(Bean.personalNewsId, tv_share);

                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shares to Qzone after showing a loading dialog. submitForwards sits outside the try
            // block, so the forward is reported even when a missing resource is caught.
            ll_share04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        showLoadingDialog();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        if (Bean.content != null && Bean.content.length() > 0) {
                            params.putString("title", Bean.content);
                        } else {
                            params.putString("title", "草根变大咖,就上星梦吧");
                        }
                        params.putString("summary", Bean.artist.getNickname());
                        params.putString("targetUrl", "http://www.app-host.example");
                        params.putString("imageUrl", Bean.image1 + "?x-oss-process=image/resize,l_250,w_250");
                        params.putString("targetUrl", "http://www.app-host.example");
                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        params.putString("targetUrl", "http://www.app-host.example");
                        if (App.getTencent() != null) {
                            App.getTencent().shareToQzone(getActivity(), params, qqShareListener);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    submitForwards(Bean.personalNewsId, tv_share);

                }
            });
            // Saves the poster area as an image and reports no forward. The poster, QR code and
            // container are made visible first so the capture includes them.
            ll_share05.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        // The 500 ms delay gives the views just made visible time to be laid out
                        // and drawn before viewSaveToImage captures rel_photo under the name
                        // "dream". The views are hidden again afterwards.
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
            // Runs the same poster capture as the previous button: show the views, capture after
            // 500 ms, then hide them.
            ll_share06.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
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
            dialog.setContentView(wheelDialog);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Joins the type and the current millisecond count, giving for example "webpage" followed by
     * the digits. A null type yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Posts a like with liketype "3". On success it reads the count shown in tv_love, so "12"
     * becomes 13, and writes that to both the row's likes field and the label. The label must hold
     * a plain integer for parseInt.
     */
    private void submitLikeid(String personalNewsId, final int position, final TextView tv_love) {
        Map map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("likeid", personalNewsId);
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "3");
            httpPosts(map, "https://api.app-host.example/admin//likes/", new HttpCallback() {
                @Override
                public void onSuccess(Object Data) {
                    int love = Integer.parseInt(tv_love.getText().toString()) + 1;
                    adapter.getDataList().get(position).likes = "" + love;
                    tv_love.setText("" + love);
                    adapter.getDataList().get(position).isLike = true;
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Raises the share count of the row last forwarded by one, so " 7 " becomes 8 after trimming.
     * Nothing happens if no row has been forwarded yet.
     */
    @Subscribe
    public void onMerchantActivityEvent(ShareDynamicEvent merchant) {
        Log.e("db", "MerchantActivity onEventMainThread");
        if (tv_shares != null) {
            int amount = Integer.parseInt(tv_shares.getText().toString().trim()) + 1;
            tv_shares.setText("" + amount);

        }
    }

    TextView tv_shares;

    /**
     * Reports one forward of the post with type "2" and fromtype "3". On success the shown count
     * goes up by one. A label that is not a number is caught and left unchanged.
     */
    private void submitForwards(String personalNewsId, TextView tv_share) {
        Map map = new HashMap<>();
        try {
            map.put("fromid", App.getMemberId());
            map.put("memberType", App.getMemberType());
            map.put("targetId", personalNewsId);
            map.put("fromtype", "3");
            map.put("type", "2");
            httpPost(map, "https://api.app-host.example/admin/forward/", new HttpCallback() {
                @Override
                public void onSuccess(Object Data) {
                    try {
                        int amount = Integer.parseInt(tv_share.getText().toString().trim()) + 1;
                        tv_share.setText("" + amount);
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
     * Sends a DELETE with the post id appended to the path. The row was already removed locally,
     * and the callback does nothing, so a failed delete leaves the list as it is.
     */
    private void delPersonalnews(String personalNewsId) {
        Map<String, String> map = new HashMap<>();
        delete(map, "https://api.app-host.example/admin/personalnews/" + personalNewsId, new HttpCallback() {
            @Override
            public void onSuccess(Object Data) {
            }
        });
    }

    /**
     * Notifies through the wrapper adapter, which the list view is attached to.
     */
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    private void addItems(List<DynamicPersonalBean> datas) {
        adapter.addAll(datas);
    }

    /**
     * Every resume reloads page 1, so returning from the share or comment screens replaces the
     * list with fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        startGetData();
    }

    /**
     * Requests one page of the member's posts, sending the member id as both memberId and artistId
     * and pageIndex as "current". The reply's "records" field is parsed into the list.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("memberId", "" + App.getMemberId());
            map.put("artistId", "" + App.getMemberId());
            map.put("current", "" + pageIndex);
            map.put("type", "2");
            map.put("fromType", "" + App.getMemberType());
            httpGet(map, "https://api.app-host.example/admin/xdynamics/personalnews/",new HttpCallback<List<DynamicPersonalBean>>("records") {
                @Override
                public void onSuccess(List<DynamicPersonalBean> daoyous) {
                    try {
                        // Page 1 replaces the list, while later pages are appended. An empty or
                        // null page adds nothing, but the refresh indicator still stops.
                        if (pageIndex == 1) {
                            adapter.getDataList().clear();
                        }
                        if (daoyous != null && daoyous.size() > 0) {
                            addItems(daoyous);
                            notifyDataSetChanged();
                        }
                        listView.refreshComplete(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // Undoes the increment made by load-more, so a failed load of page 3 sets
                    // pageIndex back to 2 and the next load-more asks for page 3 again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    listView.refreshComplete(0);
                    // On failure, setNoMore(false) keeps load-more enabled for another attempt.
                    // pageIndex has been stepped back, so that page number is requested again.
                    listView.setNoMore(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Factory that stores the index. fragmentIndex is not set any other way.
     */
    public static DynamicPersonalFragment create(int index) {
        DynamicPersonalFragment fragment = new DynamicPersonalFragment();
        fragment.fragmentIndex = index;
        return fragment;
    }


    /**
     * A finished comment reloads from page 1 so the updated post data is shown.
     */
    @Subscribe
    public void onMerchantActivityEvent(EvaluateEvent merchant) {
        Log.e("db", "MerchantActivity onEventMainThread");
        pageIndex = 1;
        startGetData();

    }
}
