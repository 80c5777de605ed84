/*
 * Acts as the entry screen. It requests the backend's config, stores it in Constants.config when
 * the answer is a 200 with data, and then calls goNext whether the request succeeded or failed.
 * goNext chooses among home, login and the landing layout. The request's Disposable is kept so
 * onDestroy can cancel it.
 */
package com.mellato.yuhuang.mvp.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mellato.yuhuang.R;
import com.mellato.yuhuang.base.SimpleActivity;
import com.mellato.yuhuang.constants.Constants;
import com.mellato.yuhuang.helper.RxUtil;
import com.mellato.yuhuang.mvp.home.activity.HomeActivity;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.IntentUtil;
import com.mellato.yuhuang.utils.LogUtils;

import io.reactivex.disposables.Disposable;

/**
 * The launcher: loads the backend's settings, then opens the home screen for a logged-in user or
 * shows the landing screen whose button leads to login (opened with type 2, the login page itself).
 */
public class TranActivity extends SimpleActivity {
    /**
     * Set in initEventAndData and disposed in onDestroy.
     */
    private Disposable configRequest;

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, TranActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tran;
    }

    @Override
    protected void initEventAndData() {
        // Login opens with no type extra, and this screen finishes so that Back does not return to
        // it.
        findViewById(R.id.btn_go_login).setOnClickListener(v -> {
            IntentUtil.startActivity(this, LoginActivity.class);
            finish();
        });
        configRequest = Http.getInstance(this).getConfig(0)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {
                    // A non-200 or empty answer leaves any earlier Constants.config in place;
                    // navigation goes on either way.
                    if (200 == bean.getStatus() && bean.getData() != null) {
                        Constants.config = bean.getData();
                    }
                    goNext();
                }, throwable -> {
                    LogUtils.e("config:" + throwable.getMessage());
                    goNext();
                });
    }

    private void goNext() {
        // Saved login data wins over the type extra. Example: type 2 with no saved login opens
        // LoginActivity; type 2 with saved login opens HomeActivity with 0.
        if (DataUtils.getLoginDatas() != null) {
            HomeActivity.open(this, 0);
            finish();
        } else if (getIntent().getIntExtra("type", 0) == 2) {
            IntentUtil.startActivity(this, LoginActivity.class);
            finish();
        } else {
            findViewById(R.id.ll_landing).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a config request still in flight, so goNext cannot run after the activity is
        // destroyed.
        configRequest.dispose();
        super.onDestroy();
    }
}
