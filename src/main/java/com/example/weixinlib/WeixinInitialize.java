/*
 * Stores the app id and secret in Constant, which WeChatImpl needs before construction and for its
 * token URL, and installs one HttpConfig on HTTPCaller with the common fields pf and version_code.
 */
package com.example.weixinlib;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.example.weixinlib.constant.Constant;

public class WeixinInitialize {

    public static void initialize(String appId, String appSecret){
        Constant.WECHAT_APPID = appId;
        Constant.WECHAT_SECRET = appSecret;

        HttpConfig config = new HttpConfig();
        config.setAgent(true);
        config.setDebug(false);
        config.setTagName("ansen");
        config.addCommonField("pf", "android");
        config.addCommonField("version_code", "1");
        HTTPCaller.getInstance().setHttpConfig(config);
    }
}
