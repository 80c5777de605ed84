package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

public class OrderManagerActivity extends SimpleActivity {

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, OrderManagerActivity.class);
        intent.putExtra("type", type);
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
