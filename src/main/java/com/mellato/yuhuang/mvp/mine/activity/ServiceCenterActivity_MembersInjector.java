/*
 * Supplies a ServiceCenterActivity with its presenter. Each injectMembers call takes one
 * CallCenterPresenter from the provider and stores it, through BaseActivity's injector, in the
 * inherited mPresenter field. Whether every call yields a new presenter depends on the provider's
 * scope.
 */
package com.mellato.yuhuang.mvp.mine.activity;

import com.mellato.yuhuang.base.BaseActivity_MembersInjector;
import com.mellato.yuhuang.mvp.mine.presenter.CallCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceCenterActivity_MembersInjector implements MembersInjector<ServiceCenterActivity> {
  private final Provider<CallCenterPresenter> mPresenterProvider;

  public ServiceCenterActivity_MembersInjector(Provider<CallCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceCenterActivity> create(
      Provider<CallCenterPresenter> mPresenterProvider) {
    return new ServiceCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceCenterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
