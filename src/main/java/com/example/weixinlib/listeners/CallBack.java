package com.example.weixinlib.listeners;

import com.example.weixinlib.bean.WeiXin;

/**
 * Receives WeChat's replies, as the entry activities hand them on.
 */
public interface CallBack {
    void sendSuccess(WeiXin result);
}
