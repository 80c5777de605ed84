package com.mellato.yuhuang.wxapi;

import android.app.Activity;

/**
 * Started by WeChat with its reply.
 */
public class WXEntryActivity extends Activity {
}
