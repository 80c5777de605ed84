package com.example.weixinlib.utils;

import com.example.weixinlib.bean.WeiXin;
import com.example.weixinlib.listeners.CallBack;

/**
 * Hands WeChat's replies from the entry activities on to the registered CallBack.
 */
public class CallBackUtils {
    private static final CallBackUtils instance = new CallBackUtils();
    private CallBack callBack;

    public static CallBackUtils getInstance() {
        return instance;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void sendSuccess(WeiXin result) {
        if (callBack != null) {
            callBack.sendSuccess(result);
        }
    }
}
