package com.mellato.yuhuang.imtencent.diymsg.bean;

/**
 * Another agent took the chat over.
 */
public class AcceptBean {
    private String adminID;
    private String adminName;

    public String getAdminID() {
        return adminID;
    }

    public String getAdminName() {
        return adminName;
    }
}
