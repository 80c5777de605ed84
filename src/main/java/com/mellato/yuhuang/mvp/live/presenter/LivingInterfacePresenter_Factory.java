/*
 * Dagger factory for LivingInterfacePresenter: create returns one shared factory, while get and
 * newInstance each build a new presenter through its empty constructor.
 */
package com.mellato.yuhuang.mvp.live.presenter;

import dagger.internal.Factory;

public final class LivingInterfacePresenter_Factory implements Factory<LivingInterfacePresenter> {
  private static final LivingInterfacePresenter_Factory INSTANCE =
      new LivingInterfacePresenter_Factory();

  @Override
  public LivingInterfacePresenter get() {
    return new LivingInterfacePresenter();
  }

  public static LivingInterfacePresenter_Factory create() {
    return INSTANCE;
  }

  public static LivingInterfacePresenter newInstance() {
    return new LivingInterfacePresenter();
  }
}
