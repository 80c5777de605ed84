/*
 * Starts the chat screen, passing the IM account, display name, user id and link as string extras
 * under those keys.
 */
package com.mellato.yuhuang.mvp.im;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.base.PlainActivity;

public class ChatIdentifyActivity extends PlainActivity {

    public static void open(Context context, String imAccount, String name, String userId, String link) {
        Intent intent = new Intent(context, ChatIdentifyActivity.class);
        intent.putExtra("imAccount", imAccount);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }
}
