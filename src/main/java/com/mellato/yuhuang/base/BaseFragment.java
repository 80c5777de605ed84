/*
 * Builds fragments that own a presenter. onViewCreated binds views with ButterKnife, runs
 * initInject, attaches the presenter and may register with EventBus. load runs setStatusBar and
 * then initEventAndData at most once per view, guarded by isLoaded, and is reached from
 * onViewCreated, onResume or onHiddenChanged. onDestroyView detaches, unbinds and clears the flag,
 * so a recreated view loads again.
 */
package com.mellato.yuhuang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellato.yuhuang.di.component.FragmentComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment with a presenter. With lazy loading, initEventAndData waits until the fragment is first
 * shown; otherwise it runs once the views are bound.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    @Inject
    protected T mPresenter;
    protected Context mContext;
    private Unbinder mUnBinder;
    /**
     * True once load has run for the current view; it is reset in onDestroyView.
     */
    private boolean isLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId receives the container, which may be null.
        return inflater.inflate(getLayoutId(container), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Loads at once; onResume then finds isLoaded set and skips.
        if (!isUseLazyLoading()) {
            load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the lazy case the first resume while visible loads; a fragment that is hidden waits
        // for onHiddenChanged.
        if (!isLoaded && !isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For example, a tab added hidden skips load in onResume; once it is shown while resumed,
        // it loads here.
        if (!hidden && !isLoaded && isResumed()) {
            load();
        }
    }

    private void load() {
        isLoaded = true;
        setStatusBar();
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        mUnBinder.unbind();
        isLoaded = false;
        super.onDestroyView();
    }

    protected abstract void initInject();

    protected FragmentComponent getFragmentComponent() {
        return new FragmentComponent();
    }

    protected abstract int getLayoutId(ViewGroup parent);

    protected abstract void initEventAndData();

    protected void setStatusBar() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected boolean isUseLazyLoading() {
        return false;
    }
}
