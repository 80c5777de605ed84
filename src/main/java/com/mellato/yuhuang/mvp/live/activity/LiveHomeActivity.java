/*
 * Starts the live home screen, passing the user id as an int extra under the key "userId".
 */
package com.mellato.yuhuang.mvp.live.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class LiveHomeActivity extends PlainActivity {

    public static void open(Context context, int userId) {
        Intent intent = new Intent(context, LiveHomeActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
