package com.example.weixinlib.bean;

/**
 * One reply of WeChat: type 1 auth, 2 share, 3 pay, 4 mini-program launch.
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
