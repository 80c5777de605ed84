/*
 * Starts the playback screen, passing the stream url as a string extra under the key "url".
 */
package com.mellato.yuhuang.mvp.live.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class LivePlayBackActivity extends PlainActivity {

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
