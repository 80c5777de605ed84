/*
 * Dagger's provider for MinePresenter: one shared factory object whose get and newInstance each
 * return a new presenter, so every injection gets its own instance.
 */
package com.mellato.yuhuang.mvp.mine.presenter;

import dagger.internal.Factory;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private static final MinePresenter_Factory INSTANCE = new MinePresenter_Factory();

  @Override
  public MinePresenter get() {
    return new MinePresenter();
  }

  public static MinePresenter_Factory create() {
    return INSTANCE;
  }

  public static MinePresenter newInstance() {
    return new MinePresenter();
  }
}
