/*
 * Base presenter that keeps the attached view and a Context for it, and collects request
 * subscriptions through addSubscribe.
 */
package com.mellato.yuhuang.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and its activity, and disposes every request it started when the view detaches.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView;
    protected Context mContext;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
        // A fragment view yields its activity, which is null if the fragment is detached; any
        // other view must be an Activity, or the cast throws ClassCastException.
        this.mContext = view instanceof Fragment ? ((Fragment) view).getActivity() : (Activity) view;
    }

    @Override
    public void detachView() {
        if (mCompositeDisposable != null) {
            // Uses clear rather than dispose, so the container accepts new subscriptions after a
            // later attachView.
            mCompositeDisposable.clear();
        }
        this.mView = null;
    }
}
