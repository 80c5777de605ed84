package com.example.weixinlib.constant;

public class Constant {
    public static String WECHAT_APPID;
    public static String WECHAT_SECRET;
    /**
     * WeChat's open API, ending in "/"; runs and tests here point it at the backend replacement.
     */
    public static String WECHAT_API = "https://api.weixin.qq.com/";
}
