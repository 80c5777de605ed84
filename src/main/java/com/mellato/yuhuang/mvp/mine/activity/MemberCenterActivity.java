/*
 * Opens MemberCenterActivity through IntentUtil with no extras; the class adds only this launcher.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;

import com.mellato.yuhuang.base.PlainActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class MemberCenterActivity extends PlainActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, MemberCenterActivity.class);
    }
}
