package com.mellato.yuhuang.base;

/**
 * Assigns the presenter declared on BaseFragment, for the fragment component.
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
