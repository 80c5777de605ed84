/*
 * A screen opened through the static open helper below, which passes no extras to it.
 */
package com.mellato.yuhuang.mvp.identify.activity;

import android.content.Context;

import com.mellato.yuhuang.base.PlainActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class CertificateQueryActivity extends PlainActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, CertificateQueryActivity.class);
    }
}
