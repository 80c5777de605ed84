package com.mellato.yuhuang.mvp.model.base;

/**
 * The backend's answer without data: a status (200 is success) and a message.
 */
public class BaseSimpleBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
