/*
 * Integer codes for failed network requests. ERROR_NO_NETWORK is negative, which sets it apart
 * from every five-digit code below, such as 10113 for an expired login.
 */
package com.renvozo.account.bean;

/**
 * 网络请求错误码
 */
public class ErrorCode {
    public static final int ERROR_NO_NETWORK = -1;// 没网络
    public static final int ILLEGAL_REQUEST = 10101;// 非法请求
    public static final int NON_API = 10102;// 不存在的api
    public static final int SYSERROR = 10105;// 系统错误
    public static final int REMORE_SERVICE = 10106;// 远程服务异常
    public static final int ILLEGAL_PARAM = 10107;// 参数格式级别错误
    public static final int ILLEGAL_ACCESSTOKEN = 10109;// accessToken格式非法
    public static final int ACCESSTOKEN_EXPIRED = 10113;// 用户登录过期
    public static final int PHONT_UN_REGISTER = 21008;// 该手机号码还没有注册
    public static final int ERROR_CODE_LOGIN_NEED_CAPTCHA = 21019;// 登录时需要输入验证码
    public static final int ERROR_CODE_NEED_CAPTCHA = 21021;// 需要输入验证码
}
