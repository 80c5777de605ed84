/*
 * Presenter contract: attach a view, and detach it at teardown.
 */
package com.mellato.yuhuang.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
