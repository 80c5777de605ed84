package com.mellato.yuhuang.mvp.live.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

public class LivePlayBackActivity extends SimpleActivity {

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("url", url);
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
