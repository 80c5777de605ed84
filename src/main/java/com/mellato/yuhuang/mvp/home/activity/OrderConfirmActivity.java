/*
 * Starts the order-confirm screen from an Activity, passing an int type and the list of order ids
 * as a serializable ArrayList extra.
 */
package com.mellato.yuhuang.mvp.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

import java.util.ArrayList;

public class OrderConfirmActivity extends PlainActivity {

    public static void open(Activity context, int type, ArrayList<String> orderIds) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderIds", orderIds);
        context.startActivity(intent);
    }
}
