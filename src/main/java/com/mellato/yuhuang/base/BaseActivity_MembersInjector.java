package com.mellato.yuhuang.base;

/**
 * Assigns the presenter declared on BaseActivity, for the activity injectors and components.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
