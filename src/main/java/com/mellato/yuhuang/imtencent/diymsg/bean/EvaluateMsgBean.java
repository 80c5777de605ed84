package com.mellato.yuhuang.imtencent.diymsg.bean;

/**
 * The viewer's rating of the service.
 */
public class EvaluateMsgBean {
    public int score;
}
