/*
 * Pays for an order passed in through intent extras. The user picks WeChat or Alipay, which sets
 * paymentType, swaps the check images and relabels the submit button with the amount. submit posts
 * paymentType and orderId to the order payment endpoint and hands the reply to WxpayUtil or
 * AlipayUtil. The screen finishes when a pay callback reports back or 25 seconds pass; the
 * callbacks also post an AdDetailEvent and close the submit-order screen through ActivityManager.
 */
package com.mellelin.stardream;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.event.AdDetailEvent;
import com.mellelin.stardream.my.MyPhoneSubmitOrderActivity;
import com.mellelin.stardream.utils.AlipayUtil;
import com.mellelin.stardream.utils.CallbackPay;
import com.mellelin.stardream.utils.WxpayUtil;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PaymentActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @Bind(R.id.ll_wx)
    LinearLayout ll_wx;
    private String orderId;
    private String amount;
    /**
     * 1 selects WeChat and 2 selects Alipay. The value goes into the request path, and the default
     * of 1 matches the WeChat label set in initView.
     */
    private int paymentType = 1;
    @Bind(R.id.img_alipay)
    ImageView img_alipay;
    @Bind(R.id.img_wx)
    ImageView img_wx;

    @Override
    public int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView(View view) {
        try {
            ActivityManager.addActivity(this);
            setBack("支付");
            // Without extras, amount and orderId stay null and are used as they are in the label
            // and the order path.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                amount = bundle.getString("amount");
                orderId = bundle.getString("orderId");
            }
            tv_submit.setText("微信支付(" + amount + "元)");
            tv_submit.setOnClickListener(this);
            ll_alipay.setOnClickListener(this);
            ll_wx.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
            int id = v.getId();
            if (id == R.id.ll_wx) {
                paymentType = 1;
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay_selected));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay));
                tv_submit.setText("微信支付(" + amount + "元)");
            }else if (id == R.id.ll_alipay) {
                paymentType = 2;
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay_selected));
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay));
                tv_submit.setText("支付宝支付(" + amount + "元)");
            } else if (id == R.id.tv_submit) {
                submit();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // With paymentType 2 and orderId 42, the path ends in /admin/pay/order/app/2/42; the
            // map stays empty.
            httpPosts(map, "https://api.backend.example" + "/admin/pay/order/app/" + paymentType + "/" + orderId, new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The reply is taken as a JSONObject. The WeChat branch reads its fields
                    // directly, and the Alipay branch reads the order string from data.
                    JSONObject json = (JSONObject) data;
                    if (paymentType == 1) {
                        // The app id from the reply is stored in Api.WX_APP_ID before WxpayUtil
                        // runs, and is also passed to it.
                        Api.WX_APP_ID = json.optString("appid");
                        WxpayUtil.WeiXinPay(PaymentActivity.this, json, new CallbackPay() {
                            @Override
                            public void handler(boolean status) {
                                // The WeChat callback shows the loading dialog, then either a
                                // success toast or the callback's info text.
                                showLoadingDialog();
                                if (status) {
                                    ToastUtil.showToast(PaymentActivity.this, "微信付款成功!");
                                } else {
                                    ToastUtil.showToast(PaymentActivity.this, info);
                                }
                                // Both outcomes post the event and close the submit-order screen
                                // before this one finishes.
                                EventBus.getDefault().post(new AdDetailEvent());
                                ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                                finish();
                            }
                        }, Api.WX_APP_ID);
                        // A 25-second fallback finishes this screen even if no pay callback
                        // arrives; unlike the Alipay fallback, it leaves the submit-order screen
                        // open.
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, (long) 25000);
                    } else {
                        String result = json.optString("data");
                        AlipayUtil payUtil = new AlipayUtil(PaymentActivity.this, new CallbackPay() {
                            @Override
                            public void handler(boolean status) {
                                if (status) {
                                    ToastUtil.showToast(PaymentActivity.this, "支付宝付款成功!");
                                } else {
                                    ToastUtil.showToast(PaymentActivity.this, info);
                                }
                                EventBus.getDefault().post(new AdDetailEvent());
                                ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                                finish();
                            }
                        });
                        // The data string is handed to AlipayUtil as the pay order.
                        payUtil.start(result);
                        // Alipay fallback: after 25 seconds, both the submit-order screen and this
                        // one are finished.
                        App.getUIHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                                finish();
                            }
                        }, (long) 25000);
                    }
                    System.out.print(json.toString());
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // A failed order request only shows the callback's msg and keeps the screen
                    // open for another try.
                    ToastUtil.showToast(mContext, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
