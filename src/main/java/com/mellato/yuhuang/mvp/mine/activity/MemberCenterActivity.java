package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Context;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class MemberCenterActivity extends SimpleActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, MemberCenterActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initEventAndData() {
    }
}
