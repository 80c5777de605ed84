/*
 * Dagger's provider for SettingPresenter; the factory itself is one shared object, but get and
 * newInstance each build a new presenter.
 */
package com.mellato.yuhuang.mvp.mine.presenter;

import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

  @Override
  public SettingPresenter get() {
    return new SettingPresenter();
  }

  public static SettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingPresenter newInstance() {
    return new SettingPresenter();
  }
}
