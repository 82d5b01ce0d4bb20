/*
 * Shows an organization's profile page: a list header with its name, address, grade, intro, images
 * and up to three labels, above a list of the services it provides. startDatas fetches the profile
 * into enterpriseBean, which the header, the top-right menu, the share dialog and the reviews link
 * all read. The menu opens the share screen or toggles following through attention, which posts a
 * UserActivityEvent on success. The right title action logs a call with the server and dials the
 * number it returns. initView must run first: it reads the screen size, registers the IWXAPI
 * handle and builds the adapter and RefreshLoad before the first load.
 */
package com.mellelin.stardream.mechanism;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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

import com.mellelin.stardream.App;
import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.XXMechanismAdapter;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.my.set.EvaluatessActivity;
import com.mellelin.stardream.response.EnterpriseBean;
import com.mellelin.stardream.response.ProvideService;
import com.mellelin.stardream.share.ShareMechanismActivity;
import com.mellelin.stardream.utils.CreateQRImage;
import com.mellelin.stardream.utils.PopupWindowHelper;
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
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.BigDecimalUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MechanismMainActivity extends AfinalActivity implements View.OnClickListener {


    /**
     * The layout returned here must contain all four ids that the binder requires, or binding
     * throws.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_mechanism_main;
    }
    @Bind(R.id.ll_right1)
    LinearLayout ll_right1;

    Dialog wheelViewDialog;
    /**
     * These header views come from the inflated list header in initView, not from the activity
     * layout, so they stay null until initView runs.
     */
    ImageView img_bg ;
    ImageView img_head_pic;
    TextView tv_title;
    TextView tv_grade;
    TextView tv_info;
    TextView tv_bussine;
    TextView tv_intro;
    TextView tv_more;
    LinearLayout ll_body;
    TextView tv_mechanism_name;
  @Bind(R.id.ll_close)
  LinearLayout llClose;
  @Bind(R.id.fr_ptr)PtrClassicFrameLayout ptr;
  @Bind(R.id.fr_listview) ListView listView;
   XXMechanismAdapter adapter;
   private IWXAPI api;
  /**
   * Empty until initView reads the extra; Bundle.getString returns null for a missing key, which
   * would replace this default.
   */
  String enterpriseId = "";
  /**
   * Null until the first successful load; any action that reads it before then sees null.
   */
  EnterpriseBean     enterpriseBean;

  @Override
  public void onClick(View v) {
    // Every click plays the fade animation first, whichever view was tapped.
    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
    switch (v.getId()) {
      case R.id.ll_right1:
        try {
          // The menu is inflated anew on each tap, so its follow label reflects the bean's current
          // isAttention every time it opens.
          View view = LayoutInflater.from(this).inflate(R.layout.layout_mechanism_menu, null);
          LinearLayout ll_show1 = view.findViewById(R.id.ll_show1);
          LinearLayout ll_show2 = view.findViewById(R.id.ll_show2);
          TextView tv_about = view.findViewById(R.id.tv_about);
          // Before data loads, or when isAttention is null, the unfollowed text is shown.
          if(enterpriseBean != null && Boolean.TRUE.equals(enterpriseBean.isAttention)){
            tv_about.setText("已关注");
          }else{
            tv_about.setText("+关注");
          }
          // On one's own organization, where the member id equals enterpriseId, the follow entry
          // is hidden; initView hides the whole menu button in the same case.
          if (App.getMemberId().equals(enterpriseId)){
            tv_about.setVisibility(View.GONE);
          }
          ll_show1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
              // The share screen reads the bean from the global holder, not from intent extras, so
              // it is set just before starting; it is null if the data has not loaded.
              XMBGlobalData.enterpriseBean = enterpriseBean;
              Intent intent = new Intent();
              intent.setClass(mContext, ShareMechanismActivity.class);
              startActivity(intent);
            }
          });
          ll_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The popup closes before any follow change, even when the bean is missing.
              popupWindowHelper.dismiss();
              if (enterpriseBean == null) return;
              try {

                if (enterpriseBean.isAttention == null) {
                  attention(enterpriseBean.enterpriseId, 1);
                }
                // The flag is flipped locally before the request, so a reopened menu shows the new
                // state at once; e.g. true becomes false and operation 2 is sent, false becomes
                // true and operation 1 is sent.
                if (enterpriseBean.isAttention) {
                  enterpriseBean.isAttention = !enterpriseBean.isAttention;
                  attention(enterpriseBean.enterpriseId, 2);
                } else {
                  enterpriseBean.isAttention = !enterpriseBean.isAttention;
                  attention(enterpriseBean.enterpriseId, 1);
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });

          // A new helper replaces the field on each tap, so the handlers above dismiss whichever
          // popup was shown last.
          popupWindowHelper = new PopupWindowHelper(view);
          popupWindowHelper.setOnDismissListenerBack(new PopupWindowHelper.OnDismissListenerBack() {

            @Override
            public void setOnDismissListenerBack() {
              popupWindowHelper.dismiss();
            }
          });
          // Anchored to the tapped view; the two numbers are passed unchanged to
          // PopupWindowHelper.
          popupWindowHelper.showAsPopUp(v, 1, 25);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case R.id.ll_close:
        // Closing only finishes the activity; no result is set.
        finish();
        break;
      default:
    }
  }


  /**
   * 关注
   * @param enterpriseId
   * @param operatType
   */
  private void attention(String enterpriseId, final int operatType) {
    // Sends the member's id and type, the target id, a fixed type "2" and operateType, which the
    // callers set to 1 when the bean was not followed and 2 when it was.
    Map params = new HashMap();
    try {
      params.put("fromid", App.getMemberId());
      params.put("attentid", enterpriseId);
      params.put("fromtype", App.getMemberType());
      params.put("type", "2");
      params.put("operateType", operatType + "");
      httpPosts(params, "https://api.appserver.example/admin//attention/", new HttpCallback() {
        @Override
        public void onSuccess(Object o) {
          // On success a UserActivityEvent with code 0 goes to the default EventBus, so any
          // subscriber to it is notified.
          EventBus.getDefault().post(new UserActivityEvent(0));
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  PopupWindowHelper popupWindowHelper;
  /**
   * 注册到微信
   */
  private void regToWx() {
    try {
      // Every share option calls api.sendReq, so this registration has to happen before any share
      // click; initView does it early.
      api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
      api.registerApp("YOUR_WX_APP_ID");
      // The anonymous receiver registers the same app id again whenever the app-refresh broadcast
      // arrives.
      registerReceiver(new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
          api.registerApp("YOUR_WX_APP_ID");
        }
      }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private String buildTransaction(final String type) {
    // Appends the current millis to the type so each request gets its own transaction, e.g.
    // "webpage" at 1234 ms gives "webpage1234"; a null type yields the bare millis.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }
  /**
   * Filled from the default display in initView; createWheelViewDialog sizes its window from them,
   * so calling it earlier gives a 0 by 0 window.
   */
  int screenWidth = 0,screenHeight= 0;
  /**
   * Set when the background image finishes loading; share thumbnails fall back to the launcher
   * icon while it is null.
   */
  Bitmap bmp;
  /**
   * Builds a bottom-aligned dialog the size of the screen, holding six share options and a hidden
   * poster area with an invite QR code; the caller must show it.
   */
  public Dialog createWheelViewDialog() {
    final Dialog dialog = new Dialog(this, R.style.Dialog);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    window.setGravity(Gravity.BOTTOM);
    float dp_10 = getResources().getDimension(R.dimen.dp_10);
    // height1 is one dp_10 in pixels, and the share bar gets 18 of them, e.g. 30 px per dp_10
    // gives a 540 px bar.
    int height1 = (int) dp_10 ;
    wl.height = screenHeight;
    wl.width = screenWidth;
    window.setAttributes(wl);
    window.setGravity(Gravity.BOTTOM);
    wl.height = screenHeight;
    wl.width = screenWidth;
    window.setAttributes(wl);
    View view= View.inflate(App.mContext, R.layout.item_share_show, null);
    LinearLayout  ll_share = view.findViewById(R.id.ll_share);
    FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(screenWidth,height1*18);
    ll_share.setLayoutParams(mParams);
    final RelativeLayout  rel_photo= view.findViewById(R.id.rel_photo);
    LinearLayout ll_share06= view.findViewById(R.id.ll_share01);
    LinearLayout ll_share05= view.findViewById(R.id.ll_share02);
    LinearLayout ll_share04= view.findViewById(R.id.ll_share03);
    LinearLayout ll_share03= view.findViewById(R.id.ll_share04);
    LinearLayout ll_share02= view.findViewById(R.id.ll_share05);
    LinearLayout ll_share01= view.findViewById(R.id.ll_share06);
    ImageView img_barcode = view.findViewById(R.id.img_barcode);
    final ImageView img_poster = view.findViewById(R.id.img_poster);
    img_poster.setVisibility(View.INVISIBLE);
    img_barcode.setVisibility(View.INVISIBLE);
    // The QR code is a square of the bar_code dimension encoding an invite link with the member id
    // and type; it stays invisible until a poster option reveals it.
    CreateQRImage t = new CreateQRImage();
    float code = getResources().getDimension(R.dimen.bar_code);
     int Standard =(int) code;
    Bitmap mBitmap = t.createQRImage("http://dev.appserver.example/invite?mid="+App.getMemberId()+"&mtype="+App.getMemberType()+"&op=INVITE", Standard, Standard);
    img_barcode.setImageBitmap(mBitmap);
    //小程序分享
    ll_share06.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view1) {
        // Mini-program share to a chat, using the loaded background or the launcher icon as
        // thumbnail.
        view1.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
        try {
          wheelViewDialog.dismiss();
          img_poster.setVisibility(View.VISIBLE);
          img_barcode.setVisibility(View.VISIBLE);
          Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
          Bitmap thumb = thumb1;
           // Here the background replaces the icon unscaled, unlike the timeline option, which
           // scales it to the icon's size.
           if(bmp!=null){
             thumb = bmp;
           }
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          thumb.compress(Bitmap.CompressFormat.JPEG, 80, baos);
          byte[] data = baos.toByteArray();
          WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();


          miniProgramObj.webpageUrl = "http://www.appserver.example/"; // 兼容低版本的网页链接
          miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
          miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
          miniProgramObj.path = "pages/index/index";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
          WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
          // With enterpriseBean still null, the NullPointerException here is caught below and
          // nothing is sent or recorded.
          msg.title = enterpriseBean.name;                    // 小程序消息title
          msg.description = enterpriseBean.intro;
          msg.thumbData = data;
          SendMessageToWX.Req req = new  SendMessageToWX.Req();
          req.transaction = buildTransaction("miniProgram");
          req.message = msg;
          req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
          // The share is recorded with the server only after sendReq returns without throwing.
          submitForwards(enterpriseBean.enterpriseId);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    });

    //微信朋友圈
    ll_share05.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view1) {
        view1.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
        try {
          img_poster.setVisibility(View.INVISIBLE);
          img_barcode.setVisibility(View.INVISIBLE);
          Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
           if (bmp != null){
             // Timeline thumbnail: the background is scaled to the launcher icon's pixel size and
             // then compressed at JPEG quality 100.
             thumb1 = Bitmap.createScaledBitmap(bmp, thumb1.getWidth(), thumb1.getHeight(), true);
           }
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          thumb1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
          byte[] bytes = baos.toByteArray();
          WXWebpageObject webpage = new WXWebpageObject();
          webpage.webpageUrl = "http://www.appserver.example";
          WXMediaMessage msg = new WXMediaMessage(webpage);
          msg.title = enterpriseBean.name;
          msg.description = enterpriseBean.intro;
          msg.thumbData = bytes;
          final   SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.transaction = buildTransaction("webpage");
          req.message = msg;
          req.scene = SendMessageToWX.Req.WXSceneTimeline;
          req.userOpenId="YOUR_MINI_PROGRAM_ID";
            api.sendReq(req);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    ll_share04.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view1) {
        try {
          view1.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
          // Poster capture: the poster area is made visible, then after 500 ms on the UI handler
          // it is saved as an image under the name "dream" and hidden again, so the views are laid
          // out before the capture.
          img_poster.setVisibility(View.VISIBLE);
          img_barcode.setVisibility(View.VISIBLE);
          rel_photo.setVisibility(View.VISIBLE);
          App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
              XImageUtils.viewSaveToImage(rel_photo,"dream");
              // GONE here rather than the initial INVISIBLE, so after saving the area also stops
              // taking up layout space.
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
    //保存海报
    ll_share03.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view1) {
        try {
          view1.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
          // Same delayed poster capture as the handler above.
          img_poster.setVisibility(View.VISIBLE);
          img_barcode.setVisibility(View.VISIBLE);
          rel_photo.setVisibility(View.VISIBLE);
          App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
              XImageUtils.viewSaveToImage(rel_photo,"dream");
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


    ll_share02.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view1) {
        try {
          view1.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
          // Same delayed poster capture as the handlers above.
          img_poster.setVisibility(View.VISIBLE);
          img_barcode.setVisibility(View.VISIBLE);
          rel_photo.setVisibility(View.VISIBLE);
          App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
              XImageUtils.viewSaveToImage(rel_photo,"dream");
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

    ll_share01.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view1) {
        try {
          view1.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
          // Same delayed poster capture as the handlers above.
          img_poster.setVisibility(View.VISIBLE);
          img_barcode.setVisibility(View.VISIBLE);
          rel_photo.setVisibility(View.VISIBLE);
          App.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
              XImageUtils.viewSaveToImage(rel_photo,"dream");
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
    // The view becomes the dialog's content only after every listener is attached; showing the
    // dialog is left to the caller.
    dialog.setContentView(view);
    return dialog;
  }
  /**
   *添加分享记录
   */
  private void submitForwards(String  previewId) {
    // Records a share of previewId by the current member with a fixed fromtype "2"; the response
    // is only printed to standard output.
    Map params=new HashMap();
    try {
      params.put("fromid", App.getMemberId());
      params.put("targetId", previewId);
      params.put("fromtype", "2");
      httpPosts(params, "https://api.appserver.example/admin/forward/" , new HttpCallback() {
        @Override
        public void onSuccess(Object o) {
          System.out.print(o.toString());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



  @Override
  public void initView(View view) {
    // Extras may be absent, in which case enterpriseId keeps its empty default.
    Bundle bundle = getIntent().getExtras();
    try {
      WindowManager wm = this.getWindowManager();
      Display display = wm.getDefaultDisplay();
      screenWidth = display.getWidth();        //屏幕（窗口）的宽度
      screenHeight = display.getHeight();        //屏幕（窗口）的高度
      // Registered before the rest of the setup, so the IWXAPI handle exists before any share
      // option can be tapped.
      regToWx();
      if (bundle != null) {
        enterpriseId = bundle.getString("enterpriseId");
      }
      setBack(this,"机构主页");
      // The right title action starts the call flow in cellTel, with an empty string as its label.
      setRight(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          cellTel();
        }
      },"");
      ll_right1.setOnClickListener(this);
      // On one's own page the menu button is hidden, so neither follow nor share is offered.
      if (App.getMemberId().equals(enterpriseId)){
        ll_right1.setVisibility(View.GONE);
      }
      // The adapter starts on this empty list; later loads pass their data through
      // adapter.refresh.
      list = new ArrayList<>();
      adapter = new XXMechanismAdapter(this, list);
      listView.setAdapter(adapter);
      // onLoading(false) resets to page 1, hides the frame and reloads, onLoading(true) shows it
      // again; onRefresh reloads page 1 unless a load is busy, and load-more does nothing.
      refreshLoad = new RefreshLoad(this, ptr, view, new RefreshLoadListener() {
        @Override
        public void onLoading(boolean loaded) {
          if (loaded) {
            ptr.setVisibility(View.VISIBLE);
          } else {
            pageIndex = 1;
            ptr.setVisibility(View.GONE);
            startDatas();
          }
        }

        @Override
        public void onRefresh(boolean busy) {
          if (busy)
            return;
          pageIndex = 1;
          startDatas();
        }

        @Override
        public void onLoadmore(boolean busy) {
        }
      }, listView);
      // Marks the initial state complete from the still-empty adapter, before the first request
      // below.
      refreshLoad.complete(false, adapter.isEmpty());
      // The profile header is added as a list header view, so it scrolls with the services; its
      // child views are kept in fields for the load callback.
      View view_header = View.inflate(mContext, R.layout.head_my_mechanism, null);
      img_bg = view_header.findViewById(R.id.img_bg);
      img_head_pic = view_header.findViewById(R.id.img_head_pic);
      tv_title= view_header.findViewById(R.id.tv_title);
      tv_grade= view_header.findViewById(R.id.tv_grade);
      tv_info= view_header.findViewById(R.id.tv_info);
      tv_bussine= view_header.findViewById(R.id.tv_bussine);
      tv_intro= view_header.findViewById(R.id.tv_intro);
      tv_more= view_header.findViewById(R.id.tv_more);
      ll_body = view_header.findViewById(R.id.ll_body);
      tv_mechanism_name= view_header.findViewById(R.id.tv_mechanism_name);
      listView.addHeaderView(view_header);



      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
          // With a header added, parent.getAdapter() is the wrapping adapter, which returns null
          // for the header row, so the null check skips header taps.
          XMBGlobalData.provideService = (ProvideService) parent.getAdapter().getItem(position);
          if (XMBGlobalData.provideService != null) {
            Intent intent = new Intent();
            // The service detail opens in ProtocolActivity as a web page whose address carries the
            // service id, and the chosen service also stays in XMBGlobalData.
            intent.putExtra("web_url", "http://dev.appserver.example/service?provideServiceId=" + XMBGlobalData.provideService.getProvideServiceId());
            intent.setClass(MechanismMainActivity.this, ProtocolActivity.class);
            startActivity(intent);
          }
        }
      });
      // Reviews open only once the bean is loaded; the reply id and type "2" are also stored
      // globally for EvaluatessActivity.
      tv_more.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(enterpriseBean!=null){
            Intent intent = new Intent();
            intent.putExtra("enterpriseId",enterpriseBean.enterpriseId);
            intent.putExtra("name", enterpriseBean.name);
            intent.putExtra("image", enterpriseBean.image);
            XMBGlobalData.replyId = enterpriseBean.enterpriseId;
            XMBGlobalData.type= "2";
            intent.setClass(mContext, EvaluatessActivity.class);
            startActivity(intent);
          }
        }
      });

      // First load; its callback fills the header and the service list.
      startDatas();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Logs a call from the current member to the enterprise; the server replies with the number to
   * dial in its data field, which callPhone then dials.
   */
  private void cellTel() {
    Map params = new HashMap();
    params.put("telid", App.getMemberId());
    params.put("teltype", App.getMemberType());
    params.put("receiverid", enterpriseId);
    params.put("receivertype", "2");
    httpPost(params, "https://api.appserver.example/admin/telrecord", new HttpCallback() {
      @Override
      public void onSuccess(Object o) {
        try {
          JSONObject jsonObject = new JSONObject(o.toString());
          // getString throws JSONException when data is missing, so no call is attempted in that
          // case.
          String data = jsonObject.getString("data");
          callPhone(data);
        } catch (JSONException e) {
          e.printStackTrace();
        }


      }

      @Override
      public void onFailure() {
        super.onFailure();
        try {
          // msg is read after super.onFailure(): null shows a fixed notice, "NO_AUTH" shows a
          // notice that the other party lacks certification, and any other text is shown as is.
          if (msg == null) {
            ToastUtil.showToast(mContext, "错误信息为空!");
            return;
          }
          if (msg.equals("NO_AUTH")){
            ToastUtil.showToast(mContext, "亲对方还没有资质认证,暂不能联系");
          }else{
            ToastUtil.showToast(mContext, msg);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
  public void callPhone(String str) {
    try {
      // ACTION_CALL dials straight away and needs the CALL_PHONE permission; the SecurityException
      // thrown without it is caught and only printed.
      Intent intent = new Intent(Intent.ACTION_CALL);
      intent.setData(Uri.parse("tel:" + str));
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  RefreshLoad refreshLoad;
  private int pageIndex = 1;
  String  organid;
  private List<ProvideService> list;
  /**
   * Fetches the enterprise profile for enterpriseId as seen by the current member; the "" +
   * prefixes turn a null id into the text "null" instead of a null value.
   */
  private void startDatas() {

    Map params = new HashMap();
    try {
      params.put("enterpriseId", ""+enterpriseId);
      params.put("memberId", "" + App.getMemberId());
      params.put("memberType", ""+App.getMemberType());
      httpGet(params,"https://api.appserver.example/admin//enterprise",new HttpCallback<EnterpriseBean>(){
        @Override
        public void onSuccess(EnterpriseBean enterpriseBean) {
          try {
            // The refresh completes with the adapter's emptiness from before this data is applied.
            refreshLoad.complete(false, adapter.isEmpty());
            // Storing the bean here is what enables the menu, share and reviews actions.
            MechanismMainActivity.this.enterpriseBean = enterpriseBean;
            organid=enterpriseBean.enterpriseId;
            tv_mechanism_name.setText(enterpriseBean.name);
             tv_info.setText("注册信息：");
            tv_title.setText(enterpriseBean.name);
            if (enterpriseBean.address!=null){
              tv_bussine.setText(enterpriseBean.address);
            }else{
              tv_bussine.setText("");
            }
            // The grade goes through BigDecimalUtils and sits between fixed prefix and suffix
            // text.
            tv_grade.setText("评分"+ BigDecimalUtils.getBigDesimalf(enterpriseBean.grade)+"分");
            if (enterpriseBean.intro!=null){
              tv_intro.setText(enterpriseBean.intro);
            }else{
              tv_intro.setText("");
            }

            // The background is displayed and also loaded a second time to keep its Bitmap in bmp
            // for share thumbnails; bmp stays as it was if that load fails.
            ImageLoader.getInstance().displayImage(enterpriseBean.backimage,img_bg);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(enterpriseBean.backimage, new ImageLoadingListener() {
              @Override
              public void onLoadingStarted(String imageUri, View view) {

              }

              @Override
              public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

              }

              @Override
              public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                bmp = loadedImage;
              }

              @Override
              public void onLoadingCancelled(String imageUri, View view) {

              }
            });


            ImageLoader.getInstance().displayImage(enterpriseBean.image,img_head_pic);
            // Labels are rebuilt on each load, so old ones are removed first to avoid duplicates
            // on refresh; at most three are added, e.g. five labels give three chips.
            ll_body.removeAllViews();
            if (enterpriseBean.labelsList!=null&& enterpriseBean.labelsList.size()>0){
              int size = enterpriseBean.labelsList.size();
              if (size>3){
                size=3;
              }
              for (int i = 0; i < size; i++){
                View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
                if (enterpriseBean.labelsList.get(i).lableStr!=null){
                  tv_lable_title.setText(enterpriseBean.labelsList.get(i).lableStr);
                }
                tv_lable_title.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                ll_body.addView(view);
              }
            }
            //提供服务
            adapter.refresh(enterpriseBean.provideServiceList);
            // refresh receives the provided services, and notifyDataSetChanged redraws the rows.
            adapter.notifyDataSetChanged();

          } catch (Resources.NotFoundException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure() {
          super.onFailure();
          // On failure the server message is shown as a toast, and the refresh is completed just
          // as on success.
          ToastUtil.showToast(mContext,msg);
          refreshLoad.complete(false, adapter.isEmpty());
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
