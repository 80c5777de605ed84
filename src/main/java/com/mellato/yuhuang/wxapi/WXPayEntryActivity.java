package com.mellato.yuhuang.wxapi;

/**
 * Started by WeChat with a pay reply; handled as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
