package com.mellato.yuhuang.imtencent.diymsg.bean;

/**
 * A common question the service offers, and the one the viewer picked.
 */
public class QuestionMsgBean {
    public String question;
}
