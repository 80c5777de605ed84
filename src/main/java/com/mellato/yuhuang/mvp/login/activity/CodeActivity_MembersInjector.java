/*
 * Supplies CodeActivity's presenter: each injectMembers call asks the provider given to create or
 * the constructor for a CodePresenter and stores it through the base activity's presenter
 * injector, so a new instance may be set on every call.
 */
package com.mellato.yuhuang.mvp.login.activity;

import com.mellato.yuhuang.base.BaseActivity_MembersInjector;
import com.mellato.yuhuang.mvp.login.presenter.CodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeActivity_MembersInjector implements MembersInjector<CodeActivity> {
  private final Provider<CodePresenter> mPresenterProvider;

  public CodeActivity_MembersInjector(Provider<CodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CodeActivity> create(Provider<CodePresenter> mPresenterProvider) {
    return new CodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
