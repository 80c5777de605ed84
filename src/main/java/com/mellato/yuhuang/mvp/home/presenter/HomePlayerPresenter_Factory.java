/*
 * Dagger factory for HomePlayerPresenter: one shared factory instance, while get and newInstance
 * each build a new presenter with its no-argument constructor.
 */
package com.mellato.yuhuang.mvp.home.presenter;

import dagger.internal.Factory;

public final class HomePlayerPresenter_Factory implements Factory<HomePlayerPresenter> {
  private static final HomePlayerPresenter_Factory INSTANCE = new HomePlayerPresenter_Factory();

  @Override
  public HomePlayerPresenter get() {
    return new HomePlayerPresenter();
  }

  public static HomePlayerPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePlayerPresenter newInstance() {
    return new HomePlayerPresenter();
  }
}
