package com.mellato.yuhuang.mvp.mine.activity;

import android.view.View;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

/**
 * Lets the user pick a return reason.
 */
public class ReturnClassifyListActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_return_classify_list;
    }

    @Override
    protected void initEventAndData() {
    }

    public void onViewClicked(View view) {
    }
}
