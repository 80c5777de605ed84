/*
 * A screen opened through the static open helper below, which passes no extras to it.
 */
package com.mellato.yuhuang.mvp.customer_service;

import android.content.Context;

import com.mellato.yuhuang.base.PlainActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class CustomerServiceListActivity extends PlainActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, CustomerServiceListActivity.class);
    }
}
