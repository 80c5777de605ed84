package com.mellato.yuhuang.base;

import com.mellato.yuhuang.R;

/**
 * A screen that shows only its title, the manifest's label.
 */
public abstract class PlainActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initEventAndData() {
    }
}
