/*
 * Builds screens that own a presenter on top of SimpleActivity, whose onCreate calls onViewCreated
 * after the views are bound and before initEventAndData. Here initInject must fill mPresenter,
 * which is then attached. EventBus registration and a connectivity receiver follow, as the isUse
 * hooks choose, and then the status bar and navigation are set. onDestroy undoes each of these.
 */
package com.mellato.yuhuang.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mellato.yuhuang.app.App;
import com.mellato.yuhuang.di.component.ActivityComponent;
import com.mellato.yuhuang.mvp.login.activity.LoginActivity;
import com.mellato.yuhuang.network.Http;
import com.mellato.yuhuang.utils.DataUtils;
import com.mellato.yuhuang.utils.IntentUtil;
import com.mellato.yuhuang.utils.ScreenUtils;
import com.mellato.yuhuang.utils.ToastUitl;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity with a presenter: injects and attaches it, and offers the navigation bar, the progress
 * dialog, EventBus registration, the network-drop toast and keyboard hiding to its screens.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    /**
     * Filled by initInject through BaseActivity_MembersInjector; it may stay null, so every use
     * checks.
     */
    @Inject
    protected T mPresenter;
    private ProgressDialog progressDialog;
    /**
     * Set only when isUseListenNetWork is on; onDestroy unregisters it only when it is set.
     */
    private BroadcastReceiver netReceiver;

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewCreated() {
        // Must come before attachView so the presenter exists, for example by calling
        // getActivityComponent().inject(this).
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Registering and unregistering both ask isUseEventBus, so an override must give the same
        // answer at creation and at destruction.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isUseListenNetWork()) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Rereads the active network on each connectivity broadcast and toasts only
                    // when there is none or it is not connected; regaining a network stays silent.
                    NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        ToastUitl.showShort("网络连接已断开");
                    }
                }
            };
            registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        setStatusBar();
        setNavigation();
    }

    protected abstract void initInject();

    protected ActivityComponent getActivityComponent() {
        return new ActivityComponent();
    }

    /**
     * Screens without a title bar keep the platform action bar hidden.
     */
    protected void setNavigation() {
        // Null when the theme gives no platform action bar, hence the check.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    protected void setNavigationBack() {
        setNavigationBack("");
    }

    /**
     * Shows the bar with an up arrow; tapping it reaches android.R.id.home below and finishes the
     * activity.
     */
    protected void setNavigationBack(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setStatusBar() {
        ScreenUtils.setTextColorStatusBar(this, true);
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected boolean isUseListenNetWork() {
        return true;
    }

    protected boolean isUseKeyBoardEnable() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Acts only on press-down, and only while an EditText has focus.
        if (isUseKeyBoardEnable() && ev.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // Compares the raw screen point with the field's visible rectangle. With the field at
            // (0,100)-(1080,200), a tap at (500,600) hides the keyboard and clears focus, while a
            // tap at (500,150) does neither; the event is dispatched either way.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
                focus.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ends the session: login data deleted, every activity closed, the login screen opened.
     */
    protected void loginOut() {
        // Login data goes first, then every activity finishes; this one, though finishing, still
        // starts the login screen.
        DataUtils.deleteLoginDatas();
        App.getInstance().exitApp();
        IntentUtil.startActivity(this, LoginActivity.class);
        Http.setIsLogin(true);
    }

    /**
     * Called by Http when the backend refuses the token: the activity in front ends the session.
     */
    public static void loginOutTop() {
        Activity top = App.getInstance().getTopActivity();
        // Nothing happens when no activity is open or the front one is not a BaseActivity.
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).loginOut();
        }
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String msg) {
        // A finishing activity gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dimissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // All of this runs before super.onDestroy, where SimpleActivity removes the activity from
        // App and unbinds the views.
        dimissProgressDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        super.onDestroy();
    }
}
