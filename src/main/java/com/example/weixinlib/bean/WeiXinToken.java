/*
 * Token reply holder: access token, openid and unionid, or errcode and errmsg; errcode stays 0
 * unless it is filled.
 */
package com.example.weixinlib.bean;

public class WeiXinToken {
    private String access_token;
    private String openid;
    private String unionid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
