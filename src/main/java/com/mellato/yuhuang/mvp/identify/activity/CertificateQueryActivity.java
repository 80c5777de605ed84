package com.mellato.yuhuang.mvp.identify.activity;

import android.content.Context;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;
import com.mellato.yuhuang.utils.IntentUtil;

public class CertificateQueryActivity extends SimpleActivity {

    public static void open(Context context) {
        IntentUtil.startActivity(context, CertificateQueryActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initEventAndData() {
    }
}
