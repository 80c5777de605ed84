/*
 * Supplies CallCenterPresenter to Dagger through one shared factory object; get and newInstance
 * each build a new presenter with no arguments, so no presenter is cached.
 */
package com.mellato.yuhuang.mvp.mine.presenter;

import dagger.internal.Factory;

public final class CallCenterPresenter_Factory implements Factory<CallCenterPresenter> {
  private static final CallCenterPresenter_Factory INSTANCE = new CallCenterPresenter_Factory();

  @Override
  public CallCenterPresenter get() {
    return new CallCenterPresenter();
  }

  public static CallCenterPresenter_Factory create() {
    return INSTANCE;
  }

  public static CallCenterPresenter newInstance() {
    return new CallCenterPresenter();
  }
}
