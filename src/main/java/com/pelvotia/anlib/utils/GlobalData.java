/*
 * Process-wide static state; Callback reads requestKind and xAuthToken on every request to choose
 * its Authorization header.
 */
package com.pelvotia.anlib.utils;

/**
 * 全局数据：登录状态与当前会员
 */
public class GlobalData {

    /**
     * 请求方式标记：0 为登录后的请求、9 为投票和评价（带 token），1 为账号密码登录，其他为登录、注册、验证码等不带 token 的请求
     */
    public static int requestKind;

    /**
     * 登录后为 access_token；账号密码登录时为客户端认证
     */
    public static String xAuthToken;

    public static String memberId;

    public static String memberType;

    /**
     * 订单列表的一方："1" 为商家（收款方），"2" 为下单方
     */
    public static String type;
}
