/*
 * Holds a WeChat user's nickname, read through its one getter.
 */
package com.example.weixinlib.bean;

public class WeiXinInfo {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
