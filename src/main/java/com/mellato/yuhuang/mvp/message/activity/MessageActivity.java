/*
 * Opens MessageActivity, passing type as the int extra named "type" for the screen to read.
 */
package com.mellato.yuhuang.mvp.message.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class MessageActivity extends PlainActivity {

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
