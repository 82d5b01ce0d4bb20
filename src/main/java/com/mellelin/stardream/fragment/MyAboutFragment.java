/*
 * Shows a paged, pull-to-refresh list of dynamic posts for the current member, with a header of
 * featured artists and a share sheet for a chosen post. RefreshLoad callbacks set pageIndex and
 * call startGetData, whose result either replaces or extends the adapter's items. Adapter
 * callbacks send follow and like requests, or open other screens through static fields on
 * XMBGlobalData. The field bean holds the post being shared: the forward callback sets it, and the
 * share dialog and qqShareListener read it. initViewData has to run first, because it fills w, h
 * and api, which are used later.
 */
package com.mellelin.stardream.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.NewDynamicAdapter;
import com.mellelin.stardream.event.ShareDynamicEvent;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.my.MyHomeActivity;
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
import org.greenrobot.eventbus.Subscribe;

public class MyAboutFragment extends AfinalFragment {
    /**
     * The generated view binder assigns these fields directly, which is why they are
     * package-private rather than private.
     */
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.ll_head_body)
    LinearLayout ll_head_body;
    @Bind(R.id.ll_video)
    FrameLayout ll_video;
    @Bind(R.id.img_show)
    ImageView img_show;
    @Bind(R.id.videoView)
    IVideoView video;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    /**
     * Page number sent as current. It starts at 1, goes back to 1 on load or refresh, goes up by
     * one for load-more, and goes back down when a load-more request fails.
     */
    private int pageIndex=1;
    /**
     * Passed to the adapter at construction. The like callbacks read it with adapter positions, so
     * they rely on the adapter keeping its items in this same list.
     */
    private List<DynamicPersonalBean> list;
    NewDynamicAdapter adapter;
    RefreshLoad refreshLoad;
    /**
     * WeChat API handle created in regToWx during initViewData; the timeline share button sends
     * its request through it.
     */
    private IWXAPI api;
    /**
     * Share dialog that the WeChat, QQ and Qzone buttons dismiss before or after sharing.
     */
    Dialog wheelViewDialog;
    /**
     * Optional thumbnail for the WeChat share; when it is null, the launcher icon is decoded and
     * used instead.
     */
    Bitmap bmp;
    /**
     * Post currently chosen for sharing. It is set by the forward callback and read by the share
     * buttons and qqShareListener, so those expect a forward click to have happened first.
     */
    DynamicPersonalBean bean;
    /**
     * Receives image taps from the list. It must be set through setOnClickListenerChild before any
     * image is tapped, because the image callback calls it directly.
     */
    OnClickListenerChild onClickListenerChild;

    public void setOnClickListenerChild(OnClickListenerChild onClickListenerChild) {
        this.onClickListenerChild = onClickListenerChild;
    }

    /**
     * Implemented by the host to handle an image tap, given the tapped post and its list position.
     */
    public interface OnClickListenerChild {
        void setOnClickListener(DynamicPersonalBean bean, int pos);

    }
    /**
     * Bit flags sent as cflag with Qzone shares. The lowest bit is set on the first Qzone share
     * and is never cleared afterwards.
     */
    int mExtarFlag = 0;
    /**
     * Used by both the QQ and Qzone buttons. Only a completed share records a forward of bean on
     * the server; cancel and error do nothing.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {

        }
        @Override
        public void onComplete(Object response) {
            submitForwards(bean.personalNewsId);
        }
        @Override
        public void onError(UiError e) {

        }
    };
    /**
     * Builds a WeChat request id from the type and the current time in milliseconds. For example,
     * type webpage at 123456 ms gives webpage123456, and a null type gives just 123456.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 将应用的appId注册到微信
     * */
    private void regToWx() {
        // Creates the API object and registers the app id with it. It also registers a receiver
        // that registers the id again whenever the refresh broadcast arrives, using the same api
        // instance it captured. Any exception is printed, and if creation fails, api stays unset.
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
            // 把APP_ID 注册到微信中
            api.registerApp("YOUR_WX_APP_ID");
            // 将应用的appId注册到微信
            getActivity().registerReceiver(new BroadcastReceiver() {
                public void onReceive(Context arg0, Intent arg1) {
                    // 将该app注册到微信
                    api.registerApp("YOUR_WX_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }
    int w = 0 ;
    int h = 0 ;
    /**
     * Builds the bottom share sheet. It sizes the window to w by h, inflates the share layout,
     * renders an invite QR code for the member and wires six buttons. If a resource lookup throws,
     * the dialog is still returned, possibly without a content view.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        try {
            Window w = dialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();

            w.setGravity(Gravity.BOTTOM);
            int margin = (int) getResources().getDimension(R.dimen.dp_10);
            // This local h shadows the field and is the share strip's height: 18 times the dp_10
            // dimension, for example 30 px per margin gives 540 px. this.h stays the screen
            // height.
            int h = 18*margin ;
            // The window takes the full-screen size saved in initViewData; if the dialog were
            // built before that, both values would still be 0.
            lp.height = this.h;
            lp.width = this.w;
            w.setAttributes(lp);
            w.setGravity(Gravity.BOTTOM);
            lp.height = this.h;
            lp.width = this.w;
            w.setAttributes(lp);
            View view = View.inflate(App.mContext, R.layout.item_share_show, null);
            LinearLayout ll_share = view.findViewById(R.id.ll_share);
            // The share strip gets the full screen width and the local strip height computed
            // above.
            ll_share.setLayoutParams(new FrameLayout.LayoutParams(this.w ,h));
            final RelativeLayout rel_photo = view.findViewById(R.id.rel_photo) ;
            LinearLayout ll_share06 = view.findViewById(R.id.ll_share06);
            LinearLayout ll_share05 = view.findViewById(R.id.ll_share05);
            LinearLayout ll_share04 = view.findViewById(R.id.ll_share04);
            LinearLayout ll_share03 = view.findViewById(R.id.ll_share03);
            LinearLayout ll_share02 = view.findViewById(R.id.ll_share02);
            LinearLayout ll_share01 = view.findViewById(R.id.ll_share01);
            final ImageView img_barcode = view.findViewById(R.id.img_barcode);
            final ImageView img_poster = view.findViewById(R.id.img_poster);
            // Poster and barcode start hidden; the individual buttons below decide whether they
            // are shown.
            img_poster.setVisibility(View.INVISIBLE);
            img_barcode.setVisibility(View.INVISIBLE);
            CreateQRImage createQRImage = new CreateQRImage();
            int m = (int)getResources().getDimension(R.dimen.bar_code);
            // The QR code encodes an invite address carrying the member id and member type, drawn
            // m by m pixels from the bar_code dimension.
            Bitmap bitmap_bar = createQRImage.createQRImage("http://dev.app.example/invite" +"?mid="+App.getMemberId()+"&mtype="+App.getMemberType()+"&op=INVITE", m,m);
            img_barcode.setImageBitmap(bitmap_bar);
            // Opens the dynamic share screen, handing it the post through XMBGlobalData rather
            // than through intent extras.
            ll_share01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
                    XMBGlobalData.dynamicPersonalBean = bean ;
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ShareDynamicActivity.class);
                    startActivity(intent);
                }
            });
            // Shares the post to the WeChat timeline as a web page, with bmp or the launcher icon
            // as thumbnail. It then closes the dialog and records the forward immediately, without
            // waiting for any WeChat result.
            ll_share02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils
                            .loadAnimation(App.mContext, R.anim.alpha_action));
                    img_poster.setVisibility(View.INVISIBLE);
                    img_barcode.setVisibility(View.INVISIBLE);
                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    if(bmp != null)
                        thumbBmp = bmp;
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The thumbnail is compressed as JPEG at quality 100 into the bytes sent as
                    // thumbData.
                    thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    byte[] bitmapArray = os.toByteArray();
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = "http://www.app.example";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = bean.content;
                    msg.description = bean.content;
                    msg.thumbData = bitmapArray;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;   // 0:微信聊天界面 1:朋友圈 2:微信收藏
                    req.userOpenId = "YOUR_WX_PUBLIC_ACCOUNT_ID";
                    api.sendReq(req);
                    // 完成分享
                    wheelViewDialog.dismiss();
                    submitForwards(bean.personalNewsId);
                }
            });
            // Shares to QQ with a title, summary, link and up to six image URLs. The forward is
            // recorded only when qqShareListener reports completion, not when this click runs.
            ll_share03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        v.startAnimation(AnimationUtils
                                .loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        // A null or empty content falls back to the fixed title string.
                        if(bean.content != null && bean.content.length() > 0)
                            params.putString("title", bean.content);
                        else
                            params.putString("title", "草根变大咖,就上星梦吧");
                        params.putString("summary",  bean.artist.getNickname());
                        params.putString("targetUrl", "http://www.app.example");
                        ArrayList<String> imgs = new ArrayList<>();
                        // Each image URL gets this resize suffix. Images are added in order from 1
                        // to 6 and empty ones are skipped, so with only image1 and image3 set the
                        // list holds two entries.
                        String dp = "?x-oss-process=image/resize,l_150 ,w_150";

                        if(bean.image1!=null && bean.image1.length() > 0 )
                            imgs.add(bean.image1 +dp);
                        if(bean.image2!=null && bean.image2.length() > 0 )
                            imgs.add(bean.image2  +dp);
                        if(bean.image3!=null && bean.image3.length() > 0 )
                            imgs.add(bean.image3  +dp);
                        if(bean.image4!=null && bean.image4.length() > 0 )
                            imgs.add(bean.image4  +dp);
                        if(bean.image5!=null && bean.image5.length() > 0 )
                            imgs.add(bean.image5  +dp);
                        if(bean.image6!=null && bean.image6.length() > 0 )
                            imgs.add(bean.image6  +dp);
                        // When the post has no images at all, a single fixed logo URL is sent, so
                        // imageUrl always holds at least one entry.
                        if(imgs.size()>0){
                            params.putStringArrayList("imageUrl", imgs);
                        }
                        else{
                            imgs.add("https://icon.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", imgs);
                        }
                        params.putString("targetUrl","http://www.app.example");
                        if (App.getTencent() != null)
                            App.getTencent().shareToQQ(getActivity() , params, qqShareListener);
                    }catch (Resources.NotFoundException e){
                        e.printStackTrace();
                    }
                }
            });
            // Qzone variant of the QQ button: the same title, summary and image rules, plus the
            // cflag bits, sent through shareToQzone.
            ll_share04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        v.startAnimation(AnimationUtils
                                .loadAnimation(App.mContext, R.anim.alpha_action));
                        wheelViewDialog.dismiss();
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        if(bean.content != null && bean.content.length() > 0)
                            params.putString("title", bean.content);
                        else
                            params.putString("title", "草根变大咖,就上星梦吧");
                        params.putString("summary",  bean.artist.getNickname());
                        params.putString("targetUrl", "http://www.app.example");
                        ArrayList<String> imgs = new ArrayList<>();
                        String dp = "?x-oss-process=image/resize,l_150 ,w_150";
                        if(bean.image1!=null && bean.image1.length() > 0 )
                            imgs.add(bean.image1 +dp);
                        if(bean.image2!=null && bean.image2.length() > 0 )
                            imgs.add(bean.image2  +dp);
                        if(bean.image3!=null && bean.image3.length() > 0 )
                            imgs.add(bean.image3  +dp);
                        if(bean.image4!=null && bean.image4.length() > 0 )
                            imgs.add(bean.image4  +dp);
                        if(bean.image5!=null && bean.image5.length() > 0 )
                            imgs.add(bean.image5  +dp);
                        if(bean.image6!=null && bean.image6.length() > 0 )
                            imgs.add(bean.image6  +dp);
                        if(imgs.size()>0){
                            params.putStringArrayList("imageUrl", imgs);
                        }
                        else{
                            imgs.add("https://icon.app.example/logo/500fd70dff14a41ff9150abef76258d.png");
                            params.putStringArrayList("imageUrl", imgs);
                        }
                        // Using OR keeps the value stable, so the flag stays 1 on every later
                        // share instead of growing.
                        mExtarFlag |= 1;
                        params.putInt("cflag", mExtarFlag);
                        params.putString("targetUrl","http://www.app.example");
                        if (App.getTencent() != null)
                            App.getTencent().shareToQzone(getActivity() , params, qqShareListener);
                    }catch (Resources.NotFoundException e){
                        e.printStackTrace();
                    }
                }
            });
            // Only hides the poster, barcode and photo area; nothing is shared.
            ll_share05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        v.startAnimation(AnimationUtils
                                .loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.GONE);
                        img_barcode.setVisibility(View.GONE);
                        rel_photo.setVisibility(View.GONE);
                    }catch (Resources.NotFoundException e){
                        e.printStackTrace();
                    }
                }
            });
            // Shows the photo area with poster and barcode, then after 500 ms saves it as an image
            // named dream and hides it again. The delay lets the just-shown views be laid out and
            // drawn before the capture.
            ll_share06.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        v.startAnimation(AnimationUtils
                                .loadAnimation(App.mContext, R.anim.alpha_action));
                        img_poster.setVisibility(View.VISIBLE);
                        img_barcode.setVisibility(View.VISIBLE);
                        rel_photo.setVisibility(View.VISIBLE);
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String pname = "dream";
                                XImageUtils.viewSaveToImage(rel_photo, pname);
                                img_poster.setVisibility(View.GONE);
                                img_barcode.setVisibility(View.GONE);
                                rel_photo.setVisibility(View.GONE);
                            }
                        },500);
                    }catch (Resources.NotFoundException e){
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
     * Runs once the root view is bound. It records the screen size, registers with WeChat,
     * attaches the adapter, builds RefreshLoad, wires adapter and overlay clicks, and requests the
     * header artists.
     */
    @Override
    protected void initViewData(View root) {
        this.list = new ArrayList<>();
        // The default display's width and height, in pixels, become w and h for the share dialog.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        w = width ;
        h = height ;
        // This has to come before any WeChat share, because the timeline button calls api.
        regToWx();
        adapter = new NewDynamicAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        // RefreshLoad drives paging through three callbacks, and each one sets pageIndex before
        // calling startGetData.
        refreshLoad = new RefreshLoad(getActivity(), ptr, root, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                // When loaded is true, the list is only made visible. When it is false, paging
                // restarts from page 1 with the list hidden.
                if(loaded){
                    ptr.setVisibility(View.VISIBLE);
                }else {
                    pageIndex = 1;
                    ptr.setVisibility(View.GONE);
                    startGetData();
                }
            }
            @Override
            public void onRefresh(boolean busy) {
                // The flag is tested negated, so fetching happens only when busy is false.
                if(!busy){
                    pageIndex = 1;
                    startGetData();
                }
            }
            @Override
            public void onLoadmore(boolean busy) {
                // Load-more moves to the next page only when not busy, for example from 2 to 3;
                // onFailure steps it back if that page fails.
                if(!busy){
                    pageIndex++;
                    startGetData();
                }
            }
        }, listView);
        // Initial state: no further pages, with the empty flag taken from the adapter, which was
        // just given an empty list.
        refreshLoad.complete(false, adapter.isEmpty());
        // Toggles following: operateType 2 when the artist is already followed, 1 otherwise. On
        // success the list is refreshed from the server rather than patched in place.
        adapter.setOnClickListenerAdd(new NewDynamicAdapter.OnClickListenerAdd() {
            @Override
            public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                if(bean.artist.isAttention())
                    attention(bean.artist.getArtistid(),2,pos);
                else
                    attention(bean.artist.getArtistid(),1,pos);
            }
        });

        adapter.setOnClickListenerLikes(new NewDynamicAdapter.OnClickListenerLikes() {
            @Override
            public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                // The request is sent only when the post is not yet liked, but the item is marked
                // liked at once in either case. The like count itself only rises in submitLikeid's
                // success callback.
                if(!bean.isLike)
                    submitLikeid(bean.personalNewsId,pos);
                list.get(pos).isLike = true;
                adapter.notifyDataSetChanged();
            }
        });
        // Image taps go straight to the host's listener with the post and its position.
        adapter.setOnClickListenerImage(new NewDynamicAdapter.OnClickListenerImage() {
            @Override
            public void setOnClickListener(View view, DynamicPersonalBean bean,int pos, String image) {
                onClickListenerChild.setOnClickListener(bean,pos);
            }
        });
        // Tapping the full-screen image or the video overlay closes it; the video is stopped
        // before its container is hidden.
        img_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_show.setVisibility(View.GONE);
            }
        });
        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video.stopPlayback();
                ll_video.setVisibility(View.GONE);
            }
        });
        // Stores the post on this fragment, for the share dialog and the QQ listener, and on
        // XMBGlobalData before starting ShareDynamicActivity.
        adapter.setOnClickListenerForwards(new NewDynamicAdapter.OnClickListenerForwards() {
            @Override
            public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                MyAboutFragment.this.bean = bean ;
                XMBGlobalData.dynamicPersonalBean = bean ;
                Intent intent = new Intent();
                intent.setClass(getContext(), ShareDynamicActivity.class);
                startActivity(intent);
            }
        });
        // Passes comment context to EvaluatesActivity through XMBGlobalData: type 3, the post id
        // as replyId and the post's artist, plus the artist id as an intent extra.
        adapter.setOnClickListenerAppraises(new NewDynamicAdapter.OnClickListenerAppraises() {
            @Override
            public void setOnClickListener(DynamicPersonalBean bean, int pos) {
                XMBGlobalData.type = "3";
                XMBGlobalData.replyId = bean.personalNewsId ;
                XMBGlobalData.artist = bean.artist ;
                Intent intent = new Intent();
                intent.putExtra("artistId",XMBGlobalData.artist.getArtistid());
                intent.setClass(getContext(), EvaluatesActivity.class);
                startActivity(intent);
            }
        });
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_ad_label, null);
        listView.setEmptyView(emptyView);
        // The header artists are fetched separately from the list pages and do not depend on
        // pageIndex.
        initTopart();
    }
    /**
     * Records a forward of the post targetId by the member, with fromtype 1 and type 2 as fixed
     * codes. A successful response is only printed.
     */
    private void submitForwards(String targetId ) {
        Map<String,String> params = new HashMap<>();
        params.put("fromid", App.getMemberId()) ;
        params.put("targetId", targetId);
        params.put("fromtype", "1");
        params.put("type", "2");
        String url = "https://api.app.example/admin/forward/" ;
        httpPosts(params, url, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                System.out.print(result.toString());
            }
        });
    }
    /**
     * Posts a like of type 3 for the post, sending the member id and type. On success it updates
     * the item at pos and redraws the list.
     */
    private void submitLikeid(String likeid, final int pos){
        Map<String,String> params = new HashMap<>();
        params.put("fromid", App.getMemberId()) ;
        params.put("likeid", likeid);
        params.put("fromtype", App.getMemberType());
        params.put("liketype", "3");
        String url = "https://api.app.example/admin//likes/" ;
        httpPosts(params, url,new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // likes is stored as a string and goes up by one, for example 7 becomes 8. It must
                // hold a decimal integer, or parseInt throws NumberFormatException.
                list.get(pos).likes = Integer.parseInt(list.get(pos).likes)+1+"";
                list.get(pos).isLike = true;
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Sends a follow (operateType 1) or unfollow (operateType 2) for the artist, with type fixed
     * at 1. On success it refreshes the list and posts a UserActivityEvent with 0 to EventBus
     * subscribers.
     */
    private void attention(String attentid, int type,int pos){
        Map<String,String> params = new HashMap<>();
        params.put("fromid", App.getMemberId()) ;
        params.put("attentid", attentid);
        params.put("fromtype", App.getMemberType());
        params.put("type", "1");
        params.put("operateType",""+type);
        String url = "https://api.app.example/admin//attention/" ;
        httpPosts(params, url,new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                refreshLoad.showRefresh();
                EventBus.getDefault().post(new UserActivityEvent(0));
            }
        });
    }

    /**
     * Each resume puts RefreshLoad into its loading state. That happens on first display and again
     * on every return from the screens this fragment opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLoad.showLoading();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_about;
    }
    /**
     * Requests page pageIndex of posts for the member id and member type. Whether the result is
     * appended or replaces the list is decided in the callback.
     */
    private void startGetData() {
        Map<String,String> params = new HashMap<>();
        params.put("artistId", App.getMemberId());
        params.put("current", pageIndex + "");
        params.put("fromType", App.getMemberType());
        String url = "https://api.app.example/admin/xdynamics/news/attent/";
        httpGet(params, url,new HttpCallback<List<DynamicPersonalBean>>("records") {
            /**
             * 回调成功了 :records <List>
             *
             * @param result
             */
            @Override
            public void onSuccess(List<DynamicPersonalBean> result) {
                // RefreshLoad's load-more mode chooses between appending and replacing, so
                // pageIndex and that mode have to agree.
                if (refreshLoad.isLoadMore())
                    adapter.addMore(result);
                else
                    adapter.refresh(result);
                adapter.notifyDataSetChanged();
                // Ten or more items means another page may exist: a page of 10 keeps load-more on,
                // while a page of 9 ends it.
                refreshLoad.complete(result.size() >= 10, adapter.isEmpty());
                // The ll_base placeholder shows only when the adapter holds no items at all.
                if(adapter.getCount() == 0)
                    ll_base.setVisibility(View.VISIBLE);
                else
                    ll_base.setVisibility(View.GONE);
            }
            @Override
            public void onFailure() {
                super.onFailure();
                try {
                    // A failed load-more keeps the current items and undoes the page increment,
                    // for example 3 back to 2. A failed first load clears the list, hides it and
                    // passes the error message to showReset.
                    if (refreshLoad.isLoadMore()) {
                        pageIndex--;
                        refreshLoad.showError(msg);
                    } else {
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        ptr.setVisibility(View.GONE);
                        refreshLoad.showReset(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Fetches the featured artists and rebuilds the header. It adds one entry for artRec tagged 荐
     * and one for artNew tagged 新, skipping either when it is null.
     */
    private void initTopart() {
        Map<String,String> params = new HashMap<>() ;
        String url = "https://api.app.example/admin/xdynamics/topart";
        httpGet(params, url,new HttpCallback<TopartBean>() {
            @Override
            public void onSuccess(final TopartBean result) {
                // Old header entries are removed first, so repeated calls do not stack entries,
                // and a null result leaves the header empty.
                ll_head_body.removeAllViews();
                if(null != result){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.personal_head_item, null);
                    if(result.artRec != null){
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_hot = view.findViewById(R.id.tv_hot);
                        ImageView img_logo = view.findViewById(R.id.img_logo) ;
                        tv_name.setText(result.artRec.nickname);
                        tv_hot.setText("荐");
                        if(result.artRec.image != null && result.artRec.image.length() > 0){
                            // Only the recommended artist's image gets a resize suffix, sized from
                            // the dynamic_h dimension rounded to whole pixels; for example, 60.4
                            // px gives l_60,w_60. The new artist's image loads unchanged.
                            int fdp = Math.round(getContext().getResources().getDimension(R.dimen.dynamic_h));
                            final String dp = "?x-oss-process=image/resize,l_"+fdp +",w_"+fdp;
                            ImageLoader.getInstance().displayImage(result.artRec.image+dp,img_logo);
                        }
                        else
                            img_logo.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.xxxx_e));

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    v.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.alpha_action));
                                    Intent intent = new Intent();
                                    intent.putExtra("id",result.artRec.artistid);
                                    // Opens MyHomeActivity when the artist is the member,
                                    // otherwise MyHomeActivitys, passing the artist id as id.
                                    // Exceptions are caught and printed.
                                    if (App.getMemberId().equals(result.artRec.artistid))
                                        intent.setClass(getContext(), MyHomeActivity.class);
                                    else
                                        intent.setClass(getContext(), MyHomeActivitys.class);
                                    startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        ll_head_body.addView(view);
                    }
                    if(result.artNew != null){
                        // The view variable is reused for a second inflated entry; the first entry
                        // was already added to the header.
                        view = LayoutInflater.from(getContext()).inflate(R.layout.personal_head_item, null);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        ImageView img_logo = view.findViewById(R.id.img_logo) ;
                        tv_name.setText(result.artNew.nickname);
                        TextView tv_hot = view.findViewById(R.id.tv_hot);
                        tv_hot.setText("新");
                        if(result.artNew.image!=null && result.artNew.image.length() > 0)
                            ImageLoader.getInstance().displayImage(result.artNew.image,img_logo);
                        else
                            img_logo.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.xxxx_e));

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    v.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.alpha_action));
                                    Intent intent = new Intent();
                                    intent.putExtra("id",result.artNew.artistid);
                                    if (App.getMemberId().equals(result.artNew.artistid))
                                        intent.setClass(getContext(), MyHomeActivity.class);
                                    else
                                        intent.setClass(getContext(), MyHomeActivitys.class);
                                    startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        ll_head_body.addView(view);
                    }
                }
                System.out.print(String.valueOf(result));
            }
        });

    }
    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event. It
     * triggers the same showRefresh that a successful follow does.
     */
    @Subscribe
    public void onMerchantActivityEvent(ShareDynamicEvent event) {
        Log.e("db","MerchantActivity onEventMainThread");
        refreshLoad.showRefresh();
    }
}
