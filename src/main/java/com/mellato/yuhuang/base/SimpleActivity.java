/*
 * Base of the activities here: onCreate sets the layout, binds views and registers with App, then
 * calls onViewCreated and initEventAndData, in that order.
 */
package com.mellato.yuhuang.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellato.yuhuang.app.App;

/**
 * Activity without a presenter: sets the layout, binds its views and starts the screen.
 */
public abstract class SimpleActivity extends FragmentActivity {
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding needs the content view that was set just above.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        App.getInstance().addActivity(this);
        // Runs before initEventAndData, so BaseActivity's presenter is attached by the time the
        // screen starts.
        onViewCreated();
        initEventAndData();
    }

    protected void onViewCreated() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
