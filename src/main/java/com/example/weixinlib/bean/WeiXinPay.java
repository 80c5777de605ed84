/*
 * Read-only holder of a prepaid order's six fields, all strings, the timestamp included. There are
 * no setters and no constructor arguments, so the fields can only be filled reflectively.
 */
package com.example.weixinlib.bean;

/**
 * A prepaid order, as the backend answers it for WeChat pay.
 */
public class WeiXinPay {
    private String noncestr;
    private String package_value;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    private String sign;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
