/*
 * Pairs a view and presenter for logging in by code: the presenter sends codes and logs in, and
 * the view gets one of three outcomes.
 */
package com.mellato.yuhuang.mvp.login.contract;

import com.mellato.yuhuang.base.BasePresenter;
import com.mellato.yuhuang.base.BaseView;

public interface CodeContract {

    interface View extends BaseView {
        void toLoginSuccess();

        void toCustomerService();

        void toLoginError();
    }

    interface Presenter extends BasePresenter<View> {
        void toSendValidateCode(String mobile);

        void toLogin(int type, String mobile, String code, String invitationCode);
    }
}
