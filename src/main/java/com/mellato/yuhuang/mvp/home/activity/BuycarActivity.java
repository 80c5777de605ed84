/*
 * A screen opened through the static open helper below, which sends it no extras at all.
 */
package com.mellato.yuhuang.mvp.home.activity;

import android.content.Context;

import com.mellato.yuhuang.base.PlainActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class BuycarActivity extends PlainActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, BuycarActivity.class);
    }
}
