package com.mellato.yuhuang.mvp.home.activity;

import android.content.Context;
import android.content.Intent;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

/**
 * The main frame, opened after every login.
 */
public class HomeActivity extends SimpleActivity {

    public static void open(Context context, int page) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initEventAndData() {
    }
}
