/*
 * Shows a share card for the enterprise held in global data, then opens a bottom dialog of share
 * targets over it. initView fills the card after a 100 ms delay and starts a 500 ms poll that
 * waits for llBase to get a height before creating the dialog. The share paths then capture llBase
 * as a bitmap: WeChat chat or timeline, two QQ variants through a saved gallery file, or Weibo. A
 * sixth option saves a poster view instead. Dismissing the dialog, a QQ callback, or most share
 * actions finish the activity, and the WeChat and QQ paths also report the forward to the server.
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
import com.mellelin.stardream.response.EnterpriseBean;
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

public class ShareMechanismActivity extends AfinalActivity {
	@Bind(R.id.tv_my_share_name)
	TextView tv_my_share_name;
	@Bind(R.id.tv_my_name)
	TextView tv_my_name;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.tv_mechanism_name)
	TextView tv_mechanism_name;
	@Bind(R.id.tv_bussine)
	TextView tv_bussine;
	@Bind(R.id.tv_info)
	TextView tv_info;
	@Bind(R.id.tv_grade)
	TextView tv_grade;
	@Bind(R.id.ll_label_bodys)
	LinearLayout ll_label_bodys;
	@Bind(R.id.ll_body)
	LinearLayout ll_body;


	@Bind(R.id.img_my_head_pic)
	ImageView img_my_head_pic;
	@Bind(R.id.img_barcode)
	ImageView img_barcode;
	@Bind(R.id.img_head_pic)
	ImageView img_head_pic;
	@Bind(R.id.ll_base)
	LinearLayout llBase;

	/**
	 * Display size in pixels, filled by the delayed runnable in initView. It stays 0 until then,
	 * and the dialog uses it for its full-screen size.
	 */
	int w=0,h=0;
	Dialog wheelViewDialog;
	/**
	 * Copied from XMBGlobalData in initView, and read again by submitForwards for the target id.
	 */
	EnterpriseBean enterpriseBean;

	private  WbShareHandler shareHandler;

	@Override
	public int getContentViewId() {
		return R.layout.layout_share_mechanism;
	}

	@Override
	public void initView(View v) {
		// Dimension in pixels, used as both width and height of the QR bitmap.
		int bar=(int) getResources().getDimension(R.dimen.bar_code);// 二维码宽高
		// If Weibo setup throws, the error is only printed, and shareHandler may be left null or
		// unregistered.
		try {
			shareHandler = new WbShareHandler(this);
			shareHandler.registerApp();
			shareHandler.setProgressColor(0xff33b5e5);
		}catch (Exception e){
			e.printStackTrace();
		}
		// Display size, WeChat registration and the card contents are set 100 ms after initView
		// instead of at once.
		App.getUIHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Display display = getWindowManager().getDefaultDisplay();
				w= display.getWidth();
				h = display.getHeight();
				regToWx();// 初始化微信配置
				enterpriseBean = XMBGlobalData.enterpriseBean;
				// With no enterprise data the card stays empty, but the QR code below is still
				// generated.
				if (enterpriseBean!=null){
					tv_my_name.setText(enterpriseBean.name);
					tv_my_share_name.setText(enterpriseBean.name+"的精彩分享");
					ImageLoaders.display(mContext,img_my_head_pic, enterpriseBean.image,R.mipmap.xxxx_e);

					ll_label_bodys.removeAllViews();
					if (enterpriseBean!=null){
						if (enterpriseBean.labelsList!=null&&enterpriseBean.labelsList.size()>0){
							int sizes = enterpriseBean.labelsList.size();
							// At most the first three labels are inflated. A label with a null or
							// empty string is skipped and its slot is not refilled. For example,
							// five labels with the first one empty show only two.
							sizes=sizes>3?3:sizes;
							for (int ji=0;ji<sizes;ji++){
								View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label,null);
								TextView tv_lable_title = v.findViewById(R.id.tv_lable_title);
								if (enterpriseBean.labelsList.get(ji).lableStr!=null&&enterpriseBean.labelsList.get(ji).lableStr.length()>0){
									tv_lable_title.setText(enterpriseBean.labelsList.get(ji).lableStr);
									ll_label_bodys.addView(v);
								}
							}
						}
					}
					tv_title.setText(enterpriseBean.name);
					tv_grade.setText("评分"+enterpriseBean.grade+"分");
					tv_mechanism_name.setText("公司名称："+enterpriseBean.name);
					tv_bussine.setText("经营地址："+enterpriseBean.address);
					if (enterpriseBean.intro!=null&&enterpriseBean.intro.length()>0){
						// Intros shorter than 45 chars are shown whole. Longer ones are cut to at
						// most 60 chars, with a leading space and "..." added. A 50-char intro
						// gives min(60, 50) = 50, so it is shown whole plus "...". A 100-char
						// intro shows its first 60 chars.
						if (enterpriseBean.intro.length()<45){
							tv_info.setText(enterpriseBean.intro+"");
						}else{
							String subStr = enterpriseBean.intro.substring(0,Math.min(60,enterpriseBean.intro.length()));
							tv_info.setText(" "+subStr + "...");
						}
					}else{
						tv_info.setText("");
					}
					ImageLoaders.display(mContext,img_head_pic, enterpriseBean.image,R.mipmap.xxxx_e);
					ll_body.removeAllViews();
					// This fills a second label row the same way as ll_label_bodys.
					if (enterpriseBean.labelsList!=null&&enterpriseBean.labelsList.size()>0){
						int sizes = enterpriseBean.labelsList.size();
						sizes=sizes>3?3:sizes;
						for (int ji=0;ji<sizes;ji++){
							View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label,null);
							TextView tv_lable_title = v.findViewById(R.id.tv_lable_title);
							if (enterpriseBean.labelsList.get(ji).lableStr!=null&&enterpriseBean.labelsList.get(ji).lableStr.length()>0){
								tv_lable_title.setText(enterpriseBean.labelsList.get(ji).lableStr);
								ll_body.addView(v);
							}

						}
					}

				}

                // The QR code holds the current member's id and type in an invite URL, and does
                // not depend on enterpriseBean.
                Bitmap bitmap= new CreateQRImage().createQRImage("http://dev.sharehub.example/invite?mid="+App.getMemberId()
								+"&mtype="+App.getMemberType()+"&op=INVITE",bar,bar);
                img_barcode.setImageBitmap(bitmap);

			}
		},100);
		// Starts right away, so its first check at 500 ms normally comes after the 100 ms fill
		// above.
		initSave();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending poll so it cannot create a dialog after the activity is gone.
		if (layoutPoll != null) {
			App.getUIHandler().removeCallbacks(layoutPoll);
		}
		// receiver is null if regToWx never ran or threw before assigning it, so unregistering is
		// skipped.
		if (receiver != null) unregisterReceiver(receiver);
	}

	Runnable layoutPoll;

	/**
	 * Each retry creates and posts a new Runnable into layoutPoll, so onDestroy always removes the
	 * latest one.
	 */
	private void initSave(){
		layoutPoll = new Runnable() {
			@Override
			public void run() {
				// A height of 0 means llBase has not been laid out yet, so the check is retried
				// every 500 ms. The share bitmaps are taken from llBase, so the dialog must not
				// open before it has a size. If the view never lays out, this polls until the
				// activity is destroyed.
				if (llBase.getHeight()==0){
					initSave();
				}else{
					wheelViewDialog = createWheelViewDialog();
					wheelViewDialog.show();
				}
			}
		};
		App.getUIHandler().postDelayed(layoutPoll, 500);
	}

	/**
	 * Sends a snapshot of llBase as a WeChat image message. Position 0 targets a chat, and any
	 * other value targets the timeline. The activity finishes right after sendReq, and callers run
	 * submitForwards after that.
	 */
	private void share(int position) {
		Bitmap recordBitmap= XImageUtils.loadBitmapFromView(llBase);
		WXImageObject imgObj = new WXImageObject(recordBitmap);
		WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("imgshareappdata");
        req.message = msg;

        if (position==0){
			req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
		finish();
    }

	/**
	 * ACTION_OUTSIDE, a touch outside the window, closes the activity. All other events go to the
	 * default handling.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_OUTSIDE:
				finish();
				return true;
		}
		return super.onTouchEvent(event);
	}

	private String buildTransaction(final String type) {
		// Appending the current milliseconds makes each transaction tag distinct, for example
		// "imgshareappdata" followed by the ms count. A null type gives only the number.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private IWXAPI api;
	/**
	 * Every QQ outcome (cancel, complete or error) finishes the activity after a 1 s delay.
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
	 * Creates the WeChat API object and registers the app id. A broadcast receiver then registers
	 * it again whenever WeChat sends its refresh action. Any exception is printed, which can leave
	 * api or receiver null.
	 */
	private void regToWx() {
		//通过WXAPIFactory工厂获取IWXApI的示例
		try {
			api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);

			//将应用的appId注册到微信
			api.registerApp("YOUR_WECHAT_APP_ID");

			//建议动态监听微信启动广播进行注册到微信
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					// 将该app注册到微信
					api.registerApp("YOUR_WECHAT_APP_ID");
				}
			};
			registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	BroadcastReceiver receiver;

	/**
	 * Builds the bottom sheet of share options. Dismissing it by any means finishes the activity.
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
			WindowManager.LayoutParams wl = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			// The cast applies before the multiply, so the dimension is truncated first. With
			// dp_10 at 27.5 px this gives 27 * 18 = 486 px.
			int addHeight = (int)getResources().getDimension(R.dimen.dp_10) * 18;

			// The dialog window takes the full display size captured in initView. If that runnable
			// has not run yet, both values are 0.
			wl.height = h;
			wl.width = w;
			window.setAttributes(wl);
			window.setGravity(Gravity.BOTTOM);
			wl.height = h;
			wl.width = w;
			window.setAttributes(wl);
			View head = View.inflate(App.mContext, R.layout.item_share_show, null);
			LinearLayout ll_share =head.findViewById(R.id.ll_share);
			FrameLayout.LayoutParams lls=new FrameLayout.LayoutParams(w,addHeight);
			ll_share.setLayoutParams(lls);
			final RelativeLayout rel_photo=head.findViewById(R.id.rel_photo);

			// Variable names run in reverse of the ids: ll_share06 holds ll_share01, and so on
			// down to ll_share01 holding ll_share06. The listeners below follow the variable
			// names.
			LinearLayout ll_share06=head.findViewById(R.id.ll_share01);
			LinearLayout ll_share05=head.findViewById(R.id.ll_share02);
			LinearLayout ll_share04=head.findViewById(R.id.ll_share03);
			LinearLayout ll_share03=head.findViewById(R.id.ll_share04);
			LinearLayout ll_share02=head.findViewById(R.id.ll_share05);
			LinearLayout ll_share01=head.findViewById(R.id.ll_share06);

			FrameLayout fl_close=head.findViewById(R.id.fl_close);

            final ImageView img_barcodes=head.findViewById(R.id.img_barcode);// 二维码小图
            final ImageView img_posters=head.findViewById(R.id.img_poster);// 来自己的分享，这里需隐藏
            // The poster and QR views are hidden until the save-poster option shows them for
            // capture.
            img_posters.setVisibility(View.INVISIBLE);
            img_barcodes.setVisibility(View.INVISIBLE);

            CreateQRImage createQRImage= new CreateQRImage();
            int bar=(int) getResources().getDimension(R.dimen.bar_code);// 二维码宽高
            Bitmap bitmap=createQRImage.createQRImage("http://dev.sharehub.example/invite?mid="+App.getMemberId()
                    +"&mtype="+App.getMemberType()+"&op=INVITE",bar,bar);
            img_barcodes.setImageBitmap(bitmap);

			ll_share06.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
					share(0);//微信好友
					submitForwards();
				}
			});

			ll_share05.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
					share(1);// 微信朋友圈
					submitForwards();
				}
			});

			ll_share04.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bitmap recordBitmap= XImageUtils.loadBitmapFromView(llBase);
					// QQ needs a local file, so the llBase snapshot is saved to the gallery first
					// and its path is passed as imageLocalUrl.
					String str= XImageUtils.saveBmp2Gallerys(mContext,recordBitmap,"xmb_xx_00");

					Bundle bundle = new Bundle();
					bundle.putString("imageLocalUrl", str);
					bundle.putString("appName","草根变大咖,就上星梦吧");
					bundle.putInt("req_type", 5);
					bundle.putInt("cflag", 1);
					// The second put replaces the first, so this path sends cflag 0.
					bundle.putInt("cflag", 0);
					// Without a Tencent instance nothing is shared and the activity stays open,
					// but the forward is still reported.
					if (App.getTencent() != null) {
						App.getTencent().shareToQQ(ShareMechanismActivity.this, bundle, qqShareListener);
					}
					submitForwards();
				}
			});

			ll_share03.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bitmap recordBitmap= XImageUtils.loadBitmapFromView(llBase);
					String str= XImageUtils.saveBmp2Gallerys(mContext,recordBitmap,"xmb_xx_00");
					final Bundle bundle = new Bundle();
					bundle.putString("imageLocalUrl", str);
					bundle.putString("appName","草根变大咖,就上星梦吧");
					bundle.putInt("req_type", 5);
					bundle.putInt("cflag", 1);
					// Both puts use 1, so this path sends cflag 1. It differs from the option
					// above only in this flag.
					bundle.putInt("cflag", 1);
					// 空间
					if (App.getTencent() != null) {
						App.getTencent().shareToQQ(ShareMechanismActivity.this, bundle, qqShareListener);
					}
					submitForwards();
				}
			});
			ll_share02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Weibo path sends the snapshot and finishes at once, and does not call
					// submitForwards.
					Bitmap recordBitmap= XImageUtils.loadBitmapFromView(llBase);// 新浪微博

					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
					weiboMessage.imageObject = getImageObj(recordBitmap);
					shareHandler.shareMessage(weiboMessage,false);
					finish();
				}
			});

			ll_share01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only a missing animation resource is caught here. The capture is posted
					// separately.
					try {
						v.startAnimation(AnimationUtils.loadAnimation(App.mContext, R.anim.alpha_action));
						img_posters.setVisibility(View.VISIBLE);
						img_barcodes.setVisibility(View.VISIBLE);
						rel_photo.setVisibility(View.VISIBLE);
						// The views are made visible first, and the capture runs 500 ms later so
						// they have been laid out and drawn. After the capture they are hidden
						// again and the screen closes.
						App.getUIHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								XImageUtils.viewSaveToImage(rel_photo,"dream");
								img_posters.setVisibility(View.GONE);
								img_barcodes.setVisibility(View.GONE);
								rel_photo.setVisibility(View.GONE);
								finish();
							}
						},500);
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					}

				}
			});
			dialog.setContentView(head);

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

		return dialog;
	}

	/**
	 * Reports a forward of the enterprise by the current member. On success it posts
	 * ShareDynamicEvent(1) and closes any loading dialog. If enterpriseBean is null, the put
	 * throws, the catch prints it, and no request is made.
	 */
	private void submitForwards() {
		Map map = new HashMap<>();
		try {
			map.put("fromid", App.getMemberId());
			map.put("targetId",enterpriseBean.enterpriseId);
			map.put("memberType",App.getMemberType());
			map.put("fromtype","3");
			map.put("type", "2");
			httpPosts(map, "https://api.sharehub.example/admin/forward/", new HttpCallback() {
				@Override
				public void onSuccess(Object t) {
					EventBus.getDefault().post(new ShareDynamicEvent(1));
					if (loadingDialog!=null)loadingDialog.dismiss();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the bitmap in the ImageObject form that WeiboMultiMessage takes.
	 */
	private  ImageObject getImageObj(Bitmap bitmap) {
		ImageObject imageObject = new ImageObject();

		imageObject.setImageObject(bitmap);
		return imageObject;
	}

}
