package com.example.weixinlib.constant;

public class Constant {
    public static String WECHAT_APPID;
    public static String WECHAT_SECRET;
}
