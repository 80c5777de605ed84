/*
 * Pairs a presenter's single unReg request with a view that is told through unRegSuccess.
 */
package com.mellato.yuhuang.mvp.mine.contract;

import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.base.BaseView;

public interface SettingContract {

    interface View extends BaseView {
        void unRegSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void unReg();
    }
}
