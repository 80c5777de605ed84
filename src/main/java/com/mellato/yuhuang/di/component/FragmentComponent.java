/*
 * Hand-written injection for fragments: each overload creates a fresh presenter through its
 * factory and assigns it with BaseFragment_MembersInjector, so fragments never share a presenter
 * and this class holds nothing between calls.
 */
package com.mellato.yuhuang.di.component;

import com.mellato.yuhuang.base.BaseFragment_MembersInjector;
import com.mellato.yuhuang.mvp.home.fragment.HomePlayerFragment;
import com.mellato.yuhuang.mvp.home.presenter.HomePlayerPresenter_Factory;
import com.mellato.yuhuang.mvp.mine.fragment.MineFragment;
import com.mellato.yuhuang.mvp.mine.presenter.MinePresenter_Factory;

/**
 * Gives each fragment a new presenter.
 */
public class FragmentComponent {

    public void inject(MineFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, MinePresenter_Factory.newInstance());
    }

    public void inject(HomePlayerFragment fragment) {
        BaseFragment_MembersInjector.injectMPresenter(fragment, HomePlayerPresenter_Factory.newInstance());
    }
}
