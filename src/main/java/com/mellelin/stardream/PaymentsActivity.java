/*
 * Lets the user choose WeChat or Alipay for a payment whose amount, type and config id arrive as
 * intent extras, then asks the server for payment parameters and hands them to the matching SDK
 * wrapper. The chosen channel lives in paymentType: the click handler sets it together with the
 * check icons and the submit label, and the HTTP callback reads it again to pick the wrapper. On
 * reported success the callback closes RechargeActivity, MyMoneyActivity and
 * MyPhoneSubmitOrderActivity, posts an AdDetailEvent and finishes. A timer posted at the same
 * moment does nearly the same after 2.5 seconds, whatever the outcome.
 */
package com.mellelin.stardream;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.event.AdDetailEvent;
import com.mellelin.stardream.my.MyMoneyActivity;
import com.mellelin.stardream.my.MyPhoneSubmitOrderActivity;
import com.mellelin.stardream.my.RechargeActivity;
import com.mellelin.stardream.utils.AlipayUtil;
import com.mellelin.stardream.utils.CallbackPay;
import com.mellelin.stardream.utils.WxpayUtil;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PaymentsActivity extends AfinalActivity implements View.OnClickListener{
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    @Bind(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @Bind(R.id.ll_wx)
    LinearLayout ll_wx;
    @Bind(R.id.img_alipay)
    ImageView img_alipay;
    @Bind(R.id.img_wx)
    ImageView img_wx;
    /**
     * Shown as given in the submit label and parsed as a number only in the success handlers,
     * where it is compared against 100.
     */
    private String amount;
    /**
     * 1 means WeChat and 2 means Alipay, the same values sent as payType. It starts at 1 so that
     * the WeChat label set in initView matches the default channel.
     */
    private int paymentType=1;
    private String type;
    private String sdiamondConfigId;
    @Override
    public void initView(View view) {

        // Registers this screen in the same ActivityManager registry that the payment callbacks
        // use to finish other screens by class.
        ActivityManager.addActivity(this);
        setBack("支付");
        Bundle extras = getIntent().getExtras();
        // Without extras all three fields stay null, and the label below then contains the text
        // "null" where the amount would be.
        if (extras!=null){
            amount = extras.getString("amount");
            type = extras.getString("type");
            sdiamondConfigId = extras.getString("sdiamondConfigId");
        }
        tv_submit.setText("微信支付(" + amount + "元)");
        tv_submit.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_wx.setOnClickListener(this);


    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onClick(View view) {
        // Every tap plays the alpha animation before the id is examined, including a tap on the
        // submit button.
        Animation alphaAnim = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        view.startAnimation(alphaAnim);

        switch (view.getId()) {
            case R.id.ll_alipay:
                // Choosing a channel changes only local state, icons and label; nothing is sent
                // until submit is tapped.
                paymentType=2;
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay_selected));
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay));
                tv_submit.setText("支付宝支付(" + amount + "元)");
                break;
            case R.id.ll_wx:
                paymentType=1;
                img_wx.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay_selected));
                img_alipay.setImageDrawable(getResources().getDrawable(R.mipmap.xxx_pay));
                tv_submit.setText("微信支付(" + amount + "元)");
                break;

            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the query from the stored config id, the member id and type from App, and the current
     * channel. It then shows the loading dialog and issues a GET whose response goes to
     * MHttpCallback. For example, with Alipay chosen the params carry payType "2".
     */
    private void submit() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Concatenating with an empty string turns a null id into the text "null" rather than
            // putting a null value in the map.
            params.put("configId", sdiamondConfigId + "");
            params.put("memberId", App.getMemberId());
            params.put("memberType", App.getMemberType());
            params.put("payType", paymentType+"");//:1 微信 2：支付宝
            showLoadingDialog();
            httpGet(params, "https://api.shop.example/admin/pay/app", new MHttpCallback());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the SDK flow that matches paymentType. The WeChat branch passes the whole JSON response
     * to WxpayUtil, while the Alipay branch passes only its data string to AlipayUtil.
     */
    private class MHttpCallback extends HttpCallback {

        @Override
        public void onSuccess(Object o) {
            // The cast assumes the HTTP layer delivers a JSONObject for this request.
            final JSONObject result = (JSONObject) o;
            if (paymentType == 1) {
                // The appid from the response is stored in the shared Api.WX_APP_ID before the pay
                // call and is also passed to that call as its last argument.
                Api.WX_APP_ID =result.optString("appid");
                WxpayUtil.WeiXinPay(PaymentsActivity.this, result, new CallbackPay() {
                    @Override
                    public void handler(boolean result) {
                        if (result) {
                            // The test is strictly greater than: amount "150" with type "1" calls
                            // ad_mission, but amount "100" does not.
                            if (Double.parseDouble(amount) > 100&&type.equals("1")) {
                                ad_mission();
                            }
                            ActivityManager.finishActivity(RechargeActivity.class);
                            ActivityManager.finishActivity(MyMoneyActivity.class);
                            ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                            EventBus.getDefault().post(new AdDetailEvent());
                            ToastUtil.showToast(PaymentsActivity.this, "微信付款成功!");
                        }else {
                            ToastUtil.showToast(PaymentsActivity.this, info);
                        }
                        // The activity finishes whether the payment succeeded or not.
                        finish();
                    }
                },Api.WX_APP_ID);
                // Posted right after the SDK is started, this closes the same three screens and
                // this activity after 2500 ms whatever the callback reports, so the screen closes
                // even if the callback has not yet fired.
                App.getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.finishActivity(RechargeActivity.class);
                        ActivityManager.finishActivity(MyMoneyActivity.class);
                        ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                        finish();
                    }
                }, 2500);
            } else {
                 // Only the data field is handed to AlipayUtil.start; the rest of the response is
                 // not read in this branch.
                 String data=result.optString("data");
                new AlipayUtil(PaymentsActivity.this, new CallbackPay() {
                    @Override
                    public void handler(boolean result) {
                        if (result) {
                            if (Double.parseDouble(amount) > 100&&type.equals("1")) {
                                ad_mission();
                            }
                            ActivityManager.finishActivity(RechargeActivity.class);
                            ActivityManager.finishActivity(MyMoneyActivity.class);
                            EventBus.getDefault().post(new AdDetailEvent());
                            ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                            ToastUtil.showToast(PaymentsActivity.this, "支付宝付款成功!");
                        }else {
                            ToastUtil.showToast(PaymentsActivity.this, info);
                        }
                        finish();
                    }
                }).start(data);
                App.getUIHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.finishActivity(RechargeActivity.class);
                        ActivityManager.finishActivity(MyMoneyActivity.class);
                        ActivityManager.finishActivity(MyPhoneSubmitOrderActivity.class);
                        // Unlike the WeChat timer, this one also posts AdDetailEvent, so
                        // subscribers receive it after 2.5 s whatever the payment outcome.
                        EventBus.getDefault().post(new AdDetailEvent());
                         finish();

                    }
                }, 2500);
            }
            System.out.print(result.toString());
        }
    }
    private void ad_mission() {
    }
}
