/*
 * Opens AddressManagerActivity, passing type as the int extra named "type", which the screen reads
 * to choose its mode.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class AddressManagerActivity extends PlainActivity {

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
