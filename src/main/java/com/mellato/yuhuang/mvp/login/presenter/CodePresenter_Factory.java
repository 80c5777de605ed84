/*
 * Dagger factory for CodePresenter. create returns one shared factory, while get and newInstance
 * each build a new presenter, since its constructor takes no arguments.
 */
package com.mellato.yuhuang.mvp.login.presenter;

import dagger.internal.Factory;

public final class CodePresenter_Factory implements Factory<CodePresenter> {
  private static final CodePresenter_Factory INSTANCE = new CodePresenter_Factory();

  @Override
  public CodePresenter get() {
    return new CodePresenter();
  }

  public static CodePresenter_Factory create() {
    return INSTANCE;
  }

  public static CodePresenter newInstance() {
    return new CodePresenter();
  }
}
