package com.mellato.yuhuang.mvp.mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;

/**
 * Lets the user pick a return reason; it comes back in the result's "reason" extra.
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
        // Each row holds one TextView: its text is the reason.
        String reason = ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
        setResult(RESULT_OK, new Intent().putExtra("reason", reason));
        finish();
    }
}
