package com.mellato.yuhuang.mvp.live.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

public class LiveHomeActivity extends SimpleActivity {

    public static void open(Context context, int userId) {
        Intent intent = new Intent(context, LiveHomeActivity.class);
        intent.putExtra("userId", userId);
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
