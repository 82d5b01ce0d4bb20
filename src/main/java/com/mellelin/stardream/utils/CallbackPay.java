/*
 * Receives the outcome of a payment started by AlipayUtil or WxpayUtil.
 */
package com.mellelin.stardream.utils;

/**
 * 支付结果回调: handler(true) when paid; on false, info tells why.
 */
public abstract class CallbackPay {

    /**
     * 支付失败的原因
     */
    public String info;

    public abstract void handler(boolean status);
}
