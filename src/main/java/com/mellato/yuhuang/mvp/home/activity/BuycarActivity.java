package com.mellato.yuhuang.mvp.home.activity;

import android.content.Context;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class BuycarActivity extends SimpleActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, BuycarActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initEventAndData() {
    }
}
