package com.mellato.yuhuang.mvp.im;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

public class ChatIdentifyActivity extends SimpleActivity {

    public static void open(Context context, String imAccount, String name, String userId, String link) {
        Intent intent = new Intent(context, ChatIdentifyActivity.class);
        intent.putExtra("imAccount", imAccount);
        intent.putExtra("name", name);
        intent.putExtra("userId", userId);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initEventAndData() {
    }
}
