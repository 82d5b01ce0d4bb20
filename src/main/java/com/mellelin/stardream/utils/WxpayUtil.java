/*
 * Starts a WeChat payment by copying the server's signed prepay fields into a PayReq and sending
 * it through the WeChat SDK. Only a refused send calls the callback here; a request that is
 * accepted gets no report from this method.
 */
package com.mellelin.stardream.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付: builds the pay request from the server's answer and sends it to WeChat. When WeChat
 * does not take it (not installed), the callback is told at once that nothing was paid.
 */
public class WxpayUtil {

    public static void WeiXinPay(Activity activity, JSONObject json, CallbackPay callbackPay, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        // optString never throws on a missing key, so an incomplete server answer still builds a
        // request.
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        if (!api.sendReq(req)) {
            callbackPay.info = "请先安装微信";
            callbackPay.handler(false);
        }
    }
}
