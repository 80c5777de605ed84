/*
 * Dagger factory for LoginPresenter. create returns one shared factory, while get and newInstance
 * each build a new presenter with the no-argument constructor.
 */
package com.mellato.yuhuang.mvp.login.presenter;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}
